/* Stand-in for androidx.fragment's Fragment (an AAR): a piece of an activity's UI, with the
 * lifecycle calls its manager makes (onCreate, onCreateView, onViewCreated, onDestroyView,
 * onDestroy). */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentManager manager;
    FragmentManager childManager;
    String tag;
    View view;

    public final FragmentActivity getActivity() {
        return manager == null ? null : manager.host;
    }

    public Context getContext() {
        return getActivity();
    }

    public final FragmentManager getChildFragmentManager() {
        if (manager == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        if (childManager == null) childManager = new FragmentManager(manager.host);
        return childManager;
    }

    public final boolean isAdded() {
        return manager != null;
    }

    public View getView() {
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {}

    /**
     * This always returns null; the library's Fragment inflates the layout id given to its
     * constructor, which this stub lacks.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {}

    public void onDestroyView() {}

    public void onDestroy() {}
}
