/*
 * Base for steps that send one fixed packet and wait for one reply pattern. sendPacket writes
 * getPacket through the context, and onData calls onMatched once the pattern appears in the
 * replies.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

import com.cyroto.gnssserver.sdk.firmware.RadioFirmwareService;
import com.cyroto.gnssserver.sdk.firmware.event.FirmwareStateEvent;

public abstract class UpdateState implements ResponseHandler {
    private ByteMatcher matcher;

    /**
     * @param pattern 用于匹配响应数据
     */
    public void setPattern(byte[] pattern) {
        // A new matcher per pattern, so no partial match carries over. The matcher stays null
        // until this is called, which is why each subclass sets its pattern in its constructor
        // before any data arrives.
        matcher = new SequenceMatcher(pattern);
    }

    /**
     * 子类获取具体要发送的数据
     */
    abstract byte[] getPacket();

    abstract void onMatched(UpdateContext worker);

    @Override
    public boolean sendPacket(UpdateContext worker){
        return worker.sendChunk(getPacket());
    }

    @Override
    public boolean onData(byte[] data, UpdateContext worker) {
        switch (matcher.match(data)) {
            case ByteMatcher.MATCHED:
                onMatched(worker);
                return true;
            case ByteMatcher.UNMATCHED:
                // Returning true keeps waiting, while false makes UpdateContext.feed fail, which
                // FileUpdater reports as an error.
                break;
            case ByteMatcher.MISMATCH:
                RadioFirmwareService.eventBus.post(new FirmwareStateEvent(-4));
                return false;
            default:
                return false;
        }
        return true;
    }


}
