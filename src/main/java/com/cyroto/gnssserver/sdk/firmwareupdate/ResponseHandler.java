/*
 * One step of the update exchange: it sends its packet, then judges each batch of replies.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

public interface ResponseHandler {
    boolean sendPacket(UpdateContext worker);
    boolean onData(byte[] data, UpdateContext worker);
}
