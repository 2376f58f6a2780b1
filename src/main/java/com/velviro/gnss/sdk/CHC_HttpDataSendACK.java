/*
 * Wraps a native acknowledgement record with a device ID, a short request ID and an is_out_time
 * flag carried as a char, all accessed through CHC_ReceiverJNI by handle.
 */
package com.velviro.gnss.sdk;

public class CHC_HttpDataSendACK {
	protected transient boolean swigCMemOwn;
  	private transient long swigCPtr;

	protected CHC_HttpDataSendACK(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
    	swigCPtr = cPtr;
  	}

	protected static long getCPtr(CHC_HttpDataSendACK obj)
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
		// After the first call the handle is 0, so later calls, including one from finalize, do
		// nothing.
		if (swigCPtr != 0) 
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
        		CHC_ReceiverJNI.delete_CHC_HttpDataSendACK(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setDeviceId(long value) {
		CHC_ReceiverJNI.CHC_HttpDataSendACK_deviceId_set(swigCPtr, this, value);
	}

	public long getDeviceId() {
		return CHC_ReceiverJNI.CHC_HttpDataSendACK_deviceId_get(swigCPtr, this);
	}

	public void setRequesId(short value) {
		CHC_ReceiverJNI.CHC_HttpDataSendACK_requesId_set(swigCPtr, this, value);
	}

	public short getRequesId() {
		return CHC_ReceiverJNI.CHC_HttpDataSendACK_requesId_get(swigCPtr, this);
	}

	/**
	 * The flag crosses as a Java char, which is a 16-bit unsigned value, not a signed byte.
	 */
	public void setIs_out_time(char value) {
		CHC_ReceiverJNI.CHC_HttpDataSendACK_is_out_time_set(swigCPtr, this, value);
	}

	public char getIs_out_time() {
		return CHC_ReceiverJNI.CHC_HttpDataSendACK_is_out_time_get(swigCPtr, this);
	}

	public CHC_HttpDataSendACK() {
		this(CHC_ReceiverJNI.new_CHC_HttpDataSendACK(), true);
	}

}
