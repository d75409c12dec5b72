// Stand-in for androidx.transition's listener base as the library-internal transition copies extend it: a begin hook
package transition;

// and an accept hook for the finished transition; the other callbacks do nothing.
public abstract class TransitionElement implements TransitionCallback {
    public abstract void accept(AppPickerFragment transition);

    public abstract void onBegin(AppPickerFragment transition);

    @Override
    public void onStart(AppPickerFragment transition) {
        onBegin(transition);
    }

    @Override
    public void onEnd(AppPickerFragment transition) {
        accept(transition);
    }

    @Override
    public void onCancel(AppPickerFragment transition) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
