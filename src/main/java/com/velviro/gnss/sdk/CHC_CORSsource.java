/*
 * Java handle to a native record holding one source string, read and set through CHC_ReceiverJNI.
 * The public constructor allocates and owns the record, and delete frees it once, after which the
 * pointer is 0.
 */
package com.velviro.gnss.sdk;

public class CHC_CORSsource {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_CORSsource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null so callers can pass an absent handle.
   */
  protected static long getCPtr(CHC_CORSsource obj) {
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
        CHC_ReceiverJNI.delete_CHC_CORSsource(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSource(String value) {
    CHC_ReceiverJNI.CHC_CORSsource_source_set(swigCPtr, this, value);
  }

  public String getSource() {
    return CHC_ReceiverJNI.CHC_CORSsource_source_get(swigCPtr, this);
  }

  public CHC_CORSsource() {
    this(CHC_ReceiverJNI.new_CHC_CORSsource(), true);
  }

}
