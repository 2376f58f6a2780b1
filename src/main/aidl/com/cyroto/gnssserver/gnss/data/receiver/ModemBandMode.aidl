package com.cyroto.gnssserver.gnss.data.receiver;

parcelable ModemBandMode;
