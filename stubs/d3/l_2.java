// Stand-in for play-services-tasks' on-cancelled completion listener wrapper (obfuscated, not served), as
// SettingsRunnable case 8 uses it: s lock, t the listener (a d3.b_2).
package d3;

public class l_2 {
    public final Object s = new Object();
    public Object t;
}
