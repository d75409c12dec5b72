/*
 * Fragment hosting a ViewPager that HomePagerAdapter fills, with the pages managed through this
 * fragment's child FragmentManager.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewPagerFragment extends Fragment {
    public Context context;
    public ViewPager viewPager;


    public ArrayList  pageList;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept as a field, which stays set after detach, whereas getContext() then returns null.
        this.context = context;
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;

    }

    public ViewPagerFragment() {
        // Required empty public constructor
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.your_view_pager);
        // Recreated on each onCreateView, so a rebuilt view starts with an empty list.
        pageList = new ArrayList<>();
         // The child fragment manager ties the pages' lifecycle to this fragment rather than to
         // the activity.
         HomePagerAdapter pagerAdapter = new HomePagerAdapter(this, this.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        return rootView;
    }
}
