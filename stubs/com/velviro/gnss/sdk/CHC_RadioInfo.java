// Stand-in for the vendor receiver SDK struct CHC_RadioInfo.
package com.velviro.gnss.sdk;

public class CHC_RadioInfo extends PropertyStore {
}
