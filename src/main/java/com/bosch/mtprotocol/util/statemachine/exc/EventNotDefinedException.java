package com.bosch.mtprotocol.util.statemachine.exc;

/**
 * Raised when a state machine is given an event its descriptor does not define.
 */
public class EventNotDefinedException extends Exception {
    public EventNotDefinedException(String message) {
        super(message);
    }
}
