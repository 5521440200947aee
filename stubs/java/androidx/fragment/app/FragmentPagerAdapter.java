/* Stand-in for androidx.fragment's FragmentPagerAdapter (an AAR): a PagerAdapter whose pages are the
 * views of the fragments getItem returns. */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    private final FragmentManager manager;

    /**
     * The behavior argument is ignored here; androidx stores it to choose how the lifecycles of
     * pages other than the current one are capped.
     */
    public FragmentPagerAdapter(FragmentManager manager, int behavior) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs on every instantiation here, unlike androidx, which first reuses a fragment
        // already kept under this tag.
        Fragment fragment = getItem(position);
        manager.add(fragment, container, "android:switcher:" + container.getId() + ":" + position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
