package com.cyroto.gnssserver.pipeline;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;

interface IPipelineDetectorListener {
    void statusChange(in PipelineDectorStatus status);
    void getPipelineDetectorResult(in PipelineDetectorResult result);
}
