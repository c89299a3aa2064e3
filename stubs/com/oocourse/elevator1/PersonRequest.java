// Stand-in for the com.oocourse.elevator1 input/output library, which no registry serves:
// only what the elevator program calls.
package com.oocourse.elevator1;

public class PersonRequest {
    private final int personId;
    private final String fromFloor;
    private final String toFloor;
    private final int elevatorId;

    public PersonRequest(int personId, String fromFloor, String toFloor, int elevatorId) {
        this.personId = personId;
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
        this.elevatorId = elevatorId;
    }

    public int getPersonId() {
        return personId;
    }

    public String getFromFloor() {
        return fromFloor;
    }

    public String getToFloor() {
        return toFloor;
    }

    public int getElevatorId() {
        return elevatorId;
    }

    @Override
    public String toString() {
        return personId + "-FROM-" + fromFloor + "-TO-" + toFloor + "-BY-" + elevatorId;
    }
}
