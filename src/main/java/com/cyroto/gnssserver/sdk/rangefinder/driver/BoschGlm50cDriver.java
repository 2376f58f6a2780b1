/*
 * Classic Bluetooth rangefinder driver that hands raw incoming bytes to the protocol parser
 * instead of posting a DataEvent, and writes the measure command on each startCollection.
 */
package com.cyroto.gnssserver.sdk.rangefinder.driver;

import com.cyroto.gnssserver.sdk.rangefinder.protocol.BoschGlm50cProtocol;

public class BoschGlm50cDriver extends ClassicBluetoothRangeFinderDriver {

    @Override
    public void onStateChanged(boolean isSuccess) {
        //连接成功后，直接发送初始化命令
        super.onStateChanged(isSuccess);
        if (isSuccess) {
            writeData(BoschGlm50cProtocol.getInstance().getInitCommand());
        }
    }

    @Override
    public void prepare() {

    }

    @Override
    public void startCollection() {
        writeData(BoschGlm50cProtocol.getInstance().getMeasureCommand());
    }

    @Override
    public void onDataReceived(byte[] data) {
        BoschGlm50cProtocol.getInstance().handleData(data);
    }
}
