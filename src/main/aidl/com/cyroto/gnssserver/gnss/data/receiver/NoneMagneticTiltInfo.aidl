package com.cyroto.gnssserver.gnss.data.receiver;

parcelable NoneMagneticTiltInfo;
