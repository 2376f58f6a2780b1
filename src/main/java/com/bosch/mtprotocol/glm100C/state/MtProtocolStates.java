package com.bosch.mtprotocol.glm100C.state;

/**
 * Marks the MT protocol state machine. Its states and events are defined by name in
 * MtProtocolStateMachine.
 */
public interface MtProtocolStates {
}
