/*
 * Receives each decoded reading from a parser, on the reader thread.
 */
package com.cyroto.gnssserver.sdk.c.protocol;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

public interface EchoSounderListener {
  void onResult(final EchoSounderResult result);
}
