/*
 * Runs the donate shop. The instance initializer registers each new object with CommandRegistry
 * and PendingQueue and publishes it as the static instance, which the sub-screens read to get the
 * activity. initGrandDonateMenu builds the root menu, and the menu's buttons build the sub-screens
 * through createWindow and store them in the public fields here. balance is the shared state:
 * setBalance stores it and pushes it to every screen field that is not null, and createWindow
 * prints it in each new header.
 */
package com.telvinia.cr.donate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.ui.util2.HudUtils;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import donate.ui.DonateMenuClickListener;
import donate.ui.DonateCloseClickListener;
import donate.ui.DonateCleanupTask;
import donate.ui.DonateTouchBlocker;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

@CommandModule(namespace = "grandDonate")
public class GrandDonate implements Dismissable {

    /**
     * Holds the most recently constructed object. GrandDonateBuyCurrency's constructor and the
     * init of GrandDonateMenu and GrandDonateBuyPrime read it, so a GrandDonate must be built
     * before any of those screens.
     */
    public static GrandDonate instance;

    {
        // This initializer runs before the constructor body, so the object is registered and
        // published before activity is assigned.
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
        instance = this;
    }

    public final Activity activity;

    /**
     * Null until initGrandDonateMenu runs. The sub-screen fields below stay null until their menu
     * item is clicked, which is why setBalance checks each one.
     */
    public GrandDonateMenu menu;

    public GrandDonateVehicles vehicles;
    public GrandDonateServices services;
    public GrandDonateSkins skins;
    public GrandDonateSelectCase selectCase;
    public GrandDonateOpenCase openCase;
    public GrandDonateBuyCurrency buyCurrency;
    public GrandDonateBuyPrime buyPrime;

    public GrandDonate(final Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    public final View createWindow(final ScreenController mView, final int title, final int icon, final boolean backBtn) {
        // Inflates the controller's layout into the HUD. The view is not stored here; the caller
        // passes the returned screen to the controller's init.
        final View screen = HudUtils.addHudView(mView.getLayoutId());

        screen.setOnTouchListener(DonateTouchBlocker.INSTANCE);

        final AppCompatImageView iconView = screen.findViewById(R.id.donate_header_icon);
        final AppCompatTextView titleView = screen.findViewById(R.id.donate_header_title);
        final AppCompatTextView balanceView = screen.findViewById(R.id.donate_header_balance);
        final View topUpBtn = screen.findViewById(R.id.donate_header_top_up_btn);
        final AppCompatImageView closeBtn = screen.findViewById(R.id.donate_close_btn);
        final AppCompatImageView backBtnView = screen.findViewById(R.id.donate_back_btn);

        iconView.setImageResource(icon);
        titleView.setText(activity.getString(title));

        // The header shows the balance at creation time. Later changes reach it only through the
        // screen's own setBalance, which writes the same donate_header_balance id.
        GrandWorkUtils.appendAndSet(new StringBuilder(), balance, " GC", balanceView);

        topUpBtn.setOnClickListener(new DonateMenuClickListener(this));

        // Sub-screens show a back button, the root menu a close button
        if (backBtn) {
            closeBtn.setVisibility(View.GONE);
            backBtnView.setVisibility(View.VISIBLE);
        } else {
            closeBtn.setVisibility(View.VISIBLE);
            backBtnView.setVisibility(View.GONE);
        }

        // Only the visible button gets the close listener. It receives the window and its
        // controller so it knows which window to act on.
        final View clickBtn = backBtn ? backBtnView : closeBtn;

        clickBtn.setOnClickListener(new DonateCloseClickListener(this, screen, mView));

        // Switched on for every window that is opened. GrandDonateMenu.onDestroy is where it is
        // switched off.
        NvEventQueueActivity.setAntiPause(true);

        return screen;
    }

    @Override
    public void close() {
        // Posting the task means the cleanup runs on the UI thread, whatever thread calls close.
        activity.runOnUiThread(new DonateCleanupTask(this));
    }

    @CommandMethod
    public void hideInterface(final int pos) {
        // pos 0 selects vehicles and pos 1 selects skins. Any other value leaves view null, so the
        // method does nothing.
        View view = null;
        switch (pos) {
            case 0: {
                view = vehicles.getView();
                break;
            }
            case 1: {
                view = skins.getView();
                break;
            }
        }

        if (view != null) {
            // Hides newUserMenu and passes 1 to animateFade for both the root menu and the chosen
            // screen. showInterface does the reverse with open and 0.
            GrandHud.instance.newUserMenu.hide();
            GrandWorkUtils.animateFade(menu.getView(), 1, null);
            GrandWorkUtils.animateFade(view, 1, null);
        }
    }

    @CommandMethod
    public void showInterface(final int pos) {
        View view = null;
        switch (pos) {
            case 0: {
                view = vehicles.getView();
                break;
            }
            case 1: {
                view = skins.getView();
                break;
            }
        }

        if (view != null) {
            GrandHud.instance.newUserMenu.open();
            GrandWorkUtils.animateFade(menu.getView(), 0, null);
            GrandWorkUtils.animateFade(view, 0, null);
        }
    }

    /**
     * The last balance received. createWindow reads it for each new header.
     */
    public int balance = 0;

    @CommandMethod
    public void initGrandDonateMenu(final int balance) {
        // menu is still null at this point on a first call, so this only stores the balance, and
        // the header made by createWindow below then shows it.
        setBalance(balance);

        menu = new GrandDonateMenu();
        // false selects the close button, because the root menu has no back target.
        menu.init(createWindow(menu, R.string.donate_title_0, R.drawable.ic_donate_icon_0, false));

        GrandWorkUtils.animateFade(menu.getView(), 0, null);
    }

    @CommandMethod
    public void setBalance(final int balance) {
        this.balance = balance;
        if (this.menu != null) this.menu.setBalance(balance);
        if (this.vehicles != null) this.vehicles.setBalance(balance);
        if (this.services != null) this.services.setBalance(balance);
        if (this.skins != null) this.skins.setBalance(balance);
        if (this.selectCase != null) this.selectCase.setBalance(balance);
        if (this.openCase != null) this.openCase.setBalance(balance);
        if (this.buyCurrency != null) this.buyCurrency.setBalance(balance);
        if (this.buyPrime != null) this.buyPrime.setBalance(balance);
    }
}
