/*
 * Base for the channels that carry differential data. It keeps an outbox that holds only the
 * newest payload, flags for connection and login, a status that starts at UN_LOGIN, the target
 * address and the settings. encode returns its input unchanged.
 */
package com.cyroto.gnssserver.diff;

import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.data.ConnectionInfo;
import com.cyroto.gnssserver.data.DiffSettings;

import java.util.Vector;

public abstract class BaseDiffSource implements Channel {
    protected final Vector<byte[]> pendingData = new Vector<>();
    protected final long timeoutMillis = 1000L * 10;
    protected ConnectionInfo serverAddress;
    protected boolean connected = false;
    protected boolean loggedIn = false;
    protected EnumPdaDiffStatus status = EnumPdaDiffStatus.UN_LOGIN;
    protected DiffSettings config;

    public BaseDiffSource() {
    }

    @Override
    public void send(byte[] data) {
        // The lock on the Vector covers both the clear and the add. Each send therefore replaces
        // any payload not yet taken with the new array.
        synchronized (pendingData) {
            if (pendingData.size() > 0) {
                pendingData.clear();
            }
            pendingData.add(data);
        }
    }

    public EnumPdaDiffStatus getStatus() {
        return status;
    }

    @Override
    public byte[] encode(byte[] data) {
        return data;
    }


}
