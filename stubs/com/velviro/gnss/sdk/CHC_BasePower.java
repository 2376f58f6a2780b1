// Stand-in for the vendor receiver SDK struct CHC_BasePower.
package com.velviro.gnss.sdk;

public class CHC_BasePower extends PropertyStore {
}
