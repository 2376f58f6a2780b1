/*
 * Java handle to a native account record holding a user name and password; each accessor forwards
 * the stored pointer to CHC_ReceiverJNI.
 */
package com.velviro.gnss.sdk;

public class CHC_AdaptiveCORSAccount {
  /**
   * True when this handle must free the native object; cleared before freeing so the object is
   * released only once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_AdaptiveCORSAccount(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_AdaptiveCORSAccount obj) {
    // A null handle yields pointer 0 for native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // After the first call the pointer is 0, so repeat calls, including the one from finalize, do
    // nothing; a non-owning handle just drops the pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_AdaptiveCORSAccount(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUserName(String value) {
    CHC_ReceiverJNI.CHC_AdaptiveCORSAccount_userName_set(swigCPtr, this, value);
  }

  public String getUserName() {
    return CHC_ReceiverJNI.CHC_AdaptiveCORSAccount_userName_get(swigCPtr, this);
  }

  public void setPassword(String value) {
    CHC_ReceiverJNI.CHC_AdaptiveCORSAccount_password_set(swigCPtr, this, value);
  }

  public String getPassword() {
    return CHC_ReceiverJNI.CHC_AdaptiveCORSAccount_password_get(swigCPtr, this);
  }

  public CHC_AdaptiveCORSAccount() {
    // Allocates a fresh native record and takes ownership of it.
    this(CHC_ReceiverJNI.new_CHC_AdaptiveCORSAccount(), true);
  }

}
