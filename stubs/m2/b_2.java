// Stand-in for an unidentified library class whose runnable SettingsRunnable case 20 calls (k()).
package m2;

public class b_2 {
    public int runs;

    public void k() {
        runs++;
    }
}
