// Stand-in for WorkManager's ListenableWorker.Result.Retry (obfuscated).
package S0;

public class k_2 {
}
