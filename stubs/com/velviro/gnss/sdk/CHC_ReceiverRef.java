// Stand-in for the vendor receiver SDK's session handle: reads NMEA 0183 (GGA, RMC, GSA, GSV) and $PSIM lines from the bytes fed in.
package com.velviro.gnss.sdk;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.velviro.gnss.sdk.CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS;
import static com.velviro.gnss.sdk.CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN;
import static com.velviro.gnss.sdk.CHC_SATELLITE_CONSTELLAION.*;

/**
 * Each line is one sentence from '$' to the line end; a line that fails its checksum (*hh, when
 * given) or does not parse is dropped. $PSIM,&lt;message type&gt;,&lt;bits&gt;[,&lt;name&gt;=&lt;value&gt;]...
 * keeps its values as the answer of each bit (bits 0: values read by calls no bit announces).
 * GGA, RMC, GSA and GSV fill the GNSS answers: position 0x200, DOPs 0x400, satellites 0x800
 * (when a GSV group is complete) and the GGA sentence 0x10000.
 */
public class CHC_ReceiverRef {
    static final long POSITION = 0x200, DOPS = 0x400, SATELLITES = 0x800, GGA = 0x10000;
    /** CHC_SOLVE_STATUS index for each GGA quality 0..9. */
    private static final int[] GGA_STATUS = {0, 4, 5, 4, 11, 6, 0, 0, 0, 7};
    private static final long GPS_EPOCH = 315964800, LEAP_SECONDS = 18;
    /** Fields a sentence must have, so that a cut line changes nothing. */
    private static final Map<String, Integer> FIELDS = Map.of("PSIM", 3, "GGA", 14, "RMC", 10, "GSA", 18, "GSV", 4);

    private final StringBuilder input = new StringBuilder();
    private final Map<Long, PropertyStore> answers = new HashMap<>();
    private final Map<String, List<CHC_SatelliteInfo>> inView = new LinkedHashMap<>();
    private final Map<String, List<CHC_SatelliteInfo>> pending = new HashMap<>();
    private final Map<String, Set<String>> used = new HashMap<>();
    private OutputStream record;
    CHC_MESSAGE_TYPE msgType = CHC_MESSAGE_TYPE_UNKNOWN;
    long msgBits;
    int usedCount;

    public CHC_ReceiverRef(String featuresPath, CHC_RECEIVER_TYPE receiverType, CHC_OEM_TYPE oemType) {
    }

    public synchronized void delete() {
        try {
            if (record != null) record.close();
        } catch (IOException ignored) {
        }
        record = null;
    }

    synchronized PropertyStore answer(CHC_MESSAGE_TYPE type, long bit) {
        return answers.get(key(type, bit));
    }

    private PropertyStore store(CHC_MESSAGE_TYPE type, long bit) {
        return answers.computeIfAbsent(key(type, bit), k -> new PropertyStore());
    }

    private static long key(CHC_MESSAGE_TYPE type, long bit) {
        return (long) type.swigValue() << 40 | bit;
    }

    synchronized void receive(byte[] data) {
        input.append(new String(data, StandardCharsets.ISO_8859_1));
        if (record != null && !record(null, data)) delete();
    }

