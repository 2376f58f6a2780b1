// Stand-in for the vendor pipeline decoder's reading com.velviro.gnss.pipeline.CHC_LOCInfo (see
// CHC_Batyhmetry for the line it is decoded from).
package com.velviro.gnss.pipeline;

public class CHC_LOCInfo {
    int depth;
    int freq;
    int current;
    double locGain;
    int mode;

    /** Depth in millimetres. */
    public int getDepth() {
        return depth;
    }

    public int getFreq() {
        return freq;
    }

    public int getCurrent() {
        return current;
    }

    public double getLocGain() {
        return locGain;
    }

    public int getMode() {
        return mode;
    }

    public void delete() {
    }
}
