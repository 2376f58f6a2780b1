/*
 * Demo connection that runs GnssSimulator from a fixed position instead of a real device.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.simulation.GnssSimulator;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.gnss.data.receiver.Position;

// 定点策略。
public class FixedPositionStrategy implements ConnectionStrategy {
    @Override
    public boolean start(Context context) {
        // A saved position seeds the simulator with its X, Y and Z; without one the simulator's
        // position is reset.
        Position position = ConnectSetting.getPosition();
        if (position == null) {
            GnssSimulator.getInstance().resetPosition();
        } else {
            GnssSimulator.getInstance().setPosition(position.getX(), position.getY(), position.getZ());
        }
        return GnssSimulator.getInstance().start();
    }

    @Override
    public void stop() {
        GnssSimulator.getInstance().stop();
    }

    @Override
    public boolean write(ByteBuffer data) {
        // Nothing is sent; every write is accepted and reported as successful.
        return true;
    }
}
