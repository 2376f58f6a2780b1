/*
 * Round-trips receiver data types through a Parcel, including nested objects, arrays and null enum
 * entries. Each test builds a value, writes it, reads it back through the type's CREATOR, and
 * compares selected fields. Unlike the sibling test, this roundTrip does not check that the whole
 * parcel was read.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        // The finally block recycles the parcel even when writing or reading throws.
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void positionInfoKeepsItsNestedParts() {
        // The checks below pick one field from each nested part, so a part that is left out or
        // misordered shows up.
        PositionInfo sent = new PositionInfo(new Time(2024, 5, 6, 7, 8, 9), new GpsTime(2314, 123456),
                new SatellitePosition(new Position(0.54, 2.11, 22.5), EnumSolveStatus.SOLVE_STATUS_FIX),
                new SatellitePrecision(0.01, 0.02, 0.03, 0.04, 0.05), 1.5);
        PositionInfo got = roundTrip(sent, PositionInfo.CREATOR);
        assertEquals(9, got.getTime().getSecond());
        assertEquals(123456, got.getGpsTime().getSecond());
        assertEquals(2.11, got.getSatellitePosition().getPosition().getY(), 0);
        assertEquals(EnumSolveStatus.SOLVE_STATUS_FIX, got.getSatellitePosition().getEnumSolveStatus());
        // getVpre must return 0.02, the second of the five precision values.
        assertEquals(0.02, got.getSatellitePrecision().getVpre(), 0);
        assertEquals(1.5, got.getDiffAge(), 0);
    }

    @Test
    public void radioChannelArrayKeepsItsChannels() {
        RadioChannel channel = new RadioChannel();
        channel.setChannelFrq(463.125);
        channel.setPropery(EnumRadioChannelPropery.RADIO_CHANNEL_PROPERTY_ENABLE);
        RadioChannelArray sent = new RadioChannelArray();
        sent.setmItems(new RadioChannel[]{channel, new RadioChannel()});
        // The length is set to match the two items in the array.
        sent.setLength(2);
        RadioChannelArray got = roundTrip(sent, RadioChannelArray.CREATOR);
        assertEquals(2, got.getLength());
        assertEquals(463.125, got.getmItems()[0].getChannelFrq(), 0);
        assertEquals(EnumRadioChannelPropery.RADIO_CHANNEL_PROPERTY_ENABLE, got.getmItems()[0].getPropery());
        // The property the default channel never set must still come back as null.
        assertNull(got.getmItems()[1].getPropery());
    }

    @Test
    public void dataFrequencyArrayKeepsEmptySlots() {
        // The null in the middle slot must survive, with both slots around it kept in place.
        EnumDataFrequency[] sent = {EnumDataFrequency.DATA_FREQUENCY_5S, null, EnumDataFrequency.DATA_FREQUENCY_OFF};
        DataFrequencyArray got = roundTrip(new DataFrequencyArray(sent), DataFrequencyArray.CREATOR);
        assertArrayEquals(sent, got.getDataFrequencies());
    }
}
