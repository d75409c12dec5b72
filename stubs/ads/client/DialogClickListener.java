// Stand-in for a play-services-ads ad click callback (not served).
package ads.client;

public interface DialogClickListener {
    void onClick();
}
