// Stand-in for the vendor receiver SDK struct CHC_ReceiverInfo.
package com.velviro.gnss.sdk;

public class CHC_ReceiverInfo extends PropertyStore {
}
