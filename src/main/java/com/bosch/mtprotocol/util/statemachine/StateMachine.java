/*
 * Contract for a machine holding a named current state that events advance.
 */
package com.bosch.mtprotocol.util.statemachine;

public interface StateMachine {
    void setCurrentState(String state);

    String getCurrentState();

    void processEvent(String event);

    Descriptor getDescriptor();
    
}
