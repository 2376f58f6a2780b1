/*
 * Wraps one native device-ID record (machine, main board and radio IDs) behind a handle. Each
 * accessor passes the handle and this object to CHC_ReceiverJNI, which reads or writes the native
 * field. delete, or finalize when the collector reclaims the wrapper, releases the record.
 */
package com.velviro.gnss.sdk;

public class CHC_DeviceIDinfo {
	/**
	 * True only when this wrapper must free the native record. It is cleared before freeing, so a
	 * second delete does not free the record again.
	 */
	protected transient boolean swigCMemOwn;
  	private transient long swigCPtr;
	protected CHC_DeviceIDinfo(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
    	swigCPtr = cPtr;
  	}

	protected static long getCPtr(CHC_DeviceIDinfo obj)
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
		if (swigCPtr != 0) 
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
        		CHC_ReceiverJNI.delete_CHC_DeviceIDinfo(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setMachineID(long value) {
		CHC_ReceiverJNI.CHC_DeviceIDinfo_machineID_set(swigCPtr, this, value);
	}

	public long getMachineID() {
		return CHC_ReceiverJNI.CHC_DeviceIDinfo_machineID_get(swigCPtr, this);
	}

	public void setMainBoardID(long value) {
		CHC_ReceiverJNI.CHC_DeviceIDinfo_mainBoardID_set(swigCPtr, this, value);
	}

	public long getMainBoardID() {
		return CHC_ReceiverJNI.CHC_DeviceIDinfo_mainBoardID_get(swigCPtr, this);
	}

	public void setRadioID(long value) {
		CHC_ReceiverJNI.CHC_DeviceIDinfo_radioID_set(swigCPtr, this, value);
	}

	public long getRadioID() {
		return CHC_ReceiverJNI.CHC_DeviceIDinfo_radioID_get(swigCPtr, this);
	}

	public CHC_DeviceIDinfo() {
		this(CHC_ReceiverJNI.new_CHC_DeviceIDinfo(), true);
	}

}
