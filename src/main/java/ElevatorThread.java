/*
 * Runs one elevator as a thread. Each pass asks Strategy for advice from the current floor, load,
 * direction and destMap, then moves one floor, reverses, waits on its ProcessingReq, opens the
 * doors, or returns on OVER. Riders inside are filed in destMap by destination, while waiting
 * riders stay in the shared ProcessingReq until poll hands them over. Each move and each door
 * cycle sleeps 400 ms and prints timestamped lines.
 */
import com.oocourse.elevator1.PersonRequest;
import com.oocourse.elevator1.TimableOutput;

import java.util.ArrayList;
import java.util.HashMap;

public class ElevatorThread extends Thread{
    private int curFloor = 0;   // -4 - 6
    /**
     * Riders inside, kept between 0 and 6 because the boarding loop in openAndClose admits at most
     * 6 minus curNum people per stop.
     */
    private int curNum = 0;
    private int id;
    private boolean direction = true;    //true:up;false:down
    /**
     * One list per floor index from -4 to 6, filled in the constructor so get never returns null
     * for those floors; a rider sits under his destination floor.
     */
    private HashMap<Integer,ArrayList<PersonRequest>> destMap = new HashMap<>();
    private ProcessingReq processingReq;
    private Strategy strategy;
    public ElevatorThread(int id,ProcessingReq processingReq)
    {
        this.processingReq = processingReq;
        this.id = id;
        strategy = new Strategy(processingReq);
        for (int i = -4; i < 7; i++)
        {
            destMap.put(i,new ArrayList<>());
        }
    }

    @Override
    public void run()
    {
        while (true)
        {
            Advice advice = strategy.getAdvice(curFloor,curNum,direction,destMap);
            if (advice==Advice.OVER)
                return;
            else if (advice == Advice.MOVE)
            {
                move();
            }
            else if (advice == Advice.REVERSE)
                direction = !direction;
            else if (advice == Advice.WAIT)
                processingReq.waitRequest();
            else if (advice == Advice.OPEN)
                openAndClose();
        }
    }

    /**
     * Changes the floor first and then sleeps 400 ms for travel, so ARRIVE names the floor
     * reached.
     */
    private void move()
    {
        if (direction)
            curFloor++;
        else
            curFloor--;
        try {
            sleep(400);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
        TimableOutput.println(String.format("ARRIVE-%s-%d",getFloorStr(curFloor),id));
    }

    private void openAndClose()
    {
        TimableOutput.println(String.format("OPEN-%s-%d",getFloorStr(curFloor),id));
        //遍历destMap中的人员，出电梯
        ArrayList<PersonRequest> removeRequests = new ArrayList<>();
        for (PersonRequest personRequest:destMap.get(curFloor))
        {
            curNum--;
            removeRequests.add(personRequest);
            TimableOutput.println(String.format("OUT-%d-%s-%d",personRequest.getPersonId(),
                                                getFloorStr(curFloor),id));
        }
        // Riders are removed after the loop, because removing from a list while iterating it with
        // for-each throws ConcurrentModificationException.
        for (PersonRequest personRequest:removeRequests)
            destMap.get(curFloor).remove(personRequest);
        //从processingreq/优先处理的类里把所有能进人的最大人数拿出来，放到destMap里边
        for (int i = curNum + 1; i <= 6; i++)
        {
            // The loop runs 6 minus curNum times, taking curNum as it stood before boarding:
            // curNum 4 gives i = 5 and 6, two boardings. Poll returns only riders going the
            // current direction, and null ends boarding early.
            PersonRequest personRequest = processingReq.poll(curFloor,direction);
            if (personRequest == null)
                break;
            // Filing by numeric destination lets canOpenForOut in Strategy find this rider when
            // the car reaches that floor.
            destMap.get(getFloorNum(personRequest.getToFloor())).add(personRequest);
            curNum++;
            TimableOutput.println(String.format("IN-%d-%s-%d",personRequest.getPersonId(),
                    getFloorStr(curFloor),id));
        }
        //结束
        try
        {
            sleep(400);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
        TimableOutput.println(String.format("CLOSE-%s-%d",getFloorStr(curFloor),id));
    }
    /**
     * Maps F1..F7 to 0..6 and B1..B4 to -1..-4; any other string falls back to 0, the same as F1.
     */
    private int getFloorNum(String floor)
    {
        if (floor.equals("F1"))
            return 0;
        else if (floor.equals("F2"))
            return 1;
        else if (floor.equals("F3"))
            return 2;
        else if (floor.equals("F4"))
            return 3;
        else if (floor.equals("F5"))
            return 4;
        else if (floor.equals("F6"))
            return 5;
        else if (floor.equals("F7"))
            return 6;
        else if (floor.equals("B1"))
            return -1;
        else if (floor.equals("B2"))
            return -2;
        else if (floor.equals("B3"))
            return -3;
        else if (floor.equals("B4"))
            return -4;
        return 0;
    }
    /**
     * Inverse of getFloorNum; an index outside -4..6 prints as F1.
     */
    private String getFloorStr(int floor)
    {
        if (floor == 0)
            return "F1";
        else if (floor == 1)
            return "F2";
        else if (floor == 2)
            return "F3";
        else if (floor == 3)
            return "F4";
        else if (floor == 4)
            return "F5";
        else if (floor == 5)
            return "F6";
        else if (floor == 6)
            return "F7";
        else if (floor == -1)
            return "B1";
        else if (floor == -2)
            return "B2";
        else if (floor == -3)
            return "B3";
        else if (floor == -4)
            return "B4";
        return "F1";
    }
}
