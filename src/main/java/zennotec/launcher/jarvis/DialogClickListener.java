/*
 * Handles dialog and button clicks for several screens in one class, with the behaviour picked by
 * mode and four untyped slots, first to fourth, cast differently in each branch. Mode 0 opens a
 * folder fragment over the home screen, 1 adds a home app, 2 saves the home text, 3 builds a theme
 * preview dialog, 4 resolves and invokes an android:onClick method by reflection, 5 edits a stored
 * voice-assistant contact, and any other value appends one. The five-argument constructor takes
 * its slots in the order fourth, second, first, third, while the activity constructor fixes mode 1
 * and the view constructor fixes mode 4.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.voiceassist.ContactEditClickListener;

import zennotec.launcher.jarvis.settings.SettingsActionListener;
import zennotec.launcher.jarvis.settings.ThemeActivity;
import zennotec.launcher.jarvis.settings.ThemeClickListener;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

import com.google.android.gms.internal.ads.ListStore;
import com.nex3z.flowlayout.FlowLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class DialogClickListener implements View.OnClickListener {
  /**
   * Values 0 to 5 have their own branch; every other value runs the default branch.
   */
  public final int mode;
  public final Object first, second;
  /**
   * Not final because mode 4 writes the resolved Method and its Context into these slots on the
   * first click.
   */
  public Object third, fourth;

  /**
   * Parameter order differs from slot names: the first argument fills fourth and the fourth fills
   * third.
   */
  public DialogClickListener(Object fourth,Object second, Object first, Object third,int mode) {
    this.mode = mode;
    this.fourth = fourth;
    this.second = second;
    this.first = first;
    this.third = third;
  }

  public DialogClickListener(Activity activity, String str, String str2, String str3) {
    mode = 1;
    this.first = activity;
    this.second = str;
    this.third = str2;
    this.fourth = str3;
  }
  /**
   * third and fourth start null here, so the first click performs the method lookup.
   */
  public DialogClickListener(View view, String str) {
    mode = 4;
    this.first = view;
    this.second = str;
  }


  @Override
  public final void onClick(View view) {
    switch (mode){
      case 0:
        // Mode 0 slots: fourth is the HomeFragment, second the folder name, first the bottom-bar
        // cell and third its FlowLayout.
        HomeFragment homeFragment = (HomeFragment) this.fourth;
        JarvisUtils.applyDimFilter(homeFragment.context, view);
        FolderFragment folderFragment = new FolderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_FOLDER_NAME", (String) this.second);
        folderFragment.setArguments(bundle);
        // The dim filter is applied before this check, but the fragment is added only when the
        // host is attached and has an activity and a context.
        if (homeFragment.getActivity() != null && homeFragment.isAdded() && homeFragment.context != null) {
          FragmentManager fm = homeFragment.getActivity().getSupportFragmentManager();
          FragmentTransaction transaction = fm.beginTransaction();
          transaction.add(R.id.folder_container, folderFragment, null);
          // add to the back stack without a name
          transaction.addToBackStack(null);
          transaction.commit();
          // These statics are set after the commit and are then passed to animateFolderPreview
          // together with swipeCatcher.
          HomeFragment.bottomBarIcon = (RelativeLayout) this.first;
          HomeFragment.iconFlowLayout = (FlowLayout) this.third;
          HomeFragment.animateFolderPreview(HomeFragment.swipeCatcher, HomeFragment.bottomBarIcon, true, HomeFragment.iconFlowLayout, 30.0f);
        }
        break;
      case 1:
        JarvisUtils.addHomeApp((Activity) this.first, (String) this.second, (String) this.third, (String) this.fourth, false, 0);
        // The home screen is reloaded right after adding, with the same activity.
        theme.ThemeRefresher.reloadHomeScreen((Activity) this.first);
        break;
      case 2:
        EditText edtDisplayText = (EditText) this.second;
        // Only non-empty text is stored; apply() updates the in-memory preferences at once and
        // writes to disk in the background, and only then is loadHomeText called before the dialog
        // is dismissed and the page finished.
        if (edtDisplayText.getText().toString().length() > 0) {
          if (!edtDisplayText.getText().toString().equalsIgnoreCase("")) {
            ((SharedPreferences) this.first).edit().putString("jarvis_home_text", edtDisplayText.getText().toString()).apply();
            SettingsActionListener listener =(SettingsActionListener) this.fourth;
            HomeFragment.loadHomeText(listener.page);
            ((Dialog) this.third).dismiss();
            listener.page.finish();
          }
        }
        break;
      case 3:
        // Mode 3 slots: fourth is a ThemeActivity whose self field serves as the Context, second
        // the theme key, and third and first go on to ThemeClickListener.
        ThemeActivity self = ((ThemeActivity) this.fourth);
        ThemeActivity themeActivity = self.self;

        Dialog dialog;
        LinearLayout layout;
        ImageView imageView1;
        Button btnClose;

        dialog = new Dialog(themeActivity);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialog.requestWindowFeature(1);

        layout = new LinearLayout(themeActivity);
        // 1 is LinearLayout.VERTICAL: the preview sits above the button.
        layout.setOrientation(1);
        layout.setPadding(40, 40, 40, 40);
        layout.setBackgroundColor(JarvisUtils.getScaledColor1(themeActivity, 0.2f));

        imageView1 = new ImageView(themeActivity);

        // preview takes 70% of the screen height
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, self.screenHeight * 70 / 100);
        params.setMargins(0, 0, 0, 40);
        imageView1.setLayoutParams(params);
        imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        btnClose = new Button(themeActivity);
        btnClose.setText(self.getString(R.string.save));
        btnClose.setAllCaps(false);
        btnClose.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btnClose.setBackgroundColor(JarvisUtils.getScaledColor1(themeActivity, 0.5f));

        // Keys match case-insensitively; any other key leaves the preview image empty.
        if (((String) this.second).equalsIgnoreCase("default_theme"))
          imageView1.setImageResource(R.drawable.iconpack);
        else if (((String) this.second).equalsIgnoreCase("text_only_theme"))
          imageView1.setImageResource(R.drawable.textbg);
        else if (((String) this.second).equalsIgnoreCase("icon_sync_theme"))
          imageView1.setImageResource(R.drawable.icon_sync_bg);


        layout.addView(imageView1);
        layout.addView(btnClose);
        dialog.setContentView(layout);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
          // Width is 85% of the display, e.g. 1080 px gives 918; the height wraps the content.
          window.setLayout((int) (themeActivity.getResources().getDisplayMetrics().widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The save button's listener gets the dialog together with both theme strings and the cell
        // layout.
        btnClose.setOnClickListener(new ThemeClickListener(self, themeActivity, (String) this.third, (String) this.second, (RelativeLayout) this.first, dialog));
        break;
      case 4:
        // resolve the android:onClick handler on the view's context chain once, then cache it
        if (this.third == null) {
          // Starting from the view's context, each ContextWrapper is unwrapped to its base until a
          // non-restricted context has a public method of that name taking one View; getMethod
          // also finds inherited public methods.
          View view1 = (View) this.first;
          Context context = view1.getContext();
          Method method = null;
          while (context != null) {
            try {
              if (!context.isRestricted()) {
                method = context.getClass().getMethod((String) this.second, new Class[]{View.class});
                if (method != null) {
                  this.third = method;
                  this.fourth = context;
                  break;
                }
              }
            } catch (NoSuchMethodException ignored) {
            }

            if (context instanceof ContextWrapper) {
              context = ((ContextWrapper) context).getBaseContext();
            } else {
              context = null;
            }
          }
          // The loop breaks with context still set when a method is found, so null here means the
          // chain ran out; the message includes the id's resource name unless the id is -1
          // (View.NO_ID).
          if (context == null) {
            int id = view1.getId();
            throw new IllegalStateException("Could not find method " + this.second + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + view1.getClass() + (id == -1 ? "" : " with id '" + view1.getContext().getResources().getResourceEntryName(id) + "'"));
          }
        }

        // Later clicks skip the lookup and reuse the cached Method and Context; an exception
        // thrown inside the handler arrives wrapped in InvocationTargetException and is rethrown
        // as IllegalStateException.
        try {
          ((Method) this.third).invoke((Context) this.fourth, view);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
        } catch (InvocationTargetException e) {
          throw new IllegalStateException("Could not execute method for android:onClick", e);
        }
        break;
      case 5:
        ListStore prefEdit = new ListStore(((ContactEditClickListener) this.fourth).assist.activity);
        ArrayList savedData = prefEdit.getList("voice_assistant_contacts");
        // Both fields are trimmed and stripped of spaces, with the second slot as the name part:
        // "a b" and "1 2" give "ab//12".
        String updatedEntry = ((EditText) this.second).getText().toString().trim().replace(" ", "") + "//" + ((EditText) this.first).getText().toString().trim().replace(" ", "");
        // Replaces the entry in place at the listener's index, keeping list order; an index
        // outside the list throws IndexOutOfBoundsException.
        savedData.set(((ContactEditClickListener) this.fourth).index, updatedEntry);
        prefEdit.putList("voice_assistant_contacts", savedData);
        ((Dialog) this.third).dismiss();
        ((ContactEditClickListener) this.fourth).dialog.dismiss();
        ((ContactEditClickListener) this.fourth).assist.showContactsDialog();
        break;
      default:
        JarvisVoiceAssist voiceAssist = (JarvisVoiceAssist) this.fourth;
        JarvisVoiceAssist activity = voiceAssist.activity;
        // first is a String array with the number at index 1; the new "name//number" entry is
        // appended with no duplicate check.
        String number = ((String[]) this.first)[1];
        ListStore prefManager = new ListStore(activity);
        ArrayList list = prefManager.getList("voice_assistant_contacts");
        list.add((String) this.second + "//" + number);
        prefManager.putList("voice_assistant_contacts", list);
        ((Dialog) this.third).dismiss();
        break;
    }
  }

}
