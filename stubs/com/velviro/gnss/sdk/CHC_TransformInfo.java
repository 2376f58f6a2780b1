// Stand-in for the vendor receiver SDK struct CHC_TransformInfo.
package com.velviro.gnss.sdk;

public class CHC_TransformInfo extends PropertyStore {
}
