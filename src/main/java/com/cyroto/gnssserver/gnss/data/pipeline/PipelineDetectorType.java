package com.cyroto.gnssserver.gnss.data.pipeline;

/**
 * Pipeline detector model. The code names no model (PipelineDetector decodes one format), so there
 * are no constants yet; PipelineDetectorOption carries it by ordinal, null as -1.
 */
public enum PipelineDetectorType {
}
