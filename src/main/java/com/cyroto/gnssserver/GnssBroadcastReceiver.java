package com.cyroto.gnssserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.event.command.ReceiverCmdEvent;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Takes the com.cyroto.gnssserver.COMMAND broadcast: the int extra "cmd" is the EnumReceiverCmd
 * number, the optional extra "data" its parameter. The command goes to ReceiverCmdManager.
 */
public class GnssBroadcastReceiver extends BroadcastReceiver {
    public static final String EXTRA_CMD = "cmd";
    public static final String EXTRA_DATA = "data";

    @Override
    public void onReceive(Context context, Intent intent) {
        int cmd = intent.getIntExtra(EXTRA_CMD, -1);
        if (cmd < 0 || cmd >= EnumReceiverCmd.values().length) {
            return;
        }
        Object data = intent.getExtras().get(EXTRA_DATA);
        GnssToolApp.BUS.post(new ReceiverCmdEvent<>(EnumReceiverCmd.valueOf(cmd), data));
    }
}
