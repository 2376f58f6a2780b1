// Stand-in for the vendor receiver SDK's message info: the type and bits of the last parsed message.
package com.velviro.gnss.sdk;

public class CHC_MessageInfo extends PropertyStore {
    CHC_MESSAGE_TYPE msgType = CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN;
    long ulmsg;

    public CHC_MESSAGE_TYPE getMsgType() {
        return msgType;
    }

    public long getUlmsg() {
        return ulmsg;
    }
}
