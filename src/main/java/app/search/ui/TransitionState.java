package app.search.ui;

/** Animation state used for progressing transitions when {@link com.google.android.material.search.SearchView} is shown. */
public enum TransitionState {
  /**
   * HIDING and SHOWING are set when an animation starts; HIDDEN and SHOWN when it ends.
   */
  HIDING,
  HIDDEN,
  SHOWING,
  SHOWN;

}
