package com.cyroto.gnssserver.comm.receiver.netqueue.item;

/**
 * The receiver's ack for one page of a network request. A result of 0 (CHC_NETDATA_STATUS_OK)
 * means the page was taken.
 */
public class HttpDataPageResponse {
    private long deviceId;
    private short requestId;
    private short result;

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public short getRequestId() {
        return requestId;
    }

    public void setRequestId(short requestId) {
        this.requestId = requestId;
    }

    public void setResult(short result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return result == 0;
    }
}
