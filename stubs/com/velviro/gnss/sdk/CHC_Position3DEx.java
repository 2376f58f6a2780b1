// Stand-in for the vendor receiver SDK's base position (x, y, z).
package com.velviro.gnss.sdk;

public class CHC_Position3DEx extends CHC_Position3D {
}
