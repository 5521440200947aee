/*
 * Switches the server rules screen to one category. Every category button is drawn as disabled
 * with white text, then the tapped button gets the enabled look and the activity's text view shows
 * that category's rules.
 */
package app.ui.listeners2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvinia.cr.R;
import com.telvinia.launcher.activities.ServerRulesMenuActivity;

public final class RulesCategoryClickListener implements View.OnClickListener {
    public final ServerRulesMenuActivity activity;
    public final TextView rulesButton;
    public final String rulesText;

    @Override
    public final void onClick(View view) {
        // Reset every category button before highlighting the clicked one
        for (int i = 0; i < this.activity.rulesCategoriesLayout.getChildCount(); i++) {
            // Every child of rulesCategoriesLayout must be a TextView, or this cast throws
            // ClassCastException.
            TextView categoryButton = (TextView) this.activity.rulesCategoriesLayout.getChildAt(i);
            categoryButton.setBackgroundResource(R.drawable.new_rules_button_dis);
            // Resetting all buttons first leaves only the clicked one highlighted.
            categoryButton.setTextColor(Color.WHITE);
        }
        this.rulesButton.setBackgroundResource(R.drawable.new_rules_button_en);
        // -14211785 is the opaque ARGB value 0xFF272537, a dark text color paired with the enabled
        // background.
        this.rulesButton.setTextColor(-14211785);
        this.activity.rulesTextView.setText(this.rulesText);
    }

    public RulesCategoryClickListener(ServerRulesMenuActivity serverRulesMenuActivity, TextView textView, String str) {
        this.activity = serverRulesMenuActivity;
        this.rulesButton = textView;
        this.rulesText = str;
    }
}
