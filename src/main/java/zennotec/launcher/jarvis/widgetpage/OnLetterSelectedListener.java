package zennotec.launcher.jarvis.widgetpage;

/**
 * Receives the letter touched on an {@link AlphabetSideBar}: "#" or "A" to "Z".
 */
public interface OnLetterSelectedListener {
    /**
     * Called only when the letter under the finger changes, not for every move.
     */
    void onLetterSelected(String letter);
}
