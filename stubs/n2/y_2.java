// Stand-in for an unidentified library class whose runnable SettingsRunnable case 22 calls (r()).
package n2;

public class y_2 {
    public int runs;

    public void r() {
        runs++;
    }
}
