/*
 * A mutable holder for one request. getCommands returns the live Vector, so callers that remove
 * pages change this item, and setCommands replaces the Vector outright.
 */
package com.cyroto.gnssserver.comm.receiver.netqueue.item;

import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.gnss.data.receiver.EnumHttpConnectionLevel;

import java.util.Vector;

/**
 * One network request for the receiver: its id, its level and the pages still to send.
 */
public class RequestItem {
    private short requestId;
    private EnumHttpConnectionLevel level;
    /**
     * It starts empty rather than null, so getCommands returns null only after setCommands(null).
     */
    private Vector<ByteBuffer> commands = new Vector<>();

    public short getRequestId() {
        return requestId;
    }

    public void setRequestId(short requestId) {
        this.requestId = requestId;
    }

    public EnumHttpConnectionLevel getLevel() {
        return level;
    }

    public void setLevel(EnumHttpConnectionLevel level) {
        this.level = level;
    }

    public Vector<ByteBuffer> getCommands() {
        return commands;
    }

    public void setCommands(Vector<ByteBuffer> commands) {
        this.commands = commands;
    }
}
