/* Stand-in for androidx.fragment's FragmentManager (an AAR): keeps the fragments of an activity (or
 * of a parent fragment), creates their views into a container and takes them out again. */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {

    final FragmentActivity host;
    private final List<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(added));
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) return fragment;
        }
        return null;
    }

    /** Adds the fragment and, with a container, creates its view there. */
    void add(Fragment fragment, ViewGroup container, String tag) {
        if (!added.contains(fragment)) {
            fragment.manager = this;
            fragment.tag = tag;
            added.add(fragment);
            fragment.onCreate(null);
        }
        if (container != null && fragment.view == null) {
            fragment.view = fragment.onCreateView(LayoutInflater.from(host), container, null);
            if (fragment.view != null) {
                container.addView(fragment.view);
                fragment.onViewCreated(fragment.view, null);
            }
        }
    }

    /** Takes the fragment's view out of its container and forgets the fragment. */
    void remove(Fragment fragment) {
        View view = fragment.view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            fragment.onDestroyView();
            fragment.view = null;
        }
        if (added.remove(fragment)) fragment.onDestroy();
        fragment.manager = null;
    }
}
