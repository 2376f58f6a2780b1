// Stand-in for the vendor receiver SDK struct CHC_GPRSInfo.
package com.velviro.gnss.sdk;

public class CHC_GPRSInfo extends PropertyStore {
}
