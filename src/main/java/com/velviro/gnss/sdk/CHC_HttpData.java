/*
 * Wraps a native HTTP data record: device and request IDs, a target address, a time-out, a data
 * string with its size, a page size and a network status. Scalar and string fields pass straight
 * through CHC_ReceiverJNI. The address is handed over as the handle of another wrapper, and the
 * status as an enum number.
 */
package com.velviro.gnss.sdk;

public class CHC_HttpData {
	protected transient boolean swigCMemOwn;
  	private transient long swigCPtr;

	protected CHC_HttpData(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
    	swigCPtr = cPtr;
  	}

	protected static long getCPtr(CHC_HttpData obj)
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
        		CHC_ReceiverJNI.delete_CHC_HttpData(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setDeviceId(long value) {
		CHC_ReceiverJNI.CHC_HttpData_deviceId_set(swigCPtr, this, value);
	}

	public long getDeviceId() {
		return CHC_ReceiverJNI.CHC_HttpData_deviceId_get(swigCPtr, this);
	}

	public void setRequesId(short value) {
		CHC_ReceiverJNI.CHC_HttpData_requesId_set(swigCPtr, this, value);
	}

	public short getRequesId() {
		return CHC_ReceiverJNI.CHC_HttpData_requesId_get(swigCPtr, this);
	}

	public void setAddr(CHC_AddressPort value) {
		// A null value is sent as handle 0 together with the Java object.
		CHC_ReceiverJNI.CHC_HttpData_addr_set(swigCPtr, this, CHC_AddressPort.getCPtr(value), value);
	}

	public CHC_AddressPort getAddr() {
		long cPtr = CHC_ReceiverJNI.CHC_HttpData_addr_get(swigCPtr, this);
		// The returned wrapper is built without ownership, so deleting or finalizing it never
		// frees the native address. A 0 handle yields null.
		return (cPtr == 0) ? null : new CHC_AddressPort(cPtr, false);
	}

	public void setTimeOut(long value) {
		CHC_ReceiverJNI.CHC_HttpData_timeOut_set(swigCPtr, this, value);
	}

	public long getTimeOut() {
		return CHC_ReceiverJNI.CHC_HttpData_timeOut_get(swigCPtr, this);
	}

	public void setData_size(long value) {
		CHC_ReceiverJNI.CHC_HttpData_data_size_set(swigCPtr, this, value);
	}

	public long getData_size() {
		return CHC_ReceiverJNI.CHC_HttpData_data_size_get(swigCPtr, this);
	}

	public void setData(String value) {
		CHC_ReceiverJNI.CHC_HttpData_data_set(swigCPtr, this, value);
	}

	public String getData() {
		return CHC_ReceiverJNI.CHC_HttpData_data_get(swigCPtr, this);
	}

	public void setPage_size(long value) {
		CHC_ReceiverJNI.CHC_HttpData_page_size_set(swigCPtr, this, value);
	}

	public long getPage_size() {
		return CHC_ReceiverJNI.CHC_HttpData_page_size_get(swigCPtr, this);
	}

	public void setNet_status(CHC_NETDATA_STATUS value) {
		// Sends the enum's number; a null value throws NullPointerException here.
		CHC_ReceiverJNI.CHC_HttpData_net_status_set(swigCPtr, this, value.swigValue());
	}

	public CHC_NETDATA_STATUS getNet_status() {
		// Turns the native number back into an enum; a number with no matching constant throws
		// IllegalArgumentException.
		return CHC_NETDATA_STATUS.swigToEnum(CHC_ReceiverJNI.CHC_HttpData_net_status_get(swigCPtr, this));
	}

	public CHC_HttpData() {
		this(CHC_ReceiverJNI.new_CHC_HttpData(), true);
	}

}
