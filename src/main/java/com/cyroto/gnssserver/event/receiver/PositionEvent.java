/*
 * Position answer event: the PositionInfo payload goes to ReceiverEvent, while the Course and the
 * height offset are kept in fields beside it, all fixed at construction.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;

/**
 * One position with its course (the extra handed to clients with it) and the height offset.
 */
public class PositionEvent extends ReceiverEvent<PositionInfo> {
    private Course course;

    private double heightOffset;

    public PositionEvent(EnumReceiverCmd type, PositionInfo data, Course course, double heightOffset) {
        super(type, data);
        this.course = course;
        this.heightOffset = heightOffset;
    }

    /**
     * getPosition() and getPositionInfo() are two names for the same getData() call, so either
     * returns the identical object.
     */
    public PositionInfo getPosition() {
        return getData();
    }

    public PositionInfo getPositionInfo() {
        return getData();
    }

    public Course getExtra() {
        return course;
    }

    public double getHeightOffset() {
        return heightOffset;
    }
}
