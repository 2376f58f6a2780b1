/*
 * Reads the depth from "$SDDPT" sentences for AbstractSentenceParser and sets battery and quality
 * to -1.
 */
package com.cyroto.gnssserver.sdk.c.protocol;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

public class DptParser extends AbstractSentenceParser {
    /**
     * <pre>
     * $--DPT,x.x,x.x
     * Field Number:
     * 1.Water depth relative to transducer, meters
     * </pre>
     */
    @Override
    protected boolean matchesHeader(byte[] buf) {
        return buf[0] == '$' && buf[1] == 'S' && buf[2] == 'D'
                && buf[3] == 'D' && buf[4] == 'P' && buf[5] == 'T';
    }

    @Override
    protected EchoSounderResult parseFields(String[] items) {
        if (items.length < 2) {
            return null;
        }
        double depth = -1;
        // Example: "$SDDPT,3.5,0.0" gives items[1] = "3.5", so the depth is 3.5. An empty or
        // non-numeric field is logged and gives null, which the base class does not report.
        String value = items[1].trim();
        try {
            depth = Double.valueOf(value);
        } catch (Exception e) {
            LogWrapper.printException(e);
            return null;
        }

        EchoSounderResult echoSounderResult = new EchoSounderResult();
        echoSounderResult.setDepth(depth);
        echoSounderResult.setBattery(-1.0);
        echoSounderResult.setQa(-1);
        return echoSounderResult;
    }
}
