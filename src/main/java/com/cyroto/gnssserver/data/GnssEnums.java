/*
 * Groups the enums shared by the GNSS data classes. Each enum either converts between its
 * constants and numeric codes, with a fixed fallback for unmatched input, or maps its constants to
 * string resources. The localized and English name lookups read strings through
 * FormatUtil.context, so that context must be set before they are called.
 */
package com.cyroto.gnssserver.data;

import com.cyroto.gnssserver.gnss.R;
import com.cyroto.gnssserver.gnss.data.diff.EnumDiffSourceType;
import com.cyroto.gnssserver.util.FormatUtil;

public class GnssEnums {
    public enum ConnectionState
    {
        UNCONNECT,
        CONNECTING,
        CONNECTTIONSUC,
        CONNECTTIONFAL
    }

    /**
     * Codes are not in declaration order (BLUETOOTH is 2 and WIFI is 1), so store getCode() rather
     * than ordinal() when persisting.
     */
    public enum ConnectionWay {
        CONNECTION_UNKNOWN(-1),
        CONNECTION_BLUETOOTH(2),
        CONNECTION_WIFI(1),
        CONNECTION_ANDROID(0),
        CONNECTION_DEMON(3);

        int code;

        ConnectionWay(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * A code that matches no constant gives CONNECTION_ANDROID, not CONNECTION_UNKNOWN. For
         * example, fromCode(1) gives WIFI, fromCode(-1) gives UNKNOWN and fromCode(7) gives
         * ANDROID.
         */
        public static ConnectionWay fromCode(int code) {
            for (ConnectionWay way : values()) {
                if (way.getCode() == code)
                    return way;
            }

            return CONNECTION_ANDROID;
        }

        /**
         * The initial value is only the fallback, since the switch covers every constant. A new
         * constant needs its own case here and in getEnglishName.
         */
        public int getNameResId() {
            int resId = R.string.array_cnn_way_unknow;
            switch (this) {
                case CONNECTION_UNKNOWN:
                    resId = R.string.array_cnn_way_unknow;
                    break;
                case CONNECTION_BLUETOOTH:
                    resId = R.string.array_cnn_way_bt;
                    break;
                case CONNECTION_WIFI:
                    resId = R.string.array_cnn_way_wifi;
                    break;
                case CONNECTION_ANDROID:
                    resId = R.string.array_cnn_way_android;
                    break;
                case CONNECTION_DEMON:
                    resId = R.string.array_cnn_way_demon;
                    break;
            }
            
            return resId;
        }

        public String getLocalizedName() {
            return FormatUtil.context.getString(getNameResId());
        }

        /**
         * Picks from the en_ string set but still resolves it through FormatUtil.context, so it
         * needs the same context as getLocalizedName.
         */
        public String getEnglishName() {
            int resId = R.string.en_cnn_way_unknow;
            switch (this) {
                case CONNECTION_UNKNOWN:
                    resId = R.string.en_cnn_way_unknow;
                    break;
                case CONNECTION_BLUETOOTH:
                    resId = R.string.en_cnn_way_bt;
                    break;
                case CONNECTION_WIFI:
                    resId = R.string.en_cnn_way_wifi;
                    break;
                case CONNECTION_ANDROID:
                    resId = R.string.en_cnn_way_android;
                    break;
                case CONNECTION_DEMON:
                    resId = R.string.en_cnn_way_demon;
                    break;
            }

            return FormatUtil.context.getString(resId);
        }
    }

    /**
     * Here each code equals its constant's ordinal.
     */
    public enum DiffSourceType
    {
        DIFF_SOURCE_TYPE_CORS(0),
        DIFF_SOURCE_TYPE_APIS(1),
        DIFF_SOURCE_TYPE_TCP(2),
        DIFF_SOURCE_TYPE_QX(3);

        int code;

        DiffSourceType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * An unmatched code falls back to CORS. For example, fromCode(3) gives QX and fromCode(9)
         * gives CORS.
         */
        public static DiffSourceType fromCode(int code) {
            for (DiffSourceType diffSourceType : values()) {
                if (diffSourceType.getCode() == code)
                    return diffSourceType;
            }

            return DIFF_SOURCE_TYPE_CORS;
        }

        /**
         * Maps each constant to the gnss-layer constant with the same name. A null argument throws
         * NullPointerException from the switch.
         */
        public static EnumDiffSourceType toDiffSourceType(DiffSourceType diffSourceType) {
            EnumDiffSourceType type = EnumDiffSourceType.DIFF_SOURCE_TYPE_CORS;
            switch (diffSourceType) {
                case DIFF_SOURCE_TYPE_CORS:
                    type = EnumDiffSourceType.DIFF_SOURCE_TYPE_CORS;
                    break;
                case DIFF_SOURCE_TYPE_APIS:
                    type = EnumDiffSourceType.DIFF_SOURCE_TYPE_APIS;
                    break;
                case DIFF_SOURCE_TYPE_TCP:
                    type = EnumDiffSourceType.DIFF_SOURCE_TYPE_TCP;
                    break;
                case DIFF_SOURCE_TYPE_QX:
                    type = EnumDiffSourceType.DIFF_SOURCE_TYPE_QX;
                    break;
            }

            return type;
        }
    }

    public enum SatelliteConstellation {
        SATELLITE_CONSTELLAION_GPS,
        SATELLITE_CONSTELLAION_GLONASS,
        SATELLITE_CONSTELLAION_CAMPUSE,
        SATELLITE_CONSTELLAION_SBAS,
        SATELLITE_CONSTELLAION_GALILEO;

        /**
         * Matches on declaration position, so reordering the constants changes the result. For
         * example, fromOrdinal(4) gives GALILEO, while fromOrdinal(5) or -1 gives GPS.
         */
        public static SatelliteConstellation fromOrdinal(int ordinal) {
            for (SatelliteConstellation constellation : values()) {
                if (constellation.ordinal() == ordinal)
                    return constellation;
            }

            return SATELLITE_CONSTELLAION_GPS;
        }
    }
}
