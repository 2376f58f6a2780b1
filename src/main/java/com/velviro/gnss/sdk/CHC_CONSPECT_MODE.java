/*
 * Two-value mode flag whose native codes, 0 and 1, equal the constants' ordinals.
 */
package com.velviro.gnss.sdk;

public enum CHC_CONSPECT_MODE {
  CHC_CONSPECT_MODE_CIVILLIAN(0),
  CHC_CONSPECT_MODE_MILLITARY(1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Since codes match ordinals, 1 is found directly at index 1 without the scan; an unmatched code
   * such as 2 fails the range check, the scan finds nothing, and IllegalArgumentException is
   * thrown.
   */
  public static CHC_CONSPECT_MODE swigToEnum(int swigValue) {
    CHC_CONSPECT_MODE[] swigValues = CHC_CONSPECT_MODE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_CONSPECT_MODE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_CONSPECT_MODE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_CONSPECT_MODE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_CONSPECT_MODE(int swigValue) {
    this.swigValue = swigValue;
    // Each explicit code reseeds the counter, so a later constant declared without one would get
    // swigValue+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_CONSPECT_MODE(CHC_CONSPECT_MODE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
