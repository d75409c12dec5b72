/*
 * Runs one of twelve click actions, chosen by `mode`, on two untyped objects supplied by the
 * caller. Each branch casts `first` and `second` to the types it needs, so a listener must be
 * built with objects that match its mode. A mismatch throws ClassCastException at click time, not
 * at construction. Several branches gate paid features behind `JarvisUtils.isAdFree` and show the
 * prime dialog otherwise. Some branches defer work through a `Handler`, either straight away or
 * after a short delay.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import zennotec.launcher.jarvis.dialer.ContactInfo;
import zennotec.launcher.jarvis.diyfragments.IconPackActivity;
import zennotec.launcher.jarvis.diyfragments.WallpaperActivity;
import zennotec.launcher.jarvis.diyfragments.WallpaperItem;
import zennotec.launcher.jarvis.settings.AdShowCallback;
import zennotec.launcher.jarvis.settings.HiddenAppsActivity;
import zennotec.launcher.jarvis.settings.LiveWallpaperActivity;
import zennotec.launcher.jarvis.settings.LiveWallpaperHolder;
import zennotec.launcher.jarvis.settings.UnreadNotificationBadge;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;
import app.apps.LauncherUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.zx;

/**
 * The two constructors take the same objects in a different argument order. Callers must match the
 * order of the constructor they use, or `first` and `second` end up swapped.
 */
public final class ClickActionListener2 implements View.OnClickListener {
   public final int mode;
   public final Object first;
   public final Object second;

