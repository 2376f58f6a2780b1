// Stand-in for the vendor receiver SDK struct CHC_AntennaInfo.
package com.velviro.gnss.sdk;

public class CHC_AntennaInfo extends PropertyStore {
}
