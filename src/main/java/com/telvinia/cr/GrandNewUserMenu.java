/*
 * Drives the main user menu overlay. init binds the layout's views, click handlers and click
 * animation onto this object, registers it with CommandRegistry and PendingQueue, leaves the view
 * GONE and sends a bare grandMenu_open RPC. The @CommandMethod setters fill in the day count,
 * phone, organization and family hints and the two progress rings, while open and hide fade the
 * view in or out and switch NvEventQueueActivity's anti-pause flag. Most menu item clicks send
 * grandMenu_open with a section name appended. While GrandHud reports education started, only the
 * single item that the current EduOverlayState allows does anything.
 */
package com.telvinia.cr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import app.education.overlay.EduOverlayState;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.report.GrandReportsMain;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

/**
 * Commands for this object are grouped under the grandMenu namespace, which is also the prefix of
 * every RPC string this class sends.
 */
@CommandModule(namespace = "grandMenu")
public class GrandNewUserMenu implements ScreenController, Dismissable {
    public @BindView(R.id.um_character_progress_text)
    AppCompatTextView characterProgressText;
    public @BindView(R.id.um_character_progress)
    CircularProgressBar characterProgress;
    public @BindView(R.id.um_inv_progress)
    CircularProgressBar inventoryProgress;
    public @BindView(R.id.um_inv_text)
    AppCompatTextView inventoryProgressText;
    public @BindView(R.id.um_dr_day_count)
    AppCompatTextView dayCountText;
    public @BindView(R.id.um_phone_desc)
    AppCompatTextView phoneText;
    public @BindView(R.id.um_fraction_desc)
    AppCompatTextView fractionText;
    public @BindView(R.id.um_fam_desc)
    AppCompatTextView familyText;

    /**
     * Root of the menu, set in init and set to null once the exit button's fade has finished.
     */
    private View view;
    /**
     * Kept only so that onDestroy can unbind it.
     */
    private ViewBinder binding;

    /**
     * These store the last values passed to the progress setters, and each is read only inside the
     * same call that stores it.
     */
    private int levelCurrentProgress;
    private int levelMaxProgress;
    private int inventoryCurrentProgress;
    private int inventoryMaxProgress;

    /**
     * ViewBinder injects this animation, and every click handler plays it on the clicked view
     * before doing anything else.
     */
    public @AnimationRes(R.anim.btn_click)
    Animation btnClickAnim;

    @Override
    public void init(View anotherView) {
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);

        ViewBinder viewBinder = new ViewBinder();
        // Binds the annotated fields and the @OnClick handlers against anotherView, using the
        // activity held by NvUtil.
        viewBinder.bind(NvUtil.getInstance().getActivity(), this, anotherView);
        binding = viewBinder;

        view = anotherView;
        anotherView.setOnTouchListener(GrandNewUserMenu::consumeTouch);

        // The menu starts hidden, and open() is what makes it visible.
        view.setVisibility(View.GONE);

