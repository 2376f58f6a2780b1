// Stand-in for the vendor receiver SDK struct CHC_JT808Info.
package com.velviro.gnss.sdk;

public class CHC_JT808Info extends PropertyStore {
}
