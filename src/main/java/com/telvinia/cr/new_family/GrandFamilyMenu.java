/*
 * Fills the family main menu from the shared GrandFamily instance when init runs: the name, bank
 * balance, online and total member counts, bank level and an animated bank progress bar. One click
 * handler routes the buttons to other GrandFamily sections, sends an inventory event, or closes
 * the menu. The control button opens member control only when isControlAccess allows it and
 * otherwise shows an error notification. Values are read once in init and update does nothing, so
 * changes show only after init runs again.
 */
package com.telvinia.cr.new_family;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.bridge.ipc.CommandModule;
import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.telvinia.cr.family.inventory.InventoryItemView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvUtil;

import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

@CommandModule(namespace = "grandFamilyMenu")
public class GrandFamilyMenu implements InventoryItemView {
    private View rootView;
    private ViewBinder binding;

    @BindView(R.id.family_already_members_text)
    public TextView alreadyMembersView;

    @BindView(R.id.family_name)
    public TextView nameView;

    @BindView(R.id.family_money_text)
    public TextView balanceView;

    @BindView(R.id.family_online_members_text)
    public TextView onlineMembersView;

    @BindView(R.id.family_bank_level)
    public TextView bankLevelView;

    @BindView(R.id.family_bank_progress_bar)
    public CircularProgressBar bankProgressBarView;

    @BindView(R.id.family_bank_progress_text)
    public TextView bankProgressView;

    @BindView(R.id.family_control_button)
    public AppCompatImageView controlRankBtnView;

    /**
     * True when any of the three control flags on GrandFamily is set; both the control icon and
     * the control button click depend on this result.
     */
    private boolean isControlAccess() {
        GrandFamily instance = GrandFamily.instance;
        if (instance.controlLockMembers || instance.controlLockRanks) {
            return true;
        } else
            return instance.controlLockVehicles;
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_menu;
    }

    @Override
    public void init(View root) {
        rootView = root;

        ViewBinder instance = new ViewBinder();
        instance.bind(NvUtil.getInstance().getActivity(), this, root);
        binding = instance;

        GrandFamily familyInstance = GrandFamily.instance;
        int bankCount = familyInstance.bankCount;
        int bankCapacity = familyInstance.bankCapacity;
        nameView.setText(familyInstance.familyName);
        // The balance goes through formatRoundedNumber and gets a ruble sign appended.
        balanceView.setText(GrandWorkUtils.formatRoundedNumber(familyInstance.bankMoney) + " ₽");
        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("В сети: "), familyInstance.onlineMembers, onlineMembersView);
        alreadyMembersView.setText(GrandWorkUtils.newBuilder("Уже ").append(familyInstance.membersCount).append(" участников").toString());
        bankLevelView.setText(familyInstance.bankLevel + " уровень");
        // Shows the bank fill as count/capacity, for example 40 of 100 gives 40/100, and the same
        // pair drives the animated bar below.
        bankProgressView.setText(bankCount + "/" + bankCapacity);
        controlRankBtnView.setImageResource(isControlAccess() ? R.drawable.family_control : R.drawable.family_control_locked);

        HudUtils.animateProgress(
                bankProgressBarView,
                bankCount,
                bankCapacity
        );
    }

    public void update() {
    }

    @OnClick(cooldown = 2000, value = {
            R.id.family_money_back,
            R.id.family_bank_button,
            R.id.family_stats_button,
            R.id.family_stars_back,
            R.id.family_upgrade_button,
            R.id.family_members_button,
            R.id.family_control_button,
            R.id.family_main_exit_button
    })
    public void onClickControlBtn(View view) {
        // Each case returns right away, so a click performs at most one action.
        switch (view.getId()) {
            case R.id.family_money_back:
                GrandFamily.instance.showPage(GrandFamily.Section.BANK);
                return;
            case R.id.family_bank_button:
                // This button does not switch sections; it sends a bridge event to open the
                // inventory.
                GrandWorkUtils.sendEvent("grandFamilyMenu_openInventory");
                return;
            case R.id.family_stats_button:
                GrandFamily.instance.showPage(GrandFamily.Section.ENTERPRISES);
                return;
            case R.id.family_stars_back:
                GrandFamily.instance.showPage(GrandFamily.Section.STARS_ACHIEVEMENTS);
                return;
            case R.id.family_members_button:
                GrandFamily.instance.showPage(GrandFamily.Section.MEMBERS);
                return;
            case R.id.family_control_button:
                // Without access the section does not change and only the notification is shown.
                if(isControlAccess()) {
                    GrandFamily.instance.showPage(GrandFamily.Section.CONTROL_MEMBERS);
                    return;
                }
                GrandHud.instance.notifications.showWithErrorIcon(2, "Ошибка! У Вас нет доступа к управлению семьей");
                return;
            case R.id.family_upgrade_button:
                GrandFamily.instance.showPage(GrandFamily.Section.UPGRADE);
                return;
            case R.id.family_main_exit_button:
                close();
                return;
            default:
                return;
        }
    }

    /**
     * Unbinds the views first, then hides the main section.
     */
    private void close() {
        onDestroy();
        GrandFamily.instance.hidePage(GrandFamily.Section.MAIN);
    }

    @Override
    public void onDestroy() {
        if(binding != null)
            binding.unbind();
    }

    @Override
    public View getView() {
        return rootView;
    }
}
