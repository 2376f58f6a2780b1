package com.cyroto.gnssserver.gnss.data.pipeline;
parcelable PipelineDetectorResult;
