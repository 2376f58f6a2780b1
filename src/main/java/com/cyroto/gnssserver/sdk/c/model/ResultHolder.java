/*
 * Wraps one decoded echo sounder result so the manager's listener can post it on the event bus.
 */
package com.cyroto.gnssserver.sdk.c.model;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

public class ResultHolder {
    private EchoSounderResult result;

    public ResultHolder(EchoSounderResult result) {
        this.result = result;
    }

    public EchoSounderResult getResult() {
        return result;
    }
}
