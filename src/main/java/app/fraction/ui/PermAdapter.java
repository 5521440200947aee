/*
 * Feeds the settings screen's permission list into a RecyclerView. Each row shows a permission's
 * name, its description and its blocked state on a switch. Flipping the switch goes to a
 * PermSwitchListener tied to that permission and to the settings page found through
 * GrandFraction.instance.
 */
package app.fraction.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.fractions.GrandFraction;
import com.telvinia.cr.fractions.GrandFractionSettings;

import java.util.List;

public class PermAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept by reference, and getItemCount reads its size on each call.
     */
    public final List<GrandFractionSettings.Perm> perms;

    public PermAdapter(List<GrandFractionSettings.Perm> perms) {
        this.perms = perms;
    }

    @Override
    public int getItemCount() {
        return this.perms.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PermViewHolder(GrandWorkUtils.inflate(parent, R.layout.grand_fraction_perm_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PermViewHolder permHolder = (PermViewHolder) holder;
        GrandFractionSettings.Perm perm = this.perms.get(position);
        // The settings page is looked up on every bind, so each new switch listener targets the
        // page registered at that moment.
        GrandFractionSettings screen = (GrandFractionSettings) GrandFraction.instance.pages.get(GrandFraction.Page.SETTINGS);
        permHolder.title.setText(perm.name);
        permHolder.desc.setText(perm.description);
        // Clearing the listener first stops a recycled row's old listener, tied to another perm,
        // from firing when setChecked changes the switch.
        permHolder.toggle.setOnCheckedChangeListener(null);
        permHolder.toggle.setChecked(perm.isBlocked);
        // The new listener is attached only after the switch shows perm.isBlocked, so binding never
        // sends a packet.
        permHolder.toggle.setOnCheckedChangeListener(new PermSwitchListener(screen, perm));
    }

    /**
     * Finds the row's title, description and switch once per inflated row, so binding does not
     * repeat the view lookups.
     */
    public static class PermViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final AppCompatTextView title;
        public final AppCompatTextView desc;
        public final SwitchCompat toggle;

        public PermViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.title = itemView.findViewById(R.id.fraction_perm_title);
            this.desc = itemView.findViewById(R.id.fraction_perm_desc);
            this.toggle = itemView.findViewById(R.id.fraction_perm_switch);
        }
    }
}
