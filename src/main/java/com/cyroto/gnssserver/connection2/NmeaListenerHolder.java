/*
 * Picks one NMEA listener implementation at construction and forwards checkProvider and release to
 * it, so callers see a single ProviderChecker. Both implementations register with
 * LocationManager.addNmeaListener and post every sentence, as the string's bytes, in a
 * DataReceivedEvent on the app bus. Each builds its listener lazily and keeps it, so release
 * removes the same object that checkProvider added.
 */
package com.cyroto.gnssserver.connection2;

import android.location.GpsStatus;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.event.DataReceivedEvent;
import com.cyroto.gnssserver.util.FeatureSwitch;

class NmeaListenerHolder implements ProviderChecker {

    private ProviderChecker nmeaSource;

    NmeaListenerHolder() {
        // The implementation is chosen once, here, and is not re-checked later.
        nmeaSource = createSource();
    }

    // OnNmeaMessageListener where supported, the deprecated GpsStatus listener otherwise
    private ProviderChecker createSource() {
        if (FeatureSwitch.isNougatOrLater()) {
            return new NmeaMessageListener();
        } else {
            return new LegacyNmeaListener();
        }
    }

    @Override
    public boolean checkProvider(LocationManager manager) {
        // Returns whether LocationManager accepted the chosen listener.
        return nmeaSource.checkProvider(manager);
    }

    @Override
    public void release(LocationManager manager) {
        nmeaSource.release(manager);
    }

    public class LegacyNmeaListener implements ProviderChecker {

        private GpsStatus.NmeaListener listener;

        @SuppressWarnings("deprecation")
        @Override
        public boolean checkProvider(LocationManager manager) {
            return manager.addNmeaListener(getListener());
        }

        @SuppressWarnings("deprecation")
        @Override
        public void release(LocationManager manager) {
            manager.removeNmeaListener(getListener());
        }

        @SuppressWarnings("deprecation")
        GpsStatus.NmeaListener getListener() {
            // Creating the listener once and reusing it lets removeNmeaListener match the
            // registration made by addNmeaListener.
            if (listener == null) {
                listener = new GpsStatus.NmeaListener() {
                    @Override
                    public void onNmeaReceived(long timestamp, String nmea) {
                        // The timestamp is dropped; only the sentence text is posted, as
                        // default-charset bytes.
                        GnssToolApp.BUS.post(new DataReceivedEvent(nmea.getBytes()));
                    }
                };
            }
            return listener;
        }

    }

    public class NmeaMessageListener implements ProviderChecker {

        private OnNmeaMessageListener listener;

        @Override
        public boolean checkProvider(LocationManager manager) {
            return manager.addNmeaListener(getListener());
        }

        @Override
        public void release(LocationManager manager) {
            manager.removeNmeaListener(getListener());
        }

        OnNmeaMessageListener getListener() {
            if (listener == null) {
                listener = new OnNmeaMessageListener() {
                    @Override
                    public void onNmeaMessage(String message, long timestamp) {
                        // Posts the same way as the legacy listener; the newer callback puts the
                        // message first and the timestamp second.
                        GnssToolApp.BUS.post(new DataReceivedEvent(message.getBytes()));
                    }
                };
            }
            return listener;
        }
    }
}
