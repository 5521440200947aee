/*
 * Builds and drives the fraction's main screen: a sortable member table plus storage, rank-action
 * and navigation controls. members and rows are parallel lists, with the row for members.get(i) at
 * rows.get(i), and addMember, updateMember and its removal path keep them the same length. init
 * wires the views from the ranks and summary held by GrandFraction.instance. sortMembers then
 * orders members, empties the table and calls renderRows, which inflates a row per shown member
 * and fills it through bindRow. close fades the screen out and, once the fade ends, clears the
 * member, row, menu and rank data so a later show starts empty.
 */
package com.telvinia.cr.fractions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.ui.util2.HudUtils;
import app.fraction.ui.CloseClickListener;
import app.fraction.ui.ColorFilterUpdateListener;
import app.fraction.ui.ControlButtonClickListener;
import app.fraction.ui.HideLoadProgressRunnable;
import app.fraction.ui.OpenSettingsClickListener;
import app.fraction.ui.RespawnCarsClickListener;
import app.fraction.ui.SortVariantClickListener;
import app.fraction.ui.StartGovClickListener;
import app.fraction.ui.StorageStatusListener;
import app.fraction.ui.TabClickListener;
import app.fraction.ui.ToggleListener;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import solver.SolverEnums;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@CommandModule(namespace = "grandFractionMain")
public class GrandFractionMain implements ScreenController {
    public View rootView;
    public ConstraintLayout storageLayout;
    public AppCompatImageView storageBg;
    public AppCompatTextView storageTitle;
    public AppCompatTextView storageDesc;
    public SwitchCompat storageSwitch;
    public Animation animation;

    /**
     * Members in display order. sortMembers reorders this list in place while rows keeps its
     * slots, which renderRows then refills by index.
     */
    public final List<Member> members = new ArrayList<>();
    /**
     * A slot stays null until renderRows inflates a view for that member; bindRow and selectMember
     * read it with the same index as members.
     */
    public final List<View> rows = new ArrayList<>();
    /**
     * Sort tabs collected from the title block in init; a tab's position is the index given to its
     * SortVariantClickListener.
     */
    public final List<View> menuItems = new ArrayList<>();

    /**
     * -1 until selectMember runs; afterwards the members index of the highlighted row.
     */
    public int selectedIndex = -1;
    public int visibleCount = 0;
    /**
     * When true, renderRows skips members whose status is not "в сети", compared ignoring case.
     */
    public boolean onlineOnly = false;

    // -------------------------------------------------------------------------
    // RPC методы
    // -------------------------------------------------------------------------

    @CommandMethod
    public void addMember(int id, int rankId, int level, int warnCount, int playerId, String name, String status) {
        // The new Member is built before the lookup so the same object is either appended or used
        // as the replacement.
        Member member = new Member(id, rankId, level, warnCount, playerId, name, status);

        Member existing = null;
        // Linear search by id; with duplicate ids only the first match is replaced.
        for (Member m : members) {
            if (m.id == id) {
                existing = m;
                break;
            }
        }

        if (existing == null) {
            members.add(member);
            // Keeps rows the same length as members; the row view itself is created later by
            // renderRows.
            rows.add(null);
        } else {
            // Replacing in place keeps the member's position, so its rows slot still matches. No
            // view is touched here.
            members.set(members.indexOf(existing), member);
        }
    }

    /**
     * The member's list position is looked up by id for List.remove(int index) and rows.get.
     * Three warnings removes the member and rebuilds every row.
     */
    @CommandMethod
    public void updateMember(int id, int rankId, int level, int warnCount, int playerId, String name, String status) {
        // Если 3 предупреждения - удаляем
        if (warnCount == 3) {
            int index = indexOfMember(id);
            if (index >= 0) {
                // The view is detached before both lists drop the slot at the same index, which
                // keeps them aligned.
                HudUtils.removeViewFromParent(rows.get(index));
                rows.remove(index);
                members.remove(index);
            }
            // Runs even when no member had that id, so the whole table is rebuilt either way.
            sortMembers(1);
        } else {
            addMember(id, rankId, level, warnCount, playerId, name, status);
            // Rebinds that member's row only. bindRow catches the failure when that slot has no row.
            bindRow(indexOfMember(id));
        }
    }

    /**
     * Returns the first list position whose member has this id, or -1 when none does.
     */
    private int indexOfMember(int id) {
        for (int i = 0; i < members.size(); i++)
            if (members.get(i).id == id) return i;
        return -1;
    }

