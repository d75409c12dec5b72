/*
 * Runs the confirm action of two different pickers, chosen by kind, and each kind casts the five
 * stored objects differently. Kind 0 writes the apps ticked in a SelectAppAdapter into the
 * category's block of MAIN_CAT_LIST. It then broadcasts "reload_cat" locally and closes the picker
 * dialog and an optional second dialog. Any other kind stores the weather city and unit from a
 * popup, refetches the weather and dismisses the popup.
 */
package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.jarviswidgets.HomeDashboardFragment;

import com.google.android.gms.internal.ads.ListStore;

import java.util.ArrayList;

/**
 * Click listener dispatched by an {@code int} tag: tag 0 saves the apps chosen in the select-apps
 * dialog into the category; any other tag saves the weather popup's city and unit.
 */
public final class PickerItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object source;
    public final KeyEvent.Callback callback;
    public final Object toDismiss;

    public PickerItemClickListener(Object owner, Object target, Object source, KeyEvent.Callback callback, Object toDismiss, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.source = source;
        this.callback = callback;
        this.toDismiss = toDismiss;
    }

    @Override
    public void onClick(View v) {
        KeyEvent.Callback callback = this.callback;
        Object obj_d = toDismiss;
        Object obj_b = source;
        Object obj_c = target;
        Object adapter = owner;
        switch (kind) {
            case 0:
                Context context = ((CategoryCardAdapter) adapter).context;
                ListStore s = new ListStore(context);
                ArrayList<String> mainList = s.getList("MAIN_CAT_LIST");
                String targetCatName = ((Category) obj_c).id;
                // If the id is null or no longer in the list, nothing is written and both dialogs
                // stay open.
                if (targetCatName != null) {
                    int idx = mainList.indexOf(targetCatName);
                    if (idx != -1) {
                        // Remove the old apps of this category (entries between its header and the next CAT_NAME)
                        int insertStart = idx + 1;
                        // Removing at a fixed index shifts the next entry into it, so insertStart
                        // never advances. For example, with [CAT_NAME//A, APP_PACK//x,
                        // APP_PACK//y, CAT_NAME//B] and target A, x and y are removed and the loop
                        // stops at index 1 on CAT_NAME//B.
                        while (insertStart < mainList.size()) {
                            String current = mainList.get(insertStart);
                            if (current.startsWith("CAT_NAME")) {
                                break;
                            }
                            mainList.remove(insertStart);
                        }

                        // Insert the apps selected in the adapter
                        SelectAppAdapter sadapter = (SelectAppAdapter) obj_b;
                        ArrayList<String> selectedStrings = new ArrayList<>();
                        // All of sadapter.source is scanned, not the filtered list.
                        for (SelectableApp a : sadapter.source) {
                            if (a.selected) selectedStrings.add(a.packageName);
                        }
                        // Selected entries are inserted at that index in source order, replacing
                        // the category's old block.
                        mainList.addAll(insertStart, selectedStrings);

                        s.putList("MAIN_CAT_LIST", mainList);
                        // The list is saved before the broadcast, so receivers that read
                        // MAIN_CAT_LIST see the new entries.
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("reload_cat"));

                        // Here callback is the picker dialog itself, and toDismiss is an optional
                        // outer dialog.
                        Dialog dialog = (Dialog) callback;
                        dialog.dismiss();
                        if ((Dialog) obj_d != null) {
                            ((Dialog) obj_d).dismiss();
                        }
                    }
                }
                break;
            default:
                HomeDashboardFragment fragment = (HomeDashboardFragment) adapter;

                String city = ((EditText) obj_c).getText().toString().trim();
                RadioGroup tempGroup = (RadioGroup) obj_b;
                int selectedId = tempGroup.getCheckedRadioButtonId();
                boolean isCelsius = ((RadioButton) callback).isChecked();

                // A blank city keeps the stored one. The refetch below reads the stored city back,
                // so it uses either the new value or the old one.
                if (!city.isEmpty()) {
                    JarvisUtils.setWeatherCity(fragment.context, city);
                }
                // The unit comes only from whether the callback radio button is checked.
                androidx.recyclerview.widget.AppHelpers.putBoolean(fragment.context, "celcius_far", isCelsius);

                fragment.fetchWeather(fragment.context, JarvisUtils.getWeatherCity(fragment.context));

                ((PopupWindow) toDismiss).dismiss();
                break;
        }
    }
}
