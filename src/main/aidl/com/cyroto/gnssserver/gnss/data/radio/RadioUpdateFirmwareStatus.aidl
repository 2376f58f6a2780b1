package com.cyroto.gnssserver.gnss.data.radio;
parcelable RadioUpdateFirmwareStatus;
