package com.cyroto.gnssserver.sdk.pipeline.event;

public class PipelineFlags {
    private boolean enabled = false;

    private boolean locked = false;

    private boolean verbose = false;

    public PipelineFlags(boolean enabled) {
        this.enabled = enabled;
    }

    public PipelineFlags(boolean enabled, boolean verbose) {
        this.enabled = enabled;
        this.verbose = verbose;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isLocked() {
        return locked;
    }


    /**
     * Sets locked on this same instance and returns it for chaining. No constructor sets locked,
     * so it stays false until this is called.
     */
    public PipelineFlags withLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

}
