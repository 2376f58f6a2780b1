/*
 * ConfigSession variant whose worker writes two fixed text commands instead of the hex command,
 * sent as default-charset bytes with no hex conversion.
 */
package com.cyroto.gnssserver.connection2;

import com.cyroto.gnssserver.data.ByteBuffer;

public class NmeaConfigSession extends ConfigSession {
    public final String nmeaResetCommand = "$CCCAS,1,5*55";
    public final String nmeaFixCommand = "$CCCFG,1*5F";

    @Override
    protected void sendInitCommand() {
        write(new ByteBuffer(nmeaResetCommand.getBytes()));
        write(new ByteBuffer(nmeaFixCommand.getBytes()));
    }
}
