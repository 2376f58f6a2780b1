// Stand-in for the vendor receiver SDK struct CHC_ModemDialParams.
package com.velviro.gnss.sdk;

public class CHC_ModemDialParams extends PropertyStore {
}
