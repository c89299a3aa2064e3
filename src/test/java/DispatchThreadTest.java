/*
 * Checks that the dispatcher still routes a request that arrives together with the end of input.
 * The anonymous table adds one request for elevator 1 and sets the end during the dispatcher's
 * first call to isEmpty or isEnd, whichever comes first. The test then expects the thread to
 * finish and the elevator 1 queue to hold that request.
 */
import com.oocourse.elevator1.PersonRequest;
import org.junit.jupiter.api.Test;

import java.util.HashMap;

import static org.junit.jupiter.api.Assertions.assertFalse;

class DispatchThreadTest {
    @Test
    void lastRequestAddedJustBeforeTheEndIsStillDispatched() throws Exception {
        // The input thread adds its last request and ends right after the dispatcher's first check.
        RequestTable table = new RequestTable() {
            private boolean checked = false;

            // The result was computed before this runs, so the first check returns the state from
            // before the request and the end arrived; later calls see both.
            private synchronized boolean inputActs(boolean result) {
                if (!checked) {
                    checked = true;
                    addRequest(new PersonRequest(1, "F1", "F2", 1));
                    setEnd();
                }
                return result;
            }

            @Override
            public synchronized boolean isEmpty() {
                return inputActs(super.isEmpty());
            }

            @Override
            public synchronized boolean isEnd() {
                return inputActs(super.isEnd());
            }
        };
        ProcessingReq queue = new ProcessingReq();
        HashMap<Integer, ProcessingReq> reqHashMap = new HashMap<>();
        reqHashMap.put(1, queue);
        DispatchThread dispatchThread = new DispatchThread(table, reqHashMap);
        dispatchThread.start();
        // The timeout keeps a dispatcher that never ends from hanging the test, and isAlive then
        // reports it.
        dispatchThread.join(5000);
        assertFalse(dispatchThread.isAlive());
        assertFalse(queue.isEmpty(), "the last request was dropped");
    }
}
