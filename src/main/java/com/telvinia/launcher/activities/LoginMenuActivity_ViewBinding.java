/*
 * Connects the login screen's views to LoginMenuActivity. The constructor looks up each id in the
 * source view, casts it and stores it in the target's fields. It attaches a debounced click
 * listener that forwards to clickCreateAccountButton.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.telvinia.cr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginMenuActivity_ViewBinding implements Unbinder {
    /**
     * Keeps a reference to the create button, which carries the click listener.
     */
    public View createButtonView;

    /**
     * findRequiredView throws when an id is absent, and castView throws on a type mismatch. The
     * quoted description is used in those error messages.
     */
    public LoginMenuActivity_ViewBinding(final LoginMenuActivity target, final View source) {
        target.loginEditText = Utils.castView(Utils.findRequiredView(source, R.id.login_edittext, "field 'loginEditText'"), R.id.login_edittext,
                "field 'loginEditText'", AppCompatEditText.class);
        createButtonView = Utils.findRequiredView(source, R.id.login_create_button, "method 'clickCreateAccountButton'");
        // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity, in
        // addition to the activity's own 3-second disable.
        createButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.clickCreateAccountButton(clickedView);
            }
        });
        // The helper drops null entries, but findRequiredView never returns null, so this list
        // always holds both labels in id order.
        target.whiteGradientViews = Utils.listFilteringNull(new TextView[]{Utils.castView(Utils.findRequiredView(source, R.id.create_login_help,
                "field 'whiteGradientViews'"), R.id.create_login_help, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.create_login_page_1, "field 'whiteGradientViews'"), R.id.create_login_page_1,
                        "field 'whiteGradientViews'", TextView.class)});
        target.yellowGradientViews = Utils.listFilteringNull(new TextView[]{Utils.castView(Utils.findRequiredView(source, R.id.create_login_page_2,
                "field 'yellowGradientViews'"), R.id.create_login_page_2, "field 'yellowGradientViews'",
                TextView.class)});
    }
}
