/*
 * The reader calls parse after each appended chunk; results reach the listener that was set.
 */
package com.cyroto.gnssserver.sdk.c.protocol;

public interface FrameParser {
    int parse();

    void setListener(EchoSounderListener listener);
}
