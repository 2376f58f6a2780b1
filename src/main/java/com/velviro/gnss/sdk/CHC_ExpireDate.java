/*
 * Wraps a native expiry record: two short fields (expire and getCurrentTime) and a year, month and
 * day held as long. Each setter and getter crosses to CHC_ReceiverJNI with the handle. delete,
 * which finalize also calls when the collector reclaims the wrapper, frees the record once if this
 * wrapper owns it.
 */
package com.velviro.gnss.sdk;

public class CHC_ExpireDate {
	protected transient boolean swigCMemOwn;
  	private transient long swigCPtr;

	protected CHC_ExpireDate(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
    	swigCPtr = cPtr;
  	}

	protected static long getCPtr(CHC_ExpireDate obj)
	{
    	return (obj == null) ? 0 : obj.swigCPtr;
  	}

	@Override
	protected void finalize()
	{
    	delete();
  	}

	/**
	 * Synchronized so that two threads, or a user thread and the finalizer, cannot both see a
	 * nonzero handle and free the record twice.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0) 
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
        		CHC_ReceiverJNI.delete_CHC_ExpireDate(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setExpire(short value) {
		CHC_ReceiverJNI.CHC_ExpireDate_expire_set(swigCPtr, this, value);
	}

	public short getExpire() {
		return CHC_ReceiverJNI.CHC_ExpireDate_expire_get(swigCPtr, this);
	}

	public void setGetCurrentTime(short value) {
		CHC_ReceiverJNI.CHC_ExpireDate_getCurrentTime_set(swigCPtr, this, value);
	}

	public short getGetCurrentTime() {
		return CHC_ReceiverJNI.CHC_ExpireDate_getCurrentTime_get(swigCPtr, this);
	}

	public void setYear(long value) {
		CHC_ReceiverJNI.CHC_ExpireDate_year_set(swigCPtr, this, value);
	}

	public long getYear() {
		return CHC_ReceiverJNI.CHC_ExpireDate_year_get(swigCPtr, this);
	}

	public void setMonth(long value) {
		CHC_ReceiverJNI.CHC_ExpireDate_month_set(swigCPtr, this, value);
	}

	public long getMonth() {
		return CHC_ReceiverJNI.CHC_ExpireDate_month_get(swigCPtr, this);
	}

	public void setDay(long value) {
		CHC_ReceiverJNI.CHC_ExpireDate_day_set(swigCPtr, this, value);
	}

	public long getDay() {
		return CHC_ReceiverJNI.CHC_ExpireDate_day_get(swigCPtr, this);
	}

	public CHC_ExpireDate() {
		this(CHC_ReceiverJNI.new_CHC_ExpireDate(), true);
	}

}
