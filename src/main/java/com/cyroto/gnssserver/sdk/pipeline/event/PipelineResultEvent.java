/*
 * Event PipelineDetector posts on the pipeline bus with one decoded result for each packet it
 * processes while running.
 */
package com.cyroto.gnssserver.sdk.pipeline.event;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;

public class PipelineResultEvent {

    // 解析结果
    private PipelineDetectorResult result;

    public PipelineResultEvent(PipelineDetectorResult result) {
        this.result = result;
    }

    public PipelineDetectorResult getResult() {
        return result;
    }

}
