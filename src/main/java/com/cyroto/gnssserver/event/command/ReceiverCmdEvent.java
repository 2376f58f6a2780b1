package com.cyroto.gnssserver.event.command;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * A command for the receiver and its parameter, null when the command takes none. The other
 * command events extend it, so a subscriber of this class receives every command on its bus.
 */
public class ReceiverCmdEvent<T> {
    // 命令类型
    private EnumReceiverCmd type;

    // 命令参数
    private T data;

    public ReceiverCmdEvent(EnumReceiverCmd type) {
        this.type = type;
    }

    public ReceiverCmdEvent(EnumReceiverCmd type, T data) {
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
