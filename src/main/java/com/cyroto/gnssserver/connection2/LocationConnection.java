/*
 * Adds Android location updates to the UDP receiver session. start checks that
 * LocationProviderManager reports its provider enabled, requests location updates and then
 * launches a worker. The worker waits, opens a UDP send socket, writes one hex command, waits 2 s
 * more and calls startReceiving to connect UDP and register for data. Success posts no event here;
 * only a disabled provider or a failed socket open posts disconnected. stop interrupts the worker,
 * removes the location listener and then resets UDP through ReceiverSession.stop.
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

public class LocationConnection extends ReceiverSession {

    /**
     * Written by sendInitialCommand as hex text once the UDP send socket is open.
     */
    public final String portConfigCommand = "B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 " +
            "00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E";

    public final String rateCommandOne = "B5 62 06 01 08 00 02 14 01 01 01 01 01 00 2A 53";
    public final String rateCommandTwo = "B5 62 06 01 08 00 02 15 01 01 01 01 01 00 2B 5A";
    public final String rateCommandThree = "B5 62 06 01 08 00 02 13 01 01 01 01 01 00 29 4C";

    public final String messageConfigCommand = "B5 62 06 8A 4F 00 00 01 00 00 04 02 91 20 01 " +
            "08 02 91 20 01 05 02 91 20 01 06 02 91 20 01 07 02 91 20 01 A4 02 91 20 01 A8 02 " +
            "91 20 01 A5 02 91 20 01 A6 02 91 20 01 A7 02 91 20 01 31 02 91 20 01 35 02 91 20 " +
            "01 32 02 91 20 01 33 02 91 20 01 34 02 91 20 01 C7 5E";

    /**
     * Static, so the provider picked by the latest startLocationUpdates is shared by every
     * instance.
     */
    public static String providerName = LocationManager.GPS_PROVIDER;
    LocationManager locationManager ;
    LocationListener locationListener ;
    private Thread workerThread;

    public LocationConnection() {
    }

    protected void sendInitialCommand() {
        sendMessage(portConfigCommand);
    }

    /**
     * Set only from the worker thread: true once the send socket opens, false if opening fails.
     */
    private boolean running = false;

    @Override
    public boolean start(Context context) {
        // Location updates must be running before the worker starts; on failure the disconnected
        // event is already posted and no worker is created.
        if(!startLocationUpdates(context)) {
            return false;
        }

        stopWorker();
        startWorker();
        return true;
    }

    protected boolean  startLocationUpdates(Context context) {

        // A disabled provider returns before locationManager is assigned, so on a first start
        // stop's null check skips removeUpdates.
        if(!LocationProviderManager.getInstance().isProviderEnabled()){
            GnssToolApp.BUS.post(new ConnectionStateEvent(false));
            return false;
        }

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Replaces the static GPS_PROVIDER default with the name LocationProviderManager reports.
        providerName = LocationProviderManager.getInstance().getProviderName();
        // The returned location is discarded.
        locationManager.getLastKnownLocation(providerName);
        // Asks for updates at most every 1000 ms with a minimum distance of zero, delivered to
        // locationListener.
        locationManager.requestLocationUpdates(providerName, 1000, 0.0f, locationListener);
        return true;
    }

    private void startWorker() {
        stopWorker();

        workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt during any of the three sleeps ends the worker without calling
                    // startReceiving; the outer catch handles the first two, the inner catch the
                    // third.
                    Thread.sleep(1000);
                    if(!UdpManager.getInstance().openSendSocket()) {
                        running = false;
                        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
                        return;
                    }

                    // send command in background thread
                    running = true;

                    sendInitialCommand();

                    Thread.sleep(1000);
                    try {
                        synchronized (this) {
                            Thread.sleep(1000);
                            // Connects UDP and registers this session for incoming data; the
                            // boolean result is not checked and no event is posted.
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
        workerThread.start();
    }

    @Override
    public void stop() {
        stopWorker();
        if (locationManager != null) {
            // Removes the same listener object that was passed to requestLocationUpdates.
            locationManager.removeUpdates(locationListener);
        }
        // ReceiverSession.stop then clears its flag and resets UdpManager.
        super.stop();
    }

    private void stopWorker() {
        if (workerThread != null && !workerThread.isInterrupted()) {
            workerThread.interrupt();
        }
    }


    {
        // The instance initializer runs during construction, so locationListener is set before
        // startLocationUpdates or stop passes it to LocationManager.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };
    }
}
