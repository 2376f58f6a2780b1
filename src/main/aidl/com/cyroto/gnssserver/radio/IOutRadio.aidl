package com.cyroto.gnssserver.radio;

import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

interface IOutRadio {
    void updateFirmware(in RadioUpdateFirmwareOption option, IRadioUpdateFirmwareListener observer);
    void stopUpdateFirmware();
}
