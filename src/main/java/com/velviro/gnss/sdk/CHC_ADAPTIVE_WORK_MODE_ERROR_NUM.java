/*
 * Maps native integer status codes for an adaptive work mode to Java constants and back. The first
 * constant is fixed at -1, and each later one takes the previous value plus one through the
 * SwigNext counter, so NONE is 0 and the last, NO_SNKEY, is 45. swigToEnum turns a raw code into
 * its constant, and swigValue gives the code to pass back.
 */
package com.velviro.gnss.sdk;

public enum CHC_ADAPTIVE_WORK_MODE_ERROR_NUM {
  CHC_ADAPTIVE_WORK_MODE_STATUS_UNKNOWN(-1),
  CHC_ADAPTIVE_WORK_MODE_STATUS_NONE,
  CHC_ADAPTIVE_WORK_MODE_STATUS_RADIO_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_EXTERNAL_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_3G_UNKNOWN,
  CHC_ADAPTIVE_WORK_MODE_STATUS_3G_NO_SIM_CARD,
  CHC_ADAPTIVE_WORK_MODE_STATUS_3G_LOW_SIGNAL,
  CHC_ADAPTIVE_WORK_MODE_STATUS_3G_DIAL_FAILED,
  CHC_ADAPTIVE_WORK_MODE_STATUS_3G_REG_FAILED,
  CHC_ADAPTIVE_WORK_MODE_STATUS_3G_NO_GSM,
  CHC_ADAPTIVE_WORK_MODE_STATUS_3G_NOT_SUPPORT_GSM,
  CHC_ADAPTIVE_WORK_MODE_STATUS_WIFI_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_UNKNOWN,
  CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_SOURCE_LIST_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_LOG_INFO_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_NO_GGA,
  CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_ACCESS_DENIED,
  CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_NO_INTERNET,
  CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_NO_ERROR_PORT_OR_ADDR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_SERVER_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_EXPIER,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_UNREG,
  CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_UNKNOWN,
  CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_NO_INTERNET,
  CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_SERVER_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_SERVER_TIME_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_ACCESS_DENIED,
  CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_NO_DIFF,
  CHC_ADAPTIVE_WORK_MODE_STATUS_WAITING_FOR_DIFF,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_SERVER_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_PASSWORD_EXPIRE,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_SERVER_TIME_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_NO_SNKEY,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_FREQUENT_REQUEST,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_NOT_SUPPORT,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_DATASOURCE_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_MAX_USER,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_EXCEPTION,
  CHC_ADAPTIVE_WORK_MODE_STATUS_TIMEOUT,
  CHC_ADAPTIVE_WORK_MODE_STATUS_CHECK_ERR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_PARAM_ERR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_FILE_RECORD_ERR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_BASE_NOT_ONLINE,
  CHC_ADAPTIVE_WORK_MODE_STATUS_NO_GPRS,
  CHC_ADAPTIVE_WORK_MODE_STATUS_SERVER_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_ROVER_ERROR,
  CHC_ADAPTIVE_WORK_MODE_STATUS_NO_SNKEY;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the constant at index swigValue first, then scans all constants. Here ordinals run one
   * ahead of values, so the shortcut never matches: for 0, index 0 holds UNKNOWN (-1) and the scan
   * then finds NONE; -1 fails the range check and the scan finds UNKNOWN; 46 or any other unmapped
   * code throws IllegalArgumentException.
   */
  public static CHC_ADAPTIVE_WORK_MODE_ERROR_NUM swigToEnum(int swigValue) {
    CHC_ADAPTIVE_WORK_MODE_ERROR_NUM[] swigValues = CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_ADAPTIVE_WORK_MODE_ERROR_NUM swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_ADAPTIVE_WORK_MODE_ERROR_NUM() {
    // Takes the next number in declaration order and advances the counter.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_ADAPTIVE_WORK_MODE_ERROR_NUM(int swigValue) {
    this.swigValue = swigValue;
    // Reseeds the counter so constants declared after this one continue from swigValue+1;
    // UNKNOWN(-1) therefore makes NONE start at 0.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_ADAPTIVE_WORK_MODE_ERROR_NUM(CHC_ADAPTIVE_WORK_MODE_ERROR_NUM swigEnum) {
    // Reuses another constant's code and continues numbering after it.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Held in a nested class because enum constructors may not read the enum's own static fields; it
   * is initialized when the first constant is built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
