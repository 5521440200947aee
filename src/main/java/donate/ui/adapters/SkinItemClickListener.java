/*
 * Tap handler for a skins row. It casts the adapter's listener to DonateSkinsAdapterListener to
 * reach the skins screen, then asks it to select the skin at the stored position, passing the
 * clicked view.
 */
package donate.ui.adapters;

import android.view.View;

import com.telvinia.cr.donate.adapters.GrandDonateSkinsAdapter;
import donate.ui.DonateSkinsAdapterListener;

public final class SkinItemClickListener implements View.OnClickListener {

    public final GrandDonateSkinsAdapter adapter;
    public final int position;

    public SkinItemClickListener(GrandDonateSkinsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((DonateSkinsAdapterListener) adapter.listener).skins.selectSkin(view, position);
    }
}
