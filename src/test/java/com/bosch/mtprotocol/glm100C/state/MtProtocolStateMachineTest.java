/*
 * Drives two state machines by event name and checks the state each event leads to. The master
 * runs a send, resend and receive cycle and returns to NOT_INITIALIZED. The slave reaches
 * SLAVE_LISTENING, and an event it has no transition for is refused.
 */
package com.bosch.mtprotocol.glm100C.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bosch.mtprotocol.util.statemachine.exc.EventNotDefinedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MtProtocolStateMachineTest {
    @Test
    public void walksDefinedTransitionsAndRefusesUndefinedEvent() {
        MtProtocolStateMachine master = new MtProtocolStateMachine();
        MtProtocolStateMachine slave = new MtProtocolStateMachine();
        assertEquals("NOT_INITIALIZED", master.getCurrentState());

        String[][] steps = {{"INITIALIZE_MASTER", "MASTER_READY"}, {"SEND_START", "MASTER_SENDING"},
                {"SEND_FINISH", "MASTER_RECEIVING"}, {"RESEND", "MASTER_SENDING"}, {"SEND_FINISH", "MASTER_RECEIVING"},
                {"RECEIVE_FINISH", "MASTER_READY"}, {"RESET", "NOT_INITIALIZED"}};
        for (String[] step : steps) {
            master.processEvent(step[0]);
            // The event name is the failure message, so a failing step shows which transition went
            // wrong.
            assertEquals(step[0], step[1], master.getCurrentState());
        }
        // same event, other source state, other target; each machine keeps its own state
        slave.processEvent("INITIALIZE_SLAVE");
        slave.processEvent("RECEIVE_START");
        slave.processEvent("RECEIVE_FINISH");
        assertEquals("SLAVE_LISTENING", slave.getCurrentState());
        assertEquals("NOT_INITIALIZED", master.getCurrentState());

        // An event with no transition from the current state throws and must leave the state
        // unchanged.
        assertThrows(EventNotDefinedException.class, () -> slave.processEvent("POWER_OFF"));
        assertEquals("SLAVE_LISTENING", slave.getCurrentState());
    }
}
