/*
 * Scrolls the picker's app list to the first group matching a letter picked from the side index,
 * and ignores picks while a single app's widget grid is shown.
 */
package zennotec.launcher.jarvis.widgetpage;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LetterIndexListener implements OnLetterSelectedListener {
    public final WidgetPickerActivity activity;

    public LetterIndexListener(WidgetPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLetterSelected(String letter) {
        WidgetPickerActivity activity = this.activity;
        if (activity.showingApps) {
            int i = 0;
            // "#" always jumps to the top, position 0.
            if (!letter.equals("#")) {
                i = -1;
                for (int i2 = 0; i2 < activity.appGroups.size(); i2++) {
                    String trim = ((AppGroup) activity.appGroups.get(i2)).name.trim();
                    // The first pass takes the first group whose trimmed name starts with the
                    // letter, compared in upper case so "maps" matches "M".
                    if (!trim.isEmpty() && trim.substring(0, 1).toUpperCase().compareTo(letter) >= 0 && trim.toUpperCase().startsWith(letter)) {
                        i = i2;
                        break;
                    }
                }

                // No name starts with the letter: jump to the first one sorting after it
                if (i == -1) {
                    for (int i3 = 0; i3 < activity.appGroups.size(); i3++) {
                        // The fallback compares the untrimmed name in list order; e.g. letter "M"
                        // with "Alarm", "Notes" gives "NOTES" >= "M", so index 1. It lands on the
                        // following letter's block only when the list is sorted by name.
                        if (((AppGroup) activity.appGroups.get(i3)).name.toUpperCase().compareTo(letter) >= 0) {
                            i = i3;
                            break;
                        }
                    }
                }
            }
            // i stays -1 when every name sorts before the letter, and then nothing scrolls; offset
            // 0 puts the match at the top edge.
            if (i != -1 && (activity.recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            }
        }
    }
}
