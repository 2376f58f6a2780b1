/*
 * Holds a native record with one uid string, read and written through CHC_ReceiverJNI using the
 * handle swigCPtr.
 */
package com.velviro.gnss.sdk;

public class CHC_DeviceUID {
	protected transient boolean swigCMemOwn;
  	private transient long swigCPtr;

	protected CHC_DeviceUID(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
    	swigCPtr = cPtr;
  	}

	protected static long getCPtr(CHC_DeviceUID obj)
	{
    	return (obj == null) ? 0 : obj.swigCPtr;
  	}

	@Override
	protected void finalize()
	{
    	delete();
  	}

	public synchronized void delete()
	{
		// Zero marks a wrapper that was already released or never bound. Wrappers built with
		// cMemoryOwn false only drop the handle and leave the native record alone.
		if (swigCPtr != 0) 
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
        		CHC_ReceiverJNI.delete_CHC_DeviceUID(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setUid(String value) {
		CHC_ReceiverJNI.CHC_DeviceUID_uid_set(swigCPtr, this, value);
	}

	public String getUid() {
		return CHC_ReceiverJNI.CHC_DeviceUID_uid_get(swigCPtr, this);
	}

	public CHC_DeviceUID() {
		this(CHC_ReceiverJNI.new_CHC_DeviceUID(), true);
	}

}
