/*
 * Java handle to a native status record holding a mode status, an error code and a raw error
 * number. These are read and written through CHC_ReceiverJNI, with the same ownership and delete
 * rules as the other handles.
 */
package com.velviro.gnss.sdk;

public class CHC_AdaptiveWorkModeStatus {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_AdaptiveWorkModeStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_AdaptiveWorkModeStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_AdaptiveWorkModeStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setModeStatus(CHC_SWITCH_OPERATING_MODE_STATUS value) {
    // The enum crosses as its integer code; a null value throws NullPointerException here, before
    // any native call.
    CHC_ReceiverJNI.CHC_AdaptiveWorkModeStatus_modeStatus_set(swigCPtr, this, value.swigValue());
  }

  public CHC_SWITCH_OPERATING_MODE_STATUS getModeStatus() {
    // The native integer is mapped back by swigToEnum, which throws IllegalArgumentException for a
    // code with no constant.
    return CHC_SWITCH_OPERATING_MODE_STATUS.swigToEnum(CHC_ReceiverJNI.CHC_AdaptiveWorkModeStatus_modeStatus_get(swigCPtr, this));
  }

  public void setErrorCode(CHC_ADAPTIVE_WORK_MODE_ERROR_NUM value) {
    CHC_ReceiverJNI.CHC_AdaptiveWorkModeStatus_errorCode_set(swigCPtr, this, value.swigValue());
  }

  public CHC_ADAPTIVE_WORK_MODE_ERROR_NUM getErrorCode() {
    return CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.swigToEnum(CHC_ReceiverJNI.CHC_AdaptiveWorkModeStatus_errorCode_get(swigCPtr, this));
  }

  /**
   * A plain int, stored with no mapping or range check.
   */
  public void setErrorNum(int value) {
    CHC_ReceiverJNI.CHC_AdaptiveWorkModeStatus_errorNum_set(swigCPtr, this, value);
  }

  public int getErrorNum() {
    return CHC_ReceiverJNI.CHC_AdaptiveWorkModeStatus_errorNum_get(swigCPtr, this);
  }

  public CHC_AdaptiveWorkModeStatus() {
    this(CHC_ReceiverJNI.new_CHC_AdaptiveWorkModeStatus(), true);
  }

}
