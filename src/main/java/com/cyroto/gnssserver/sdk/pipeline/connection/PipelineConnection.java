/*
 * Contract through which PipelineManager opens, closes and writes to a pipeline device link,
 * whatever its transport.
 */
package com.cyroto.gnssserver.sdk.pipeline.connection;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;

public interface PipelineConnection {
    boolean connect(Context context, PipelineDetectorOption option);

    void disconnect();

    boolean write(byte[] data);

}
