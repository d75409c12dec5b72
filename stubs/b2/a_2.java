// Stand-in for datatransport's SynchronizationGuard.CriticalSection (obfuscated, not served).
package b2;

public interface a_2 {
    Object execute();
}
