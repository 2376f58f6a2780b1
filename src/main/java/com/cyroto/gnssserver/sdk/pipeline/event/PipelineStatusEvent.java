/*
 * Event carrying one PipelineDectorStatus value, set in the constructor and read through
 * getStatus.
 */
package com.cyroto.gnssserver.sdk.pipeline.event;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;

public class PipelineStatusEvent {
    // 工作状态
    private PipelineDectorStatus status;

    public PipelineStatusEvent(PipelineDectorStatus status) {
        this.status = status;
    }

    public PipelineDectorStatus getStatus() {
        return status;
    }
}
