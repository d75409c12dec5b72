// Stand-in for firebase-database-collection's ImmutableSortedMap (not served): only its builder's key translator.
package com.google.firebase.database.collection;

public final class ImmutableSortedMap {
    private ImmutableSortedMap() {
    }

    /** Builds maps; a() is the identity key translation. */
    public static final class Builder {
        private Builder() {
        }

        public static Object a(Object key) {
            return key;
        }

        /** Translates a key. */
        public interface KeyTranslator {
            Object translate(Object key);
        }
    }
}
