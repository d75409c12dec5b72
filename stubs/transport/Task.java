// Stand-in for datatransport's TransportScheduleCallback (not served): told when scheduling finished.
package transport;

public interface Task {
    void complete(Exception error);
}
