/*
 * Unit tests for Strategy.getAdvice and for the ProcessingReq queue it reads. Each test gets a
 * fresh queue and a destination map holding one empty list for each key from -4 to 6. Requests are
 * added to the queue or to a map list, and then getAdvice is called with a floor key, a count, a
 * boolean direction flag and the map.
 */
import com.oocourse.elevator1.PersonRequest;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

class StrategyTest {
    private final ProcessingReq processingReq = new ProcessingReq();
    private final Strategy strategy = new Strategy(processingReq);
    private final HashMap<Integer, ArrayList<PersonRequest>> destMap = new HashMap<>();

    /**
     * Eleven keys, -4 through 6. The first test stores an F3 destination under key 2.
     */
    StrategyTest() {
        for (int i = -4; i < 7; i++)
            destMap.put(i, new ArrayList<>());
    }

    private static PersonRequest request(int id, String from, String to) {
        return new PersonRequest(id, from, to, 1);
    }

    @Test
    void opensToLetOutAndToPickUpOnlyTheCarsWay() {
        destMap.get(2).add(request(1, "F1", "F3"));
        // Person 1's destination, F3, sits under key 2, and the car is given key 2 with one
        // aboard, so the test expects OPEN.
        assertEquals(Advice.OPEN, strategy.getAdvice(2, 1, true, destMap));

        processingReq.addRequest(request(2, "F2", "F1"));
        // At key 1 with the flag true and nobody aboard, a waiting request F2 to F1 must not open
        // the doors. F2 to F5 must open them, unless the count given is 6.
        assertNotEquals(Advice.OPEN, strategy.getAdvice(1, 0, true, destMap));
        processingReq.addRequest(request(3, "F2", "F5"));
        assertEquals(Advice.OPEN, strategy.getAdvice(1, 0, true, destMap));
        assertNotEquals(Advice.OPEN, strategy.getAdvice(1, 6, true, destMap));
    }

    @Test
    void emptyCarMovesTowardRequestsAndTurnsWhenNoneAhead() {
        processingReq.addRequest(request(1, "B3", "F1"));
        // The only request starts at B3. With the flag false the car moves on, while with the flag
        // true it must reverse.
        assertEquals(Advice.MOVE, strategy.getAdvice(0, 0, false, destMap));
        assertEquals(Advice.REVERSE, strategy.getAdvice(0, 0, true, destMap));
    }

    @Test
    void waitsWhileQueueIsEmptyAndEndsAfterSetEnd() {
        assertEquals(Advice.WAIT, strategy.getAdvice(0, 0, true, destMap));
        processingReq.setEnd();
        assertEquals(Advice.OVER, strategy.getAdvice(0, 0, true, destMap));
    }

    @Test
    void waitReturnsWhenARequestOrTheEndCameAfterTheWaitAdvice() {
        ProcessingReq queue = new ProcessingReq();
        queue.addRequest(request(1, "F1", "F2"));
        // The test fails if waitRequest blocks for more than five seconds with a request, or the
        // end, already in the queue.
        assertTimeoutPreemptively(Duration.ofSeconds(5), queue::waitRequest);
        processingReq.setEnd();
        assertTimeoutPreemptively(Duration.ofSeconds(5), processingReq::waitRequest);
    }

    @Test
    void pollHandsOutOnlyARequestGoingThatWay() {
        processingReq.addRequest(request(1, "F3", "F1"));
        // From F3, polling with true returns only the request going up and polling with false the
        // one going down. Each is removed, so the second false poll gives null.
        assertNull(processingReq.poll(2, true));
        processingReq.addRequest(request(2, "F3", "F7"));
        assertEquals(2, processingReq.poll(2, true).getPersonId());
        assertEquals(1, processingReq.poll(2, false).getPersonId());
        assertNull(processingReq.poll(2, false));
    }
}