    /** Opens the record file when a path is given, then appends the bytes; false on a file error. */
    synchronized boolean record(String path, byte[] bytes) {
        try {
            if (path != null) {
                delete();
                record = new FileOutputStream(path, true);
            }
            if (bytes != null && record != null) record.write(bytes);
            return record != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads whole lines until one holds a message; false when none is left. */
    synchronized boolean next() {
        for (int end; (end = input.indexOf("\n")) >= 0; ) {
            int start = input.lastIndexOf("$", end);
            String line = start < 0 ? "" : input.substring(start, end).trim();
            input.delete(0, end + 1);
            try {
                if (!line.isEmpty() && parse(line) != 0) return true;
            } catch (RuntimeException corrupt) {
                // dropped; the next line parses on its own
            }
        }
        return false;
    }

    static int checksum(CharSequence s) {
        int c = 0;
        for (int i = 0; i < s.length(); i++) c ^= s.charAt(i);
        return c;
    }

    private long parse(String line) {
        int star = line.lastIndexOf('*');
        if (star < 0) {
            star = line.length();
        } else if (Integer.parseInt(line.substring(star + 1), 16) != checksum(line.substring(1, star))) {
            throw new IllegalArgumentException(line);
        }
        String[] f = line.substring(1, star).split(",", -1);
        String kind = f[0].length() == 5 ? f[0].substring(2) : f[0];
        if (f.length < FIELDS.getOrDefault(kind, 0)) {
            throw new IllegalArgumentException(line);
        }
        switch (kind) {
            case "PSIM": return psim(f);
            case "GGA": return gga(f, line);
            case "RMC": return rmc(f);
            case "GSA": return gsa(f);
            case "GSV": return gsv(f);
            default: return 0;
        }
    }

    private long message(CHC_MESSAGE_TYPE type, long bits) {
        msgType = type;
        msgBits = bits;
        return bits;
    }

    private long psim(String[] f) {
        CHC_MESSAGE_TYPE type = CHC_MESSAGE_TYPE.swigToEnum(Integer.parseInt(f[1]));
        long bits = Long.decode(f[2]);
        Map<String, Object> values = new HashMap<>();
        for (int i = 3; i < f.length; i++) {
            int eq = f[i].indexOf('=');
            if (eq <= 0) throw new IllegalArgumentException(f[i]);
            values.put(f[i].substring(0, eq), f[i].substring(eq + 1));
        }
        long rest = bits;
        do {
            long bit = Long.lowestOneBit(rest);
            answers.put(key(type, bit), new PropertyStore(new HashMap<>(values)));
            rest &= ~bit;
        } while (rest != 0);
        return message(type, bits);
    }

    private long gga(String[] f, String line) {
        PropertyStore p = store(CHC_MESSAGE_TYPE_GNSS, POSITION);
        time(p, f[1]);
        latLon(p, f, 2);
        p.put("solveStatus", CHC_SOLVE_STATUS.values()[GGA_STATUS[Integer.parseInt(f[6])]]);
        p.put("z", number(f[9]) + number(f[11])).put("diffAge", number(f[13]));
        usedCount = (int) number(f[7]);
        store(CHC_MESSAGE_TYPE_GNSS, DOPS).put("hDop", number(f[8]));
        store(CHC_MESSAGE_TYPE_GNSS, GGA).put("data", line + "\r\n");
        return message(CHC_MESSAGE_TYPE_GNSS, POSITION | GGA);
    }

    private long rmc(String[] f) {
        PropertyStore p = store(CHC_MESSAGE_TYPE_GNSS, POSITION);
        if (f[9].length() == 6) {
            p.put("day", f[9].substring(0, 2)).put("month", f[9].substring(2, 4))
                    .put("year", Integer.parseInt(f[9].substring(4)) + (f[9].substring(4).compareTo("80") < 0 ? 2000 : 1900));
        }
        time(p, f[1]);
        if ("A".equals(f[2])) latLon(p, f, 3);
        p.put("speed", number(f[7]) * 1852 / 3600).put("course", number(f[8]));
        return message(CHC_MESSAGE_TYPE_GNSS, POSITION);
    }

    private long gsa(String[] f) {
        String system = f.length > 18 ? f[18] : "";
        Set<String> prns = new HashSet<>();
        for (int i = 3; i < 15; i++) {
            if (!f[i].isEmpty()) prns.add(satellite(f[0], system, Integer.parseInt(f[i])));
        }
        used.put(f[0] + system, prns);
        store(CHC_MESSAGE_TYPE_GNSS, DOPS).put("pDop", number(f[15])).put("hDop", number(f[16])).put("vDop", number(f[17]));
        return message(CHC_MESSAGE_TYPE_GNSS, DOPS);
    }

    private long gsv(String[] f) {
        int total = Integer.parseInt(f[1]), num = Integer.parseInt(f[2]);
        String group = f[0] + ((f.length - 4) % 4 == 1 ? f[f.length - 1] : "");
        if (num == 1) pending.put(group, new ArrayList<>());
        List<CHC_SatelliteInfo> sats = pending.get(group);
        if (sats == null) return 0;
        for (int i = 4; i + 3 < f.length; i += 4) {
            if (f[i].isEmpty()) continue;
            int prn = Integer.parseInt(f[i]);
            CHC_SatelliteInfo sat = new CHC_SatelliteInfo();
            sat.put("prn", prn).put("elevation", number(f[i + 1])).put("azimuth", number(f[i + 2]))
                    .put("snr", number(f[i + 3])).put("id", satellite(f[0], "", prn));
            sat.put("constellation", sat.get("id", String.class).split(":")[0]);
            sats.add(sat);
        }
        if (num < total) return 0;
        inView.put(group, pending.remove(group));
        return message(CHC_MESSAGE_TYPE_GNSS, SATELLITES);
    }

    /** The satellites in view of one constellation, each once, with its used flag from GSA. */
    synchronized CHC_SatelliteInfo[] satellites(CHC_SATELLITE_CONSTELLAION c) {
        String prefix = (c == CHC_SATELLITE_CONSTELLAION_BEIDOU ? CHC_SATELLITE_CONSTELLAION_CAMPASE : c) + ":";
        Map<String, CHC_SatelliteInfo> sats = new LinkedHashMap<>();
        for (List<CHC_SatelliteInfo> group : inView.values()) {
            for (CHC_SatelliteInfo sat : group) {
                String id = sat.get("id", String.class);
                if (id.startsWith(prefix) && !sats.containsKey(id)) {
                    sat.put("used", used.values().stream().anyMatch(s -> s.contains(id)));
                    sats.put(id, sat);
                }
            }
        }
        return sats.values().toArray(new CHC_SatelliteInfo[0]);
    }

    private static String satellite(String talker, String system, int prn) {
        CHC_SATELLITE_CONSTELLAION c;
        switch (system.isEmpty() ? talker.substring(0, 2) : system) {
            case "GL": case "2": c = CHC_SATELLITE_CONSTELLAION_GLONASS; break;
            case "GA": case "3": c = CHC_SATELLITE_CONSTELLAION_GALILEO; break;
            case "GB": case "BD": case "4": c = CHC_SATELLITE_CONSTELLAION_CAMPASE; break;
            case "GQ": case "5": c = CHC_SATELLITE_CONSTELLAION_QZSS; break;
            default:
                c = prn > 64 && prn <= 96 ? CHC_SATELLITE_CONSTELLAION_GLONASS
                        : prn > 32 && prn <= 64 ? CHC_SATELLITE_CONSTELLAION_SBAS : CHC_SATELLITE_CONSTELLAION_GPS;
        }
        return c + ":" + prn;
    }

    private static void time(PropertyStore p, String hhmmss) {
        if (hhmmss.length() < 6) return;
        p.put("hour", hhmmss.substring(0, 2)).put("min", hhmmss.substring(2, 4)).put("sec", hhmmss.substring(4));
        int year = p.get("year", int.class);
        if (year == 0) return;
        double utc = LocalDateTime.of(year, p.get("month", int.class), p.get("day", int.class), p.get("hour", int.class),
                p.get("min", int.class)).toEpochSecond(ZoneOffset.UTC) + p.get("sec", double.class);
        double gps = utc - GPS_EPOCH + LEAP_SECONDS;
        p.put("week", (int) (gps / 604800)).put("second", gps % 604800);
    }

    private static void latLon(PropertyStore p, String[] f, int i) {
        if (f[i].isEmpty() || f[i + 2].isEmpty()) return;
        p.put("x", Math.toRadians(degrees(f[i], f[i + 1]))).put("y", Math.toRadians(degrees(f[i + 2], f[i + 3])));
    }

    private static double degrees(String ddmm, String hemisphere) {
        double v = Double.parseDouble(ddmm);
        double d = (int) (v / 100) + v % 100 / 60;
        return hemisphere.equals("S") || hemisphere.equals("W") ? -d : d;
    }

    private static double number(String s) {
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}
