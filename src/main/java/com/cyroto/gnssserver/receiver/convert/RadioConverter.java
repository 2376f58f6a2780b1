/*
 * Converts radio settings from the server model into SDK form, and radio channel inspection
 * results from SDK form into the server model. The package-private toSdkRadioInfo copies the base
 * radio fields and hands the optional advanced property to toSdkAdvanceProperty. CmdConverter
 * translates the fecEnable, sensitivity and callsign values there, as it does the protocol. The
 * public toChannelInspectArray walks the SDK item array and converts each element through
 * toChannelInspect, which maps its status via toInspectStatus.
 */
package com.cyroto.gnssserver.receiver.convert;

import com.velviro.gnss.sdk.CHC_RADIO_CHANNEL_INSPECT_STATUS;
import com.velviro.gnss.sdk.CHC_RadioAdvanceProperty;
import com.velviro.gnss.sdk.CHC_RadioChannelInspect;
import com.velviro.gnss.sdk.CHC_RadioChannelInspectArray;
import com.velviro.gnss.sdk.CHC_RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioChannelInspectStatus;
import com.cyroto.gnssserver.gnss.data.receiver.RadioAdvanceProperty;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelInspect;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelInspectArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;

public class RadioConverter {

    /**
     * Reads the public fields of RadioInfo directly: baudrate, frequency, power and stepper pass
     * through as they are, and a null radioInfo yields null.
     */
    static CHC_RadioInfo toSdkRadioInfo(RadioInfo radioInfo) {
        if (radioInfo == null) {
            return null;
        }
        CHC_RadioInfo chcRadioInfo = new CHC_RadioInfo();
        chcRadioInfo.setBaudrate(radioInfo.baudrate);
        chcRadioInfo.setFrequency(radioInfo.frequency);
        chcRadioInfo.setPower(radioInfo.power);
        chcRadioInfo.setProtocol(CmdConverter.toSdkProtocol(radioInfo.protocol));
        chcRadioInfo.setStepper(radioInfo.stepper);
        // The advanced property is set only when present, so for a null satelProperty the SDK
        // object keeps whatever its constructor gave it instead of receiving null.
        CHC_RadioAdvanceProperty chcRadioAdvanceProperty = toSdkAdvanceProperty(radioInfo.satelProperty);
        if (chcRadioAdvanceProperty != null) {
            chcRadioInfo.setSatelProperty(chcRadioAdvanceProperty);
        }
        return chcRadioInfo;
    }

    private static CHC_RadioAdvanceProperty toSdkAdvanceProperty(RadioAdvanceProperty advanceProperty) {
        if (advanceProperty == null) {
            return null;
        }
        CHC_RadioAdvanceProperty chcRadioAdvanceProperty = new CHC_RadioAdvanceProperty();
        chcRadioAdvanceProperty.setFecEnable(CmdConverter.toSdkFecEnable(advanceProperty.fecEnable));
        chcRadioAdvanceProperty.setSensitivity(CmdConverter.toSdkSensitivity(advanceProperty.sensitivity));
        chcRadioAdvanceProperty.setCallsign(CmdConverter.toSdkCallsign(advanceProperty.callsign));
        return chcRadioAdvanceProperty;
    }


    public static RadioChannelInspectArray toChannelInspectArray(CHC_RadioChannelInspectArray chcRadioChannelInspectArray) {
        if (chcRadioChannelInspectArray == null) {
            return null;
        }
        RadioChannelInspectArray inspectArray = new RadioChannelInspectArray();
        // Items may be null; then no inspect array is set on the result, but the length is still
        // copied.
        CHC_RadioChannelInspect[] chcRadioChannelInspects = chcRadioChannelInspectArray.getItems();
        if (chcRadioChannelInspects != null) {
            int length = chcRadioChannelInspects.length;
            RadioChannelInspect[] radioChannelInspects = new RadioChannelInspect[length];
            // The output keeps the same order and size as the input, and null items stay null; for
            // example, [a, null, c] becomes [a', null, c'].
            for (int i = 0; i < length; i++) {
                radioChannelInspects[i] = toChannelInspect(chcRadioChannelInspects[i]);
            }
            inspectArray.setRadioChannelInspects(radioChannelInspects);
        }
        // The length comes from the SDK object's own getLength() rather than from the items array,
        // so the two are not forced to agree.
        inspectArray.setLenght(chcRadioChannelInspectArray.getLength());
        return inspectArray;
    }

    private static RadioChannelInspect toChannelInspect(CHC_RadioChannelInspect chcRadioChannelInspect) {
        if (chcRadioChannelInspect == null) {
            return null;
        }
        RadioChannelInspect channelInspect = new RadioChannelInspect();
        channelInspect.setChannelID(chcRadioChannelInspect.getChannelID());
        channelInspect.setChannelFrq(chcRadioChannelInspect.getChannelFrq());
        channelInspect.setDb(chcRadioChannelInspect.getDb());
        channelInspect.setInspectStatus(RadioConverter.toInspectStatus(chcRadioChannelInspect.getStatus()));
        return channelInspect;
    }


    /**
     * Each listed SDK status maps to the server enum constant of the same name.
     */
    private static EnumRadioChannelInspectStatus toInspectStatus(CHC_RADIO_CHANNEL_INSPECT_STATUS chcRadioChannelInspectStatus) {
        switch (chcRadioChannelInspectStatus) {

            case CHC_RADIO_CHANNEL_LIST_INSPECT_ERROR_ERRORCHANNEL:
                return EnumRadioChannelInspectStatus.CHC_RADIO_CHANNEL_LIST_INSPECT_ERROR_ERRORCHANNEL;

            case CHC_RADIO_CHANNEL_LIST_INSPECT_CHECKING:
                return EnumRadioChannelInspectStatus.CHC_RADIO_CHANNEL_LIST_INSPECT_CHECKING;

            case CHC_RADIO_CHANNEL_LIST_INSPECT_GOOD:
                return EnumRadioChannelInspectStatus.CHC_RADIO_CHANNEL_LIST_INSPECT_GOOD;

            case CHC_RADIO_CHANNEL_LIST_INSPECT_AVERAGE:
                return EnumRadioChannelInspectStatus.CHC_RADIO_CHANNEL_LIST_INSPECT_AVERAGE;

            case CHC_RADIO_CHANNEL_LIST_INSPECT_POOR:
                return EnumRadioChannelInspectStatus.CHC_RADIO_CHANNEL_LIST_INSPECT_POOR;

            // Any other status yields null, which toChannelInspect stores as it is, so callers
            // must handle a null inspect status. A null input status throws NullPointerException
            // from the switch.
            default:
                return null;
        }
    }

}
