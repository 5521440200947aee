/*
 * Connects the permissions screen's views to PermissionsMenuActivity. The header, help and page
 * labels are found by id, type-checked and assigned. The allow button gets a debounced click
 * listener. The gradient lists are built from the same ids.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvinia.cr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionsMenuActivity_ViewBinding implements Unbinder {
    /**
     * Keeps the allow button, which carries the click listener.
     */
    public View allowPermissionButtonView;

    public PermissionsMenuActivity_ViewBinding(final PermissionsMenuActivity target, final View source) {
        target.allowPermissionHeader = Utils.castView(Utils.findRequiredView(source, R.id.allow_permission_header, "field 'allowPermissionHeader'"), R.id.allow_permission_header, "field 'allowPermissionHeader'", TextView.class);
        target.allowPermissionHelp = Utils.castView(Utils.findRequiredView(source, R.id.allow_permission_help, "field 'allowPermissionHelp'"), R.id.allow_permission_help, "field 'allowPermissionHelp'", TextView.class);
        target.permissionPageTextView = Utils.castView(Utils.findRequiredView(source, R.id.permission_page, "field 'permissionPageTextView'"), R.id.permission_page, "field 'permissionPageTextView'", TextView.class);
        // The layout id is login_allow_button even on this screen. The description goes into the
        // error message if the id is absent.
        allowPermissionButtonView = Utils.findRequiredView(source, R.id.login_allow_button, "method 'allowPermissionClick'");
        allowPermissionButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                // The handler takes no arguments, so the clicked view is not passed on.
                target.allowPermissionClick();
            }
        });
        // These are the same three TextViews as the single fields, so labels rewritten after the
        // storage grant keep the gradient applied in onCreate.
        target.whiteGradientViews = Utils.listFilteringNull(new TextView[]{Utils.castView(Utils.findRequiredView(source, R.id.allow_permission_header, "field 'whiteGradientViews'"), R.id.allow_permission_header, "field 'whiteGradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.allow_permission_help, "field 'whiteGradientViews'"), R.id.allow_permission_help, "field 'whiteGradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.permission_page, "field 'whiteGradientViews'"), R.id.permission_page, "field 'whiteGradientViews'", TextView.class)});
        target.yellowGradientViews = Utils.listFilteringNull(new TextView[]{Utils.castView(Utils.findRequiredView(source, R.id.permission_page_2, "field 'yellowGradientViews'"), R.id.permission_page_2, "field 'yellowGradientViews'", TextView.class)});
    }
}
