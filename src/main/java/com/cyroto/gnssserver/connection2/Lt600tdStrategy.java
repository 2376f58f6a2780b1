package com.cyroto.gnssserver.connection2;

import com.cyroto.gnssserver.data.ByteBuffer;

public class Lt600tdStrategy extends UbxSerialSession{

    public final String cccasCommand = "$CCCAS,1,5*55";
    public final String cfgCommand = "$CCCFG,1*5F";


    /**
     * Sends two fixed text commands as bytes in the platform default charset.
     */
    @Override
    protected void sendInitCommand() {
        write(new ByteBuffer(cccasCommand.getBytes()));
        write(new ByteBuffer(cfgCommand.getBytes()));
    }
}
