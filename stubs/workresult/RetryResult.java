// Stand-in for WorkManager's ListenableWorker.Result.Retry as the merged case builds it.
package workresult;

public class RetryResult {
}