        // Announces the menu with a bare grandMenu_open, the same prefix that
        // sendOpenMenuEventAndExit extends with a section name.
        PacketWriter writer = new PacketWriter();
        writer.writeString("grandMenu_open");
        NvEventQueueActivity.sendRPC(writer);
    }

    @OnClick(cooldown = 1000, value = R.id.um_btn_exit)
    public void onExitBtnClick(View v) {
        // The exit button is ignored during education. Otherwise the view is detached, anti-pause
        // is cleared and the view reference is dropped, but only after the fade ends, so the fade
        // stays visible.
        if(GrandHud.instance.educationStarted)return;
        v.startAnimation(btnClickAnim);
        GrandWorkUtils.animateFade(view, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                HudUtils.removeViewFromParent(view);
                NvEventQueueActivity.setAntiPause(false);
                view = null;
            }
        });
    }

    /**
     * This handler is bound by a numeric id, and unlike the item handler it does not check whether
     * education is running.
     */
    @OnClick(cooldown = 1000, value = 2131297922)
    public void onPromocodeBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        sendOpenMenuEventAndExit("Promocode");
    }

    @OnClick(cooldown = 1000, value = 2131298466)
    public void onDailyRewardBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        sendOpenMenuEventAndExit("DailyReward");
    }

    @OnClick(cooldown = 1000, value = {R.id.um_item_character, R.id.um_item_donate, R.id.um_item_anims, R.id.um_item_fraction, R.id.um_item_settings, R.id.prizes, R.id.um_item_battle_pass, R.id.um_item_gps, R.id.um_item_reports, R.id.um_item_inv, R.id.um_item_fam, R.id.um_item_phone, R.id.um_item_report})
    public void onMenuItemClick(View v) {
        v.startAnimation(btnClickAnim);
        // During education the click animation still plays, but only one item works: the GPS item
        // in EduOverlayState 4, and the inventory item in any other state. Every other item is
        // ignored and the method returns early.
        if(GrandHud.instance.educationStarted){
            switch (EduOverlayState.state){
                case 4:if(v.getId() == R.id.um_item_gps){
                    sendOpenMenuEventAndExit("Gps");
                }
                break;
                default:
                    if(v.getId() == R.id.um_item_inv){
                        sendOpenMenuEventAndExit("Inventory");
                    }
                    break;
                }
            return;
        }
        // Outside education, each id maps to a section name. For example, um_item_fraction sends
        // grandMenu_openOrganization and prizes sends grandMenu_openCar.
        switch (v.getId()) {
            case R.id.um_item_donate: {
                sendOpenMenuEventAndExit("Donate");
                break;
            }
            case R.id.um_item_phone: {
                sendOpenMenuEventAndExit("Phone");
                break;
            }
            case R.id.um_item_character: {
                sendOpenMenuEventAndExit("Character");
                break;
            }
            case R.id.um_item_gps: {
                sendOpenMenuEventAndExit("Gps");
                break;
            }
            case R.id.um_item_inv: {
                sendOpenMenuEventAndExit("Inventory");
                break;
            }
            case R.id.um_item_fraction: {
                sendOpenMenuEventAndExit("Organization");
                break;
            }
            case R.id.um_item_report: {
                sendOpenMenuEventAndExit("Report");
                break;
            }
            case R.id.um_item_reports: {
                // The reports item is the only one handled locally: it constructs GrandReportsMain
                // with the activity and then fades this menu out through close().
                new GrandReportsMain(NvUtil.getInstance().getActivity());
                close();
                break;
            }
            case R.id.um_item_anims: {
                sendOpenMenuEventAndExit("Anim");
                break;
            }
            case R.id.um_item_fam: {
                sendOpenMenuEventAndExit("Family");
                break;
            }
            case R.id.prizes: {
                sendOpenMenuEventAndExit("Car");
                break;
            }
            case R.id.um_item_settings: {
                sendOpenMenuEventAndExit("Settings");
                break;
            }
            case R.id.um_item_battle_pass: {
                sendOpenMenuEventAndExit("LorviDor");
                break;
            }
        }
    }

    @Override
    public void close() {
        // Dismissable callers get the same fade as hide(), which leaves the view attached rather
        // than detaching it.
        hide();
    }

    // Swallows every touch so it does not reach the views underneath the menu.
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onDestroy() {
        // binding is null if init never ran.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_user_menu_new;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Only writes and sends "grandMenu_open" + str, for example grandMenu_openGps. It neither
     * hides nor detaches the menu itself.
     */
    public void sendOpenMenuEventAndExit(String str) {
        PacketWriter writer = new PacketWriter();
        writer.writeString("grandMenu_open" + str);
        NvEventQueueActivity.sendRPC(writer);
    }

    @CommandMethod
    public void hide() {
        // Uses the same fade value 1 as the exit button but keeps the view attached, so a later
        // open() can show it again.
        GrandWorkUtils.animateFade(view, 1, null);
        NvEventQueueActivity.setAntiPause(false);
    }

    @CommandMethod
    public void open() {
        // Visibility must be set before fading in with 0, because init left the view GONE.
        // Anti-pause stays on while the menu is shown.
        view.setVisibility(View.VISIBLE);
        GrandWorkUtils.animateFade(view, 0, null);
        NvEventQueueActivity.setAntiPause(true);
    }

    @CommandMethod
    public void setCurrentDay(int day) {
        // Appends a fixed unit word to the number, so 3 becomes "3 день".
        dayCountText.setText(day + " день");
    }

    @CommandMethod
    public void setInOrganizationStatus(boolean isInOrganization) {
        // The organization hint is visible only when the flag is false.
        fractionText.setVisibility(isInOrganization ? View.GONE : View.VISIBLE);
    }

    @CommandMethod
    public void setInFamilyStatus(boolean isInFamily) {
        // The family hint likewise shows only when the flag is false.
        familyText.setVisibility(isInFamily ? View.GONE : View.VISIBLE);
    }

    @CommandMethod
    public void setInventoryProgress(int currentProgress, int maxProgress) {
        inventoryCurrentProgress = currentProgress;
        inventoryMaxProgress = maxProgress;
        // The label shows the raw pair, so 12 and 40 give "12/40", while HudUtils animates the
        // ring from the same pair.
        inventoryProgressText.setText(currentProgress + "/" + maxProgress);

        HudUtils.animateProgress(this.inventoryProgress, inventoryCurrentProgress, inventoryMaxProgress);
    }

    @CommandMethod
    public void setCharacterProgress(int level, int currentProgress, int maxProgress) {
        levelCurrentProgress = currentProgress;
        levelMaxProgress = maxProgress;
        // The label shows the level rather than the fraction: level 5 with 30 of 100 shows "5"
        // while the ring animates 30 against 100.
        characterProgressText.setText(String.valueOf(level));
        HudUtils.animateProgress(this.characterProgress, levelCurrentProgress, levelMaxProgress);
    }

    @CommandMethod
    public void setPhoneNumber(int number) {
        // A value of 0 selects the fixed no-phone message. Any other value, negatives included, is
        // printed after a line break.
        if (number == 0)
            phoneText.setText("У вас нет\nтелефона");
        else
            phoneText.setText("Ваш номер\n" + number);
    }
}
