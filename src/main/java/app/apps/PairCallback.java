package app.apps;

/**
 * Callback receiving a pair of string values.
 */
public interface PairCallback {

    /**
     * Invoked with two string values.
     *
     * @param id1 the first value
     * @param id2 the second value
     */
    void onPair(String id1, String id2);
}
