/*
 * Checks that SequenceMatcher reports MATCHED only when the last byte of the five-byte reply
 * arrives, even across chunks and an empty one, and that a later broken copy does not match.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SequenceMatcherTest {
    private static final byte[] HEADER_ACK = {0x40, 0x2C, (byte) 0xD3, 0x00, 0x42};

    @Test
    public void radioReplySplitAcrossChunksMatchesOnce() {
        SequenceMatcher matcher = new SequenceMatcher(HEADER_ACK);
        assertEquals(ByteMatcher.UNMATCHED, matcher.match(new byte[]{0x11, 0x40, 0x2C}));
        assertEquals(ByteMatcher.UNMATCHED, matcher.match(new byte[0]));
        // The first chunk's trailing 0x40 0x2C began the reply; this chunk completes it, and its
        // extra byte does not prevent the match.
        assertEquals(ByteMatcher.MATCHED, matcher.match(new byte[]{(byte) 0xD3, 0x00, 0x42, 0x40}));
        // a broken reply starts over
        assertEquals(ByteMatcher.UNMATCHED, matcher.match(new byte[]{0x40, 0x2C, 0x00, 0x42}));
    }
}
