// Stand-in for the vendor receiver SDK struct CHC_APNInfo.
package com.velviro.gnss.sdk;

public class CHC_APNInfo extends PropertyStore {
}
