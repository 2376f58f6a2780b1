package com.cyroto.gnssserver.sdk.coordinate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder GnssService hands out for this service. No AIDL or method of it is in the tree, so a
 * Binder that implements IInterface is the most it supports.
 */
public class CoordinateService extends Binder implements IInterface {
    private static CoordinateService instance = null;

    public static CoordinateService getInstance() {
        if (instance == null) {
            synchronized (CoordinateService.class) {
                if (instance == null) {
                    instance = new CoordinateService();
                }
            }
        }
        return instance;
    }

    private CoordinateService() {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
