/*
 * Relays receiver events from the app's event bus to remote clients over binder. A single lazily
 * created instance subscribes itself to GnssService.BUS when it is constructed. Clients add or
 * remove IReceiverListener callbacks through register and unregister, and all of them go into one
 * RemoteCallbackList. Each subscribed handler takes one event type, reads the payload from the
 * event, sometimes wraps it in a receiver data type, and calls the matching listener method on
 * every registered client. Every handler holds the list's monitor for its whole broadcast, so only
 * one broadcast runs at a time across all event types.
 */
package com.cyroto.gnssserver;

import static org.greenrobot.eventbus.ThreadMode.BACKGROUND;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.error.CmdUpdateErrorEvent;
import com.cyroto.gnssserver.event.error.UpdateFileRecordParamsErrorEvent;
import com.cyroto.gnssserver.event.receiver.IsSupportRadioChannelInspectEvent;
import com.cyroto.gnssserver.event.receiver.AdaptiveWorkModeEvent;
import com.cyroto.gnssserver.event.receiver.AntennaInfoEvent;
import com.cyroto.gnssserver.event.receiver.BasePosDataEvent;
import com.cyroto.gnssserver.event.receiver.BasePosDiffEvent;
import com.cyroto.gnssserver.event.receiver.BasePositionListEvent;
import com.cyroto.gnssserver.event.receiver.BasePowerEvent;
import com.cyroto.gnssserver.event.receiver.BaseParamsEvent;
import com.cyroto.gnssserver.event.receiver.BaseWarningEvent;
import com.cyroto.gnssserver.event.receiver.BatteryLifeDetailEvent;
import com.cyroto.gnssserver.event.receiver.BatteryLifeEvent;
import com.cyroto.gnssserver.event.receiver.CmdResponseEvent;
import com.cyroto.gnssserver.event.receiver.ComBaudrateEvent;
import com.cyroto.gnssserver.event.receiver.ConstellationEvent;
import com.cyroto.gnssserver.event.receiver.CorsInfoEvent;
import com.cyroto.gnssserver.event.receiver.CsdDialStatusEvent;
import com.cyroto.gnssserver.event.receiver.CsdInfoEvent;
import com.cyroto.gnssserver.event.receiver.DeviceUidEvent;
import com.cyroto.gnssserver.event.receiver.DiffDataTipEvent;
import com.cyroto.gnssserver.event.receiver.DopsEvent;
import com.cyroto.gnssserver.event.receiver.EbubbleEvent;
import com.cyroto.gnssserver.event.receiver.ElevMaskEvent;
import com.cyroto.gnssserver.event.receiver.ExpireDateEvent;
import com.cyroto.gnssserver.event.receiver.FileRecordAutoStartEvent;
import com.cyroto.gnssserver.event.receiver.FileRecordFrequencyListEvent;
import com.cyroto.gnssserver.event.receiver.FileRecordInfoEvent;
import com.cyroto.gnssserver.event.receiver.FileRecordStatusEvent;
import com.cyroto.gnssserver.event.receiver.FirmwareUpdateRemindEvent;
import com.cyroto.gnssserver.event.receiver.FirmwareUpdatingStatusEvent;
import com.cyroto.gnssserver.event.receiver.GgaEvent;
import com.cyroto.gnssserver.event.receiver.GeoidModelEvent;
import com.cyroto.gnssserver.event.receiver.GprsAutoLoginEvent;
import com.cyroto.gnssserver.event.receiver.GprsInfoEvent;
import com.cyroto.gnssserver.event.receiver.GprsStatusEvent;
import com.cyroto.gnssserver.event.receiver.HttpDataResultEvent;
import com.cyroto.gnssserver.event.receiver.IoDataEvent;
import com.cyroto.gnssserver.event.receiver.IoEnableEvent;
import com.cyroto.gnssserver.event.receiver.MagneticDataEvent;
import com.cyroto.gnssserver.event.receiver.ModemAutoDialEvent;
import com.cyroto.gnssserver.event.receiver.ModemAutoDialParamsEvent;
import com.cyroto.gnssserver.event.receiver.ModemAutoPowerOnEvent;
import com.cyroto.gnssserver.event.receiver.ModemBandModeEvent;
import com.cyroto.gnssserver.event.receiver.ModemCommunicationModeEvent;
import com.cyroto.gnssserver.event.receiver.ModemDialStatusEvent;
import com.cyroto.gnssserver.event.receiver.ModemPowerStatusEvent;
import com.cyroto.gnssserver.event.receiver.ModemSignalEvent;
import com.cyroto.gnssserver.event.receiver.NewDeviceInfoEvent;
import com.cyroto.gnssserver.event.receiver.NmeaOutputListEvent;
import com.cyroto.gnssserver.event.receiver.NmeaOutputListExEvent;
import com.cyroto.gnssserver.event.receiver.NoneMagneticSetParamsEvent;
import com.cyroto.gnssserver.event.receiver.NoneMagneticTiltInfoEvent;
import com.cyroto.gnssserver.event.receiver.PdopMaskEvent;
import com.cyroto.gnssserver.event.receiver.PosDataFrequencyEvent;
import com.cyroto.gnssserver.event.receiver.PositionEvent;
import com.cyroto.gnssserver.event.receiver.ProjectionEvent;
import com.cyroto.gnssserver.event.receiver.RadioAutoPowerOnEvent;
import com.cyroto.gnssserver.event.receiver.RadioChannelInspectArrayEvent;
import com.cyroto.gnssserver.event.receiver.RadioChannelListEvent;
import com.cyroto.gnssserver.event.receiver.RadioInfoEvent;
import com.cyroto.gnssserver.event.receiver.RadioPowerStatusEvent;
import com.cyroto.gnssserver.event.receiver.ReceiverInfoEvent;
import com.cyroto.gnssserver.event.receiver.ReceiverModeEvent;
import com.cyroto.gnssserver.event.receiver.RegCodeEvent;
import com.cyroto.gnssserver.event.receiver.SatelliteInfosEvent;
import com.cyroto.gnssserver.event.receiver.SatelliteUsedNumsEvent;
import com.cyroto.gnssserver.event.receiver.SnkeyAckEvent;
import com.cyroto.gnssserver.event.receiver.SourceTableEvent;
import com.cyroto.gnssserver.event.receiver.StarDiffExpireDateEvent;
import com.cyroto.gnssserver.event.receiver.SwasAccountEvent;
import com.cyroto.gnssserver.event.receiver.TransformEvent;
import com.cyroto.gnssserver.event.receiver.TransmissionInfoEvent;
import com.cyroto.gnssserver.event.receiver.WifiAutoPowerOnEvent;
import com.cyroto.gnssserver.event.receiver.WifiInfoEvent;
import com.cyroto.gnssserver.event.receiver.WifiStatusEvent;
import com.cyroto.gnssserver.event.receiver.WorkModeParamsEvent;
import com.cyroto.gnssserver.event.receiver.WorkModeStatusEvent;
import com.cyroto.gnssserver.gnss.data.receiver.Baudrate;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.PowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.WorkWay;

