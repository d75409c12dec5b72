/*
 * Shows or hides AllAppsFragment's static title panel as the list scrolls. When scrolling stops,
 * the panel slides back and fades in over 180 ms. While dragging or settling, it slides up by its
 * own height and fades out, then runs ScrollEndAction with code 1.
 */
package zennotec.launcher.jarvis;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        View view = AllAppsFragment.titlePanel;
        // With no panel there is nothing to animate, so the event is ignored.
        if (view == null) {
            return;
        }
        if (newState == 0) {
            view.setVisibility(View.VISIBLE);
            AllAppsFragment.titlePanel.animate()
                    .translationY(0.0F)
                    .alpha(1.0F)
                    .setDuration(180L)
                    .start();
        } else {
            // Cancelling first stops a running show animation, so the hide starts from the panel's
            // current position.
            AllAppsFragment.titlePanel.animate()
                    .cancel();
            AllAppsFragment.titlePanel.setVisibility(View.VISIBLE);
            AllAppsFragment.titlePanel.animate()
                    .translationY(-AllAppsFragment.titlePanel.getHeight())
                    .alpha(0.0F)
                    .setDuration(180L)
                    .withEndAction(new actions.ScrollEndAction(1))
                    .start();
        }
    }}
