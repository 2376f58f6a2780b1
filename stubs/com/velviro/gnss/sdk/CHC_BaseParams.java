// Stand-in for the vendor receiver SDK struct CHC_BaseParams.
package com.velviro.gnss.sdk;

public class CHC_BaseParams extends PropertyStore {
}
