// Stand-in for the vendor receiver SDK struct CHC_GNSS_DATA_CONFIG_LIST.
package com.velviro.gnss.sdk;

public class CHC_GNSS_DATA_CONFIG_LIST extends PropertyStore {
}
