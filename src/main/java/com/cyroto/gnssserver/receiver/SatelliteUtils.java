/*
 * Static helpers for satellite numbers and satellite lists.
 */
package com.cyroto.gnssserver.receiver;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSatelliteConstellation;

import java.util.ArrayList;

public class SatelliteUtils {

    public static EnumSatelliteConstellation toConstellation(int src) {

        // Numbers 33 to 64 map to SBAS and 200 to 235 map to CAMPUSE; any other number returns
        // null.
        if (src > 32 && src < 65) {
            return EnumSatelliteConstellation.SATELLITE_CONSTELLAION_SBAS;
        }

        if (src > 199 && src < 236) {
            return EnumSatelliteConstellation.SATELLITE_CONSTELLAION_CAMPUSE;
        }
        return null;
    }

    public static int countLockedSatellites(ArrayList<SatelliteInfo> infos) {
        // Subtracts each entry whose locked is 0 from the list size; for example, 5 entries with
        // two unlocked give 3.
        int count = infos.size();

        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).locked == 0) {
                count--;
            }
        }
        return count;
    }

    public static byte toCompactPrn(int src) {

        // Numbers 200 to 235 become 0 to 35, so 215 gives 15; other numbers are cast directly,
        // keeping only the low 8 bits.
        if (src > 199 && src < 236) {

            return (byte) (src - 200);
        }

        return (byte) src;
    }
}
