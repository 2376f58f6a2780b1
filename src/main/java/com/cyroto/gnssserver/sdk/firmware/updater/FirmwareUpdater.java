/*
 * Contract for update transports: start begins an update and reports whether it began, and stop
 * ends it.
 */
package com.cyroto.gnssserver.sdk.firmware.updater;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

public interface FirmwareUpdater {
    boolean start(Context context, RadioUpdateFirmwareOption option, IRadioUpdateFirmwareListener observer);
    void stop();
}
