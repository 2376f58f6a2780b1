// Stand-in for the vendor receiver SDK struct CHC_RadioChannelArray.
package com.velviro.gnss.sdk;

public class CHC_RadioChannelArray extends PropertyStore {
}
