package com.cyroto.gnssserver.gnss.data.echosounder;
parcelable EchoSounderResult;
