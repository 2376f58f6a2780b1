package com.cyroto.gnssserver.sdk.rangefinder.protocol;

/**
 * GLM 50C over classic Bluetooth (SPP): the byte stream carries the frames of
 * {@link BoschFrameProtocol} in chunks of any size.
 */
public class BoschGlm50cProtocol extends BoschFrameProtocol {
    private static BoschGlm50cProtocol instance = null;

    public static BoschGlm50cProtocol getInstance() {
        if (instance == null) {
            synchronized (BoschGlm50cProtocol.class) {
                if (instance == null) {
                    instance = new BoschGlm50cProtocol();
                }
            }
        }
        return instance;
    }

    private BoschGlm50cProtocol() {
    }

    public void handleData(byte[] data) {
        feed(data);
    }
}
