/*
 * Binds SelfUpdateMenuActivity to its layout. The constructor looks up the progress bar, version
 * text and support button in the given view, and wires the button's click to openVkSupport through
 * a debouncing listener that drops rapid repeat clicks. unbind clears those fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvinia.cr.R;

public class SelfUpdateMenuActivity_ViewBinding implements Unbinder {
    private SelfUpdateMenuActivity target;
    public View supportButton;

    public SelfUpdateMenuActivity_ViewBinding(final SelfUpdateMenuActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, so a renamed or removed
        // view fails at bind time rather than later.
        target.downloadProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.self_update_progress_bar, "field 'downloadProgressBar'"), R.id.self_update_progress_bar, "field 'downloadProgressBar'", ProgressBar.class);
        target.versionInfoTextView = Utils.castView(Utils.findRequiredView(source, R.id.self_update_version_info, "field 'versionInfoTextView'"), R.id.self_update_version_info, "field 'versionInfoTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.vk_support_button, "method 'openVkSupport'");
        this.supportButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openVkSupport();
            }
        });
    }

    @Override
    public void unbind() {
        SelfUpdateMenuActivity target = this.target;
        // target doubles as the bound marker. It is nulled first, so any later unbind falls
        // through to the exception.
        if (target != null) {
            this.target = null;
            target.downloadProgressBar = null;
            target.versionInfoTextView = null;
            this.supportButton.setOnClickListener(null);
            this.supportButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
