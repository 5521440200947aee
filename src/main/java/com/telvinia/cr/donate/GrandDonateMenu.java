/*
 * The root donate menu. init binds the header and the six menu buttons, using
 * GrandDonate.instance's activity. Each button builds a new sub-screen, opens its window with a
 * back button through GrandDonate.createWindow, inits it with that window, and stores it on
 * GrandDonate so setBalance can reach it. It then passes 0 to animateFade for the new view.
 * onDestroy switches off the anti-pause that createWindow switches on.
 */
package com.telvinia.cr.donate;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandRegistry;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

public class GrandDonateMenu implements ScreenController {
    private View mView;

    private ViewBinder binding = null;

    @BindView(R.id.donate_header_balance) public AppCompatTextView balanceView;

    @AnimationRes(R.anim.btn_click) public Animation btnClickAnim;

    /**
     * Set in init and null before it. onMenuItemClick depends on it being set.
     */
    private GrandDonate grandDonate = null;

    @Override
    public void init(View view) {
        this.mView = view;
        CommandRegistry.getInstance().register(this);
        this.grandDonate = GrandDonate.instance;
        final ViewBinder viewBinder = new ViewBinder();
        viewBinder.bind(grandDonate.activity, this, view);
        this.binding = viewBinder;
    }

    @Override
    public void onDestroy() {
        // Ends the anti-pause that createWindow turned on for each window.
        NvEventQueueActivity.setAntiPause(false);
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_donate_menu;
    }

    @Override
    public View getView() {
        return this.mView;
    }

    @OnClick(value = {R.id.donate_menu_item_0, R.id.donate_menu_item_1, R.id.donate_menu_item_2, R.id.donate_menu_item_3, R.id.donate_menu_item_4, R.id.donate_menu_item_5}, cooldown = 1000)
    public void onMenuItemClick(final View view) {
        view.startAnimation(btnClickAnim);
        // Item 0 opens vehicles, 1 case selection, 2 skins, 3 currency, 4 prime and 5 services.
        // Items 1 and 2 use titles and icons 3 and 2, so those resource numbers do not follow the
        // item numbers.
        switch (view.getId()) {
            case R.id.donate_menu_item_0: {
                // Every click builds a new object and replaces the field. The order matters:
                // createWindow needs the controller's getLayoutId, init needs the returned window,
                // and the fade needs the view that init stored.
                grandDonate.vehicles = new GrandDonateVehicles();
                grandDonate.vehicles.init(grandDonate.createWindow(
                        grandDonate.vehicles, R.string.donate_title_1, R.drawable.ic_donate_icon_1, true));
                GrandWorkUtils.animateFade(grandDonate.vehicles.getView(), 0, null);
                break;
            }
            case R.id.donate_menu_item_1: {
                grandDonate.selectCase = new GrandDonateSelectCase();
                grandDonate.selectCase.init(grandDonate.createWindow(
                        grandDonate.selectCase, R.string.donate_title_3, R.drawable.ic_donate_icon_3, true));
                GrandWorkUtils.animateFade(grandDonate.selectCase.getView(), 0, null);
                break;
            }
            case R.id.donate_menu_item_2: {
                grandDonate.skins = new GrandDonateSkins();
                grandDonate.skins.init(grandDonate.createWindow(
                        grandDonate.skins, R.string.donate_title_2, R.drawable.ic_donate_icon_2, true));
                GrandWorkUtils.animateFade(grandDonate.skins.getView(), 0, null);
                break;
            }
            case R.id.donate_menu_item_3: {
                grandDonate.buyCurrency = new GrandDonateBuyCurrency();
                grandDonate.buyCurrency.init(grandDonate.createWindow(
                        grandDonate.buyCurrency, R.string.donate_title_4, R.drawable.ic_donate_icon_4, true));
                GrandWorkUtils.animateFade(grandDonate.buyCurrency.getView(), 0, null);
                break;
            }
            case R.id.donate_menu_item_4: {
                grandDonate.buyPrime = new GrandDonateBuyPrime();
                grandDonate.buyPrime.init(grandDonate.createWindow(
                        grandDonate.buyPrime, R.string.donate_title_5, R.drawable.ic_donate_icon_5, true));
                GrandWorkUtils.animateFade(grandDonate.buyPrime.getView(), 0, null);
                break;
            }
            case R.id.donate_menu_item_5: {
                grandDonate.services = new GrandDonateServices();
                grandDonate.services.init(grandDonate.createWindow(
                        grandDonate.services, R.string.donate_title_6, R.drawable.ic_donate_icon_6, true));
                GrandWorkUtils.animateFade(grandDonate.services.getView(), 0, null);
                break;
            }
        }   
    }

    /**
     * Called from GrandDonate.setBalance to rewrite this menu's header balance.
     */
    public void setBalance(final int balance) {
        GrandWorkUtils.setSuffixedText(balance, " GC", balanceView);
    }
}
