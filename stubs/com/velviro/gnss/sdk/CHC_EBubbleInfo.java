// Stand-in for the vendor receiver SDK struct CHC_EBubbleInfo.
package com.velviro.gnss.sdk;

public class CHC_EBubbleInfo extends PropertyStore {
}
