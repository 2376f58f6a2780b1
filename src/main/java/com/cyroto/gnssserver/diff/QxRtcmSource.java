/*
 * Feeds RTCM correction data from the QX network SDK to the receiver. login starts
 * ManagerStartThread, which builds the SDK manager. If that takes at most 5 s and no logout came
 * meanwhile, startWorkers raises the connected and loggedIn flags and starts GgaSenderThread. That
 * thread takes GGA sentences from pendingData, subscribes at the first one's position and sends
 * later ones to the SDK, while rtcmListener forwards RTCM buffers and connection changes to the
 * app bus. login and logout lock on the class object, and the flags plus the ggaSender reference
 * end older sessions' threads.
 */
package com.cyroto.gnssserver.diff;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.DiffConnectionStateEvent;
import com.cyroto.gnssserver.event.command.DiffDataMessage;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.pop.android.common.util.NmeaLocationConversion;
import com.pop.android.net.WzSdkSwitcher;
import com.qx.wz.exception.WzException;
import com.qx.wz.sdk.rtcm.RtcmSnippet;
import com.qx.wz.sdk.rtcm.WzRtcmCode;
import com.qx.wz.sdk.rtcm.WzRtcmFactory;
import com.qx.wz.sdk.rtcm.WzRtcmListener;
import com.qx.wz.sdk.rtcm.WzRtcmManager;

public class QxRtcmSource extends BaseDiffSource {
    /**
     * Current GGA worker; an older worker sees it replaced and leaves its loop.
     */
    GgaSenderThread ggaSender = null;
    QxDiffInfo diffInfo;
    ManagerStartThread managerThread = null;

    /**
     * Set by ManagerStartThread and cleared by logout; GgaSenderThread reads it without a lock.
     */
    private WzRtcmManager rtcmManager;
    WzRtcmListener rtcmListener =
            new WzRtcmListener() {
                @Override
                public void onRtcmDatachanged(RtcmSnippet rtcmSnippet) {
                    // Callbacks arriving before startWorkers or after logout are dropped, because
                    // connected is false then.
                    if (!connected) {
                        return;
                    }
                    byte[] diffData = rtcmSnippet.getBuffer();
                    if (diffData != null) {
                        GnssToolApp.BUS.post(new DiffDataMessage(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, diffData));
                    }
                }

                @Override
                public void onStatusChanaged(int statusCode, String statusMsg) {
                    if (!connected) {
                        return;
                    }

                    // Handshake and progress codes change nothing. Only the connected code reports
                    // success; the disconnected code or any other code reports failure, and other
                    // codes are also logged with their message.
                    switch (WzRtcmCode.getWzRtcmCode(statusCode)) {
                        case QXWZ_STATUS_NTRIP_USER_IDENTIFY_SUCCESS:
                        case QXWZ_STATUS_NTRIP_RTCM_SUCCESS:
                        case QXWZ_STATUS_NTRIP_CONNECTING:
                            break;
                        case QXWZ_STATUS_NTRIP_CONNECTED:
                            status = EnumPdaDiffStatus.LOGIN_SUCCESED;
                            GnssToolApp.BUS.post(new DiffConnectionStateEvent(true));
                            break;
                        case QXWZ_STATUS_NTRIP_DISCONNECTED:
                            status = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                            GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
                            break;
                        default:
                            status = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                            GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
                            LogWrapper.e("QX RTCM:" + statusMsg);
                    }
                }
            };

    @Override
    public boolean login() {
        synchronized (QxRtcmSource.class) {
            status = EnumPdaDiffStatus.LOGINING;
            // Clearing loggedIn ends the GGA loop of any earlier session; a sender that a new one
            // has replaced stops as well.
            resetFlags();
            config = DiffManager.getInstance().getConfig();
            // Missing settings fail at once with a failure event while status stays LOGINING.
            if (config == null || config.getQxInfo() == null) {
                GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
                return false;
            }
            diffInfo = config.getQxInfo();
            try {
                // The SDK manager is built off the caller's thread. True here means only that the
                // attempt started; the outcome arrives later as a DiffConnectionStateEvent.
                managerThread = new ManagerStartThread();
                managerThread.start();
            } catch (Exception e) {
                LogWrapper.d(getClass().getName() + "Login Server Exception！");
                LogWrapper.printException(e);
                return false;
            }
            return true;
        }
    }

