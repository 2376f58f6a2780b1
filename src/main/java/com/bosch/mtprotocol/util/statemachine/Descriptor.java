/*
 * Declares the table of named events, states and transitions that a state machine reads:
 * StateMachineImpl takes its initial state from getStartState, checks events with isEvent and
 * looks up the next state with getTargetState(current, event).
 */
package com.bosch.mtprotocol.util.statemachine;

import java.util.List;

public interface Descriptor {
    
    public abstract void defineEvent(String event);

    public abstract void defineState(String state);
    
    public abstract void defineState(String state, boolean startState);
    
    public abstract void defineTransition(String fromState, String toState, String event);
    
    public abstract String getStartState();
    
    public abstract List<String> getStates();
    
    public abstract List<String> getEvents();
    
    public abstract List<String> getEvents(String state);
    
    public abstract String getTargetState(String fromState, String event);
    
    public abstract boolean isState(String   state);
    
    public abstract boolean isEvent(String event);
    
}
