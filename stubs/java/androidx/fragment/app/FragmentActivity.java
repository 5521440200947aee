/* Stand-in for androidx.fragment's FragmentActivity (an AAR): an Activity that hosts fragments. */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }
}
