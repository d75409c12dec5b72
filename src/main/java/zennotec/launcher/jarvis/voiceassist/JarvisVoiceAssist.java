/*
 * Runs a full-screen voice assistant screen. onCreate sizes its views from the screen width, fades
 * the root layout in, starts the background video and posts several delayed VoiceAssistRunnable
 * steps. It then searches the installed speech recognition services. Only when one matches does it
 * create the recognizer, hook a free-form recognition intent to taps on the centre area, and fill
 * the commands panel with help notes. Contact commands saved in default shared preferences as a
 * JSON array are listed in a bottom sheet. A picked contact comes back through onActivityResult,
 * which offers its phone numbers to choose from. The recognizer is cancelled in onPause and
 * released in onDestroy.
 */
package zennotec.launcher.jarvis.voiceassist;

import app.tasks4.PostRunnable;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.AppPreloadTask;
import zennotec.launcher.jarvis.diyfragments.WallpaperItem;
import zennotec.launcher.jarvis.DialogClickListener;
import zennotec.launcher.jarvis.ClickActionListener2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.tasks2.DispatchTask;

import app.apps.LauncherUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.voiceassist.VoiceRecognitionListener;
import app.voiceassist.VoiceAssistRunnable;
import app.voiceassist.ContactEditClickListener;
import app.voiceassist.VoiceAssistClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONException;
import zennotec.launcher.jarvis.utils.ServerUrl;

public class JarvisVoiceAssist extends AppCompatActivity {

    /**
     * Set to this in onCreate; showContactsDialog reads preferences only when it is non-null.
     */
    public JarvisVoiceAssist activity;
    public Typeface typeface;
    public ImageView micIcon;
    public TextView hintText, helpButton;
    public LottieAnimationView waveAnimation;
    public VideoView backgroundVideo;
    /**
     * Used by onActivityResult as the contact name that is put in front of each number it finds
     * and shown in the picker title. It starts empty.
     */
    public String selectedContact = "";


    public ConstraintLayout rootLayout;
    public RelativeLayout centerLayout;
    public RelativeLayout micContainer;
    public TextView titleText, statusText, contactsButton;
    public ImageView helpIcon, settingsIcon, leftIcon, closeIcon;
    public LinearLayout commandList;
    public LinearLayout commandsPanel;
    public ShimmerFrameLayout listeningShimmer, titleShimmer;
    public AppPreloadTask settingsHelper;
    public final String apiUrl = ServerUrl.of("https://launcher-service.example/api/get");
    /**
     * Read once in onCreate from display metrics; sizes, paddings and margins below are
     * percentages of these.
     */
    public int screenWidth, screenHeight;
    public SpeechRecognizer recognizer;
    public static boolean sAssistActive = false;
    /**
     * onActivityResult here acts only on contactRequestCode and callRequestCode.
     */
    public final int overlayRequestCode=1, recordRequestCode=101, callRequestCode = 102, contactRequestCode = 103;
    /**
     * Becomes the tel: URI dialled when a callRequestCode result comes back OK.
     */
    public String callNumber="0";

    /**
     * Built with this activity while the instance is constructed, before onCreate runs.
     */
    public final VoiceRecognitionListener commandListener= new VoiceRecognitionListener(this);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: at 1080px wide the mic circle is 270px square and the centre layout is 486px
        // square.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        activity = this;


        typeface = JarvisUtils.getFont(this);

        // The action bar is hidden before the content view is set, so the layout fills the screen.
        if(getSupportActionBar()!=null) getSupportActionBar().hide();

        setContentView(R.layout.voice_assist_main_activity);


        ConstraintLayout cn = findViewById(R.id.main);

        ViewCompat.setOnApplyWindowInsetsListener(cn, new com.google.firebase.remoteconfig.c_2());

        // The 100 ms delay on the main looper lets this step run after the content view has been
        // set and laid out.
        new Handler(Looper.getMainLooper()).postDelayed(new PostRunnable(22, this), 100);

        hintText = findViewById(R.id.hintText);
        hintText.setTypeface(typeface);

