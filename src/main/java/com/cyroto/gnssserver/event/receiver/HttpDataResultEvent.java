/*
 * Receiver answer event that carries an HttpDataResponse payload with its EnumReceiverCmd tag and
 * has no fields of its own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataResponse;

public class HttpDataResultEvent extends ReceiverEvent<HttpDataResponse> {

    public HttpDataResultEvent(EnumReceiverCmd type, HttpDataResponse data) {
        super(type, data);
    }
}
