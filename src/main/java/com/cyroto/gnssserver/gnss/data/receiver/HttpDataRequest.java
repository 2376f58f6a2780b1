package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * An HTTP request to send over the receiver, with its priority.
 */
public class HttpDataRequest {
    private HttpData mHttpData;
    private EnumHttpConnectionLevel mEnumlevel;

    public HttpDataRequest(HttpData httpData, EnumHttpConnectionLevel level) {
        mHttpData = httpData;
        mEnumlevel = level;
    }

    public HttpData getHttpData() {
        return mHttpData;
    }

    public EnumHttpConnectionLevel getEnumlevel() {
        return mEnumlevel;
    }
}
