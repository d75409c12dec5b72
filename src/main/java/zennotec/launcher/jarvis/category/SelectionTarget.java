/*
 * Maps a letter tapped on the alphabet side bar to a scroll position in the picker's filtered
 * list.
 */
package zennotec.launcher.jarvis.category;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.widgetpage.OnLetterSelectedListener;

import java.util.ArrayList;

/**
 * The {@link OnLetterSelectedListener} of the app picker: scrolls the list to the first app whose
 * label sorts at or after the selected letter ("#" scrolls to the top).
 */
public final class SelectionTarget implements OnLetterSelectedListener {

    public final RecyclerView.Adapter target;
    public final View recyclerView;

    public SelectionTarget(RecyclerView.Adapter target, View recyclerView) {
        this.target = target;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLetterSelected(String letter) {
        SelectAppAdapter selectAppAdapter = (SelectAppAdapter) target;
        String l = letter.toUpperCase();
        int pos = -1;
        ArrayList<SelectableApp> data = selectAppAdapter.filtered;
        if ((!data.isEmpty())) {
            if (l.equals("#")) {
                pos = 0;
            } else {
                // Takes the first label whose upper-cased text compares at or after the letter.
                // With Apple, Chrome, Maps and the letter b, APPLE < B and CHROME ≥ B, so the
                // position is 1. If every label sorts before the letter, pos stays -1 and the list
                // does not move.
                for (int i = 0; i < data.size(); i++) {
                    String s = data.get(i).label;
                    if (s.toUpperCase().compareTo(l) >= 0) {
                        pos = i;
                        break;
                    }
                }
            }
        }
        // Offset 0 puts the row at the top. The layout manager must be a LinearLayoutManager.
        if (pos != -1) ((LinearLayoutManager) ((RecyclerView) recyclerView).getLayoutManager()).scrollToPositionWithOffset(pos, 0);
    }
}
