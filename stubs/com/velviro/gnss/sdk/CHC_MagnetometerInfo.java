// Stand-in for the vendor receiver SDK struct CHC_MagnetometerInfo.
package com.velviro.gnss.sdk;

public class CHC_MagnetometerInfo extends PropertyStore {
}
