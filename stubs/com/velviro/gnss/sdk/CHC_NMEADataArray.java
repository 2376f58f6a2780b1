// Stand-in for the vendor receiver SDK struct CHC_NMEADataArray.
package com.velviro.gnss.sdk;

public class CHC_NMEADataArray extends PropertyStore {
}
