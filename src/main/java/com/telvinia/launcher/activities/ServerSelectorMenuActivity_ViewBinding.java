/*
 * Binds ServerSelectorMenuActivity to its layout. It looks up the background video and slot
 * container, gathers the header and help text into whiteGradientViews, and wires the back button
 * to clickBackButton through a debouncing listener that drops rapid repeat clicks. unbind clears
 * the fields and the listener, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvinia.cr.R;

public class ServerSelectorMenuActivity_ViewBinding implements Unbinder {
    private ServerSelectorMenuActivity target;
    public View backButton;

    public ServerSelectorMenuActivity_ViewBinding(final ServerSelectorMenuActivity target, View source) {
        this.target = target;
        // findRequiredView throws when an id is absent from the layout, so a missing view fails at
        // bind time.
        target.backgroundVideo = Utils.castView(Utils.findRequiredView(source, R.id.background_video, "field 'backgroundVideo'"), R.id.background_video, "field 'backgroundVideo'", VideoView.class);
        target.serverSlotsLayout = Utils.castView(Utils.findRequiredView(source, R.id.server_slots_layout, "field 'serverSlotsLayout'"), R.id.server_slots_layout, "field 'serverSlotsLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.select_server_back_button, "method 'clickBackButton'");
        this.backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickBackButton(clickedView);
            }
        });
        // Both views are required, so the list holds the header and then the help text, in that
        // order. listFilteringNull only drops null entries.
        target.whiteGradientViews = Utils.listFilteringNull(Utils.castView(Utils.findRequiredView(source, R.id.select_server_header, "field 'whiteGradientViews'"), R.id.select_server_header, "field 'whiteGradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.select_server_help, "field 'whiteGradientViews'"), R.id.select_server_help, "field 'whiteGradientViews'", TextView.class));
    }

    @Override
    public void unbind() {
        ServerSelectorMenuActivity target = this.target;
        // target is nulled first, which marks the binding as cleared. A second unbind then reaches
        // the exception.
        if (target != null) {
            this.target = null;
            target.backgroundVideo = null;
            target.serverSlotsLayout = null;
            target.whiteGradientViews = null;
            this.backButton.setOnClickListener(null);
            this.backButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
