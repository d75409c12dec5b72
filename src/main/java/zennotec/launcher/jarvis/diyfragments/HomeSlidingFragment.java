/*
 * Builds at runtime a radio list of the names in transformerNames and checks the one saved under
 * the key homesliding in the Mypref preferences. onAttach keeps the context and screen width, and
 * onCreateView uses both for the preferences, the new views and the padding. Each name becomes a
 * RadioButton whose id is its array index, and the group gets a RadioCheckedListener built with
 * code 1 and this fragment.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.RadioCheckedListener;

public class HomeSlidingFragment extends Fragment {

    public LinearLayout list_container;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public String selectedTransformer = "";
    public final String[] transformerNames = {"DefaultTransformer", "AccordionTransformer", "BackgroundToForegroundTransformer", "CubeOutTransformer", "ForegroundToBackgroundTransformer", "RotateDownTransformer", "RotateUpTransformer", "ScaleInOutTransformer", "TabletTransformer", "ZoomOutSlideTransformer", "ZoomOutTransformer"};
    public Typeface typeface;
    public int screenWidth;
    public Context c;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        c = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.settings_homesliding, container, false);

        prefs = c.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Falls back to ZoomOutTransformer when nothing is stored, so the later empty-string check
        // applies only when an empty string itself was saved.
        selectedTransformer = prefs.getString("homesliding", "ZoomOutTransformer");
         typeface  = getResources().getFont(R.font.chunkfive);
        list_container =  root.findViewById(R.id.list_container_anim);
        TextView sizeTV =  root.findViewById(R.id.header);
        sizeTV.setTypeface(typeface);
        RadioGroup transformerGroup = new RadioGroup(c);
        list_container.addView(transformerGroup);
        for(int i=0;i<transformerNames.length;i++) {
            RadioButton radioButton = new RadioButton(c);
            radioButton.setText(transformerNames[i]);
            transformerGroup.addView(radioButton);
            // The id equals the array index, so a checked id of 3 stands for transformerNames[3],
            // CubeOutTransformer.
            radioButton.setId(i);

            // The padding is 3% of the screen width on every side; on a 1080-pixel-wide screen
            // that is 3240/100 = 32 pixels after integer division.
            int paddingSize = (screenWidth * 3)/100;
           radioButton.setPadding(paddingSize,paddingSize,paddingSize,paddingSize);
           radioButton.setTypeface(typeface);
           radioButton.setTextColor(Color.WHITE);
           radioButton.setTextSize(15);
           // Matching ignores case, and a stored name missing from the array leaves no button
           // checked.
           if (transformerNames[i].equalsIgnoreCase(selectedTransformer)) {
               radioButton.setChecked(true);
           }
            // nothing stored yet: fall back to the default transformer
            if (selectedTransformer.equalsIgnoreCase("") && transformerNames[i].equalsIgnoreCase("DefaultTransformer")) {
                radioButton.setChecked(true);
            }

            RadioCheckedListener listener = new RadioCheckedListener(1, this);
            transformerGroup.setOnCheckedChangeListener(listener);
        }

        return root;
    }
}
