// Stand-in for androidx.transition's Transition.TransitionListener as the library-internal transition copies name it.
package transition;

public interface TransitionCallback {
    void onStart(AppPickerFragment transition);

    void onEnd(AppPickerFragment transition);

    void onCancel(AppPickerFragment transition);

    void onPause();

    void onResume();
}
