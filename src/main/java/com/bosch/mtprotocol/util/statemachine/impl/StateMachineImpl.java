/*
 * Keeps a current state name and moves it by looking up each event in a Descriptor.
 */
package com.bosch.mtprotocol.util.statemachine.impl;

import com.bosch.mtprotocol.util.statemachine.Descriptor;
import com.bosch.mtprotocol.util.statemachine.StateMachine;
import com.bosch.mtprotocol.util.statemachine.exc.EventNotDefinedException;

public class StateMachineImpl implements StateMachine {

    private Descriptor descriptor;
    
    private String currentState;
    
    public StateMachineImpl(Descriptor descriptor) {
        this.descriptor = descriptor;
        // Starts in whatever state the descriptor marked as start, such as NOT_INITIALIZED for
        // MtProtocolStateMachine.
        this.currentState = descriptor.getStartState();
    }
    
    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }
    
    public String getCurrentState() {
        return this.currentState;
    }
    
    public Descriptor getDescriptor() {
        return this.descriptor;
    }
    
    /**
     * Rejects event names the descriptor never defined, then replaces the current state with
     * getTargetState's answer for the pair; what that lookup returns for a defined event with no
     * transition from this state is up to the descriptor.
     */
    public void processEvent(String event) {
        if (!descriptor.isEvent(event)) {
            throw sneakyThrow(new EventNotDefinedException("Event " + event + " not defined"));
        }
        String sourceState = this.getCurrentState();
        String targetState = this.descriptor.getTargetState(sourceState, event);
        this.setCurrentState(targetState);
    }

    // throws the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to the erased T is unchecked, so the throwable leaves unchanged with no throws
        // clause; the return type only lets callers write throw.
        throw (T) throwable;
    }
    
}
