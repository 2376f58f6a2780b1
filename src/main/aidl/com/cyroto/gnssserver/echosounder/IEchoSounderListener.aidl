package com.cyroto.gnssserver.echosounder;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;

interface IEchoSounderListener {
    void statusChange(in EchoSounderStatus status);
    // The depth result, under the range finder's callback name.
    void getDistance(in EchoSounderResult result);
}
