// Stand-in for the vendor receiver SDK struct CHC_FirmwareUpdateStatus.
package com.velviro.gnss.sdk;

public class CHC_FirmwareUpdateStatus extends PropertyStore {
}
