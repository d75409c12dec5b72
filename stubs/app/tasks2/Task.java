// Stand-in for a play-services-ads internal payload type (not served) held by CounterState.
package app.tasks2;

public class Task {
}
