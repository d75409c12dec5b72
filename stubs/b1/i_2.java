// Stand-in for WorkManager's WorkSpec (obfuscated): the stored description of one work item.
package b1;

public class i_2 {
    public String id;
}
