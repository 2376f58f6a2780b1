/*
 * Carries the detector type for PipelineDetector.start; it offers only a setter.
 */
package com.cyroto.gnssserver.sdk.pipeline.detector;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorType;

public class PipelineDetectorConfig {
    private PipelineDetectorType type;

    public void setType(PipelineDetectorType type) {
        this.type = type;
    }
}
