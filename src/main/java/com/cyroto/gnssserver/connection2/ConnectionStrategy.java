/*
 * Common start, stop and write contract for the connection kinds StrategyFactory builds.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.data.ByteBuffer;

// 连接策略接口。
public interface ConnectionStrategy {
    public boolean start(Context context);
    public void stop();
    public boolean write(ByteBuffer data);
}
