// Stand-in for the vendor receiver SDK struct CHC_CSDInfo.
package com.velviro.gnss.sdk;

public class CHC_CSDInfo extends PropertyStore {
}