   public ClickActionListener2(Object first, int mode, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   /**
    * `z` is ignored; the constructor only assigns the three fields.
    */
   public ClickActionListener2(Object second, Object first, int mode, boolean z) {
      this.mode = mode;
      this.second = second;
      this.first = first;
   }

   /**
    * Modes 0 to 10 each have a case, and any larger mode falls to the speech-recognizer branch.
    * The second object is usually the owning screen, and the first is the dialog, data item or
    * view the action acts on.
    */
   @Override
   public final void onClick(View view) {
      Object obj1 = first;
      Object obj2 = second;

      switch (mode) {
         // The dialog is dismissed before the billing page starts, so it is not left open behind
         // the new activity.
         case 0:
            ((Dialog)obj1).dismiss();
            Context ctx = (Context)obj2;
            Intent intent = new Intent(ctx, NewBillingPage.class);
            ctx.startActivity(intent);
            return;
         // The settings activity is started from the passed activity, and only then is the bottom
         // sheet closed.
         case 1:
            Intent settingsIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            settingsIntent.addFlags(1342177280);
            ((Activity)obj1).startActivity(settingsIntent);
            ((BottomSheetDialog)obj2).dismiss();
            return;
         // Defers the real work by 200 ms through `DelayedAction` mode 7, which receives this
         // listener.
         case 2:
            new Handler().postDelayed(new DelayedAction(7, this), 200L);
            return;
         case 3:
            Context context = (Context)obj2;
            String contactId = String.valueOf(((ContactInfo)obj1).id);
            try {
               Intent intent2 = new Intent("android.intent.action.VIEW");
               Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
               intent2.setData(contactUri);
               context.startActivity(intent2);
               return;
            } catch (Exception ignored) {
               return;
            }
         // Non-paying users only see the prime dialog, and the shape is neither saved nor applied.
         case 4:
            IconPackActivity iconPackActivity = (IconPackActivity)obj2;
            if (!JarvisUtils.isAdFree(iconPackActivity.self)) {
               JarvisUtils.showPrimeDialog(iconPackActivity);
               return;
            }
            // The stored shape is five values joined by "//" in the order shape, top-left,
            // top-right, bottom-right, bottom-left. Code that reads it back has to split it in
            // that same order.
            String newShape = iconPackActivity.shape + "//" + iconPackActivity.cornerTopLeft + "//" + iconPackActivity.cornerTopRight + "//" + iconPackActivity.cornerBottomRight + "//" + iconPackActivity.cornerBottomLeft;
            Log.e("shape_new", newShape);
            JarvisUtils.saveAdaptiveShape(iconPackActivity.self, newShape);
            // The icon cache is reset before MainActivity restarts.
            iconPackActivity.resetIconCache();
            ((Dialog)obj1).dismiss();
            Intent intent3 = new Intent(iconPackActivity.self, MainActivity.class);
            iconPackActivity.startActivity(intent3);
            return;
         // `WALLPAPER_TAB` is read but not used; the branch plays the press animation on the image
         // and closes the wallpaper screen.
         case 5:
            int WALLPAPER_TAB = WallpaperActivity.DEFAULT_MODE;
            WallpaperActivity wallpaperActivity = (WallpaperActivity)obj2;
            WallpaperActivity.animatePress((ImageView)obj1);
            wallpaperActivity.finish();
            return;
         // `first` must be a package name String.
         case 6:
            HiddenAppsActivity hiddenAppsActivity = (HiddenAppsActivity)obj2;
            // Launch intent is null for a package with no launchable activity, in which case
            // nothing is launched.
            Intent appIntent = hiddenAppsActivity.getPackageManager().getLaunchIntentForPackage((String)obj1);
            if (appIntent == null) return;
            // The flag is a fixed Intent flag constant added before the launch.
            appIntent.addFlags(67108864);
            hiddenAppsActivity.startActivity(appIntent);
            return;
         // Wallpapers that are already unlocked download at once. Locked ones need an interstitial
         // ad to be shown first.
         case 7:
            LiveWallpaperHolder holder = (LiveWallpaperHolder)obj2;
            LiveWallpaperActivity activity = holder.activity.self;
            WallpaperItem wallpaperItem = (WallpaperItem)obj1;

            if (activity.isUnlocked(wallpaperItem)) {
               activity.startDownload(wallpaperItem);
               return;
            }
            LiveWallpaperActivity liveWallpaperActivity = holder.activity;
            InterstitialAd interstitialAd = liveWallpaperActivity.mInterstitialAd;
            // If no ad is loaded, the user is told so, a fallback interstitial is requested, and a
            // fresh load starts. The wallpaper stays locked for this click.
            if (interstitialAd == null) {
               Toast.makeText(liveWallpaperActivity.self, "Ad not ready yet. Please try again.", Toast.LENGTH_SHORT).show();
               LauncherUtils.showInterstitial(liveWallpaperActivity, "ca-app-pub-0000000000000000/0000000000");
               liveWallpaperActivity.loadInterstitialAd();
               return;
            }

            // The chosen item is kept in `tmpwall` before the ad is shown. The callback is
            // installed before `show` so it is in place for the ad's full-screen events.
            liveWallpaperActivity.tmpwall = wallpaperItem;
            interstitialAd.setFullScreenContentCallback(new AdShowCallback(liveWallpaperActivity));
            interstitialAd.show(liveWallpaperActivity);
            return;
         // `settingsOpened` becomes true only if the settings screen actually started. The bottom
         // sheet is dismissed whether or not the start threw.
         case 8:
            UnreadNotificationBadge badge = (UnreadNotificationBadge)obj2;
            try {
               badge.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
               badge.settingsOpened = true;
            } catch (Exception ignored) {
            }
            ((BottomSheetDialog)obj1).dismiss();
            return;
         case 9:
            UnreadNotificationBadge newDotActivity = (UnreadNotificationBadge)obj2;
            if (!JarvisUtils.isAdFree(newDotActivity)) {
               // The prime dialog is skipped while the activity is finishing, because a dialog
               // shown on a finishing activity has no valid window.
               if (!newDotActivity.isFinishing()) JarvisUtils.showPrimeDialog(newDotActivity);
               return;
            }

            // The view shrinks to 98% at once, and the posted task runs after 50 ms with this
            // listener and the view.
            view.setScaleX(0.98f);
            view.setScaleY(0.98f);
            new Handler().postDelayed(new zx(this, view, 25, false), 50L);
            return;
         // Builds and shows a dialog for entering a name and a number. Its two input fields get
         // matching outline backgrounds.
         case 10:
            JarvisVoiceAssist assist = (JarvisVoiceAssist)obj2;
            JarvisVoiceAssist activityRef = assist.activity;
            Dialog dialog = new Dialog(activityRef);
            dialog.setContentView(R.layout.enter_number_dialog);
            ((TextView)dialog.findViewById(R.id.dialog_title)).setTypeface(assist.typeface);
            final EditText inputName = dialog.findViewById(R.id.input_name);
            final EditText inputNumber = dialog.findViewById(R.id.input_number);
            GradientDrawable nameBackground = androidx.recyclerview.widget.AppHelpers.plainDrawable(0);
            // The stroke is 1/300 of the screen width and the corner radius 2%, both in integer
            // math. With a 1080 px width that gives a 3 px stroke and a 21 px radius.
            nameBackground.setStroke(assist.screenWidth / 300, Color.parseColor("#99fbfbfb"));
            nameBackground.setCornerRadius((float)(assist.screenWidth * 2 / 100));
            inputName.setBackground(nameBackground);
            GradientDrawable numberBackground = new GradientDrawable();
            numberBackground.setColor(Color.TRANSPARENT);
            numberBackground.setStroke(assist.screenWidth / 300, Color.parseColor("#99fbfbfb"));
            numberBackground.setCornerRadius((float)(assist.screenWidth * 2 / 100));
            inputNumber.setBackground(numberBackground);
            inputName.setHint(R.string.enter_the_name);
            inputNumber.setHint(R.string.enter_the_number);
            TextView cancelButton = dialog.findViewById(R.id.cancel_button);
            TextView saveButton = dialog.findViewById(R.id.save_button);
            cancelButton.setOnClickListener(new DialogDismissListener(dialog, 3));
            BottomSheetDialog appDialog = (BottomSheetDialog)obj1;
            // Save gets both fields, this dialog and the originating bottom sheet, so it can
            // handle the input and close both dialogs.
            saveButton.setOnClickListener(new ConfirmClickListener(assist, inputName, inputNumber, dialog, appDialog, 1));
            dialog.show();
            return;
         // With no recognizer there is neither listening nor sound. Otherwise listening starts
         // with the Intent in `first`, and then the sound plays.
         default:
            JarvisVoiceAssist jarvisVoiceAssist = (JarvisVoiceAssist)obj2;
            SpeechRecognizer recognizer = jarvisVoiceAssist.recognizer;
            if (recognizer == null) return;

            recognizer.startListening((Intent)obj1);
            JarvisUtils.playVoiceAssistantSound(jarvisVoiceAssist.activity, R.raw.item_drop, R.raw.drag_sound);
      }
   }
}
