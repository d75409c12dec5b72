// Stand-in for datatransport's SynchronizationGuard (obfuscated, not served).
package b2;

public interface b_2 {
}