    @CommandMethod
    public void close() {
        if (rootView != null) {
            // The clean-up runs in onAnimationEnd, after the fade completes, not at the time of
            // the call.
            GrandWorkUtils.animateFade(rootView, 1, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The shared rank table is cleared too, so the settings page and the next
                    // showMain need ranks to be sent again.
                    GrandFraction.instance.rangs.clear();

                    for (View row : rows)
                        HudUtils.removeViewFromParent(row);

                    rows.clear();
                    members.clear();
                    menuItems.clear();

                    // Releases the anti-pause that GrandFraction.showMain turned on.
                    NvEventQueueActivity.setAntiPause(false);
                    HudUtils.removeViewFromParent(rootView);
                }
            });
        }
    }

    /**
     * extra receives the playerId argument from addMember and updateMember and is the key of sort
     * case 5.
     */
    public static class Member {
        public int id;
        public int rankId;
        public int level;
        public int warnCount;
        public int extra;
        public String name;
        public String status;

        public Member(int id, int rankId, int level, int warnCount, int extra, String name, String status) {
            this.id = id;
            this.rankId = rankId;
            this.level = level;
            this.warnCount = warnCount;
            this.extra = extra;
            this.name = name;
            this.status = status;
        }
    }

    /**
     * Clears the background of every inflated row, then highlights the row at index and copies
     * that member's name into the header with underscores shown as spaces, so First_Last becomes
     * First Last. index must be valid in both lists, or get throws.
     */
    public final void selectMember(int index) {
        for (var row : rows) {
            if (row == null) continue;
            row.setBackgroundColor(Color.TRANSPARENT);
        }

        if (rows.get(index) != null) {
            rows.get(index).setBackgroundResource(R.drawable.fractions_leader_menu_bg);
        }

        selectedIndex = index;

        ((AppCompatTextView) rootView.findViewById(R.id.fraction_selected_member_name)).setText(members.get(index).name.replace("_", " "));
    }

    /**
     * Expects the table layout to be empty, since sortMembers clears it first. Each shown member
     * gets a fresh row stored in its own slot, while filtered-out slots keep whatever view they
     * held. Afterwards position 0 is selected whenever the list is not empty.
     */
    public void renderRows() {
        for (int i = 0; i < members.size(); i++) {
            if (!onlineOnly || members.get(i).status.equalsIgnoreCase("в сети")) {
                View row = HudUtils.inflateView(R.layout.grand_fraction_main_row);
                final LinearLayout scrollTableLayout = rootView.findViewById(R.id.fraction_scroll_table_layout);
                // Each row is as wide as the table and _30sdp tall.
                scrollTableLayout.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HudUtils.getDimenPixelSize(R.dimen._30sdp)));
                rows.set(i, row);
                bindRow(i);

                // Every row gets its own TabClickListener built on this screen.
                final TabClickListener listener = new TabClickListener(GrandFractionMain.this);

                row.setOnClickListener(listener);
            }
        }

        if (!members.isEmpty())
            selectMember(0);
    }

    @SuppressLint("SetTextI18n")
    public final void bindRow(int i) {
        // Any failure, such as a null row slot, an out-of-range i or a rankId with no entry in
        // rangs, is printed and leaves the row partly filled.
        try {
            Member member = members.get(i);
            View row = rows.get(i);

            TextView onlineStatus = row.findViewById(R.id.fraction_online_status);
            // On the first bind the layout's original text colours are stored as a tag on the
            // view, so a later non-online status can restore them.
            if (onlineStatus.getTag(R.id.fraction_online_status) == null)
                onlineStatus.setTag(R.id.fraction_online_status, onlineStatus.getTextColors());

            ((AppCompatTextView) row.findViewById(R.id.fraction_id)).setText(String.valueOf(member.id + 1));
            ((AppCompatTextView) row.findViewById(R.id.fraction_name)).setText(member.name);
            ((AppCompatTextView) row.findViewById(R.id.fraction_lvl)).setText(member.level + " ур.");
            ((AppCompatTextView) row.findViewById(R.id.fraction_warn)).setText(member.warnCount + "/3");
            ((AppCompatTextView) row.findViewById(R.id.fraction_rank)).setText(GrandFraction.instance.rangs.get(member.rankId).title);
            onlineStatus.setText(member.status);

            // The green colour is set here; other statuses get back the row's original colour.
            if (member.status.equalsIgnoreCase("в сети"))
                onlineStatus.setTextColor(0xFF82FF6D);
            else
                onlineStatus.setTextColor((ColorStateList) onlineStatus.getTag(R.id.fraction_online_status));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sortMode is mapped through SolverEnums.zeroBasedIndex. Results 0 to 5 sort by id, name, rank
     * id descending, level descending, warnings descending and extra; any other result keeps the
     * current order. List.sort is stable, so equal keys keep their relative order, and a null name
     * makes case 1 throw.
     */
    public void sortMembers(int sortMode) {
        switch (SolverEnums.zeroBasedIndex(sortMode)) {
            case 0 -> members.sort(Comparator.comparing((Member member) -> member.id));
            case 1 -> members.sort(Comparator.comparing((Member member) -> member.name));
            case 2 -> members.sort(Comparator.comparing((Member member) -> member.rankId).reversed());
            case 3 -> members.sort(Comparator.comparing((Member member) -> member.level).reversed());
            case 4 -> members.sort(Comparator.comparing((Member member) -> member.warnCount).reversed());
            case 5 -> members.sort(Comparator.comparing((Member member) -> member.extra));
        }

        // Requires init to have set rootView. The old row views are dropped from the layout before
        // renderRows inflates new ones.
        final LinearLayout scrollTableLayout = rootView.findViewById(R.id.fraction_scroll_table_layout);
        scrollTableLayout.removeAllViews();

        renderRows();
    }

    // -------------------------------------------------------------------------
    // ScreenController
    // -------------------------------------------------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.grand_fraction_main;
    }

    /**
     * Requires GrandFraction.instance to hold a rank under its rankId; otherwise the first
     * permission check throws.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void init(View view) {
        rootView = view;
        animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);

        final GrandFraction grandFraction = GrandFraction.instance;
        final GrandFraction.Rang currentRang = grandFraction.rangs.get(grandFraction.rankId);

        // Сначала Кнопки
        final AppCompatTextView membersOnlineTextView = view.findViewById(R.id.fraction_members_online);
        final AppCompatTextView membersTextView = view.findViewById(R.id.fraction_members);
        final TextView balanceTextView = view.findViewById(R.id.fraction_header_balance);
        final TextView nameTextView = view.findViewById(R.id.fraction_header_title2);
        final AppCompatButton spawnCars = view.findViewById(R.id.fraction_spawn_cars);
        final AppCompatButton up = view.findViewById(R.id.fraction_up_rang);
        final AppCompatButton down = view.findViewById(R.id.fraction_down_rang);
        final AppCompatButton warn = view.findViewById(R.id.fraction_give_warn);
        final AppCompatButton unwarn = view.findViewById(R.id.fraction_take_warn);
        final AppCompatButton setTag = view.findViewById(R.id.fraction_set_tag);
        final AppCompatButton givePrize = view.findViewById(R.id.fraction_give_prize);
        final AppCompatButton dismiss = view.findViewById(R.id.fraction_dismiss);
        final LinearLayout fractions_title_block = view.findViewById(R.id.fractions_title_block);

        // Хранилище
        storageLayout = view.findViewById(R.id.fraction_storage_layout);
        storageBg = view.findViewById(R.id.fraction_storage_bg);
        storageTitle = view.findViewById(R.id.fraction_storage_title);
        storageDesc = view.findViewById(R.id.fraction_storage_desc);
        storageSwitch = view.findViewById(R.id.fraction_storage_switch);

        // Runs before storageSwitch gets its StorageStatusListener, so setChecked here does not
        // report a status change.
        updateStorageState();

        // Only ranks that can manage storage see the switch; the others lose the description text
        // but keep its space.
        if (currentRang.canManageStorage)
            storageSwitch.setVisibility(View.VISIBLE);
        else
            storageDesc.setVisibility(View.INVISIBLE);

        // The button is only ever shown here, never hidden, so for other ranks its layout
        // visibility applies.
        if (currentRang.canSpawnCars)
            spawnCars.setVisibility(View.VISIBLE);

        // Only text-view children of the title block become sort tabs, and their order gives their
        // indices.
        for (int i = 0; i < fractions_title_block.getChildCount(); i++) {
            View child = fractions_title_block.getChildAt(i);
            if (child instanceof AppCompatTextView) {
                menuItems.add(child);
            }
        }

        for (int index = 0; index < menuItems.size(); index++)
            menuItems.get(index).setOnClickListener(new SortVariantClickListener(GrandFractionMain.this, index));

        // get(0) throws if the block had no text-view child; the first tab starts highlighted.
        if (menuItems.get(0) != null)
            menuItems.get(0).setBackgroundResource(R.drawable.fractions_leader_menu_bg);

        final SwitchCompat onlineSwitch = view.findViewById(R.id.fraction_online_switch);
        onlineSwitch.setOnCheckedChangeListener(new ToggleListener(GrandFractionMain.this));

        final View closeButton = view.findViewById(R.id.fraction_close_btn);
        closeButton.setOnClickListener(new CloseClickListener(GrandFractionMain.this));

        final View settingsButton = view.findViewById(R.id.fraction_lmenu_layout);
        settingsButton.setOnClickListener(new OpenSettingsClickListener(GrandFractionMain.this, currentRang, grandFraction));

        final View govStart = view.findViewById(R.id.fraction_gov);
        govStart.setOnClickListener(StartGovClickListener.INSTANCE);

        storageSwitch.setOnCheckedChangeListener(new StorageStatusListener(GrandFractionMain.this, grandFraction));

        spawnCars.setOnClickListener(new RespawnCarsClickListener(this));

        // The buttons map to action indices 0 to 6 in this order. A hidden button is GONE but
        // still carries its listener.
        setupFilterButton(up, 0, currentRang.canPromote);
        setupFilterButton(down, 1, currentRang.canDemote);
        setupFilterButton(warn, 2, currentRang.canGiveWarn);
        setupFilterButton(unwarn, 3, currentRang.canTakeWarn);
        setupFilterButton(setTag, 4, currentRang.canSetTag);
        setupFilterButton(givePrize, 5, currentRang.canGivePrize);
        setupFilterButton(dismiss, 6, currentRang.canDismiss);

        // Counts are appended to fixed labels, for example 12 online members show as "В сети: 12".
        membersOnlineTextView.setText(GrandWorkUtils.newBuilder("В сети: ").append(grandFraction.onlineMembersCount).toString());
        membersTextView.setText(GrandWorkUtils.newBuilder("Всего участников: ").append(grandFraction.membersCount).toString());
        balanceTextView.setText(grandFraction.balanceText);
        nameTextView.setText(grandFraction.name);

        // The timer fires once, after 300 ms, on its own thread. The hide work is posted to the UI
        // thread, and the timer is then cancelled so its thread ends.
        final var timer = new Timer();
        timer.schedule(new MembersLoadTask() {
            @Override
            public void run() {
                grandFraction.activity.runOnUiThread(new HideLoadProgressRunnable(this, view));
                timer.cancel();
            }
        }, 300L);
    }

    /**
     * Reads storageStatus. 1 animates both storage drawables from 0xFFFF3636 to 0xFF36FF62 and
     * checks the switch, 2 animates them the other way and unchecks it, and any other value leaves
     * the views as they are.
     */
    public final void updateStorageState() {
        int status = GrandFraction.instance.storageStatus;

        if (status == 1) {
            /// Открыто
            try {
                // A failed animation is printed, and the texts and switch are still updated below.
                animateBackground(storageLayout.getBackground(), 0xFFFF3636, 0xFF36FF62);
                animateBackground(storageBg.getDrawable(), 0xFFFF3636, 0xFF36FF62);
            } catch (Exception e) {
                e.printStackTrace();
            }

            storageTitle.setText("открыт");
            storageTitle.setTextColor(0xFF36FF62);
            storageDesc.setText("Открыть/закрыть\nсклад");
            storageSwitch.setChecked(true);
            return;
        }

        if (status == 2) {
            /// Закрыто
            try {
                animateBackground(storageLayout.getBackground(), 0xFF36FF62, 0xFFFF3636);
                animateBackground(storageBg.getDrawable(), 0xFF36FF62, 0xFFFF3636);
            } catch (Exception e) {
                e.printStackTrace();
            }

            storageTitle.setText("з" + "акрыт");
            storageTitle.setTextColor(0xFFFF3636);
            storageDesc.setText("Открыть/закрыть\nсклад");
            storageSwitch.setChecked(false);
        }
    }

    /**
     * Visibility follows the permission, but the listener is attached either way.
     */
    public final void setupFilterButton(View btn, int index, boolean visible) {
        btn.setVisibility(visible ? View.VISIBLE : View.GONE);
        btn.setOnClickListener(new ControlButtonClickListener(this, index));
    }

    public final void animateBackground(Drawable drawable, int startColor, int endColor) {
        // ofArgb interpolates each colour channel separately; with linear timing over 500 ms the
        // halfway colour comes at 250 ms. Each frame's value goes to ColorFilterUpdateListener
        // together with the drawable.
        ValueAnimator colorAnimator = ValueAnimator.ofArgb(startColor, endColor);
        colorAnimator.setDuration(500);
        colorAnimator.setInterpolator(new LinearInterpolator());

        colorAnimator.addUpdateListener(new ColorFilterUpdateListener(drawable, colorAnimator));
        colorAnimator.start();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * The delayed end of loading; HideLoadProgressRunnable reaches this screen through owner.
     */
    public abstract class MembersLoadTask extends TimerTask {
        public final GrandFractionMain owner = GrandFractionMain.this;
    }
}
