package com.cyroto.gnssserver;

import android.os.Bundle;
import com.cyroto.gnssserver.gnss.data.GnssInfo;

interface IGnssListener {
    void onGnssInfoChanged(in GnssInfo info);
    void onProviderEnabled(String provider);
    void onProviderDisabled(String provider);
    void onStatusChanged(String provider, int status, in Bundle extras);
    void isHavePermission(boolean hasPermission);
}
