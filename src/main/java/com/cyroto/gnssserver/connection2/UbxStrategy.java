/*
 * Session that uses the phone's location provider together with a UDP send socket. start registers
 * location updates at once and then starts a worker thread. The worker waits a second, opens the
 * UDP send socket, sends a fixed UBX configuration command and, after another second, starts
 * receiving. start returns true before the socket is opened, so a socket failure shows up only
 * later as a disconnected ConnectionStateEvent.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.location.LocationProviderManager;
import com.cyroto.gnssserver.net.udp.UdpManager;
import com.cyroto.gnssserver.event.ConnectionStateEvent;

public class UbxStrategy extends ReceiverSession {

    public static String providerName = LocationManager.GPS_PROVIDER;

    LocationManager locationManager;
    private Thread worker;

    /**
     * Fixed hex-text command handed unchanged to sendMessage.
     */
    public final String ubxCommand = "B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E";
    /**
     * Set by the worker to whether the send socket opened.
     */
    private boolean ready = false;


    protected void sendUbxConfig() {
        sendMessage(ubxCommand);
    }


    @Override
    public boolean start(Context context) {

        // A disabled provider has already posted a disconnected state, and no worker is started.
        if (!startLocation(context)) return false;

        stopWorker();
        startWorker();
        return true;
    }

    protected boolean startLocation(Context context) {
        if (!LocationProviderManager.getInstance().isProviderEnabled()) {
            GnssToolApp.BUS.post(new ConnectionStateEvent(false));
            return false;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        providerName = LocationProviderManager.getInstance().getProviderName();
        locationManager.getLastKnownLocation(providerName);
        locationManager.requestLocationUpdates(providerName,
                1000, 0, locationListener);
        return true;
    }

    private void startWorker() {
        stopWorker();
        // Interrupting this thread during either sleep ends it through the InterruptedException
        // handlers. During the first sleep nothing is opened or sent; during the second the
        // command has been sent but receiving never starts.
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    if (!UdpManager.getInstance().openSendSocket()) {
                        ready = false;
                        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
                        return;
                    } else {
                        ready = true;
                    }
                    sendUbxConfig();
                    try {
                        // Locks the Runnable object itself, not the strategy.
                        synchronized (this) {
                            Thread.sleep(1000);
                            startReceiving();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        LogWrapper.printException(e);
                    } catch (Exception e) {
                        LogWrapper.printException(e);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        worker.start();
    }


    @Override
    public void stop() {
        // The worker is interrupted before location updates are removed and before the parent
        // session stops.
        stopWorker();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.stop();
    }


    private void stopWorker() {
        // Only sets the interrupt flag; it does not wait for the thread to finish.
        if (worker != null && !worker.isInterrupted()) {
            worker.interrupt();
        }
    }
    /**
     * Empty callbacks; this object holds the location update registration that stop removes.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };


}
