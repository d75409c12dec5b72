// Stand-in for com.prof18.rssparser's iTunes owner builder (library not served).
package model;

public final class ItunesOwnerBuilder {
    public String name;
    public String email;
}
