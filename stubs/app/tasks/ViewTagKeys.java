// Stand-in for a library internal (not served) read by DispatchRunnable kind 0: the view-tag keys it stamps; -1 = unused.
package app.tasks;

public class ViewTagKeys {
    public int timestampKey = -1;
    public int clearKey = -1;
}
