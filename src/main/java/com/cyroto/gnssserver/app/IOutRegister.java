package com.cyroto.gnssserver.app;

/**
 * Host hook that takes the registration info clients pass to GnssService.setRegisterInfo.
 */
public interface IOutRegister {
    void setRegisterInfo(int serverType, String userName, String passWord, String mountName);
}
