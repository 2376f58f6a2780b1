package com.cyroto.gnssserver;

import android.location.Location;
import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.IReceiverListener;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;

// The service binder that GnssService returns from onBind.
interface IGnssServiceBinder {
    void requestLocationUpdates(String provider, long minTime, float minDistance, IGnssListener listener);
    void removeUpdates(IGnssListener listener);
    void requestReceiverListener(IReceiverListener listener);
    void removeReceiverListener(IReceiverListener listener);
    Location getLastKnownLocation(String provider);
    List<DeviceInfo> getDeviceList();
    IBinder getReceiver();
    int getVersionCode();
    IBinder getCoordinate();
    IBinder getCornerSurvey();
    IBinder getPipelineDetector();
    IBinder getRangeFinder();
    IBinder getEchoSounder();
    boolean setReceiverMark(int mark);
    boolean isHaveAllPermission();
    IBinder getOutRadio();
    void setRegisterInfo(int serverType, String userName, String passWord, String mountName);
}
