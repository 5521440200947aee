/*
 * Switches the settings screen to another permission tab. Clicks on the current tab are ignored.
 * Otherwise all tab buttons are disabled, and a Handler on the current thread's looper re-enables
 * them 500 ms later. The highlight then moves to the clicked tab, the list title is taken from
 * titles[index], and the permissions are requested.
 */
package app.fraction.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvinia.cr.R;
import com.telvinia.cr.fractions.GrandFractionSettings;

public final class FractionTabClickListener implements View.OnClickListener {
    public final GrandFractionSettings settings;
    public final int index;
    public final Animation animation;
    public final View container;
    /**
     * titles is indexed by tab index and needs an entry for each tab; index 2 shows titles[2].
     */
    public final String[] titles;


    public FractionTabClickListener(GrandFractionSettings settings, int index, Animation animation, View container, String[] titles) {
        this.settings = settings;
        this.index = index;
        this.animation = animation;
        this.container = container;
        this.titles = titles;
    }

    @Override
    public final void onClick(View view) {
        GrandFractionSettings settings = this.settings;
        int index = this.index;
        Animation animation = this.animation;
        View container = this.container;
        String[] titles = this.titles;
        if (index != settings.selectedTab) {
            // Block the tab buttons for a short while to avoid repeated requests.
            settings.tabButtons.forEach(DisableViewConsumer.INSTANCE);
            (new Handler()).postDelayed(new EnableViewsRunnable(settings), 500L);

            // Color 0 is fully transparent, so this clears every tab's highlight before the
            // clicked one gets the menu background.
            for (View tabButton : settings.tabButtons) {
                tabButton.setBackgroundColor(0);
            }

            view.startAnimation(animation);
            view.setBackgroundResource(R.drawable.fractions_leader_menu_bg);
            ((AppCompatTextView) container.findViewById(R.id.fraction_perm_list_title)).setText(titles[index]);
            // The tab must be set before requestPerms, so that the request is for the newly
            // chosen tab.
            settings.selectedTab = index;
            settings.requestPerms();
        }

    }
}
