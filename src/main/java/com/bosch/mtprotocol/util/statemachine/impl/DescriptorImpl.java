package com.bosch.mtprotocol.util.statemachine.impl;

import com.bosch.mtprotocol.util.statemachine.Descriptor;
import com.bosch.mtprotocol.util.statemachine.exc.StateMachineDescriptorException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Transitions are keyed by source state and event, so one event may lead to different targets
 * from different states. Lists come back in definition order.
 */
public class DescriptorImpl implements Descriptor {

    private final Set<String> events = new LinkedHashSet<>();

    private final Set<String> states = new LinkedHashSet<>();

    private final Map<String, Map<String, String>> transitions = new LinkedHashMap<>();

    private String startState;

    public void defineEvent(String event) {
        events.add(event);
    }

    public void defineState(String state) {
        states.add(state);
    }

    public void defineState(String state, boolean startState) {
        states.add(state);
        if (startState) {
            this.startState = state;
        }
    }

    /**
     * Both states and the event must be defined first, and a state takes one transition per
     * event. Otherwise StateMachineDescriptorException is thrown, undeclared.
     */
    public void defineTransition(String fromState, String toState, String event) {
        if (!isState(fromState) || !isState(toState) || !isEvent(event) || getEvents(fromState).contains(event)) {
            throw sneakyThrow(new StateMachineDescriptorException(
                    "Bad transition " + fromState + " -> " + toState + " on " + event));
        }
        transitions.computeIfAbsent(fromState, s -> new LinkedHashMap<>()).put(event, toState);
    }

    public String getStartState() {
        return startState;
    }

    public List<String> getStates() {
        return new ArrayList<>(states);
    }

    public List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public List<String> getEvents(String state) {
        return new ArrayList<>(transitions.getOrDefault(state, Map.of()).keySet());
    }

    /**
     * An event with no transition from fromState leaves the machine where it is.
     */
    public String getTargetState(String fromState, String event) {
        return transitions.getOrDefault(fromState, Map.of()).getOrDefault(event, fromState);
    }

    public boolean isState(String state) {
        return states.contains(state);
    }

    public boolean isEvent(String event) {
        return events.contains(event);
    }

    // throws the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
