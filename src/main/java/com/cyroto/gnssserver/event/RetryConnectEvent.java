/*
 * This event carries no data, so subscribers react to its type alone.
 */
package com.cyroto.gnssserver.event;

public class RetryConnectEvent {
}
