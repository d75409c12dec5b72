// Stand-in for com.prof18.rssparser's iTunes owner model (library not served).
package model;

public final class ItunesOwner {
    public final String name;
    public final String email;

    public ItunesOwner(String name, String email) {
        this.name = name;
        this.email = email;
    }
}
