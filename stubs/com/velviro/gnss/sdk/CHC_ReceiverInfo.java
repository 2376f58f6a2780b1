// Stand-in for the vendor receiver SDK's receiver information; its expiry fields are those of CHC_ExpireDate.
package com.velviro.gnss.sdk;

public class CHC_ReceiverInfo extends PropertyStore {
    public String getSn() {
        return get("sn", String.class);
    }

    public String getModel() {
        return get("model", String.class);
    }

    public String getFirmwareVersion() {
        return get("firmwareVersion", String.class);
    }

    public CHC_ExpireDate getExpireDate() {
        CHC_ExpireDate date = new CHC_ExpireDate();
        CHC_ReceiverJNI.at(CHC_ExpireDate.getCPtr(date)).values.putAll(values);
        return date;
    }
}
