/*
 * Supplies the home ViewPager with its page fragments in one of two modes. Mode 1 holds a list of
 * three pages, and mode 0 reads the `pageList` of a ViewPagerFragment. Detaches are batched into
 * one lazily opened FragmentTransaction, which is committed at once in `finishUpdate`.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import zennotec.launcher.jarvis.category.CategoryFragment;
import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment;
import zennotec.launcher.jarvis.jarviswidgets.HomeDashboardFragment;
import zennotec.launcher.jarvis.widgetpage.WidgetPageFragment;
import pager.BasePagerAdapter;

import java.util.ArrayList;

public final class HomePagerAdapter extends BasePagerAdapter {
   /**
    * Guards the commit in `finishUpdate`, so a nested call made during the commit does not commit
    * again.
    */
   public boolean committing;
   public int mode;
   public Object items;
   /**
    * Opened by the first detach of an update and cleared once `finishUpdate` ends, so all detaches
    * in one pass share a single commit.
    */
   public FragmentTransaction curTransaction = null;
   public Fragment currentPrimary = null;
   public final FragmentManager fragmentManager;
   public final int behavior;

   /**
    * The pages sit at positions 0 to 2 as widget page, home and category, so the home screen is
    * the middle page.
    */
   public HomePagerAdapter(FragmentManager fragmentManager) {
      this(fragmentManager, (byte)0);
      mode = 1;
      ArrayList list = new ArrayList<>();
      items = list;
      list.clear();
      list.add(new WidgetPageFragment());
      list.add(new HomeFragment());
      list.add(new CategoryFragment());
   }

   /**
    * The byte only selects this base constructor, and `behavior` is always 0.
    */
   public HomePagerAdapter(FragmentManager fragmentManager, byte unused) {
      super(fragmentManager);
      this.fragmentManager = fragmentManager;
      this.behavior = 0;
   }

   public HomePagerAdapter(ViewPagerFragment viewPagerFragment, FragmentManager fragmentManager) {
      this(fragmentManager, (byte)0);
      mode = 0;
      items = viewPagerFragment;
      ArrayList arrayList2 = viewPagerFragment.pageList;
      arrayList2.clear();
      Context ctx = viewPagerFragment.context;
      boolean isReady = JarvisUtils.isReady;

      // The preference is compared case-insensitively against the default "time_weather", which
      // selects the clock and weather page. Any other value, including "info_widget", gives the
      // dashboard page, so this mode always ends up with exactly one page.
      if (MyApplication.getPreferences(ctx).getString("home_widget_type", "time_weather").equalsIgnoreCase("time_weather")) {
         arrayList2.add(new ClockWeatherFragment());
      } else if (MyApplication.getPreferences(viewPagerFragment.context).getString("home_widget_type", "time_weather").equalsIgnoreCase("info_widget")) {
         arrayList2.add(new HomeDashboardFragment());
      } else {
         arrayList2.add(new HomeDashboardFragment());
      }
   }

   @Override
   public final void detachItem(Fragment fragment) {
      FragmentTransaction ft = curTransaction;
      if (ft == null) {
         ft = fragmentManager.beginTransaction();
         curTransaction = ft;
      }

      // A fragment that is not added has no manager to compare, so it is never rejected.
      FragmentManager fm = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
      if (fm != null && fm != fragmentManager) {
         throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
               + fragment.toString() + " is already attached to a FragmentManager.");
      }
      // Operation 6 detaches the fragment
      ft.detach(fragment);
      // A detached fragment must not stay the current primary page.
      if (fragment.equals(this.currentPrimary)) {
         this.currentPrimary = null;
      }
   }

   @Override
   public final void finishUpdate() {
      FragmentTransaction t = curTransaction;
      if (t == null) {
         return;
      }
      // `commitNowAllowingStateLoss` runs the detaches at once and is allowed after state has been
      // saved. `committing` is reset in `finally`, so a throwing commit does not block later
      // updates.
      if (!committing) {
         try {
            committing = true;
            t.commitNowAllowingStateLoss();
         } finally {
            committing = false;
         }
      }
      curTransaction = null;
   }

   @Override
   public final int getCount() {
      switch (mode) {
         case 0:
            return ((ViewPagerFragment)items).pageList.size();
         default:
            return ((ArrayList) items).size();
      }
   }

   /**
    * Mode 0 returns -2 for every page; mode 1 uses the base answer.
    */
   @Override
   public int getItemPosition() {
      switch (mode) {
         case 0:
            return -2;
         default:
            return super.getItemPosition();
      }
   }

   @Override
   public final void startUpdate(ViewGroup container) {
      int id = container.getId();

      // -1 is View.NO_ID, so the pager container must have an id before an update can start.
      if (id == -1) {
         String msg = "ViewPager with adapter " + this + " requires a view id";
         throw new IllegalStateException(msg);
      }
   }

   /**
    * Positions outside 0 to size-1 give null instead of throwing. This reads `items` as the list,
    * which is what the mode-1 constructor stores.
    */
   public Fragment getFragmentOrNull(int position) {
      if (position >= 0 && position < ((ArrayList) items).size()) {
         return (Fragment) ((ArrayList) items).get(position);
      }
      return null;
   }

   /**
    * Unlike `getFragmentOrNull`, an out-of-range position throws here.
    */
   public final Fragment getFragment(int position) {
      switch (mode) {
         case 0:
            return (Fragment) ((ViewPagerFragment)items).pageList.get(position);
         default:
            return (Fragment) ((ArrayList) items).get(position);
      }
   }

}
