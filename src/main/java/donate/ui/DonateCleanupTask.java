/*
 * Runnable that detaches the root view of each donate sub-screen held by the given controller:
 * menu, vehicles, services, skins, case selection, case opening, currency purchase and prime
 * purchase. Each field is null-checked, so sub-screens that were never created are skipped. The
 * controller's fields are not cleared here, so the sub-screen objects stay referenced after their
 * views are removed.
 */
package donate.ui;

import app.ui.util2.HudUtils;

import com.telvinia.cr.donate.GrandDonate;
import com.telvinia.cr.donate.GrandDonateBuyCurrency;
import com.telvinia.cr.donate.GrandDonateBuyPrime;
import com.telvinia.cr.donate.GrandDonateMenu;
import com.telvinia.cr.donate.GrandDonateOpenCase;
import com.telvinia.cr.donate.GrandDonateSelectCase;
import com.telvinia.cr.donate.GrandDonateServices;
import com.telvinia.cr.donate.GrandDonateSkins;
import com.telvinia.cr.donate.GrandDonateVehicles;

public final class DonateCleanupTask implements Runnable {

    public final GrandDonate donate;

    public DonateCleanupTask(GrandDonate donate) {
        this.donate = donate;
    }

    @Override
    public final void run() {
        // Each field is read into a local first, so the null check and the getView call use the
        // same reference even if the field is reassigned between them.
        GrandDonateMenu menu = donate.menu;
        if (menu != null) {
            HudUtils.removeViewFromParent(menu.getView());
        }
        GrandDonateVehicles vehicles = donate.vehicles;
        if (vehicles != null) {
            HudUtils.removeViewFromParent(vehicles.getView());
        }
        GrandDonateServices services = donate.services;
        if (services != null) {
            HudUtils.removeViewFromParent(services.getView());
        }
        GrandDonateSkins skins = donate.skins;
        if (skins != null) {
            HudUtils.removeViewFromParent(skins.getView());
        }
        GrandDonateSelectCase selectCase = donate.selectCase;
        if (selectCase != null) {
            HudUtils.removeViewFromParent(selectCase.getView());
        }
        GrandDonateOpenCase openCase = donate.openCase;
        if (openCase != null) {
            HudUtils.removeViewFromParent(openCase.getView());
        }
        GrandDonateBuyCurrency currency = donate.buyCurrency;
        if (currency != null) {
            HudUtils.removeViewFromParent(currency.getView());
        }
        GrandDonateBuyPrime prime = donate.buyPrime;
        if (prime != null) {
            HudUtils.removeViewFromParent(prime.getView());
        }
    }
}
