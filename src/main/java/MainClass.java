/*
 * Starts the output clock, builds six elevators with ids 1 to 6, each with its own request queue,
 * then starts the input and dispatch threads that feed them.
 */
import com.oocourse.elevator1.TimableOutput;

import java.util.HashMap;

public class MainClass {
    public static void main(String[] args)
    {
        TimableOutput.initStartTimestamp();
        RequestTable mainRequestTable = new RequestTable();
        HashMap<Integer,ProcessingReq> reqHashMap = new HashMap<>();
        for (int i = 1; i <= 6; i++) {
            ProcessingReq processingReq = new ProcessingReq();
            reqHashMap.put(i, processingReq);
            //new一个电梯
            new ElevatorThread(i,processingReq).start();
        }
        DispatchThread dispatchThread = new DispatchThread(mainRequestTable, reqHashMap);
        InputThread inputThread = new InputThread(mainRequestTable);
        // Elevators already run; they wait on empty queues until dispatch adds work.
        inputThread.start();
        dispatchThread.start();
    }
}
