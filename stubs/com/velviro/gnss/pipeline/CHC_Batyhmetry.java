// Stand-in for the vendor pipeline decoder com.velviro.gnss.pipeline.CHC_Batyhmetry (pure Java, no
// native library). The detector sends one text line per reading:
//   $LOC,<depth mm>,<frequency>,<current>,<gain>,<mode>\r\n
// (integers, except gain, a decimal). Bytes are buffered across chunks until a line ends.
package com.velviro.gnss.pipeline;

import java.nio.charset.StandardCharsets;

public class CHC_Batyhmetry {
    /** Takes a chunk of bytes; returns the number of $LOC lines it completed. */
    public static int CHCReceiveData(CHC_BatyhmetryRef ref, byte[] data) {
        int lines = 0;
        StringBuilder buf = ref.pending;
        buf.append(new String(data, StandardCharsets.US_ASCII));
        for (int end; (end = buf.indexOf("\n")) >= 0; buf.delete(0, end + 1)) {
            String[] f = buf.substring(0, end).trim().split(",");
            if (f.length < 6 || !f[0].equals("$LOC")) {
                continue;
            }
            try {
                CHC_LOCInfo info = new CHC_LOCInfo();
                info.depth = Integer.parseInt(f[1].trim());
                info.freq = Integer.parseInt(f[2].trim());
                info.current = Integer.parseInt(f[3].trim());
                info.locGain = Double.parseDouble(f[4].trim());
                info.mode = Integer.parseInt(f[5].trim());
                ref.last = info;
                lines++;
            } catch (NumberFormatException ignored) {
            }
        }
        return lines;
    }

    /** Copies the last decoded reading into info; returns -1 while none has been decoded. */
    public static int CHCGetLOCInfo(CHC_BatyhmetryRef ref, CHC_LOCInfo info) {
        CHC_LOCInfo last = ref.last;
        if (last == null) {
            return -1;
        }
        info.depth = last.depth;
        info.freq = last.freq;
        info.current = last.current;
        info.locGain = last.locGain;
        info.mode = last.mode;
        return 0;
    }
}
