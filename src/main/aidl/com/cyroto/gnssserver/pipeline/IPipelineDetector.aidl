package com.cyroto.gnssserver.pipeline;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;
import com.cyroto.gnssserver.pipeline.IPipelineDetectorListener;

interface IPipelineDetector {
    void connect(in PipelineDetectorOption option);
    void disConnect();
    void writeDataToDevice(in byte[] data);
    void addListener(IPipelineDetectorListener listener);
    void removeListener(IPipelineDetectorListener listener);
    PipelineDectorStatus getStatus();
    PipelineDetectorOption getPipelineDetectorOption();
}
