/*
 * Maps message-type numbers 0 to 7 to named constants and back. swigValue gives a constant's
 * number, and swigToEnum finds the constant for a number.
 */
package com.velviro.gnss.sdk;

public enum CHC_MESSAGE_TYPE {
	CHC_MESSAGE_TYPE_UNKNOWN(0),
	CHC_MESSAGE_TYPE_GNSS(1),
	CHC_MESSAGE_TYPE_SYSTEM(2),
	CHC_MESSAGE_TYPE_PDA(3),
	CHC_MESSAGE_TYPE_DATALINK(4),
	CHC_MESSAGE_TYPE_GNSS_NEW(5),
	CHC_MESSAGE_TYPE_SYSTEM_NEW(6),
	CHC_MESSAGE_TYPE_DATALINK_NEW(7);

	public final int swigValue() {
		return swigValue;
	}

	public static CHC_MESSAGE_TYPE swigToEnum(int swigValue) {
		CHC_MESSAGE_TYPE[] swigValues = CHC_MESSAGE_TYPE.class.getEnumConstants();
		// Fast path: the constants are declared in order with numbers equal to their positions.
		// For example, value 5 indexes swigValues[5], which is CHC_MESSAGE_TYPE_GNSS_NEW, and its
		// number 5 matches. Any other value goes to the loop, which scans all constants, so 8 or
		// -1 ends in IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (CHC_MESSAGE_TYPE swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + CHC_MESSAGE_TYPE.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private CHC_MESSAGE_TYPE() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private CHC_MESSAGE_TYPE(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private CHC_MESSAGE_TYPE(CHC_MESSAGE_TYPE swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
