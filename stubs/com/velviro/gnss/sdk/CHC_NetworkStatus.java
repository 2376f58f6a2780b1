// Stand-in for the vendor receiver SDK struct CHC_NetworkStatus.
package com.velviro.gnss.sdk;

public class CHC_NetworkStatus extends PropertyStore {
}
