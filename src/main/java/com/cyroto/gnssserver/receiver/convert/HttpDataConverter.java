/*
 * Converts HTTP payloads between the receiver SDK and the server in both directions, and maps the
 * SDK's network status onto the server enum. CmdConverter handles address conversion in each
 * direction, and toHttpData uses toNetDataStatus for the status. None of these methods checks for
 * null, so callers must supply non-null objects.
 */
package com.cyroto.gnssserver.receiver.convert;

import com.velviro.gnss.sdk.CHC_HttpData;
import com.velviro.gnss.sdk.CHC_HttpDataResponse;
import com.velviro.gnss.sdk.CHC_NETDATA_STATUS;
import com.cyroto.gnssserver.gnss.data.receiver.EnumHttpDataNetDataStatus;
import com.cyroto.gnssserver.gnss.data.receiver.HttpData;
import com.cyroto.gnssserver.comm.receiver.netqueue.item.HttpDataPageResponse;

public class HttpDataConverter {

    /**
     * A null argument throws NullPointerException on the first getter, and a null net status from
     * the SDK also throws inside toNetDataStatus, because a switch on a null enum fails.
     */
    public static HttpData toHttpData(CHC_HttpData chcHttpData) {
        HttpData httpData = new HttpData();
        httpData.setAddressPort(CmdConverter.toAddressPort(chcHttpData.getAddr()));
        httpData.setData(chcHttpData.getData());
        httpData.setDeviceId(chcHttpData.getDeviceId());
        httpData.setPageSize(chcHttpData.getPage_size());
        httpData.setRequesId(chcHttpData.getRequesId());
        httpData.setTimeOut(chcHttpData.getTimeOut());
        httpData.setEnumHttpDataNetDataStatus(toNetDataStatus(chcHttpData.getNet_status()));
        return httpData;
    }

    /**
     * Only device id, request id and result are copied into the page response.
     */
    public static HttpDataPageResponse toHttpDataResponse(CHC_HttpDataResponse sdkResponse) {
        HttpDataPageResponse response = new HttpDataPageResponse();
        response.setDeviceId(sdkResponse.getDevice_id());
        response.setRequestId(sdkResponse.getRequest_id());
        response.setResult(sdkResponse.getResult());
        return response;
    }

    /**
     * Reverses toHttpData, but it also fills the SDK data size from httpData.getDataSize() and
     * sets no net status.
     */
    public static CHC_HttpData toSdkHttpData(HttpData httpData) {
        CHC_HttpData chcHttpData = new CHC_HttpData();
        chcHttpData.setAddr(CmdConverter.toSdkAddress(httpData.getAddressPort()));
        chcHttpData.setData(httpData.getData());
        chcHttpData.setData_size(httpData.getDataSize());
        chcHttpData.setDeviceId(httpData.getDeviceId());
        chcHttpData.setPage_size(httpData.getPageSize());
        chcHttpData.setRequesId(httpData.getRequesId());
        chcHttpData.setTimeOut(httpData.getTimeOut());

        return chcHttpData;
    }

    public static EnumHttpDataNetDataStatus toNetDataStatus(CHC_NETDATA_STATUS netDataStatus) {

        switch (netDataStatus) {
            case CHC_NETDATA_STATUS_OK:
                return EnumHttpDataNetDataStatus.NET_DATA_STATUS_OK;
                
            case CHC_NETDATA_STATUS_OUT_TIME:
                return EnumHttpDataNetDataStatus.NET_DATA_STATUS_OUT_TIME;

            case CHC_NETDATA_STATUS_NET_ERROR:
                return EnumHttpDataNetDataStatus.NET_DATA_STATUS_NET_ERROR;

            case CHC_NETDATA_STATUS_DOMAIN_ERROR:
                return EnumHttpDataNetDataStatus.NET_DATA_STATUS_DOMAIN_ERROR;

            // Any other SDK status is reported as a network error, so a non-null input never
            // yields null.
            default:
                return EnumHttpDataNetDataStatus.NET_DATA_STATUS_NET_ERROR;
        }
    }
}
