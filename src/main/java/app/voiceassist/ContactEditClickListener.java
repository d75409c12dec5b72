/*
 * Handles clicks on one stored voice-assistant contact, chosen by mode. In mode 0 it reads the
 * contact list saved under "voice_assistant_contacts" as a JSON array of strings. It then opens an
 * edit dialog prefilled with the name and number at index. Its save button is wired to
 * DialogClickListener, which receives this listener and both fields. Any other mode removes the
 * entry at index through ListStore, closes the contacts sheet and reopens it.
 */
package app.voiceassist;

import zennotec.launcher.jarvis.R;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.AppHelpers;

import zennotec.launcher.jarvis.DialogClickListener;
import zennotec.launcher.jarvis.DialogDismissListener;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

import com.google.android.gms.internal.ads.ListStore;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONException;

public final class ContactEditClickListener implements View.OnClickListener {
    public final int mode;
    public final JarvisVoiceAssist assist;
    public final int index;
    public final BottomSheetDialog dialog;

    /**
     * index is the entry's position in the stored list; dialog is the contacts sheet that is
     * dismissed after a delete.
     */
    public ContactEditClickListener(JarvisVoiceAssist assist, int index, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.assist = assist;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Without an activity no preferences are read and the list stays empty.
                SharedPreferences preferences = null;
                if (assist.activity != null) {
                    preferences = PreferenceManager.getDefaultSharedPreferences(assist.activity);
                    preferences.edit();
                }

                ArrayList list;
                if (preferences != null) {
                    list = new ArrayList();
                    String json = preferences.getString("voice_assistant_contacts", "NOPREFSAVED");
                    // The "NOPREFSAVED" default means the key is missing, which also leaves the
                    // list empty.
                    if (!json.matches("NOPREFSAVED")) {
                        try {
                            JSONArray array = new JSONArray(json);
                            for (int x = 0; x < array.length(); ++x) {
                                String value = array.getString(x);
                                list.add(value);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON throws away any entries already parsed and starts
                            // again from an empty list.
                            list = new ArrayList();
                        }
                    }
                } else {
                    list = new ArrayList();
                }

                // entries are stored as "name//number"
                String[] parts = ((String) list.get(index)).split("//");
                // For example, "Home//12345" splits into "Home" and "12345". An entry without the
                // separator opens no dialog, and any parts after the second are ignored.
                if (parts.length > 1) {
                    String name = parts[0];
                    String phone = parts[1];

                    Dialog dlg = new Dialog(assist.activity);
                    dlg.setContentView(R.layout.dialog_edit_voice_contact);
                    TextView titleView = dlg.findViewById(R.id.edit_contact_title);
                    titleView.setTypeface(assist.typeface);

                    EditText nameET = dlg.findViewById(R.id.edit_contact_name);
                    EditText numberET = dlg.findViewById(R.id.edit_contact_number);

                    GradientDrawable drawable = AppHelpers.plainDrawable(0);
                    // Stroke width and corner radius scale with screen width: at 1080 px, the
                    // stroke is 1080/300 = 3 px and the radius is 2160/100 = 21 px.
                    drawable.setStroke(assist.screenWidth / 300, Color.parseColor("#99fbfbfb"));
                    drawable.setCornerRadius(assist.screenWidth * 2 / 100);
                    nameET.setBackground(drawable);

                    // The number field gets its own drawable with the same transparent fill,
                    // stroke and radius as the name field.
                    drawable = new GradientDrawable();
                    drawable.setColor(0);
                    drawable.setStroke(assist.screenWidth / 300, Color.parseColor("#99fbfbfb"));
                    drawable.setCornerRadius(assist.screenWidth * 2 / 100);
                    numberET.setBackground(drawable);

                    nameET.setText(name);
                    numberET.setText(phone);

                    TextView cancelView = dlg.findViewById(R.id.edit_contact_cancel);
                    TextView saveView = dlg.findViewById(R.id.edit_contact_save);
                    cancelView.setOnClickListener(new DialogDismissListener(dlg, 2));
                    // The save handler gets both fields and the dialog, so it can read the edited
                    // values and close the dialog.
                    saveView.setOnClickListener(new DialogClickListener(this, nameET, numberET, dlg, 5));

                    dlg.show();
                }
                break;
            }
            default:
                // ListStore reads the same key. Removing by index shifts later entries down, so
                // the sheet is rebuilt to rebind every row to its new position.
                ListStore pref = new ListStore(assist.activity);
                ArrayList values = pref.getList("voice_assistant_contacts");
                values.remove(index);
                pref.putList("voice_assistant_contacts", values);
                dialog.dismiss();
                assist.showContactsDialog();
        }

    }
}
