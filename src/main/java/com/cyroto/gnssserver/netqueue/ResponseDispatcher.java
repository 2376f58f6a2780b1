/*
 * Reports upload outcomes by posting an HttpDataResultEvent tagged
 * RECEIVER_ASW_GET_RECEIVER_NET_HTTP_DATA on GnssService.BUS. A success carries the caller's
 * HttpData; a failure carries a fresh HttpData holding only the request id, so listeners match it
 * by id.
 */
package com.cyroto.gnssserver.netqueue;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.event.receiver.HttpDataResultEvent;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.HttpData;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataResponse;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataResultCode;

public class ResponseDispatcher {

    public static void sendSuccess(HttpData data) {

        HttpDataResponse response = new HttpDataResponse();
        response.setResultCode(HttpDataResultCode.SUCCESS);
        response.setHttpData(data);
        GnssService.BUS.post(new HttpDataResultEvent(EnumReceiverCmd.RECEIVER_ASW_GET_RECEIVER_NET_HTTP_DATA, response));
    }

    public static void sendFailure(HttpDataResultCode resultCode, short requesId) {

        HttpDataResponse response = new HttpDataResponse();
        response.setResultCode(resultCode);

        // No payload is attached; the result code and id are the whole answer.
        HttpData data = new HttpData();
        data.setRequesId(requesId);
        response.setHttpData(data);
        GnssService.BUS.post(new HttpDataResultEvent(EnumReceiverCmd.RECEIVER_ASW_GET_RECEIVER_NET_HTTP_DATA, response));
    }
}
