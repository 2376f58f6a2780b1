// Stand-in for the vendor receiver SDK struct CHC_GeoidModelInfo.
package com.velviro.gnss.sdk;

public class CHC_GeoidModelInfo extends PropertyStore {
}
