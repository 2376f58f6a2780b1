// Stand-in for the vendor receiver SDK struct CHC_WorkModeStatus.
package com.velviro.gnss.sdk;

public class CHC_WorkModeStatus extends PropertyStore {
}
