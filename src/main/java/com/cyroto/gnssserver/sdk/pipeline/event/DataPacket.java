/*
 * Event wrapping raw received bytes, which PipelineDetector consumes from the pipeline bus.
 */
package com.cyroto.gnssserver.sdk.pipeline.event;

public class DataPacket {

    // 原始数据
    private byte[] data;

    public DataPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
