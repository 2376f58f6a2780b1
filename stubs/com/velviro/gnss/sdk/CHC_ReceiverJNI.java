// Stand-in for the vendor receiver SDK's native library: the accessors behind the SWIG wrappers, over plain Java objects.
package com.velviro.gnss.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A "pointer" is a key into a table of property stores; a struct field is the property of the
 * same name.
 */
public class CHC_ReceiverJNI {
    private static final Map<Long, PropertyStore> HEAP = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong();

    /**
     * Each call returns the next counter value (1, 2, 3, ...) as the pointer and pairs it with a
     * fresh empty store, so a pointer here is never 0 and is never reused. A SWIG-generated
     * constructor instead returns the native address of a newly allocated struct, and that address
     * can come back after the struct is freed.
     */
    static long alloc() {
        long p = NEXT.incrementAndGet();
        HEAP.put(p, new PropertyStore());
        return p;
    }

    /**
     * Freeing a pointer that is unknown or already freed does nothing here, because removing a
     * missing key from the map has no effect. A second delete of the same struct in C or C++ is
     * undefined behaviour.
     */
    static void free(long p) {
        HEAP.remove(p);
    }

    static PropertyStore at(long p) {
        return HEAP.get(p);
    }

    static <T> T get(long p, String name, Class<T> type) {
        return at(p).get(name, type);
    }

    static void set(long p, String name, Object value) {
        at(p).put(name, value);
    }

    public static long new_CHC_AddressPort() { return alloc(); }
    public static void delete_CHC_AddressPort(long p) { free(p); }
    public static long CHC_HttpData_addr_get(long p, CHC_HttpData o) { return get(p, "addr", long.class); }

    /** The struct is copied, as the native setter copies it into the request. */
    public static void CHC_HttpData_addr_set(long p, CHC_HttpData o, long a, CHC_AddressPort ao) {
        long copy = 0;
        if (a != 0) {
            copy = alloc();
            at(copy).values.putAll(at(a).values);
        }
        set(p, "addr", copy);
    }

