/*
 * Wraps a native hardware-description record: numeric type codes for the machine, radio, GPRS and
 * Bluetooth parts, plus the strings sn, pn, hardNum and chipNum. Values live only in native
 * memory. Every accessor forwards the handle swigCPtr and this object to CHC_ReceiverJNI, so
 * nothing is cached on the Java side and a later read sees the current native value.
 */
package com.velviro.gnss.sdk;

public class CHC_HardwareInfo {
	protected transient boolean swigCMemOwn;
  	private transient long swigCPtr;

	protected CHC_HardwareInfo(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
    	swigCPtr = cPtr;
  	}

	/**
	 * Returns 0 for a null object instead of throwing, so a missing record reaches native code as
	 * a zero handle.
	 */
	protected static long getCPtr(CHC_HardwareInfo obj)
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
				// Ownership is cleared before the native free, so the record is freed at most once
				// even if delete runs again.
				swigCMemOwn = false;
        		CHC_ReceiverJNI.delete_CHC_HardwareInfo(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setMachineType(long value) {
		CHC_ReceiverJNI.CHC_HardwareInfo_machineType_set(swigCPtr, this, value);
	}

	public long getMachineType() {
		return CHC_ReceiverJNI.CHC_HardwareInfo_machineType_get(swigCPtr, this);
	}

	public void setSn(String value) {
		CHC_ReceiverJNI.CHC_HardwareInfo_sn_set(swigCPtr, this, value);
	}

	public String getSn() {
		return CHC_ReceiverJNI.CHC_HardwareInfo_sn_get(swigCPtr, this);
	}

	public void setPn(String value) {
		CHC_ReceiverJNI.CHC_HardwareInfo_pn_set(swigCPtr, this, value);
	}

	public String getPn() {
		return CHC_ReceiverJNI.CHC_HardwareInfo_pn_get(swigCPtr, this);
	}

	public void setRadioType(long value) {
		CHC_ReceiverJNI.CHC_HardwareInfo_radioType_set(swigCPtr, this, value);
	}

	public long getRadioType() {
		return CHC_ReceiverJNI.CHC_HardwareInfo_radioType_get(swigCPtr, this);
	}

	public void setGprsType(long value) {
		CHC_ReceiverJNI.CHC_HardwareInfo_gprsType_set(swigCPtr, this, value);
	}

	public long getGprsType() {
		return CHC_ReceiverJNI.CHC_HardwareInfo_gprsType_get(swigCPtr, this);
	}

	public void setBtType(long value) {
		CHC_ReceiverJNI.CHC_HardwareInfo_btType_set(swigCPtr, this, value);
	}

	public long getBtType() {
		return CHC_ReceiverJNI.CHC_HardwareInfo_btType_get(swigCPtr, this);
	}

	public void setHardNum(String value) {
		CHC_ReceiverJNI.CHC_HardwareInfo_hardNum_set(swigCPtr, this, value);
	}

	public String getHardNum() {
		return CHC_ReceiverJNI.CHC_HardwareInfo_hardNum_get(swigCPtr, this);
	}

	public void setChipNum(String value) {
		CHC_ReceiverJNI.CHC_HardwareInfo_chipNum_set(swigCPtr, this, value);
	}

	public String getChipNum() {
		return CHC_ReceiverJNI.CHC_HardwareInfo_chipNum_get(swigCPtr, this);
	}

	/**
	 * Allocates a fresh native record and takes ownership of it, so delete or finalize will free
	 * it.
	 */
	public CHC_HardwareInfo() {
		this(CHC_ReceiverJNI.new_CHC_HardwareInfo(), true);
	}

}
