/*
 * Pairs each radio link protocol with a sequential code 0 to 13, equal to its ordinal, and a
 * protocol value. The protocol value is a distinct single bit from 1 through 4096, or 0 for NONE.
 * The type is not Parcelable.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumRadioProtocol {

    RADIO_PROTOCOL_NONE(0,0),
    RADIO_PROTOCOL_CHC(1,1),
    /**
     * 透传
     */
    RADIO_PROTOCOL_TRANSPARENT(2,2),

    RADIO_PROTOCOL_TT450(3,4),

    RADIO_PROTOCOL_SATEL_3AS(4,8),

    RADIO_PROTOCOL_PCC_4FSK(5,16),

    RADIO_PROTOCOL_PCC_GMSK(6,32),

    RADIO_PROTOCOL_GMSK(7,64),

    RADIO_PROTOCOL_TRIMMARK3(8,128),

    RADIO_PROTOCOL_SOUTH(9,256),
    RADIO_PROTOCOL_ZHD(10,512),

    RADIO_PROTOCOL_CHC_BCH(11,1024),
    RADIO_PROTOCOL_CHC_N(12,2048),
    RADIO_PROTOCOL_CHC_X(13,4096);


    int val;
    int mProtocolValue;

    EnumRadioProtocol(int val, int mProtocolValue) {

        this.val = val;
        this.mProtocolValue = mProtocolValue;
    }

    public int getValue() {
        return this.val;
    }
    public int getProtocolValue() {
        return this.mProtocolValue;
    }

    /**
     * Matches on getValue(), not getProtocolValue(): valueOf(4) gives RADIO_PROTOCOL_SATEL_3AS,
     * whose protocol value is 8. An unmatched code gives RADIO_PROTOCOL_NONE.
     */
    public static EnumRadioProtocol valueOf(int value) {
        for (EnumRadioProtocol item : EnumRadioProtocol.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return RADIO_PROTOCOL_NONE;
    }

}
