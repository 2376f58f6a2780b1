package com.cyroto.gnssserver.sdk.cornersurvey;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder GnssService hands out for this service. No AIDL or method of it is in the tree, so a
 * Binder that implements IInterface is the most it supports.
 */
public class CornerSurveyService extends Binder implements IInterface {
    private static CornerSurveyService instance = null;

    public static CornerSurveyService getInstance() {
        if (instance == null) {
            synchronized (CornerSurveyService.class) {
                if (instance == null) {
                    instance = new CornerSurveyService();
                }
            }
        }
        return instance;
    }

    private CornerSurveyService() {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
