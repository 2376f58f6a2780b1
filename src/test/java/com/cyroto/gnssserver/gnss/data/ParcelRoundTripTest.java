/*
 * Writes data objects to a Parcel and reads them back through their CREATOR. It compares the
 * fields that were set and checks that reading consumed exactly the bytes that were written. That
 * catches a writer and reader that disagree on field order or count.
 */
package com.cyroto.gnssserver.gnss.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    private static <T> T roundTrip(Parcelable p, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        // Writing leaves the position at the end, so it is reset before reading.
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T out = creator.createFromParcel(parcel);
        // A reader that stops short of the end, or reads past it, leaves the position different
        // from the data size.
        assertEquals("whole parcel read", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return out;
    }

    @Test
    public void gnssInfoKeepsItsSatellites() {
        GnssInfo info = new GnssInfo();
        info.latitude = 22.5;
        info.diffAge = 1.5;
        info.staCount = 2;
        info.time = "1700000000";
        info.satelliteInfoArrayList = new ArrayList<>();
        info.satelliteInfoArrayList.add(new SatelliteInfo(41.5f, 38f, 30f, (byte) 7, (byte) 45, 270, 1, 2));
        // A default satellite is included to check that the list keeps its element count, even for
        // an element with no values set.
        info.satelliteInfoArrayList.add(new SatelliteInfo());

        GnssInfo out = roundTrip(info, GnssInfo.CREATOR);
        assertEquals(22.5, out.latitude, 0);
        assertEquals(1.5, out.diffAge, 0);
        assertEquals("1700000000", out.time);
        assertEquals(2, out.satelliteInfoArrayList.size());
        SatelliteInfo sat = out.satelliteInfoArrayList.get(0);
        assertEquals(41.5f, sat.L1, 0);
        assertEquals(7, sat.prn);
        assertEquals(45, sat.elevation);
        assertEquals(270, sat.azimuth);
        assertEquals(1, sat.locked);
        assertEquals(2, sat.satType);
    }

    @Test
    public void rangeFinderModelTravelsByCode() {
        RangerFinderOption option = new RangerFinderOption();
        option.setConnectionMode(ConnectionMode.BLUETOOTH);
        option.setBluetoothAddress("00:11:22:33:44:55");
        option.setDeviceType(RangerFinderType.BOSCH_GLM_120C);

        // The rangefinder model has to come back as the same enum constant.
        RangerFinderOption out = roundTrip(option, RangerFinderOption.CREATOR);
        assertEquals(ConnectionMode.BLUETOOTH, out.getConnectionMode());
        assertEquals("00:11:22:33:44:55", out.getBluetoothAddress());
        assertEquals(RangerFinderType.BOSCH_GLM_120C, out.getDeviceType());
    }
}
