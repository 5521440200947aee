/*
 * Server rules screen. onCreate builds one category button per rule from SessionManager, in list
 * order, then highlights the first button and shows its text. Each button gets a
 * RulesCategoryClickListener that carries its own rule text. The close button runs
 * ServerRulesBackClickListener after a click animation, and onResume only records the current
 * screen.
 */
package com.telvinia.launcher.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.launcher.LauncherManager;
import app.launcher.tasks.UiUtils;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.RulesCategoryClickListener;
import app.ui.listeners2.ServerRulesBackClickListener;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.SessionManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServerRulesMenuActivity extends BaseActivity {
    /**
     * Maps category to rule text. A later rule with the same category replaces the earlier text
     * here, though each rule still gets its own button.
     */
    public Map<String, String> rulesByCategory;
    @BindView(R.id.rules_text)
    public TextView rulesTextView;
    @BindView(R.id.rules_categories_layout)
    public LinearLayout rulesCategoriesLayout;
    @BindViews({R.id.rules_header})
    public List<TextView> whiteGradientViews;

    public ServerRulesMenuActivity() {
        this.rulesByCategory = new HashMap<String, String>();
    }

    @OnClick
    public void clickCloseRulesButton(final View view) {
        UiUtils.animateClick(view, new ServerRulesBackClickListener(this));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.launcher_new_rules);
        ButterKnife.bind(this);
        // Each bound header gets a gradient from white to a translucent white.
        final Iterator<TextView> iterator = this.whiteGradientViews.iterator();
        while (iterator.hasNext()) {
            UiUtils.applyGradient(iterator.next(), Color.WHITE, 0x66FFFFFF);
        }
        for (final SessionManager.RulesInfo rulesInfo : SessionManager.getInstance().rules) {
            final String category = rulesInfo.category;
            final String text = rulesInfo.text;
            this.rulesByCategory.put(category, text);
            final TextView textView = (TextView)UiUtils.inflateView(this, R.layout.launcher_rules_category);
            textView.setText(category);
            textView.setOnClickListener(new RulesCategoryClickListener(this, textView, text));
            // Buttons fill the layout's width, with a bottom margin spacing them apart.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, UiUtils.dimenToPx(R.dimen._5sdp));
            this.rulesCategoriesLayout.addView(textView, layoutParams);
        }
        // Select the first category by default
        if (!SessionManager.getInstance().rules.isEmpty()) {
            // All buttons first get the unselected style, then child 0 gets the selected one. This
            // relies on the layout holding only the category buttons, in rule order, so that child
            // 0 matches rules.get(0).
            for (int i = 0; i < this.rulesCategoriesLayout.getChildCount(); ++i) {
                final TextView textView2 = (TextView)this.rulesCategoriesLayout.getChildAt(i);
                textView2.setBackgroundResource(R.drawable.new_rules_button_dis);
                textView2.setTextColor(Color.WHITE);
            }
            final TextView textView3 = (TextView)this.rulesCategoriesLayout.getChildAt(0);
            textView3.setBackgroundResource(R.drawable.new_rules_button_en);
            textView3.setTextColor(-14211785);
            this.rulesTextView.setText(SessionManager.getInstance().rules.get(0).text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state is recorded on every resume, so it is right again after coming back from
        // another screen.
        LauncherManager.getInstance().state = LauncherManager.Screen.RULES;
    }
}
