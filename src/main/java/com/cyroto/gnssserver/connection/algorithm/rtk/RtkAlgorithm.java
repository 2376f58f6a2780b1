/*
 * Placeholder RTK processor: open returns the opened flag unchanged, close and onBytes do nothing,
 * and write only keeps a reference to the latest array under lock.
 */
package com.cyroto.gnssserver.connection.algorithm.rtk;

import com.cyroto.gnssserver.connection.algorithm.Algorithm;

public class RtkAlgorithm implements Algorithm {

    boolean opened = false;
    final Object lock = new Object();
    byte[] data;

    @Override
    public boolean open() {
        return opened;

    }

    @Override
    public void close() {
    }

    @Override
    public synchronized void onBytes(byte[] data) {
    }

    @Override
    public synchronized void write(byte[] data) {
        synchronized (lock) {
            this.data = data;
        }

    }


}
