/*
 * Shows a radio list of return animations, one button for none and five numbered ones, with every
 * label set in the app font. onAttach stores the context in c, which onCreateView later uses to
 * load the typeface and read the saved choice. The saved choice is checked first, and then a
 * RadioCheckedListener built with code 2 and this fragment is attached to the group, so later
 * picks go through it.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.RadioCheckedListener;

public class AppPickerFragment extends Fragment {

    public RadioButton returnAnim1, returnAnim2, returnAnim3, returnAnim4, returnAnim5, returnAnimNone;
    public RadioGroup animGroup;
    public Typeface typeface;
    public Context c;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView in the fragment lifecycle, so c is already set when
        // the font and preferences are read.
        c = context;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.app_picker_settings_fragment, container, false);
         typeface  = JarvisUtils.getFont(c);
        animGroup = root.findViewById(R.id.anim_group);
        returnAnim1 = root.findViewById(R.id.return_anim_1);
        returnAnim2 = root.findViewById(R.id.return_anim_2);
        returnAnim3 = root.findViewById(R.id.return_anim_3);
        returnAnim4 = root.findViewById(R.id.return_anim_4);
        returnAnim5 = root.findViewById(R.id.return_anim_5);
        returnAnimNone = root.findViewById(R.id.return_anim_0);

        TextView header = root.findViewById(R.id.return_anim_header);
        header.setTypeface(typeface);

        returnAnim1.setTypeface(typeface);
        returnAnim2.setTypeface(typeface);
        returnAnim3.setTypeface(typeface);
        returnAnim4.setTypeface(typeface);
        returnAnim5.setTypeface(typeface);
        returnAnimNone.setTypeface(typeface);

        // Defaults to 1 when nothing is saved, so the first numbered animation starts checked.
        int whichAnimation = MyApplication.getPreferences(c).getInt("which_return_anim", 1);

 // Stored values 0 to 5 map to returnAnimNone and returnAnim1 to returnAnim5; any other value
 // leaves the group with nothing checked.
 if (whichAnimation == 0) {
            returnAnimNone.setChecked(true);
        } else if (whichAnimation == 1) {
            returnAnim1.setChecked(true);
        } else if (whichAnimation == 2) {
            returnAnim2.setChecked(true);
        } else if (whichAnimation == 3) {
            returnAnim3.setChecked(true);
        } else if (whichAnimation == 4) {
            returnAnim4.setChecked(true);
        } else if (whichAnimation == 5) {
            returnAnim5.setChecked(true);
        }

        // Attached after the initial setChecked, so restoring the saved value does not fire this
        // listener.
        RadioCheckedListener listener = new RadioCheckedListener(2, this);
        animGroup.setOnCheckedChangeListener(listener);
        return root;
    }
}
