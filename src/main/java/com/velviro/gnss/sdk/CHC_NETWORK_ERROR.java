/*
 * Names network and link error codes 0 through 14 for conversion between native ints and Java
 * constants.
 */
package com.velviro.gnss.sdk;

public enum CHC_NETWORK_ERROR {
	CHC_NETWORK_ERROR_NONE(0),
	CHC_NETWORK_ERROR_CONNECTION(1),
	CHC_NETWORK_ERROR_UNAUTHORIZED(2),
	CHC_NETWORK_ERROR_GPGGA(3),
	CHC_NETWORK_ERROR_SERVER(4),
	CHC_NETWORK_ERROR_SOURCE(5),
	CHC_NETLINK_ERROR_JT808_ERROR(6),
	CHC_NETLINK_ERROR_SWAS_EXPIER(7),
	CHC_NETLINK_ERROR_SWAS_UNREG(8),
	CHC_NETLINK_ERROR_SWAS_SYSTEM_ERROR(9),
	CHC_NETLINK_ERROR_SWAS_SYSTEM_TIME_ERROR(10),
	CHC_NETLINK_ERROR_SWAS_INIT_ERROR(11),
	CHC_NETLINK_ERROR_SWAS_DATA_SOURCE_ERROR(12),
	CHC_NETLINK_ERROR_SWAS_MAX_USER(13),
	CHC_NETLINK_ERROR_SWAS_NOT_SUPPORT(14);

	public final int swigValue() {
		return swigValue;
	}

	public static CHC_NETWORK_ERROR swigToEnum(int swigValue) {
		CHC_NETWORK_ERROR[] swigValues = CHC_NETWORK_ERROR.class.getEnumConstants();
		// All fifteen constants are numbered by position, so any value from 0 to 14 is found by
		// direct index; for example, 9 gives CHC_NETLINK_ERROR_SWAS_SYSTEM_ERROR. Values outside
		// that range fall to the scan, match nothing and throw.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (CHC_NETWORK_ERROR swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + CHC_NETWORK_ERROR.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private CHC_NETWORK_ERROR() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private CHC_NETWORK_ERROR(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private CHC_NETWORK_ERROR(CHC_NETWORK_ERROR swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	/**
	 * Fixed per constant and compared directly by swigToEnum, so the scan still finds a constant
	 * even when the index check fails.
	 */
	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
