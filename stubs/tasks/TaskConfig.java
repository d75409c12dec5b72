// Stand-in for play-services-ads' RequestConfiguration (not served): content rating order, allowed packages, version.
package tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskConfig {
    public static final List<String> order = Arrays.asList("", "G", "PG", "T", "MA");
    public final List<String> allowedPackages = new ArrayList<>();
    public int configVersion;
}
