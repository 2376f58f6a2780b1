// Stand-in for the vendor receiver SDK struct CHC_ProjectionInfo.
package com.velviro.gnss.sdk;

public class CHC_ProjectionInfo extends PropertyStore {
}
