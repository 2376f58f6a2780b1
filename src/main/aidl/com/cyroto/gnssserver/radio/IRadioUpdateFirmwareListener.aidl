package com.cyroto.gnssserver.radio;

import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareStatus;

interface IRadioUpdateFirmwareListener {
    void onUpdateStatusChanged(in RadioUpdateFirmwareStatus status);
}
