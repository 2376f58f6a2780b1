// Stand-in for the vendor receiver SDK struct CHC_BasePositionInfoArray.
package com.velviro.gnss.sdk;

public class CHC_BasePositionInfoArray extends PropertyStore {
}