import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps no copy of any event. A payload reaches only the listeners registered when its handler
 * runs. A client that registers later hears nothing of that type until the next event is posted,
 * so state such as receiver info or work mode is not replayed on connect.
 */
public class ReceiverListeners {

    /**
     * Set once by getInstance. The first call both creates the object and, through the
     * constructor, subscribes it to the bus, so that call decides when event delivery here begins.
     */
    private static ReceiverListeners instance;


    /**
     * Tracks listeners by their underlying binder, and RemoteCallbackList drops entries whose
     * hosting process dies, so dead clients leave without an unregister call. The same object is
     * the monitor that every handler below locks around its broadcast.
     */
    final RemoteCallbackList<IReceiverListener> mReceiverListeners = new RemoteCallbackList<>();


    /**
     * Private, so objects come only from getInstance. Because bus registration happens here, any
     * event posted before the first getInstance call is not delivered to this class at all.
     */
    private ReceiverListeners() {
        GnssService.BUS.register(this);
    }

    /**
     * Double-checked creation. The outer null test skips the class lock once the instance exists.
     * The inner test, made under the lock, stops two threads that both saw null from each building
     * its own object and registering it on the bus.
     */
    public static ReceiverListeners getInstance() {
        if (instance == null) {
            synchronized (ReceiverListeners.class) {
                if (instance == null) {
                    instance = new ReceiverListeners();
                }
            }
        }
        return instance;
    }

