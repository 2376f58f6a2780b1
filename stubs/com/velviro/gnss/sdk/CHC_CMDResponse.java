// Stand-in for the vendor receiver SDK struct CHC_CMDResponse.
package com.velviro.gnss.sdk;

public class CHC_CMDResponse extends PropertyStore {
}