        backgroundVideo = findViewById(R.id.backgroundVideo);
        waveAnimation = findViewById(R.id.waveAnimation);
        settingsIcon = findViewById(R.id.settingsIcon);
        helpIcon = findViewById(R.id.helpIcon);
        titleText = findViewById(R.id.assistTitle);
        helpButton = findViewById(R.id.closeButton);
        closeIcon = findViewById(R.id.closeIcon);
        leftIcon = findViewById(R.id.leftIcon);
        micContainer = findViewById(R.id.micContainer);
        commandsPanel = findViewById(R.id.commandsPanel);
        commandList = findViewById(R.id.commandList);

        // The panel stays hidden until it is opened; onBackPressed uses its visibility to decide
        // between closing it and finishing.
        commandsPanel.setVisibility(View.GONE);
        leftIcon.setAlpha(0.6f);
        closeIcon.setAlpha(0.6f);

        LinearLayout helpAndCloseLayout = findViewById(R.id.topHeader);

        titleText.setTypeface(typeface);
        MediaController mc = new MediaController(this);
        mc.setAnchorView(backgroundVideo);
        backgroundVideo.setMediaController(mc);
        // The clip is loaded from a raw resource through an android.resource URI and starts
        // INVISIBLE while it still plays.
        backgroundVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.vv));
        backgroundVideo.setVisibility(View.INVISIBLE);

        contactsButton = findViewById(R.id.contactsAccess);

        titleShimmer= findViewById(R.id.titleTextShimmer);

        statusText = findViewById(R.id.statusText);
        statusText.setTypeface(typeface);
        contactsButton.setTypeface(typeface);

        // MULTIPLY tints the panel's background drawable with the theme colour while keeping its
        // shape and alpha.
        commandsPanel.getBackground()
                .setColorFilter(JarvisUtils.getColor2(activity), PorterDuff.Mode.MULTIPLY);

        contactsButton.setOnClickListener(new VoiceAssistClickListener(this, 0));

        helpButton.setTypeface(JarvisUtils.getFont(activity));
        helpButton.setOnClickListener(new VoiceAssistClickListener(this, 1));


        listeningShimmer=findViewById(R.id.statusTextShimmer);


        // Handler() with no looper binds to the calling thread's looper, which is the main thread
        // in onCreate; the 500, 2500 and 1000 ms posts below work the same way.
        new Handler().postDelayed(new VoiceAssistRunnable(this, 2), 500);

        rootLayout=findViewById(R.id.rootLayout);

        centerLayout= findViewById(R.id.centerLayout);

        micIcon = (ImageView) findViewById(R.id.micIcon);

        // The mic circle starts at scale zero, so it is invisible until something scales it up.
        micIcon.setScaleY(0);
        micIcon.setScaleX(0);

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(screenWidth* 25/100,screenWidth* 25/100);
        iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        micIcon.setLayoutParams(iconLayoutParams);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth* 45/100,screenWidth* 45/100);

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        centerLayout.setLayoutParams(layoutParams);

        backgroundVideo.start();

        // The root layout starts fully transparent and fades in over 600 ms; VoiceAssistRunnable
        // code 3 runs when the fade ends.
        rootLayout.setAlpha(0);

        rootLayout.animate()
                .alpha(1)
                .withEndAction(new VoiceAssistRunnable(this, 3))
                .setDuration(600);

        new Handler().postDelayed(new VoiceAssistRunnable(this, 4), 2500);



        // Without recognition support the method returns here. The recognizer then stays null, the
        // centre, help and settings views get no click listeners, and the notes are never added.
        // The lifecycle methods check the recognizer for null for this reason.
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            Toast.makeText(activity, getString(R.string.voiceRecognizerNotFound), Toast.LENGTH_SHORT).show();
            return;
        }

        List<ResolveInfo> list = activity.getPackageManager().queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE), 0);

        // Setup runs for the first service whose package matches, and then returns. At most one
        // recognizer is created even when several match, and the toast after the loop shows only
        // when none matched.
        for (ResolveInfo info : list) {
            if (info.serviceInfo.packageName.equals("com.google.android.googlequicksearchbox")
                    || info.serviceInfo.packageName.equals("com.android.speech.recognition")
                    || info.serviceInfo.packageName.contains("google")) {
                recognizer = LauncherUtils.createSpeechRecognizer(this);

                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

                new Handler().postDelayed(new VoiceAssistRunnable(this, 5), 1000);

                // ClickActionListener2 receives the recognition intent with code 11, so a tap on
                // the centre area is what starts listening.
                centerLayout.setOnClickListener(new ClickActionListener2(this, intent, 11, false));


                // The mic is a translucent oval: the theme colour scaled by 0.10, shown at 0.8
                // alpha.
                GradientDrawable circle = new GradientDrawable();
                circle.setColor(JarvisUtils.getScaledColor1(activity,0.10f));
                circle.setShape(GradientDrawable.OVAL);
                micIcon.setImageDrawable(circle);
                micIcon.setAlpha(0.8f);

                helpIcon.setOnClickListener(new VoiceAssistClickListener(this, 2));
                settingsIcon.setOnClickListener(new VoiceAssistClickListener(this, 3));




                ArrayList<String> notes = new ArrayList<>();
                notes.add("Open Chrome , Launch Youtube .. etc - Just say Open or Launch and a app name");
                notes.add("Change Theme - It will randomly change the colors of the whole launcher");
                notes.add("Change Wallpaper - It will randomly pick a wallpaper from server and apply it");
                notes.add("Call mom - You will need to pick a contact for the command and next time you say the command the assistant will call the number you attached to the command");
                notes.add("Make a fart noise - Just for fun..Nothing to explain here :D");
                notes.add("Just command anything like - Who is the fastest person alive - and it will be searched on google so you dont have to type and search");
                notes.add("This is just a start will add more commands in upcoming versions");

                // Each note adds a text row and then a divider screenWidth/300 tall, which is 3px
                // at 1080 wide, with 5% side margins.
                for (int i = 0; i < notes.size(); i++) {

                    String note = notes.get(i);

                    TextView noteText = new TextView(activity);
                    noteText.setText(note);
                    noteText.setPadding(screenWidth*3/100, screenWidth*3/100, screenWidth*3/100, screenWidth*3/100);
                    noteText.setTextColor(Color.WHITE);
                    noteText.setTypeface(typeface);
                    noteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                    View spacer = new View(activity);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, screenWidth/300);
                    lp.setMargins(screenWidth*5/100, screenWidth/100, screenWidth*5/100, screenWidth/100);
                    spacer.setLayoutParams(lp);
                    spacer.setBackgroundColor(Color.parseColor("#90fbfbfb"));

                    commandList.addView(noteText);
                    commandList.addView(spacer);

                    // The padding is identical on every pass, so only its final value matters.
                    commandsPanel.setPadding(
                            screenWidth*6/100, screenHeight*10/100,
                            screenWidth*5/100, screenHeight*10/100
                    );
                }

                // This runs only on the path where a recognizer was set up; the return skips the
                // not-found toast below.
                LauncherUtils.countToastAndShowAd(this);
                return;
            }
        }
        Toast.makeText(activity, getString(R.string.voiceRecognizerNotFound), Toast.LENGTH_SHORT).show();
    }


    /**
     * Posts a DispatchTask with code 3 for the given wallpaper item.
     */
    public static void scheduleDelayedTask(JarvisVoiceAssist context, WallpaperItem item) {

        char[] one2z="ABCDEF012GHIJKL345MNOPQR678STUVWXYZ9".toCharArray();
        StringBuilder stack = new StringBuilder();

        Random rng = new Random();


        int k = 0;
        while (k < 6) {
            stack.append(one2z[rng.nextInt(one2z.length)]);
            k++;
        }

        stack.toString().toLowerCase();

        // new Handler() needs a looper on the calling thread, so call this from a looper thread
        // such as the main thread; the task runs 300 ms later.
        new Handler().postDelayed(new DispatchTask(context, item, 3, false), 300);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set on every resume rather than once, so the dimmed system bars come back each time the
        // activity returns to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
        );

        if (listeningShimmer != null)
            listeningShimmer.startShimmer();

        if (backgroundVideo != null)
            backgroundVideo.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (listeningShimmer != null)
            listeningShimmer.stopShimmer();

        // Stop any ongoing speech recognition if running
        if (recognizer != null) {
            // cancel ends any session in progress but keeps the recognizer for use after resume;
            // onDestroy releases it.
            recognizer.cancel();
        }
    }

    @Override
    public final void onDestroy() {
        // Release SpeechRecognizer to free memory
        if (recognizer != null) {
            recognizer.destroy();
            // Nulling the field makes the later null checks in onPause and onBackPressed skip the
            // released recognizer.
            recognizer = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the saved contact commands and shows one row per entry in a bottom sheet, each with
     * delete and call icons.
     */
    public final void showContactsDialog() {

        SharedPreferences sharedPreferences = null;

        if (activity != null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        SharedPreferences.Editor editor = null;

        if (sharedPreferences != null)
            editor = sharedPreferences.edit();

        ArrayList<String> listData = new ArrayList<>();

        String jsonArrayString = null;

        if (sharedPreferences != null)
            jsonArrayString = sharedPreferences.getString("voice_assistant_contacts", "NOPREFSAVED");

        if (sharedPreferences != null) {

            listData = new ArrayList<>();

            if (jsonArrayString.matches("NOPREFSAVED"))

                listData = new ArrayList<>();

            else {

                JSONArray jsonObject = null;

                // Malformed JSON leaves an empty list, so the sheet opens with no rows. The catch
                // also drops any entries parsed before the failure.
                try {
                    jsonObject = new JSONArray(jsonArrayString);

                    for (int i = 0; i < jsonObject.length(); i++) {
                        listData.add(jsonObject.getString(i));
                    }
                }
                catch (JSONException e) {
                    listData = new ArrayList<>();
                }
            }

        } else {
            listData = new ArrayList<>();
        }

        // The sheet is built and shown even when the list is empty, with only its title and close
        // button.
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.side_dock_terminal);

        TextView locationSelectTitle = dialog.findViewById(R.id.titleText);
        ImageView locationsSelectClose = dialog.findViewById(R.id.clearResult);
        LinearLayout locationsContainer = dialog.findViewById(R.id.contactsList);

        locationSelectTitle.setTypeface(typeface);
        locationsSelectClose.setOnClickListener(new ClickActionListener2(this, dialog, 10, false));


        for (int i = 0; i < listData.size(); i++) {

            String item = listData.get(i);

            RelativeLayout itemLayout = new RelativeLayout(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            itemLayout.setLayoutParams(params);

            TextView itemName = new TextView(activity);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    screenWidth * 65 / 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            itemName.setLayoutParams(textParams);
            itemName.setEllipsize(TextUtils.TruncateAt.END);
            itemName.setMaxLines(1);
            // The stored "//" separator is shown as " - "; for example, "Mom//555" is shown as
            // "Mom - 555".
            itemName.setText(item.replace("//", " - "));
            itemName.setPadding(screenWidth/100, screenWidth*2/100, screenWidth * 3 / 100, screenWidth*2/100);
            itemName.setTypeface(typeface);
            itemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            itemName.setTextColor(Color.parseColor("#efefef"));

            ImageView deleteIcon = new ImageView(activity);
            deleteIcon.setImageResource(R.drawable.ic_delete);
            RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(
                    screenWidth * 5 / 100,
                    screenWidth * 5 / 100);
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            // Both icons align to the parent's end. The 15% margin puts the delete icon left of
            // the call icon's 2% margin: at 1080px wide the 54px icons sit 162px and 21px from the
            // edge.
            deleteParams.setMargins(0, 0, screenWidth * 15 / 100 , 0);
            deleteParams.addRule(RelativeLayout.CENTER_VERTICAL);
            deleteIcon.setLayoutParams(deleteParams);

            ImageView callIcon = new ImageView(activity);
            callIcon.setImageResource(R.drawable.ic_phone4);
            RelativeLayout.LayoutParams callParams = new RelativeLayout.LayoutParams(
                    screenWidth * 5 / 100,
                    screenWidth * 5 / 100);
            callParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            callParams.setMargins(0, 0, screenWidth * 2 / 100, 0);
            callParams.addRule(RelativeLayout.CENTER_VERTICAL);
            callIcon.setLayoutParams(callParams);


            itemLayout.addView(itemName);
            itemLayout.addView(deleteIcon);
            itemLayout.addView(callIcon);

            // The listeners get the row index i, which follows the order of the stored JSON array,
            // plus code 0 for delete and 1 for call.
            deleteIcon.setOnClickListener(new ContactEditClickListener( this, i, dialog , 0));

            callIcon.setOnClickListener(new ContactEditClickListener( this, i, dialog , 1));

            locationsContainer.addView(itemLayout);

        }
        dialog.show();
    }

    /**
     * With true, the centre area and status text slide down by a full screen height and the close
     * icon, hint and mic container fade out; code 0 runs after the mic container fade. With false,
     * the commands panel is hidden and scaled down, and code 1 runs at the end.
     */
    public final void animateOverlay(boolean x){

        if(x) {
            centerLayout.animate().translationY(screenHeight);
            statusText.animate().translationY(screenHeight);
            closeIcon.animate().alpha(0f);
            hintText.animate().alpha(0);
            micContainer.animate().withEndAction(new VoiceAssistRunnable(this, 0)).alpha(0);
        }
        else {
            commandsPanel.setVisibility(View.GONE);
            // scaleY is reset to 1 first so the scale-down always starts from full size, even if
            // an earlier animation stopped partway.
            commandsPanel.setScaleY(1);
            commandsPanel.animate().withEndAction(new VoiceAssistRunnable(this, 1)).scaleY(0);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The contact id is the last path segment of the returned URI; for example,
        // ".../contacts/42" gives "42".
        if (requestCode == contactRequestCode && resultCode == RESULT_OK) {

            Uri contactUri = data.getData();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
            String[] arr= contactUri.toString().split("/");
            String id = arr[arr.length -1];
            ArrayList<String> numbers = new ArrayList<>();
            // The query has no selection, so it reads every phone row on the device; the loop
            // keeps only rows whose CONTACT_ID equals the picked id.
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
            // On an empty cursor moveToFirst leaves isAfterLast true, so the loop body never runs
            // and the picker opens with no numbers.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                String Contact_ID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                if (Contact_ID.equals(id)) {
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Each match is stored as name//number; the picker below splits on "//" and
                    // shows the second part.
                    numbers.add(selectedContact+"//"+number);
                }
                cursor.moveToNext();
            }
            cursor.close();

            String num = selectedContact;
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.very_side_dock_terminal);
            TextView title = (TextView) dialog.findViewById(R.id.titleText);
            LinearLayout lst = (LinearLayout) dialog.findViewById(R.id.linearLayout);
            title.setTypeface(typeface);
            title.setText(getString(R.string.chooseNumberSelectedContactName) + num + " )");
            // The dialog cannot be closed by back or an outside tap; it stays until its own click
            // handling dismisses it.
            dialog.setCancelable(false);

            for(int i =0; i<numbers.size(); i++){

                String[] cont = numbers.get(i).split("//");
                TextView num2 = new TextView(activity);
                num2.setText(cont[1]);
                num2.setPadding(screenWidth*2/100, screenWidth*2/100, screenWidth*2/100, screenWidth*2/100);
                num2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                num2.setTextColor(Color.parseColor("#efefef"));
                num2.setTypeface(typeface);
                View v = new View(activity);
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(
                        screenWidth * 80/100,
                        screenWidth/300);
                v.setLayoutParams(vp);
                v.setBackgroundColor(Color.parseColor("#90fbfbfb"));

                lst.addView(num2);
                lst.addView(v);

                // DialogClickListener receives the contact name, the split name/number pair and
                // the dialog, with code 6.
                num2.setOnClickListener(new DialogClickListener(this, num,cont, dialog, 6));

            }
            dialog.show();

        }
        // ACTION_CALL dials at once with no confirmation, which requires the CALL_PHONE permission
        // to be granted.
        if(requestCode==callRequestCode && resultCode == RESULT_OK){
            Intent caller = new Intent(Intent.ACTION_CALL);
            caller.setData(Uri.parse("tel:" + callNumber));
            startActivity(caller);
        }
    }

    @Override
    public final void onBackPressed() {
        // If command panel is visible, hide it when back pressed
        if (commandsPanel.getVisibility() == View.VISIBLE) {
            // A visible commands panel takes back presses first; the activity stays open.
            animateOverlay(false);
        } else {
            if (recognizer != null) {
                // stopListening ends audio capture but lets the recognizer return a result for
                // what it has heard, unlike cancel; onDestroy then releases it after finish.
                recognizer.stopListening();
            }
            finish();
        }
    }

}
