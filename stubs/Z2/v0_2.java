// Stand-in for an unidentified play-services-measurement task whose runnable SettingsRunnable case 21 calls (e()).
package Z2;

public class v0_2 {
    public int runs;

    public void e() {
        runs++;
    }
}
