/*
 * Contract for a byte-processing algorithm that is opened, fed, written to and closed.
 */
package com.cyroto.gnssserver.connection.algorithm;

public interface Algorithm {
    boolean open();
    void close();
    void onBytes(byte[] data);

    void write(byte[] data);
}
