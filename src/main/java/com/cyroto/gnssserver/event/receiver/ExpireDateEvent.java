/*
 * Receiver answer event that carries an ExpireDate payload; StarDiffExpireDateEvent uses the same
 * payload type in a separate class.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;

public class ExpireDateEvent extends ReceiverEvent<ExpireDate> {

    public ExpireDateEvent(EnumReceiverCmd type, ExpireDate data) {
        super(type, data);
    }
}
