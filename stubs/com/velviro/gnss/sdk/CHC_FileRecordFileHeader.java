// Stand-in for the vendor receiver SDK struct CHC_FileRecordFileHeader.
package com.velviro.gnss.sdk;

public class CHC_FileRecordFileHeader extends PropertyStore {
}
