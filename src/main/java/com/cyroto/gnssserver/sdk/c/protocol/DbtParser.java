/*
 * Reads the depth in meters from "$SDDBT" sentences for AbstractSentenceParser and sets battery
 * and quality to -1.
 */
package com.cyroto.gnssserver.sdk.c.protocol;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

public class DbtParser extends AbstractSentenceParser {
    /**
     * <pre>
     * Depth Below Transducer
     *             $--DBT,x.x,f,x.x,M,x.x,F*hh<CR><LF>
     * Field 3 holds the depth in meters.
     * </pre>
     */
    @Override
    protected boolean matchesHeader(byte[] buf) {
        // Only the exact talker SD is accepted; a sentence with another talker is skipped like
        // noise.
        return buf[0] == '$' && buf[1] == 'S' && buf[2] == 'D'
                && buf[3] == 'D' && buf[4] == 'B' && buf[5] == 'T';
    }

    @Override
    protected EchoSounderResult parseFields(String[] items) {
        if (items.length < 4) {
            return null;
        }
        double depth = -1;
        // Example: "$SDDBT,10.2,f,3.1,M,1.7,F" gives items[3] = "3.1". A non-numeric value throws,
        // is logged and yields null, so the listener is not called.
        String value = items[3].trim();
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
