/*
 * Drives the fraction settings screen, where a rank is picked and its permissions are listed per
 * tab. init builds one selectable text item per rank from GrandFraction.instance.rangs, wires the
 * three tab buttons, binds PermAdapter to the perms list, selects rank 0 and asks for its
 * permissions. requestPerms clears the list and sends the request. The reply arrives as addPerm
 * calls, one per permission, followed by showPerms, which hides the progress indicator and
 * refreshes the list. hide fades the screen out and drops the rank items.
 */
package com.telvinia.cr.fractions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import app.fraction.ui.FractionTabClickListener;
import app.fraction.ui.NotificationClickListener;
import app.fraction.ui.PermAdapter;
import app.fraction.ui.RangTooltipClickListener;
import app.fraction.ui.SettingsDismissListener;
import app.fraction.ui.SettingsTabClickListener;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

@CommandModule(namespace = "grandFractionSettings")
public class GrandFractionSettings implements ScreenController {
    public View rootView;
    /**
     * The same list object is handed to PermAdapter, so addPerm and requestPerms change what the
     * adapter shows once it is notified.
     */
    public final List<Perm> perms = new ArrayList<>();
    /**
     * Filled in init in tab order; a button's position is the tab index its
     * FractionTabClickListener gets.
     */
    public final List<View> tabButtons = new CopyOnWriteArrayList<>();
    /**
     * Position i holds the item for the rank with key i; selectRang and SettingsTabClickListener
     * use that index.
     */
    public final List<View> rangItems = new ArrayList<>();
    public AppCompatTextView rangButton;
    public PermAdapter adapter;
    public SimpleTooltip listHelper;
    /**
     * The same map object as GrandFraction.rangs, so clearing it there empties it here.
     */
    public Map<Integer, GrandFraction.Rang> rangs;
    /**
     * Tab index sent first by requestPerms; 0 is the first tab.
     */
    public int selectedTab = 0;
    public int rangId = 0;

    // -------------------------------------------------------------------------
    // RPC методы
    // -------------------------------------------------------------------------

    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void showPerms() {
        // Called after the addPerm calls of a reply, so the list is refreshed once for the whole
        // batch.
        rootView.findViewById(R.id.perms_list_load_progress).setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @CommandMethod
    public void addPerm(int id, String name, String description, boolean isBlocked) {
        // Only appends, without notifying the adapter or checking for duplicates; showPerms makes
        // the new rows visible.
        perms.add(new Perm(id, name, description, isBlocked));
    }

    // -------------------------------------------------------------------------
    // Логика
    // -------------------------------------------------------------------------

    @SuppressLint("NotifyDataSetChanged")
    public final void requestPerms() {
        // The old perms are removed and the adapter is told at once, so the list stays empty while
        // the reply is pending.
        rootView.findViewById(R.id.perms_list_load_progress).setVisibility(View.VISIBLE);
        perms.clear();
        adapter.notifyDataSetChanged();

        // The packet carries the command name, then the tab index, then the rank position; for
        // example tab 1 and rank 2 send grandFraction_getPerms, 1, 2.
        final PacketWriter writer = new PacketWriter();
        writer.writeString("grandFraction_getPerms");
        writer.writeInt(selectedTab);
        writer.writeInt(rangId);
        NvEventQueueActivity.sendRPC(writer);
    }

    /**
     * The rang position is stored in rangId, which requestPerms sends as its second int. rang
     * must be a valid position in rangItems and a key in rangs.
     */
    public final void selectRang(int rang) {
        // Only this item's background is changed.
        rangItems.get(rang).setBackgroundResource(R.drawable.fraction_selected_tooltip_item_bg);
        rangButton.setText(GrandWorkUtils.htmlWithColorTags(rangs.get(rang).title));
        rangId = rang;
    }

    public void hide() {
        // The root view stays until the fade ends, while the rank items below are detached and
        // forgotten at once.
        GrandWorkUtils.animateFade(rootView, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                NvEventQueueActivity.setAntiPause(false);
                HudUtils.removeViewFromParent(rootView);
            }
        });

        for (View item : rangItems) {
            if (item != null && item.getParent() != null)
                HudUtils.removeViewFromParent(item);
        }

        // Emptied so the next init builds a fresh item list instead of appending to this one.
        rangItems.clear();
    }

    // -------------------------------------------------------------------------
    // ScreenController
    // -------------------------------------------------------------------------

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void init(View view) {
        rootView = view;
        final GrandFraction grandFraction = GrandFraction.instance;
        final Animation clickAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
        final String[] titles = {"Основные права", "Автомобили", "Фракционные права"};

        rangs = grandFraction.rangs;

        ((AppCompatTextView) view.findViewById(R.id.fraction_name)).setText(grandFraction.name);

        rangButton = view.findViewById(R.id.fraction_select_rang_btn);

        // Reads rangs by position 0 to size minus one, so a missing key returns null and the title
        // lookup throws.
        for (int i = 0; i < rangs.size(); i++) {
            // Items are created without a parent; hide detaches any that gained one.
            AppCompatTextView fractionTooltipText = new AppCompatTextView(grandFraction.activity);
            fractionTooltipText.setId(View.generateViewId());
            fractionTooltipText.setText(GrandWorkUtils.htmlWithColorTags(rangs.get(i).title));
            fractionTooltipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HudUtils.getDimenPixelSize(R.dimen._7sdp));
            fractionTooltipText.setTypeface(ResourcesCompat.getFont(view.getContext(), R.font.notosans_display_medium));
            fractionTooltipText.setWidth(HudUtils.getDimenPixelSize(R.dimen._140sdp));
            fractionTooltipText.setHeight(HudUtils.getDimenPixelSize(R.dimen._25sdp));
            fractionTooltipText.setGravity(Gravity.CENTER);
            fractionTooltipText.setOnClickListener(new SettingsTabClickListener(this, i));

            rangItems.add(fractionTooltipText);
        }

        final View closeBtn = view.findViewById(R.id.fraction_close_btn);
        closeBtn.setOnClickListener(new SettingsDismissListener(this));
        view.findViewById(R.id.fraction_notification_layout).setOnClickListener(new NotificationClickListener(clickAnim));

        rangButton.setOnClickListener(new RangTooltipClickListener(this, view));

        // Cleared first so a repeated init does not keep buttons from an earlier view.
        tabButtons.clear();
        tabButtons.add(view.findViewById(R.id.basic_perms_btn));
        tabButtons.add(view.findViewById(R.id.vehicles_access_btn));
        tabButtons.add(view.findViewById(R.id.fraction_perms_btn));

        // Each tab listener gets its index and the titles array, whose three entries follow the
        // button order.
        for (int i = 0; i < tabButtons.size(); i++)
            tabButtons.get(i).setOnClickListener(new FractionTabClickListener(this, i, clickAnim, view, titles));

        perms.clear();
        final RecyclerView permsList = view.findViewById(R.id.perms_list);
        adapter = new PermAdapter(perms);
        permsList.setAdapter(adapter);
        // Permissions are laid out in two columns.
        permsList.setLayoutManager(new GridLayoutManager(grandFraction.activity, 2));

        // Rank 0 must exist in rangs and rangItems; selecting it sets the button text and rangId
        // before the first request is written.
        selectRang(0);
        requestPerms();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_fraction_settings;
    }

    @Override
    public void onDestroy() {
    }

    // -------------------------------------------------------------------------
    // Data
    // -------------------------------------------------------------------------

    public static class Perm {
        public int id;
        public String name;
        public String description;
        public boolean isBlocked;

        public Perm(int id, String name, String description, boolean isBlocked) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.isBlocked = isBlocked;
        }
    }
}
