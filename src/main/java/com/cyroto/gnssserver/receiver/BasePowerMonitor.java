/*
 * Watches when the receiver last gave a usable position and when it last answered a base power
 * query, and posts a new base power query once either has gone stale. The two bus handlers only
 * stamp the current time, and checkBasePower compares those stamps with the clock. The static
 * times are written both from bus background threads and from the thread that calls
 * checkBasePower.
 */
package com.cyroto.gnssserver.receiver;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.event.command.ReceiverCmdEvent;
import com.cyroto.gnssserver.event.receiver.BasePowerEvent;
import com.cyroto.gnssserver.event.receiver.PositionEvent;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePowerMonitor {
    /**
     * -1 means no stamp since start or since the last query went out.
     */
    private static long lastFixTime = -1;
    private static long lastPowerReplyTime =  -1;

    private static BasePowerMonitor instance;

    public static BasePowerMonitor getInstance() {
        if (instance == null) {
            synchronized (BasePowerMonitor.class) {
                if (instance == null) {
                    instance = new BasePowerMonitor();
                }
            }
        }
        return instance;
    }

    private BasePowerMonitor() {
        // Registration happens in the constructor, so no fix or power reply is recorded until
        // getInstance has been called once.
        GnssService.BUS.register(this);
    }


    private static void recordFixTime() {
        lastFixTime = System.currentTimeMillis();
    }

    private static void recordPowerTime() {
        lastPowerReplyTime = System.currentTimeMillis();
    }

    // 超过5分钟无定位结果或35分钟无电量回复时，重新请求基站电量
    void checkBasePower() {

        // No query is sent until at least one fix and one power reply have been seen.
        if (lastFixTime == -1 || lastPowerReplyTime == -1) {

            return;
        }

        long now = System.currentTimeMillis();
        long lastFixSpan = (now - lastFixTime);
        long lastPowerReplySpan = (now - lastPowerReplyTime);

        // The limits are 300000 ms and 2100000 ms. For example, a fix 6 minutes ago and a reply 10
        // minutes ago give lastFixSpan 360000, which is not below 300000, so the query goes out.
        if ((lastFixSpan < 5 * 60 * 1000) && (lastPowerReplySpan < 35 * 60 * 1000)) {

            return;
        }

        // Clearing both times blocks another request until a new fix and a new power reply are
        // recorded.
        lastFixTime = -1;
        lastPowerReplyTime = -1;
        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_QUERY_BASE_POWER));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BasePowerEvent event) {
        recordPowerTime();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PositionEvent event) {
        PositionInfo info = event.getPositionInfo();

        if (info == null) {
            return;
        }
        EnumSolveStatus status = info.getSatellitePosition().getEnumSolveStatus();
        // Each listed status counts as a position; any other status leaves lastFixTime unchanged.
        switch (status) {

            case SOLVE_STATUS_FIX: // 固定解
            case SOLVE_STATUS_FLOAT: // 浮动解
            case SOLVE_STATUS_WIDE: // 宽巷解
            case SOLVE_STATUS_COS: // 单点解
            case SOLVE_STATUS_RTD: // RTD差分解
            case SOLVE_STATUS_DIFF: // 差分解

                recordFixTime();
                break;
            default:
                break;
        }
    }
}