    @Override
    public void logout() {
        synchronized (QxRtcmSource.class) {
            status = EnumPdaDiffStatus.DIS_LOGIN;
            resetFlags();
            // The listener is removed before close so this manager sends it no more callbacks. If
            // either call throws, the error is only logged and rtcmManager keeps its value.
            if (rtcmManager != null) {
                try {
                    rtcmManager.removeUpdate(rtcmListener);
                    rtcmManager.close();
                    rtcmManager = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    LogWrapper.printException(e);
                }
            }
            if (managerThread != null) {
                managerThread.interrupt();
                managerThread = null;
            }
        }
    }

    void startWorkers() {
        try {
            // Flags are raised before the worker starts, since its loop exits at once while
            // loggedIn is false.
            connected = true;
            loggedIn = true;
            ggaSender = new GgaSenderThread();
            ggaSender.start();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    void resetFlags() {
        connected = false;
        loggedIn = false;
    }

    class ManagerStartThread extends Thread {
        public void run() {
            super.run();

            // Start time for the 5 s limit on manager creation.
            long st = System.currentTimeMillis();
            try {
                WzSdkSwitcher.getInstance().setDevelopConfigType(1);
                rtcmManager =
                        WzRtcmFactory.getWzRtcmManager(GnssToolApp.getInstance().getContext(), diffInfo.getAppKey(),
                                diffInfo.getAppSecret(),
                                diffInfo.getDeviceId(), diffInfo.getDeviceType(), null);
            } catch (WzException e) {
                e.printStackTrace();
                // A manager that cannot be made fails the login, unless logout came meanwhile.
                if (status == EnumPdaDiffStatus.LOGINING) {
                    GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
                }
                return;
            }
            // Logout during manager creation changes status, and this session is then abandoned.
            // Logging out again closes the manager made meanwhile.
            if (status != EnumPdaDiffStatus.LOGINING) {
                logout();
                return;
            }
            long et = System.currentTimeMillis();
            // Creation that took more than 5 s counts as failed: a failure event is posted and no
            // GGA worker starts.
            if ((et - st) > 1000 * 5) {
                GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
                return;
            }
            startWorkers();
        }
    }

    class GgaSenderThread extends Thread {

        @Override
        public void run() {
            try {
                boolean firstCommand = true;
                // Polls every 100 ms while the queue is empty; after each taken entry it waits 1
                // s, so at most one GGA is handled per second.
                while (loggedIn && ggaSender == this) {
                    if (pendingData.size() <= 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            LogWrapper.printException(e);
                        }
                        continue;
                    }
                    byte[] ggaBytes = null;
                    if (pendingData.size() > 0) {
                        // The size is checked again under the lock because the list can change
                        // between the unlocked check and taking the lock. A continue inside the
                        // lock skips the 1 s wait.
                        synchronized (pendingData) {
                            if (pendingData.size() <= 0) {
                                continue;
                            }
                            ggaBytes = pendingData.remove(0);

                            if (ggaBytes == null || ggaBytes.length < 1) {
                                continue;
                            }
                        }
                        String gga = new String(ggaBytes);

                        if (gga.length() < 1) {
                            continue;
                        }

                        String[] fields = gga.split(",");
                        // NMEA GGA holds latitude in field 2 and longitude in field 4, so at least
                        // five fields are needed before indexing.
                        if (fields.length < 5) {
                            continue;
                        }
                        // The first GGA starts the RTCM subscription at its position; later ones are forwarded
                        if (firstCommand) {
                            try {
                                // An exception here is only printed and firstCommand is still
                                // cleared, so later sentences go to sendGga rather than
                                // subscribing again.
                                rtcmManager.requestRtcmUpdate(rtcmListener, NmeaLocationConversion.nmeaToDot(fields[2]),
                                        NmeaLocationConversion.nmeaToDot(fields[4]), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            firstCommand = false;
                        } else {
                            sendGga(gga);
                        }
                    }
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }

        void sendGga(String line) {
            try {
                // logout can clear rtcmManager while this worker is still running; send errors are
                // logged and the loop goes on.
                if (rtcmManager != null) {
                    rtcmManager.sendGGA(line);
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    }
}
