// Stand-in for play-services-base's Api.Client (obfuscated, not served): d() disconnects with a reason.
package F2;

public class c_2 {
    public String lastReason;

    public void d(String reason) {
        this.lastReason = reason;
    }
}
