/*
 * Receiver answer event that carries an ExpireDate payload, the same type ExpireDateEvent carries
 * in a separate class.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;

public class StarDiffExpireDateEvent extends ReceiverEvent<ExpireDate> {

    public StarDiffExpireDateEvent(EnumReceiverCmd type, ExpireDate data) {
        super(type, data);
    }
}
