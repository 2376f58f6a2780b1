// Stand-in for the vendor receiver SDK struct CHC_CORSInfo.
package com.velviro.gnss.sdk;

public class CHC_CORSInfo extends PropertyStore {
}