    /**
     * A null listener is ignored. This does not take the list monitor that handlers hold, because
     * beginBroadcast works on a copy of the list. A listener added while a broadcast is running is
     * first reached by the next broadcast, not the current one.
     */
    public void register(IReceiverListener l) {
        if (l != null) mReceiverListeners.register(l);
    }

    /**
     * A null listener is ignored. Removal matches by binder, so the client must pass a listener
     * backed by the same binder it registered. A listener removed mid-broadcast stays in the
     * running snapshot and may still get that broadcast's call.
     */
    public void unregister(IReceiverListener l) {
        if (l != null) mReceiverListeners.unregister(l);
    }

    /**
     * Sends ConstellationEvent's payload to getSatelliteConstellations on every client. Every
     * handler below follows the same steps: lock the list, take a snapshot with beginBroadcast,
     * call each entry, and end with finishBroadcast. In BACKGROUND mode EventBus runs this off the
     * main thread. An event posted from the main thread goes to the bus's background thread, and
     * any other event runs on the posting thread itself. Two handlers can therefore run at once,
     * which is why the lock is needed.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ConstellationEvent event) {
        // RemoteCallbackList allows one open broadcast at a time, and beginBroadcast throws
        // IllegalStateException if another is still open. Every handler therefore synchronizes on
        // this same list object before starting.
        synchronized (mReceiverListeners) {
            try {
                // N is the size of the snapshot. With three registered clients, N is 3 and the
                // loop calls indexes 0, 1 and 2. With no clients, N is 0, the body never runs and
                // the event is dropped, but the finally block still closes the broadcast.
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // event.getData() is evaluated inside the loop, so it runs once per
                        // listener rather than once per event.
                        mReceiverListeners.getBroadcastItem(i).getSatelliteConstellations(event.getData());
                    } catch (RemoteException e) {
                        // A RemoteException, for example from a client whose process has died, is
                        // logged and the loop continues. In a three-client broadcast where index 1
                        // fails this way, indexes 0 and 2 are still served.
                        LogWrapper.printException(e);
                    }

                }
            } catch (Exception e) {
                // Any other exception leaves the loop here, for example an unchecked one thrown
                // while building the argument or inside a callback. Clients later in the snapshot
                // then miss this event. The exception is only logged and never reaches EventBus.
                LogWrapper.printException(e);
            } finally {
                // Runs after an exception too, so the snapshot is released. Without it, the next
                // beginBroadcast on this list from any handler would throw IllegalStateException.
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the payload unchanged to getSatelliteUsedNums. The monitor stays held until every
     * client call in the loop has returned, so other handlers on other threads wait at the
     * synchronized line meanwhile.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(SatelliteUsedNumsEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSatelliteUsedNums(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Hands getData() to getSatelliteInfos without conversion. A client that registers while this
     * loop runs is not in the snapshot, so it first sees satellite infos on the next
     * SatelliteInfosEvent.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(SatelliteInfosEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSatelliteInfos(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * This is the one handler that sends two values from the event in a single callback.
     * getPositionEx receives the position and the extra together, so a client sees them as one
     * update rather than two separate calls.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(PositionEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getPositionEx(event.getPosition(), event.getExtra());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * BasePosDataEvent is routed to getBasePositionEx, whose name does not follow the event's.
     * Renaming either side means checking this pairing by hand.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(BasePosDataEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBasePositionEx(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards the payload to getGnssDops unchanged. With no clients registered, beginBroadcast
     * returns 0 and the handler only opens and closes an empty broadcast.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(DopsEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGnssDops(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * GgaEvent reaches clients through getGpggaData. EventBus picks this overload by its declared
     * parameter type and the Subscribe annotation; the shared method name plays no part in
     * routing.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(GgaEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGpggaData(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends two arguments: the raw payload, and a WorkWay built from the event's separate
     * getWorkWay value.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(BaseParamsEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // The WorkWay is constructed inside the loop. With N clients, N separate
                        // WorkWay objects are made from the same event value.
                        mReceiverListeners.getBroadcastItem(i).getBaseParams(event.getData(), new WorkWay(event.getWorkWay()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the payload to getIoEnable unchanged. IoEnableEvent and IoDataEvent have separate
     * handlers, so the enable setting and the IO data arrive through different callbacks.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(IoEnableEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getIoEnable(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getIoData. A RemoteException from one client is logged for that client alone,
     * and the rest of the snapshot is still called.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(IoDataEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getIoData(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the payload to getNmeaOutputList. NmeaOutputListExEvent has its own handler and
     * callback further down, so the two lists are never combined here.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(NmeaOutputListEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getNmeaOutputList(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getGnssPdopMask with no range check of its own. Whatever value the event carries
     * reaches clients as is.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(PdopMaskEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGnssPdopMask(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * ElevMaskEvent maps to getGnssElevmask, with a lower-case m in the callback name, which
     * matters when searching the listener interface.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ElevMaskEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGnssElevmask(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the payload to getEbubbleInfo unchanged. No filtering or rate limiting is applied, so
     * a registered client receives every EbubbleEvent the bus delivers here.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(EbubbleEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getEbubbleInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * MagneticDataEvent is routed to getMagnetometerInfo. The callback name differs from the
     * event's, so the pairing is fixed only by this handler.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(MagneticDataEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getMagnetometerInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the list payload to getBasePositionList in one call per client, rather than one call
     * per element.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(BasePositionListEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBasePositionList(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Maps to getBasePositionDifference. This handler may run on whichever worker thread posted
     * the event, and the shared monitor is what keeps it from overlapping another handler's
     * broadcast.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(BasePosDiffEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBasePositionDifference(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getTransmissionInfo. An unchecked exception from a client ends the loop at that
     * client, and the clients after it in the snapshot skip this event.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(TransmissionInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getTransmissionInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Wraps the raw payload in DataFrequency before sending, so clients receive that data type
     * instead of the event's own value.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(PosDataFrequencyEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // The DataFrequency is created on each pass. With two clients, two objects
                        // are built from the same event value.
                        mReceiverListeners.getBroadcastItem(i).getPosDataFrequency(new DataFrequency(event.getData()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getReceiverInfo unchanged. Only clients present when beginBroadcast runs are
     * reached, so a client connecting afterwards waits for the next ReceiverInfoEvent.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ReceiverInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getReceiverInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the payload as is to getRegCode. Nothing is stored, so there is no value to hand to
     * clients that register later.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(RegCodeEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getRegCode(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Converts the payload with new FileRecordStatus before the call. If that constructor threw,
     * the exception would bypass the RemoteException catch and end the broadcast at the outer
     * catch.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(FileRecordStatusEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getFileRecordStatus(new FileRecordStatus(event.getData()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the list payload to getFileRecordFrequencyList unchanged. The single position data
     * frequency above is wrapped in DataFrequency, but this list is not.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(FileRecordFrequencyListEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getFileRecordFrequencyList(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * FileRecordInfoEvent is routed to getFileRecordParams. Failures are reported separately by
     * UpdateFileRecordParamsErrorEvent below, through a callback that takes no arguments.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(FileRecordInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getFileRecordParams(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getFileRecordAutoStart unchanged. The handler only relays the setting and
     * changes no state in this class.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(FileRecordAutoStartEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getFileRecordAutoStart(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Wraps the payload in Baudrate before calling getComBaudrate. A new Baudrate is built on each
     * loop pass, one per client.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ComBaudrateEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getComBaudrate(new Baudrate(event.getData()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes getData() to getExpireDate. StarDiffExpireDateEvent has its own handler and callback,
     * so the two dates never share a call.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ExpireDateEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getExpireDate(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Maps to getBattteyLife, spelled that way in the listener interface. Any search for the
     * callback has to use that spelling.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(BatteryLifeEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBattteyLife(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Maps to getBattteyLifeDetail with the same spelling. The summary and the detail come as
     * separate events and reach clients through separate calls.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(BatteryLifeDetailEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBattteyLifeDetail(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Builds a ModemCommunicationMode from the payload, once per client, before calling
     * getModemCommunicationMode.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ModemCommunicationModeEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemCommunicationMode(new ModemCommunicationMode(event.getData()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the raw payload to getModemDialStatus without wrapping. The modem power status
     * handler, by contrast, builds a PowerStatus.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ModemDialStatusEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemDialStatus(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getCsdDialStatus. This is distinct from ModemDialStatusEvent, so a client
     * following both dial states needs both callbacks.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(CsdDialStatusEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCsdDialStatus(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the payload to getCsdInfo. When N is 0 the event is gone: no queue holds it for
     * clients that connect afterwards.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(CsdInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCsdInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getModemAutoDialParams. The on/off setting travels separately, through the
     * ModemAutoDialEvent handler that follows.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ModemAutoDialParamsEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemAutoDialParams(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the payload to getModemAutoDial unchanged. With BACKGROUND delivery this never runs on
     * the main thread, whichever thread posted the event, so waiting on client calls does not
     * block it.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ModemAutoDialEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemAutoDial(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getModemAutoPowerOn. The wifi and radio auto power-on settings have matching
     * handlers, each with its own event type and callback.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ModemAutoPowerOnEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemAutoPowerOn(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Wraps the payload in PowerStatus. The wifi status and radio power status handlers use the
     * same wrapper type, so clients read all three kinds of status in one form.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ModemPowerStatusEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemPowerStatus(new PowerStatus(event.getData()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getWifiAutoPowerOn unchanged. The index runs over the snapshot fixed at
     * beginBroadcast, not over the live list.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(WifiAutoPowerOnEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getWifiAutoPowerOn(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the payload to getWifiInfo unwrapped. Wifi status comes from a separate event and is
     * the one that gets wrapped in PowerStatus.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(WifiInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getWifiInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Wraps the payload in PowerStatus before getWifiStatus, so it reaches clients in the same
     * type as modem and radio power status.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(WifiStatusEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getWifiStatus(new PowerStatus(event.getData()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getModemSignal unchanged. Signal updates share the monitor with all other
     * events, so their calls are never interleaved with another handler's calls to the same
     * clients.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ModemSignalEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemSignal(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Wraps the payload in ModemBandMode, which is constructed again for each client in the loop.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ModemBandModeEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemBandMode(new ModemBandMode(event.getData()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * The third PowerStatus handler. It builds the wrapper for each client before calling
     * getRadioPowerStatus.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(RadioPowerStatusEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getRadioPowerStatus(new PowerStatus(event.getData()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the channel list unchanged to getRadioChannelList. The channel inspect array goes
     * through a different event and callback further down.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(RadioChannelListEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getRadioChannelList(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getRadioInfo. If event.getData() threw, the inner catch would not take it, since
     * it accepts only RemoteException, and the broadcast would end at the outer catch.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(RadioInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getRadioInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getGprsStatus without a wrapper, unlike the wifi, modem and radio status
     * handlers, which wrap in PowerStatus.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(GprsStatusEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGprsStatus(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the payload to getGprsInfo unchanged. This info and the status above come from
     * separate events and reach clients through separate callbacks.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(GprsInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGprsInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getCorsInfo. The source table arrives through the separate SourceTableEvent
     * handler that follows.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(CorsInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCorsInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the payload whole to getSourceTable, with one call per client and no splitting.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(SourceTableEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSourceTable(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getRadioAutoPowerOn. This is the radio counterpart of the modem and wifi auto
     * power-on handlers above.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(RadioAutoPowerOnEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getRadioAutoPowerOn(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * GprsAutoLoginEvent is routed to getGprsLoginMdl. The callback name does not follow the
     * event's, so this handler is the only link between them.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(GprsAutoLoginEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGprsLoginMdl(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * An event from the error package sharing the same listener list. Nothing is read from it:
     * UpdateFileRecordParamsError takes no arguments, so clients learn only that the failure
     * occurred.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(UpdateFileRecordParamsErrorEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).UpdateFileRecordParamsError();
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Also a notice without arguments. GetCmdUpdateError is called with no data, and the event
     * object serves only to select this handler.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(CmdUpdateErrorEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).GetCmdUpdateError();
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Like the two error handlers, getDiffDataTip takes no payload. A DiffDataTipEvent arriving is
     * the whole message passed on.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(DiffDataTipEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getDiffDataTip();
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getTransformInfo. The geoid model and projection handlers that follow relay
     * their payloads the same way, each through its own callback.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(TransformEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getTransformInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the payload to getGeoidModelInfo unchanged, under the same lock and snapshot as the
     * transform and projection handlers.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(GeoidModelEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGeoidModelInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getProjectionInfo. A client that registers between a transform event and a
     * projection event can receive the projection without ever having had the transform.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ProjectionEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getProjectionInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends parameters to getWorkModeParams. Mode status has its own handler next, so clients may
     * see the two in either order, depending on posting order and on which handler gets the
     * monitor first.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(WorkModeParamsEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getWorkModeParams(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getWorkModeStatus. AdaptiveWorkModeEvent reaches clients through
     * getAdaptiveWorkModeStatus instead, not through this callback.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(WorkModeStatusEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getWorkModeStatus(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getStarDiffExpireDate. This date is kept apart from the one sent by the plain
     * ExpireDateEvent handler.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(StarDiffExpireDateEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getStarDiffExpireDate(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the array to getRadioChannelInspectArray. Whether inspection is supported at all comes
     * through the handler that follows.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(RadioChannelInspectArrayEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getRadioChannelInspectArray(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * This event type comes from ReceiverQueryManager, and it is delivered through the same listener
     * list as the receiver events.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(IsSupportRadioChannelInspectEvent event) {
        // Uses the same locked snapshot broadcast as the receiver events, so it waits on, and
        // blocks, the same monitor.
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // The payload goes unchanged to getIsSupportRadioChannelInspect, once per
                        // client in the snapshot.
                        mReceiverListeners.getBroadcastItem(i).getIsSupportRadioChannelInspect(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getReceiverMode unchanged. Like every other value here, the mode is not kept for
     * clients that register afterwards.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(ReceiverModeEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getReceiverMode(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getNoneMagneticTiltInfo. Set parameters for the same feature come through the
     * handler that follows.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(NoneMagneticTiltInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getNoneMagneticTiltInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the payload to getNoneMagneticSetParams. It is separate from the tilt info callback,
     * so the two never arrive in one call.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(NoneMagneticSetParamsEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getNoneMagneticSetParams(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Every registered client receives each command response, not only a client that might have
     * issued the command. There is no per-client routing here.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(CmdResponseEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCmdResponse(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getNewDeviceInfo. ReceiverInfoEvent feeds getReceiverInfo separately, so a
     * client wanting both must implement both callbacks.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(NewDeviceInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getNewDeviceInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the payload to getNmeaOutputListEx. It is independent of the NmeaOutputListEvent
     * handler above, and neither handler touches the other's data.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(NmeaOutputListExEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getNmeaOutputListEx(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getBasePower unchanged. Base warnings arrive through the next handler rather
     * than in this call.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(BasePowerEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBasePower(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the payload to getBaseWarning. If a client throws RemoteException it is logged, and
     * the remaining clients still get the warning.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(BaseWarningEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBaseWarning(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getFirmwareUpdateRemind. Progress of an update arrives through the
     * FirmwareUpdatingStatusEvent handler that follows.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(FirmwareUpdateRemindEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getFirmwareUpdateRemind(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Maps to getFirmWareUpdatingStatusEx, with a capital W and the Ex suffix that the event name
     * lacks.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(FirmwareUpdatingStatusEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getFirmWareUpdatingStatusEx(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getAntennaInfo unchanged, one call per client in the snapshot.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(AntennaInfoEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getAntennaInfo(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * AdaptiveWorkModeEvent is routed to getAdaptiveWorkModeStatus, so its callback name adds
     * Status where the event name has none.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(AdaptiveWorkModeEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getAdaptiveWorkModeStatus(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the payload to getHttpDataResult for every registered client alike. No client is
     * singled out as the recipient.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(HttpDataResultEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getHttpDataResult(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards to getSwasAccount unchanged, under the same lock, snapshot and per-client exception
     * handling as every handler above.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(SwasAccountEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSwasAccount(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }


    /**
     * Sends the payload to getDeviceUid. A client registering later does not receive a UID already
     * broadcast.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(DeviceUidEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getDeviceUid(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * SnkeyAckEvent is routed to getSnkeyResponse, whose name differs from the event's. This
     * handler is the only place the two are tied together.
     */
    @Subscribe(threadMode = BACKGROUND)
    public void onEventBackgroundThread(SnkeyAckEvent event) {
        synchronized (mReceiverListeners) {
            try {
                int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSnkeyResponse(event.getData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

}
