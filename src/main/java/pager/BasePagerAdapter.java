package pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager base of the app's pagers. Pages come from getFragment; removed pages are handed
 * to detachItem and the subclass's own transaction is committed by finishUpdate().
 */
public abstract class BasePagerAdapter extends FragmentPagerAdapter {

    public BasePagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the current page is resumed; the other pages stay at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public abstract Fragment getFragment(int position);

    /** Detaches a page that is no longer shown. */
    public abstract void detachItem(Fragment fragment);

    /** Commits the pending page changes. */
    public abstract void finishUpdate();

    /** POSITION_UNCHANGED: pages keep their places unless a subclass says otherwise. */
    public int getItemPosition() {
        return POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // The object is ignored; every page gets the same answer from the no-argument overload.
        return getItemPosition();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The super call is skipped, so taking the page away is left entirely to detachItem.
        detachItem((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Super runs first, so the pager's own transaction is committed before the subclass's.
        super.finishUpdate(container);
        finishUpdate();
    }
}