    public static long new_CHC_AdaptiveCORSAccount() { return alloc(); }
    public static void delete_CHC_AdaptiveCORSAccount(long p) { free(p); }
    public static String CHC_AdaptiveCORSAccount_userName_get(long p, CHC_AdaptiveCORSAccount o) { return get(p, "userName", String.class); }
    public static void CHC_AdaptiveCORSAccount_userName_set(long p, CHC_AdaptiveCORSAccount o, String v) { set(p, "userName", v); }
    public static String CHC_AdaptiveCORSAccount_password_get(long p, CHC_AdaptiveCORSAccount o) { return get(p, "password", String.class); }
    public static void CHC_AdaptiveCORSAccount_password_set(long p, CHC_AdaptiveCORSAccount o, String v) { set(p, "password", v); }
    public static long new_CHC_AdaptiveWorkModeStatus() { return alloc(); }
    public static void delete_CHC_AdaptiveWorkModeStatus(long p) { free(p); }
    public static int CHC_AdaptiveWorkModeStatus_modeStatus_get(long p, CHC_AdaptiveWorkModeStatus o) { return get(p, "modeStatus", int.class); }
    public static void CHC_AdaptiveWorkModeStatus_modeStatus_set(long p, CHC_AdaptiveWorkModeStatus o, int v) { set(p, "modeStatus", v); }
    public static int CHC_AdaptiveWorkModeStatus_errorCode_get(long p, CHC_AdaptiveWorkModeStatus o) { return get(p, "errorCode", int.class); }
    public static void CHC_AdaptiveWorkModeStatus_errorCode_set(long p, CHC_AdaptiveWorkModeStatus o, int v) { set(p, "errorCode", v); }
    public static int CHC_AdaptiveWorkModeStatus_errorNum_get(long p, CHC_AdaptiveWorkModeStatus o) { return get(p, "errorNum", int.class); }
    public static void CHC_AdaptiveWorkModeStatus_errorNum_set(long p, CHC_AdaptiveWorkModeStatus o, int v) { set(p, "errorNum", v); }
    public static long new_CHC_CORSsource() { return alloc(); }
    public static void delete_CHC_CORSsource(long p) { free(p); }
    public static String CHC_CORSsource_source_get(long p, CHC_CORSsource o) { return get(p, "source", String.class); }
    public static void CHC_CORSsource_source_set(long p, CHC_CORSsource o, String v) { set(p, "source", v); }
    public static long new_CHC_DeviceIDinfo() { return alloc(); }
    public static void delete_CHC_DeviceIDinfo(long p) { free(p); }
    public static long CHC_DeviceIDinfo_machineID_get(long p, CHC_DeviceIDinfo o) { return get(p, "machineID", long.class); }
    public static void CHC_DeviceIDinfo_machineID_set(long p, CHC_DeviceIDinfo o, long v) { set(p, "machineID", v); }
    public static long CHC_DeviceIDinfo_mainBoardID_get(long p, CHC_DeviceIDinfo o) { return get(p, "mainBoardID", long.class); }
    public static void CHC_DeviceIDinfo_mainBoardID_set(long p, CHC_DeviceIDinfo o, long v) { set(p, "mainBoardID", v); }
    public static long CHC_DeviceIDinfo_radioID_get(long p, CHC_DeviceIDinfo o) { return get(p, "radioID", long.class); }
    public static void CHC_DeviceIDinfo_radioID_set(long p, CHC_DeviceIDinfo o, long v) { set(p, "radioID", v); }
    public static long new_CHC_DeviceUID() { return alloc(); }
    public static void delete_CHC_DeviceUID(long p) { free(p); }
    public static String CHC_DeviceUID_uid_get(long p, CHC_DeviceUID o) { return get(p, "uid", String.class); }
    public static void CHC_DeviceUID_uid_set(long p, CHC_DeviceUID o, String v) { set(p, "uid", v); }
    public static long new_CHC_Encryption_request() { return alloc(); }
    public static void delete_CHC_Encryption_request(long p) { free(p); }
    public static String CHC_Encryption_request_uid_get(long p, CHC_Encryption_request o) { return get(p, "uid", String.class); }
    public static void CHC_Encryption_request_uid_set(long p, CHC_Encryption_request o, String v) { set(p, "uid", v); }
    public static long new_CHC_ExpireDate() { return alloc(); }
    public static void delete_CHC_ExpireDate(long p) { free(p); }
    public static short CHC_ExpireDate_expire_get(long p, CHC_ExpireDate o) { return get(p, "expire", short.class); }
    public static void CHC_ExpireDate_expire_set(long p, CHC_ExpireDate o, short v) { set(p, "expire", v); }
    public static short CHC_ExpireDate_getCurrentTime_get(long p, CHC_ExpireDate o) { return get(p, "getCurrentTime", short.class); }
    public static void CHC_ExpireDate_getCurrentTime_set(long p, CHC_ExpireDate o, short v) { set(p, "getCurrentTime", v); }
    public static long CHC_ExpireDate_year_get(long p, CHC_ExpireDate o) { return get(p, "year", long.class); }
    public static void CHC_ExpireDate_year_set(long p, CHC_ExpireDate o, long v) { set(p, "year", v); }
    public static long CHC_ExpireDate_month_get(long p, CHC_ExpireDate o) { return get(p, "month", long.class); }
    public static void CHC_ExpireDate_month_set(long p, CHC_ExpireDate o, long v) { set(p, "month", v); }
    public static long CHC_ExpireDate_day_get(long p, CHC_ExpireDate o) { return get(p, "day", long.class); }
    public static void CHC_ExpireDate_day_set(long p, CHC_ExpireDate o, long v) { set(p, "day", v); }
    public static long new_CHC_HardwareInfo() { return alloc(); }
    public static void delete_CHC_HardwareInfo(long p) { free(p); }
    public static long CHC_HardwareInfo_machineType_get(long p, CHC_HardwareInfo o) { return get(p, "machineType", long.class); }
    public static void CHC_HardwareInfo_machineType_set(long p, CHC_HardwareInfo o, long v) { set(p, "machineType", v); }
    public static String CHC_HardwareInfo_sn_get(long p, CHC_HardwareInfo o) { return get(p, "sn", String.class); }
    public static void CHC_HardwareInfo_sn_set(long p, CHC_HardwareInfo o, String v) { set(p, "sn", v); }
    public static String CHC_HardwareInfo_pn_get(long p, CHC_HardwareInfo o) { return get(p, "pn", String.class); }
    public static void CHC_HardwareInfo_pn_set(long p, CHC_HardwareInfo o, String v) { set(p, "pn", v); }
    public static long CHC_HardwareInfo_radioType_get(long p, CHC_HardwareInfo o) { return get(p, "radioType", long.class); }
    public static void CHC_HardwareInfo_radioType_set(long p, CHC_HardwareInfo o, long v) { set(p, "radioType", v); }
    public static long CHC_HardwareInfo_gprsType_get(long p, CHC_HardwareInfo o) { return get(p, "gprsType", long.class); }
    public static void CHC_HardwareInfo_gprsType_set(long p, CHC_HardwareInfo o, long v) { set(p, "gprsType", v); }
    public static long CHC_HardwareInfo_btType_get(long p, CHC_HardwareInfo o) { return get(p, "btType", long.class); }
    public static void CHC_HardwareInfo_btType_set(long p, CHC_HardwareInfo o, long v) { set(p, "btType", v); }
    public static String CHC_HardwareInfo_hardNum_get(long p, CHC_HardwareInfo o) { return get(p, "hardNum", String.class); }
    public static void CHC_HardwareInfo_hardNum_set(long p, CHC_HardwareInfo o, String v) { set(p, "hardNum", v); }
    public static String CHC_HardwareInfo_chipNum_get(long p, CHC_HardwareInfo o) { return get(p, "chipNum", String.class); }
    public static void CHC_HardwareInfo_chipNum_set(long p, CHC_HardwareInfo o, String v) { set(p, "chipNum", v); }
    public static long new_CHC_HttpData() { return alloc(); }
    public static void delete_CHC_HttpData(long p) { free(p); }
    public static long CHC_HttpData_deviceId_get(long p, CHC_HttpData o) { return get(p, "deviceId", long.class); }
    public static void CHC_HttpData_deviceId_set(long p, CHC_HttpData o, long v) { set(p, "deviceId", v); }
    public static short CHC_HttpData_requesId_get(long p, CHC_HttpData o) { return get(p, "requesId", short.class); }
    public static void CHC_HttpData_requesId_set(long p, CHC_HttpData o, short v) { set(p, "requesId", v); }
    public static long CHC_HttpData_timeOut_get(long p, CHC_HttpData o) { return get(p, "timeOut", long.class); }
    public static void CHC_HttpData_timeOut_set(long p, CHC_HttpData o, long v) { set(p, "timeOut", v); }
    public static long CHC_HttpData_data_size_get(long p, CHC_HttpData o) { return get(p, "data_size", long.class); }
    public static void CHC_HttpData_data_size_set(long p, CHC_HttpData o, long v) { set(p, "data_size", v); }
    public static String CHC_HttpData_data_get(long p, CHC_HttpData o) { return get(p, "data", String.class); }
    public static void CHC_HttpData_data_set(long p, CHC_HttpData o, String v) { set(p, "data", v); }
    public static long CHC_HttpData_page_size_get(long p, CHC_HttpData o) { return get(p, "page_size", long.class); }
    public static void CHC_HttpData_page_size_set(long p, CHC_HttpData o, long v) { set(p, "page_size", v); }
    public static int CHC_HttpData_net_status_get(long p, CHC_HttpData o) { return get(p, "net_status", int.class); }
    public static void CHC_HttpData_net_status_set(long p, CHC_HttpData o, int v) { set(p, "net_status", v); }
    public static long new_CHC_HttpDataResponse() { return alloc(); }
    public static void delete_CHC_HttpDataResponse(long p) { free(p); }
    public static short CHC_HttpDataResponse_result_get(long p, CHC_HttpDataResponse o) { return get(p, "result", short.class); }
    public static void CHC_HttpDataResponse_result_set(long p, CHC_HttpDataResponse o, short v) { set(p, "result", v); }
    public static long CHC_HttpDataResponse_device_id_get(long p, CHC_HttpDataResponse o) { return get(p, "device_id", long.class); }
    public static void CHC_HttpDataResponse_device_id_set(long p, CHC_HttpDataResponse o, long v) { set(p, "device_id", v); }
    public static short CHC_HttpDataResponse_request_id_get(long p, CHC_HttpDataResponse o) { return get(p, "request_id", short.class); }
    public static void CHC_HttpDataResponse_request_id_set(long p, CHC_HttpDataResponse o, short v) { set(p, "request_id", v); }
    public static long new_CHC_HttpDataSendACK() { return alloc(); }
    public static void delete_CHC_HttpDataSendACK(long p) { free(p); }
    public static long CHC_HttpDataSendACK_deviceId_get(long p, CHC_HttpDataSendACK o) { return get(p, "deviceId", long.class); }
    public static void CHC_HttpDataSendACK_deviceId_set(long p, CHC_HttpDataSendACK o, long v) { set(p, "deviceId", v); }
    public static short CHC_HttpDataSendACK_requesId_get(long p, CHC_HttpDataSendACK o) { return get(p, "requesId", short.class); }
    public static void CHC_HttpDataSendACK_requesId_set(long p, CHC_HttpDataSendACK o, short v) { set(p, "requesId", v); }
    public static char CHC_HttpDataSendACK_is_out_time_get(long p, CHC_HttpDataSendACK o) { return get(p, "is_out_time", char.class); }
    public static void CHC_HttpDataSendACK_is_out_time_set(long p, CHC_HttpDataSendACK o, char v) { set(p, "is_out_time", v); }
}
