// Stand-in for the vendor receiver SDK struct CHC_WorkModeParams.
package com.velviro.gnss.sdk;

public class CHC_WorkModeParams extends PropertyStore {
}
