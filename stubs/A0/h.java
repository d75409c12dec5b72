// Stand-in for Room's InvalidationTracker.ObserverWrapper (obfuscated, not served as such).
package A0;

public class h {
}
