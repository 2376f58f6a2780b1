/*
 * Builds, once per process, the shared transition table for a master/slave link protocol and hands
 * it to every new machine instance. The constructor fetches the table through a class-locked lazy
 * initializer. That initializer defines the events first, then the six states with NOT_INITIALIZED
 * as start, then the transitions, because states must exist before transitions name them. Each
 * MtProtocolStateMachine keeps its own current state, but all instances read the same Descriptor.
 */
package com.bosch.mtprotocol.glm100C.state;

import com.bosch.mtprotocol.util.statemachine.Descriptor;
import com.bosch.mtprotocol.util.statemachine.exc.StateMachineDescriptorException;
import com.bosch.mtprotocol.util.statemachine.impl.DescriptorImpl;
import com.bosch.mtprotocol.util.statemachine.impl.StateMachineImpl;

public class MtProtocolStateMachine extends StateMachineImpl implements MtProtocolStates {
    /**
     * Shared by all instances and written only inside the synchronized initializer.
     */
    private static Descriptor descriptor;

    public MtProtocolStateMachine() {
        super(getOrCreateDescriptor());
    }

    /**
     * Synchronized on the class so two first constructions cannot both build the table; later
     * calls return the stored descriptor at once.
     */
    private synchronized static Descriptor getOrCreateDescriptor() {
        if (null == descriptor) {
            descriptor = new DescriptorImpl();
        } else {
            return descriptor;
        }
        
        // event definition
        final String[] events = { "INITIALIZE_MASTER", "INITIALIZE_SLAVE", "SWITCH_TO_SLAVE", "SWITCH_TO_MASTER",
                "SEND_START", "SEND_FINISH", "RECEIVE_START", "RECEIVE_FINISH", "RESEND", "SEND_ERROR_FRAME",
                "SET_TIMEOUT", "RESET" };
        for (String event : events) {
            descriptor.defineEvent(event);
        }

        try {
            // states, default start state is set here
            descriptor.defineState("NOT_INITIALIZED", true);
            descriptor.defineState("MASTER_READY");
            descriptor.defineState("MASTER_SENDING");
            descriptor.defineState("MASTER_RECEIVING");
            descriptor.defineState("SLAVE_LISTENING");
            descriptor.defineState("SLAVE_RECEIVING");

            // The same event name may lead to different targets depending on the source state:
            // RECEIVE_FINISH goes from SLAVE_RECEIVING back to SLAVE_LISTENING, but from
            // MASTER_RECEIVING to MASTER_READY.
            descriptor.defineTransition("NOT_INITIALIZED", "MASTER_READY", "INITIALIZE_MASTER");
            descriptor.defineTransition("NOT_INITIALIZED", "SLAVE_LISTENING", "INITIALIZE_SLAVE");
            descriptor.defineTransition("MASTER_READY", "SLAVE_LISTENING", "SWITCH_TO_SLAVE");
            descriptor.defineTransition("SLAVE_LISTENING", "MASTER_READY", "SWITCH_TO_MASTER");

            descriptor.defineTransition("MASTER_READY", "MASTER_SENDING", "SEND_START");
            descriptor.defineTransition("MASTER_SENDING", "MASTER_RECEIVING", "SEND_FINISH");

            descriptor.defineTransition("SLAVE_LISTENING", "SLAVE_RECEIVING", "RECEIVE_START");
            descriptor.defineTransition("SLAVE_RECEIVING", "SLAVE_LISTENING", "RECEIVE_FINISH");

            descriptor.defineTransition("MASTER_RECEIVING", "MASTER_READY", "RECEIVE_FINISH");
            descriptor.defineTransition("MASTER_RECEIVING", "MASTER_SENDING", "RESEND");

            // SET_TIMEOUT drops each of the three busy states back to its side's idle state, while
            // RESET is defined only from the two idle states.
            descriptor.defineTransition("MASTER_SENDING", "MASTER_READY", "SET_TIMEOUT");
            descriptor.defineTransition("MASTER_RECEIVING", "MASTER_READY", "SET_TIMEOUT");
            descriptor.defineTransition("SLAVE_RECEIVING", "SLAVE_LISTENING", "SET_TIMEOUT");

            descriptor.defineTransition("SLAVE_LISTENING", "NOT_INITIALIZED", "RESET");
            descriptor.defineTransition("MASTER_READY", "NOT_INITIALIZED", "RESET");
            
        } catch (Exception e) {
            // the descriptor may raise StateMachineDescriptorException without declaring it
            if (e instanceof StateMachineDescriptorException) {
                // Wraps the descriptor's own failure in an unchecked exception; any other
                // exception is rethrown unchanged.
                throw new RuntimeException("Can't define a state machine", e);
            }
            throw e;
        }

        return descriptor;
    }

}
