// Stand-in for the vendor receiver SDK struct CHC_WIFIInfo.
package com.velviro.gnss.sdk;

public class CHC_WIFIInfo extends PropertyStore {
}
