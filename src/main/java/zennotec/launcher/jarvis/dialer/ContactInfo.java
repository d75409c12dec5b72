/*
 * Mutable data holder for one contact; the dialer lists read its name and imageUrl.
 */
package zennotec.launcher.jarvis.dialer;

public final class ContactInfo {
    public String imageUrl;
    public int sortOrder;
    public long id;
    public String lookupKey;
    public String name;
    public int phoneType;
    public int starred;
    public int timesContacted;
}
