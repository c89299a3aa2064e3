/*
 * Shared FIFO between the input thread, which adds requests and finally sets the end flag, and the
 * dispatch thread, which takes them in arrival order.
 */
import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;

public class RequestTable {
    private ArrayList<PersonRequest> personRequests = new ArrayList<>();
    private int reqNum = 0;
    private boolean endFlag = false;

    public synchronized void addRequest(PersonRequest personRequest)
    {
        reqNum++;
        personRequests.add(personRequest);
        notifyAll();
    }

    public synchronized void setEnd()
    {
        endFlag = true;
        notifyAll();
    }

    public synchronized boolean isEmpty()
    {
        notifyAll();
        return reqNum == 0;
    }
    public synchronized boolean isEnd() {
        notifyAll();
        return endFlag;
    }

    /**
     * When empty and not ended it waits once and returns null without re-checking, so callers must
     * loop; after setEnd an empty table returns null at once.
     */
    public synchronized PersonRequest poll() {
        if (reqNum == 0) {
            if (!endFlag) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            return null;
        }
        reqNum--;
        PersonRequest personRequest = personRequests.remove(0);
        notifyAll();
        return personRequest;
    }
}
