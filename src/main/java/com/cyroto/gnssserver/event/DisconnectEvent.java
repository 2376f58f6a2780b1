/*
 * An event holding one provider string, fixed at construction.
 */
package com.cyroto.gnssserver.event;

public class DisconnectEvent {
    private String provider;

    public DisconnectEvent(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
