// Stand-in for WorkManager's delegated work future (not public): the inner worker's result.
package futures;

public class ResultFuture {
    public Object result;
}
