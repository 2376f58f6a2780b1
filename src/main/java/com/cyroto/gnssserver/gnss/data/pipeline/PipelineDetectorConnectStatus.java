package com.cyroto.gnssserver.gnss.data.pipeline;

/**
 * Link state of the pipeline detector. PipelineDectorStatus carries it by ordinal.
 */
public enum PipelineDetectorConnectStatus {
    CONNECTING,
    CONNECT_SUCCESED,
    /** Closed on request. */
    DISCONNECT,
    /** A working link dropped. */
    CONNECT_LOSE,
    CONNECT_FAILE
}
