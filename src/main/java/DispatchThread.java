import com.oocourse.elevator1.PersonRequest;

import java.util.HashMap;

public class DispatchThread extends Thread{
    private RequestTable mainRequest;
    private HashMap<Integer,ProcessingReq> reqHashMap;

    /**
     * The map must hold a queue for every elevator id that requests name, keyed 1–6 as MainClass
     * fills it.
     */
    public DispatchThread(RequestTable mainRequest, HashMap<Integer, ProcessingReq> reqHashMap) {
        this.mainRequest = mainRequest;
        this.reqHashMap = reqHashMap;
    }

    @Override
    public void run()
    {
        while (true)
        {
            // Stops only once input has ended and nothing is queued, then ends every elevator
            // queue so waiting elevators wake and finish. End is checked first: no request
            // comes after it, so the empty check that follows cannot miss one.
            if (mainRequest.isEnd()&&mainRequest.isEmpty())
            {
                for (ProcessingReq processingReq:reqHashMap.values())
                    processingReq.setEnd();
                return;
            }
            PersonRequest personRequest = mainRequest.poll();
            // A null means the table was empty; loop back to re-check the end condition.
            if (personRequest == null)
                continue;
            dispatch(personRequest);
        }
    }

    private void dispatch(PersonRequest personRequest)
    {
        reqHashMap.get(personRequest.getElevatorId()).addRequest(personRequest);
    }

}
