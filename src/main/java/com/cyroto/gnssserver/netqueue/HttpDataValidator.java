/*
 * Accepts HTTP data only when its payload is non-null and its size is below 40960; otherwise it
 * answers the request with HTTP_DATA_SIZE_EXCEPTION and returns false.
 */
package com.cyroto.gnssserver.netqueue;

import com.cyroto.gnssserver.gnss.data.receiver.HttpData;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataResultCode;

public class HttpDataValidator {

    public static boolean checkDataSize(HttpData data) {
        if(!isSizeValid(data)) {
            ResponseDispatcher.sendFailure(HttpDataResultCode.HTTP_DATA_SIZE_EXCEPTION, data.getRequesId());
            return false;
        }
        return true;
    }

    private static boolean isSizeValid(HttpData data) {
        return data.getData() != null && data.getDataSize() < 40960;
    }
}
