/*
 * Wraps a native request record with one uid string. The public constructor allocates and owns the
 * record, and delete frees it at most once.
 */
package com.velviro.gnss.sdk;

public class CHC_Encryption_request {
	protected transient boolean swigCMemOwn;
  	private transient long swigCPtr;

	protected CHC_Encryption_request(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
    	swigCPtr = cPtr;
  	}

	protected static long getCPtr(CHC_Encryption_request obj)
	{
    	// Gives the raw handle to code in this package for native calls, and returns 0 for a null
    	// object instead of throwing.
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
        		CHC_ReceiverJNI.delete_CHC_Encryption_request(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setUid(String value) {
		CHC_ReceiverJNI.CHC_Encryption_request_uid_set(swigCPtr, this, value);
	}

	public String getUid() {
		return CHC_ReceiverJNI.CHC_Encryption_request_uid_get(swigCPtr, this);
	}

	public CHC_Encryption_request() {
		this(CHC_ReceiverJNI.new_CHC_Encryption_request(), true);
	}

}
