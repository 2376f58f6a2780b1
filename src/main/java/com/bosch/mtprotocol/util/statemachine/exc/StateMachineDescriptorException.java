package com.bosch.mtprotocol.util.statemachine.exc;

/**
 * Raised when a descriptor is given a definition that does not fit what it already holds.
 */
public class StateMachineDescriptorException extends Exception {
    public StateMachineDescriptorException(String message) {
        super(message);
    }
}
