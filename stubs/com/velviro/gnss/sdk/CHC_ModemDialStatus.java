// Stand-in for the vendor receiver SDK struct CHC_ModemDialStatus.
package com.velviro.gnss.sdk;

public class CHC_ModemDialStatus extends PropertyStore {
}
