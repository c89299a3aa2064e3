/*
 * Holds one elevator's waiting riders, grouped by start floor, behind this object's monitor. The
 * dispatcher adds requests, the elevator thread and its Strategy read per-floor copies and take
 * riders with poll, and waitRequest blocks the elevator until addRequest or setEnd calls
 * notifyAll. The end flag together with a zero count lets the elevator stop.
 */
import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class ProcessingReq {
    /**
     * Count of waiting riders over all floors; addRequest raises it and a successful poll lowers
     * it, and waitRequest and isEmpty rely on it.
     */
    private int reqNum = 0;
    /**
     * Waiting riders keyed by start floor index, -4 to 6.
     */
    private HashMap<Integer, ArrayList<PersonRequest>> reqMaps;
    private boolean endFlag = false;

    public ProcessingReq() {
        reqMaps = new HashMap<>();
        for (int i = -4; i < 7; i++) {
            reqMaps.put(i, new ArrayList<>());
        }
    }

    public synchronized void setEnd() {
        endFlag = true;
        notifyAll();
    }

    public synchronized boolean isEmpty() {
        notifyAll();
        return reqNum == 0;
    }

    public synchronized boolean isEnd() {
        notifyAll();
        return endFlag;
    }

    /**
     * An unknown from-floor string maps to 0, so the rider queues at F1.
     */
    public synchronized void addRequest(PersonRequest personRequest) {
        // 根据fromfloor加入对应位置
        int floor = getFloorNum(personRequest.getFromFloor());
        reqNum++;
        reqMaps.get(floor).add(personRequest);
        notifyAll();
    }

    /**
     * Returns a new list, so callers such as Strategy can scan it after this lock is released; the
     * PersonRequest objects themselves are shared.
     */
    public synchronized ArrayList<PersonRequest> getreq(int num) {
        // 返回floornum上的请求副本
        ArrayList<PersonRequest> personRequests = new ArrayList<>();
        for (PersonRequest personRequest:reqMaps.get(num))
            personRequests.add(personRequest);
        return personRequests;
    }

    // 将curFloor上一个同方向的请求移除队列
    public synchronized PersonRequest poll(int curFloor, boolean direction) {
        if (reqMaps.get(curFloor).isEmpty())
            return null;
        if (direction)// 上楼
        {
            // Takes the earliest queued rider whose destination is above curFloor: at index 2
            // going up, a rider from F3 to F1 is skipped and one from F3 to F5 is taken. Riders
            // going the other way stay queued.
            for (int i = 0; i < reqMaps.get(curFloor).size(); i++)
                if (getFloorNum(reqMaps.get(curFloor).get(i).getToFloor()) > curFloor) {
                    PersonRequest personRequest = reqMaps.get(curFloor).remove(i);
                    reqNum--;
                    return personRequest;
                }
        } else// 下楼
        {
            for (int i = 0; i < reqMaps.get(curFloor).size(); i++)
                if (getFloorNum(reqMaps.get(curFloor).get(i).getToFloor()) < curFloor) {
                    PersonRequest personRequest =  reqMaps.get(curFloor).remove(i);
                    reqNum--;
                    return personRequest;
                }
        }
        return null;
    }

    /**
     * Waits once, unless a request or the end came after the caller's checks; any notifyAll,
     * including the ones in isEmpty and isEnd, releases it.
     */
    public synchronized void waitRequest() {
        try {
            if (reqNum == 0 && !endFlag)
                wait();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints only the requests waiting at B1.
     */
    public synchronized void print()
    {
        for (int i = 0; i < reqMaps.get(-1).size(); i++)
            System.out.println(reqMaps.get(-1).get(i));
    }

    // 返回楼层编号：[-4,-1] 对应 B4-B1，[0,6] 对应 F1-F7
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
