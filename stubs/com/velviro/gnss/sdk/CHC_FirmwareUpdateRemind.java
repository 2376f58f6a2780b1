// Stand-in for the vendor receiver SDK struct CHC_FirmwareUpdateRemind.
package com.velviro.gnss.sdk;

public class CHC_FirmwareUpdateRemind extends PropertyStore {
}
