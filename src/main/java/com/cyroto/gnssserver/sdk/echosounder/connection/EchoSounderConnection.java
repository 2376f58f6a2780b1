/*
 * Contract every echo sounder transport implements: open with context and option, close, send
 * bytes.
 */
package com.cyroto.gnssserver.sdk.echosounder.connection;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;

public interface EchoSounderConnection {

    public boolean connect(Context context, EchoSounderOption option);
    public void disconnect();

    public boolean write(byte[] bytes);
}
