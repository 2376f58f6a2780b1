// Stand-in for the vendor receiver SDK struct CHC_NoneMagneticTiltInfo.
package com.velviro.gnss.sdk;

public class CHC_NoneMagneticTiltInfo extends PropertyStore {
}
