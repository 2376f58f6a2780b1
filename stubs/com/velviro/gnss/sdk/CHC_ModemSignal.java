// Stand-in for the vendor receiver SDK struct CHC_ModemSignal.
package com.velviro.gnss.sdk;

public class CHC_ModemSignal extends PropertyStore {
}
