/*
 * Chooses one elevator's next step from its floor, load, direction and riders inside, reading that
 * elevator's ProcessingReq. Opening comes first: a rider inside wants this floor, or a waiting
 * rider here goes the current way and there is room. An empty car waits, ends, moves or turns
 * around; a car with riders keeps moving.
 */
import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class Strategy {
    private ProcessingReq processingReq;
    public Strategy(ProcessingReq processingReq)
    {
        this.processingReq = processingReq;
    }

    public Advice getAdvice(int curFloor,int curNum,boolean direction
    ,HashMap<Integer,ArrayList<PersonRequest>> destMap)
    {
        if (canOpenForOut(curFloor,destMap)||canOpenForIn(curFloor,curNum,direction))
            return Advice.OPEN;
        // Riders board only in the current direction and the car turns only when empty, so with
        // riders aboard it moves on.
        if (curNum == 0) {
            // OVER needs both an empty queue and the end flag; an empty queue before input ends
            // gives WAIT.
            if (processingReq.isEmpty()) {
                if (processingReq.isEnd())
                    return Advice.OVER;
                else
                    return Advice.WAIT;
            }
            // Only waiting riders are scanned, as the car is empty. If none lies ahead the car
            // turns: at index 6 going up the scan range is empty, so it reverses.
            if (hasReqInOriginDirection(curFloor,direction))   // 当前方向上有请求
                return Advice.MOVE;
            else
                return Advice.REVERSE;
        }
        return Advice.MOVE;
    }

    private boolean canOpenForOut(int curFloor,HashMap<Integer,ArrayList<PersonRequest>> destMap)
    {
        if (!destMap.get(curFloor).isEmpty())
            return true;
        return false;
    }

    private boolean canOpenForIn(int curFloor,int curNum,boolean direction)
    {
        // A car holding 6 never opens to board.
        if (curNum==6)
            return false;
        ArrayList<PersonRequest> personRequests = processingReq.getreq(curFloor);
        if (personRequests == null)
            return false;
        for (int i = 0; i < personRequests.size(); i++)
        {
            if (direction)
            {
                if (getFloorNum(personRequests.get(i).getToFloor()) > curFloor)
                    return true;
            }
            else
            {
                if (getFloorNum(personRequests.get(i).getToFloor()) < curFloor)
                    return true;
            }
        }
        return false;
    }

    /**
     * Scans floors strictly past curFloor toward the end of the range, 6 going up or -4 going
     * down.
     */
    public boolean hasReqInOriginDirection(int curFloor,boolean direction) {
        if (direction)// 上楼
        {
            for (int i = curFloor + 1; i <= 6; i++) {
                if (!processingReq.getreq(i).isEmpty()) {
                    return true;
                }
            }
        } else// 下楼
        {
            for (int i = curFloor - 1; i >= -4; i--) {
                if (!processingReq.getreq(i).isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    private int getFloorNum(String floor) {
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


}
