package com.cyroto.gnssserver.event;

/**
 * Correction traffic so far, formatted, e.g. "1.50K".
 */
public class TrafficEvent {
    private String traffic;

    public TrafficEvent(String traffic) {
        this.traffic = traffic;
    }

    public String getTraffic() {
        return traffic;
    }
}
