// Stand-in for firebase-common's LibraryVersionComponent (class not in the served jar): its version extractor type.
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    /** Reads a version string from a context. */
    public interface VersionExtractor {
        String extract(Object context);
    }
}
