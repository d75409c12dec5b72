// Stand-in for WorkManager's ListenableWorker.Result.Failure (obfuscated).
package S0;

public class j_2 {
}
