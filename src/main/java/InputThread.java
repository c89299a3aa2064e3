/*
 * Reads person requests from standard input on its own thread and hands each one to the shared
 * request table. When the input runs out it marks the table ended and then closes the reader, so
 * the table gets no more requests after the end is set.
 */
import com.oocourse.elevator1.ElevatorInput;
import com.oocourse.elevator1.PersonRequest;

import java.io.IOException;

public class InputThread extends Thread{
    private RequestTable mainRequest;

    public InputThread(RequestTable mainRequest) {
        this.mainRequest = mainRequest;
    }

    @Override
    public void run()
    {
        ElevatorInput elevatorInput = new ElevatorInput(System.in);
        while (true)
        {
            PersonRequest personRequest = elevatorInput.nextPersonRequest();
            // A null means the input has ended; the end lets DispatchThread finish.
            if (personRequest == null)
            {
                mainRequest.setEnd();
                break;
            }
            mainRequest.addRequest(personRequest);
        }
        // Closing happens only after setEnd, so a failed close cannot keep the dispatcher waiting;
        // it is rethrown unchecked because run cannot declare IOException.
        try {
            elevatorInput.close();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }
}
