/*
 * Serial session that works like DeviceSession, except that received buffers are posted as a
 * RawDataEvent instead of a DataReceivedEvent.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.event.RawDataEvent;

public class RawDataSession extends DeviceSession {

    @Override
    public boolean start(Context context) {
        return super.start(context);
    }

    @Override
    public void onDataReceived(byte[] buffer) {
        GnssToolApp.BUS.post(new RawDataEvent(buffer));
    }
}
