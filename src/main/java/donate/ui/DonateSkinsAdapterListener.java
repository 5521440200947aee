/*
 * Holds the skins screen so that SkinItemClickListener can cast the adapter's listener to this
 * type and call selectSkin.
 */
package donate.ui;

import com.telvinia.cr.donate.GrandDonateSkins;
import com.telvinia.cr.donate.adapters.GrandDonateSkinsAdapter;

public final class DonateSkinsAdapterListener implements GrandDonateSkinsAdapter.SkinClickListener {

    public final GrandDonateSkins skins;

    public DonateSkinsAdapterListener(GrandDonateSkins skins) {
        this.skins = skins;
    }
}
