/*
 * Wraps one echo sounder status in its own type, the same way ResultHolder wraps a result.
 */
package com.cyroto.gnssserver.sdk.c.model;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;

public class StatusHolder {
    private EchoSounderStatus status;

    public StatusHolder(EchoSounderStatus status) {
        this.status = status;
    }

    public EchoSounderStatus getStatus() {
        return status;
    }
}
