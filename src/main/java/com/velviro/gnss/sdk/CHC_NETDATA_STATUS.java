/*
 * Lists four network-data outcomes numbered 0 to 3, converted to and from the native int by
 * swigValue and swigToEnum.
 */
package com.velviro.gnss.sdk;

public enum CHC_NETDATA_STATUS {
	CHC_NETDATA_STATUS_OK(0),
	CHC_NETDATA_STATUS_NET_ERROR(1),
	CHC_NETDATA_STATUS_DOMAIN_ERROR(2),
	CHC_NETDATA_STATUS_OUT_TIME(3);

	public final int swigValue() {
		return swigValue;
	}

	public static CHC_NETDATA_STATUS swigToEnum(int swigValue) {
		CHC_NETDATA_STATUS[] swigValues = CHC_NETDATA_STATUS.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (CHC_NETDATA_STATUS swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + CHC_NETDATA_STATUS.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private CHC_NETDATA_STATUS() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private CHC_NETDATA_STATUS(int swigValue) {
		this.swigValue = swigValue;
		// Moves the counter past the explicit number, so a constant declared next without one
		// would get swigValue+1. Here, after OUT_TIME(3), it would be 4.
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private CHC_NETDATA_STATUS(CHC_NETDATA_STATUS swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * The counter sits in a nested class because an enum constructor may not read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
