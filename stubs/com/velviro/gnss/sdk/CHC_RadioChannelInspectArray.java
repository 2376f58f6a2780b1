// Stand-in for the vendor receiver SDK struct CHC_RadioChannelInspectArray.
package com.velviro.gnss.sdk;

public class CHC_RadioChannelInspectArray extends PropertyStore {
}
