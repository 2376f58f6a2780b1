/*
 * Builds a ConnectionEvent the way each of three driver callbacks would and asserts which of the
 * connected, disconnected and lost flags reads true, so a closed link, a dropped link and a failed
 * connect stay distinguishable. It runs under Robolectric.
 */
package com.cyroto.gnssserver.sdk.rangefinder.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionEventTest {

    @Test
    public void driverCallbacksReadBackAsTheManagerMapsThem() {
        // onClosed (closed by us, demo stop) -> DISCONNECT
        ConnectionEvent closed = new ConnectionEvent(false).setDisconnected(true);
        assertTrue(closed.isDisconnected());
        assertFalse(closed.isConnected() || closed.isLost());
        // onConnectionLost (link dropped) -> CONNECT_LOSE
        ConnectionEvent dropped = new ConnectionEvent(false, true);
        assertTrue(dropped.isLost());
        assertFalse(dropped.isConnected() || dropped.isDisconnected());
        // onStateChanged(false) -> CONNECT_FAILE
        ConnectionEvent failed = new ConnectionEvent(false);
        // A failed connect is recognised only by all three flags reading false.
        assertFalse(failed.isConnected() || failed.isDisconnected() || failed.isLost());
    }
}
