// Stand-in for the vendor receiver SDK struct CHC_DeviceInfo.
package com.velviro.gnss.sdk;

public class CHC_DeviceInfo extends PropertyStore {
}
