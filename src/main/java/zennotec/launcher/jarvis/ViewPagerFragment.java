package zennotec.launcher.jarvis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewPagerFragment extends androidx.fragment.app.s_2 {
    public Context context;
    public ViewPager viewPager;


    public ArrayList  pageList;

    @Override
    public final void v(Context context) {
        super.v(context);
        this.context = context;
        int screenWidth = this.m().getDisplayMetrics().widthPixels;
        int screenHeight = this.m().getDisplayMetrics().heightPixels;

    }

    public ViewPagerFragment() {
        // Required empty public constructor
    }
    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.your_view_pager);
        pageList = new ArrayList<>();
         HomePagerAdapter pagerAdapter = new HomePagerAdapter(this, this.i());
        viewPager.setAdapter(pagerAdapter);
        return rootView;
    }
}
