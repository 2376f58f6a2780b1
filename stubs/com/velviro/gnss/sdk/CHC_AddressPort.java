// Stand-in for the vendor receiver SDK's address struct, a SWIG wrapper over CHC_ReceiverJNI's table.
package com.velviro.gnss.sdk;

public class CHC_AddressPort {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected CHC_AddressPort(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public CHC_AddressPort() {
        this(CHC_ReceiverJNI.new_CHC_AddressPort(), true);
    }

    protected static long getCPtr(CHC_AddressPort obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0 && swigCMemOwn) CHC_ReceiverJNI.delete_CHC_AddressPort(swigCPtr);
        swigCPtr = 0;
    }

    public String getAddress() {
        return CHC_ReceiverJNI.get(swigCPtr, "address", String.class);
    }

    public void setAddress(String address) {
        CHC_ReceiverJNI.set(swigCPtr, "address", address);
    }

    public int getPort() {
        return CHC_ReceiverJNI.get(swigCPtr, "port", int.class);
    }

    public void setPort(int port) {
        CHC_ReceiverJNI.set(swigCPtr, "port", port);
    }
}
