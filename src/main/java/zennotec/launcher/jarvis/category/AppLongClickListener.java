/*
 * Handles a long press on an app cell in a category dialog. It reads the saved main category list
 * from default shared preferences as a JSON array of strings. In that flat list, a category id is
 * followed by its app keys until the next key that starts with "CAT_NAME". The handler finds this
 * app's index within its category's run, opens the app popup at that index and at the touch point
 * the adapter recorded, then starts a drag on the cell's holder.
 */
package zennotec.launcher.jarvis.category;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import zennotec.launcher.jarvis.AppPopupHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** OnLongClickListener for apps inside the category dialog grid. */
public final class AppLongClickListener implements View.OnLongClickListener {

    /**
     * Supplies the owning card adapter, the category, the last touch coordinates and the
     * ItemTouchHelper.
     */
    public final DialogAppAdapter
            adapter;
    public final AppEntry item;
    /**
     * The holder handed to startDrag, so the dragged item is the cell that was pressed.
     */
    public final CategoryCardAdapter$DialogAppAdapter$AppViewHolder
            holder;

    public AppLongClickListener(DialogAppAdapter adapter, AppEntry item, CategoryCardAdapter$DialogAppAdapter$AppViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        CategoryCardAdapter categoryCardAdapter = adapter.owner;
        SharedPreferences prefs = null;
        // With no context, prefs stays null and validKeys stays empty, so the lookup below yields
        // -1.
        if (categoryCardAdapter.context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(categoryCardAdapter.context);
            prefs.edit();
        }
        List<String> validKeys = new ArrayList<>();
        if (prefs != null) {
            String catString = prefs.getString("MAIN_CAT_LIST", "NOPREFSAVED");
            // "NOPREFSAVED" is the default when nothing is saved; it has no regex metacharacters,
            // so matches acts as whole-string equality here.
            if (catString.matches("NOPREFSAVED")) {
                validKeys = new ArrayList<>();
            } else {
                try {
                    JSONArray categoriesArray = new JSONArray(catString);
                    for (int i = 0; i < categoriesArray.length(); i++) {
                        validKeys.add(categoriesArray.getString(i));
                    }
                } catch (JSONException e) {
                    // Malformed JSON falls back to an empty list, which makes foundPosition stay
                    // -1.
                    validKeys = new ArrayList<>();
                }
            }
        }
        // Position of the app inside this category's section of the saved list, or -1.
        int foundPosition = -1;
        if (adapter.data.id != null) {
            // The result is an index into the whole saved list, not an offset within the section.
            // Example: for ["X","a","b","CAT_NAME1","c"] and id "X", key "b" gives 2, while key
            // "c" is past the next CAT_NAME entry and gives -1.
            int folderIndex = validKeys.indexOf(adapter.data.id);
            if (folderIndex != -1) {
                for (int i = folderIndex + 1; i < validKeys.size(); i++) {
                    String key = validKeys.get(i);
                    if (key.startsWith("CAT_NAME")) {
                        break;
                    }
                    if (key.equals(item.key)) {
                        foundPosition = i;
                        break;
                    }
                }
            }
        }
        int finalCatPosition = foundPosition;
        // The context is cast to Activity, so the card adapter must have been built with an
        // Activity context or this throws.
        AppPopupHelper.showAppPopup(
                (Activity) categoryCardAdapter.context,
                v,
                finalCatPosition,
                adapter.touchX,
                adapter.touchY,
                item.packageName,
                item.className,
                item.label,
                false,
                true
        );
        // touchHelper is assigned only after the adapter is constructed, so it can still be null
        // here.
        ItemTouchHelper helper = adapter.touchHelper;
        if (helper != null) {
            helper.startDrag(holder);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
