/*
 * Maps SDK answers about receiver mode, station mode, device identity and work mode onto the
 * project's data objects through static convert overloads picked by argument type. Each overload
 * builds a new target object and fills it from the SDK getters. The work-mode overloads reuse this
 * class's own overload for their workWay, and enum values go through CmdConverter.map. No state is
 * kept, so the calls can run in any order.
 */
package com.cyroto.gnssserver.receiver.convert;

import com.velviro.gnss.sdk.CHC_AdaptiveWorkModeStatus;
import com.velviro.gnss.sdk.CHC_DeviceInfo;
import com.velviro.gnss.sdk.CHC_RECEIVER_MODE;
import com.velviro.gnss.sdk.CHC_STATION_MODE;
import com.velviro.gnss.sdk.CHC_WorkModeParams;
import com.velviro.gnss.sdk.CHC_WorkModeStatus;
import com.cyroto.gnssserver.gnss.data.receiver.AdaptiveWorkModeStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumAdaptiveWorkModeErrorCode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSwitchOperatingModeStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;
import com.cyroto.gnssserver.gnss.data.receiver.NewDeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverMode;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeParams;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeStatus;

/**
 * Receiver mode, station mode and work mode answers of the SDK as the project's data types.
 */
public class ReceiverModeConverter {

    /**
     * Never null: a mode the receiver has not reported gives the default ReceiverMode.
     */
    public static ReceiverMode convert(CHC_RECEIVER_MODE chcMode) {
        ReceiverMode mode = new ReceiverMode();
        if (chcMode != null) {
            // The number is the constant's position in the SDK enum, so its third constant gives
            // 2, and reordering the SDK enum would change every stored value.
            mode.mode = chcMode.ordinal();
        }
        return mode;
    }

    public static EnumWorkWay convert(CHC_STATION_MODE chcStationMode) {
        return CmdConverter.map(chcStationMode, EnumWorkWay.class);
    }

    public static NewDeviceInfo convert(CHC_DeviceInfo chcDeviceInfo) {
        // A null chcDeviceInfo throws NullPointerException at the first getter; of the overloads
        // here, only the receiver-mode one tests its argument for null.
        NewDeviceInfo deviceInfo = new NewDeviceInfo();
        deviceInfo.sn = chcDeviceInfo.getSn();
        deviceInfo.model = chcDeviceInfo.getModel();
        deviceInfo.firmwareVersion = chcDeviceInfo.getFirmwareVersion();
        return deviceInfo;
    }

    public static WorkModeParams convert(CHC_WorkModeParams chcParams) {
        WorkModeParams params = new WorkModeParams();
        // Resolves to whichever convert overload here takes the type getWorkWay returns.
        params.workWay = convert(chcParams.getWorkWay());
        return params;
    }

    public static WorkModeStatus convert(CHC_WorkModeStatus chcStatus) {
        WorkModeStatus status = new WorkModeStatus();
        status.workWay = convert(chcStatus.getWorkWay());
        // The status is copied as the SDK reports it, without translation.
        status.status = chcStatus.getStatus();
        return status;
    }

    /**
     * The error comes from the SDK's raw error number, which uses the project's codes.
     */
    public static AdaptiveWorkModeStatus convert(CHC_AdaptiveWorkModeStatus chcStatus) {
        AdaptiveWorkModeStatus status = new AdaptiveWorkModeStatus();
        // Unlike the error code below, the mode status is matched through CmdConverter.map rather
        // than looked up by number.
        status.setSwitchOperatingModeStatus(CmdConverter.map(chcStatus.getModeStatus(), EnumSwitchOperatingModeStatus.class));
        status.setErrorCode(EnumAdaptiveWorkModeErrorCode.valueOf(chcStatus.getErrorNum()));
        return status;
    }
}
