// Stand-in for the vendor pipeline decoder handle com.velviro.gnss.pipeline.CHC_BatyhmetryRef:
// holds the bytes of an unfinished line and the last reading (see CHC_Batyhmetry).
package com.velviro.gnss.pipeline;

public class CHC_BatyhmetryRef {
    final StringBuilder pending = new StringBuilder();
    CHC_LOCInfo last;

    public void delete() {
        pending.setLength(0);
        last = null;
    }
}
