/*
 * Wraps a native response record with a short result, a device ID and a short request ID, each
 * read or written through CHC_ReceiverJNI. The public constructor creates and owns the record, and
 * delete or finalize frees it once.
 */
package com.velviro.gnss.sdk;

public class CHC_HttpDataResponse {
	protected transient boolean swigCMemOwn;
  	private transient long swigCPtr;

	protected CHC_HttpDataResponse(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
    	swigCPtr = cPtr;
  	}

	/**
	 * Exposes the raw handle inside the package; a null wrapper gives 0.
	 */
	protected static long getCPtr(CHC_HttpDataResponse obj)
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
        		// Runs only for owning wrappers; the handle is zeroed afterward in both cases.
        		CHC_ReceiverJNI.delete_CHC_HttpDataResponse(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setResult(short value) {
		CHC_ReceiverJNI.CHC_HttpDataResponse_result_set(swigCPtr, this, value);
	}

	public short getResult() {
		return CHC_ReceiverJNI.CHC_HttpDataResponse_result_get(swigCPtr, this);
	}

	public void setDevice_id(long value) {
		CHC_ReceiverJNI.CHC_HttpDataResponse_device_id_set(swigCPtr, this, value);
	}

	public long getDevice_id() {
		return CHC_ReceiverJNI.CHC_HttpDataResponse_device_id_get(swigCPtr, this);
	}

	public void setRequest_id(short value) {
		CHC_ReceiverJNI.CHC_HttpDataResponse_request_id_set(swigCPtr, this, value);
	}

	public short getRequest_id() {
		return CHC_ReceiverJNI.CHC_HttpDataResponse_request_id_get(swigCPtr, this);
	}

	public CHC_HttpDataResponse() {
		this(CHC_ReceiverJNI.new_CHC_HttpDataResponse(), true);
	}

}
