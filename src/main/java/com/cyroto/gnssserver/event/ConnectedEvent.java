/*
 * An event holding one provider string, fixed at construction.
 */
package com.cyroto.gnssserver.event;

public class ConnectedEvent {
    private String provider;

    public ConnectedEvent(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
