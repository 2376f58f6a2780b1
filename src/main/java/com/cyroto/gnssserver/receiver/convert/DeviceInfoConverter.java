/*
 * Copies receiver SDK value objects (the CHC_ classes) into the server's own receiver data types:
 * antenna details, a SWAS account's user name and password, and a device UID taken from an
 * encryption request. Each static method returns null for a null argument and otherwise builds a
 * new object field by field, so callers can pass optional SDK results straight through.
 */
package com.cyroto.gnssserver.receiver.convert;

import com.velviro.gnss.sdk.CHC_AdaptiveCORSAccount;
import com.velviro.gnss.sdk.CHC_AntennaInfo;
import com.velviro.gnss.sdk.CHC_Encryption_request;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverDeviceUid;
import com.cyroto.gnssserver.gnss.data.receiver.SwasAccount;

public class DeviceInfoConverter {

    public static AntennaInfo toAntennaInfo(CHC_AntennaInfo chcAntennaInfo) {
        if (chcAntennaInfo == null) {
            return null;
        }
        AntennaInfo antennaInfo = new AntennaInfo();
        antennaInfo.setAntennaName(chcAntennaInfo.getAntennaName());
        antennaInfo.setAntennaRadius(chcAntennaInfo.getAntennaRadius());
        antennaInfo.setHighFromBottom(chcAntennaInfo.getHighFromBottom());
        antennaInfo.setHightFromPhaseCenter(chcAntennaInfo.getHightFromPhaseCenter());
        return antennaInfo;
    }


    public static SwasAccount toSwasAccount(CHC_AdaptiveCORSAccount chcSwasAccount) {
        if (chcSwasAccount == null) {
            return null;
        }
        SwasAccount swasAccount = new SwasAccount();
        swasAccount.setUserName(chcSwasAccount.getUserName());
        swasAccount.setPassword(chcSwasAccount.getPassword());
        return swasAccount;
    }

    /**
     * Only the UID of the encryption request is carried over; nothing else in the request reaches
     * the result.
     */
    public static ReceiverDeviceUid toDeviceUid(CHC_Encryption_request chcEncryptionRequest) {
        if (chcEncryptionRequest == null) {
            return null;
        }
        ReceiverDeviceUid receiverDeviceUid = new ReceiverDeviceUid();
        receiverDeviceUid.setDeviceUid(chcEncryptionRequest.getUid());
        return receiverDeviceUid;
    }
}
