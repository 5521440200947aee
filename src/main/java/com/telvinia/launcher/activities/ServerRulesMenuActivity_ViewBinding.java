/*
 * Binds ServerRulesMenuActivity to its layout. It looks up the rules text and the categories
 * container, gathers the header into whiteGradientViews, and wires the close button to
 * clickCloseRulesButton through a debouncing listener that ignores rapid repeat clicks. unbind
 * clears every bound field and the listener, and throws IllegalStateException if called a second
 * time.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvinia.cr.R;

public class ServerRulesMenuActivity_ViewBinding implements Unbinder {
    private ServerRulesMenuActivity target;
    public View closeButton;

    public ServerRulesMenuActivity_ViewBinding(final ServerRulesMenuActivity target, View source) {
        this.target = target;
        target.rulesTextView = Utils.castView(Utils.findRequiredView(source, R.id.rules_text, "field 'rulesTextView'"), R.id.rules_text, "field 'rulesTextView'", TextView.class);
        target.rulesCategoriesLayout = Utils.castView(Utils.findRequiredView(source, R.id.rules_categories_layout, "field 'rulesCategoriesLayout'"), R.id.rules_categories_layout, "field 'rulesCategoriesLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.rules_close_button, "method 'clickCloseRulesButton'");
        this.closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickCloseRulesButton(clickedView);
            }
        });
        // listFilteringNull builds the list without null entries. With this single id, the list
        // holds just the header view.
        target.whiteGradientViews = Utils.listFilteringNull(Utils.castView(Utils.findRequiredView(source, R.id.rules_header, "field 'whiteGradientViews'"), R.id.rules_header, "field 'whiteGradientViews'", TextView.class));
    }

    @Override
    public void unbind() {
        ServerRulesMenuActivity target = this.target;
        // A non-null target marks the binding as live. Nulling it first makes any later unbind
        // reach the exception.
        if (target != null) {
            this.target = null;
            target.rulesTextView = null;
            target.rulesCategoriesLayout = null;
            target.whiteGradientViews = null;
            // Removing the listener means the button no longer reaches the activity through the
            // click callback.
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
