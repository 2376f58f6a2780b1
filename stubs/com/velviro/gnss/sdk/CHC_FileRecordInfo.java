// Stand-in for the vendor receiver SDK struct CHC_FileRecordInfo.
package com.velviro.gnss.sdk;

public class CHC_FileRecordInfo extends PropertyStore {
}
