package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Base of every answer from the receiver: the answer's tag and its payload. A subscriber of this
 * class receives every answer posted on its bus.
 */
public class ReceiverEvent<T> {
    // 应答类型
    private EnumReceiverCmd type;

    // 应答数据
    private T data;

    public ReceiverEvent(EnumReceiverCmd type, T data) {
        this.type = type;
        this.data = data;
    }

    public EnumReceiverCmd getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
