/*
 * Builds the family members page. Members arrive one at a time through the bridged addMember
 * command. The complete command then sorts them by id, draws one table row per member and enables
 * the back button. membersList and membersViewList are parallel lists kept at equal length: each
 * view slot stays null until its row is inflated, and a row's position in membersViewList is how a
 * click finds its member. Sort buttons re-sort membersList in place, tear down the old rows,
 * rebuild them and select the first row, which fills the detail panel. init must run first, since
 * it binds the views the other methods use.
 */
package com.telvinia.cr.new_family;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.ui.util2.HudUtils;
import com.telvinia.cr.family.inventory.InventoryItemView;
import app.model.data.TextEntry;
import app.ui.util.GrandWorkUtils;
import com.telvinia.cr.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

@CommandModule(namespace = "familyMembers")
public class GrandFamilyMembers implements InventoryItemView {
    private View rootView;
    private ViewBinder binding;

    @BindView(R.id.family_full_members_text)
    public TextView fullMembersView;

    @BindView(R.id.family_online_members_text)
    public TextView onlineMembersView;

    @BindView(R.id.family_stars_header_back_button)
    public AppCompatImageView backBtnView;

    @BindView(R.id.family_stars_loading)
    public ConstraintLayout loadingView;

    @BindView(R.id.family_scroll_table_layout)
    public LinearLayout scrollTableView;

    /**
     * Member data in display order; index k here matches index k in membersViewList.
     */
    private final List<TextEntry> membersList = new ArrayList<>();
    private final List<View> membersViewList = new ArrayList<>();

    /**
     * Adds a null view slot next to each member so both lists stay the same length; addMemberView
     * later fills that slot with set, which needs the index to already exist.
     */
    public void addMemberStruct(TextEntry member) {
        membersList.add(member);
        membersViewList.add(null);
    }

    @CommandMethod
    public void addMember(int user_id, String nick, String rank, int level, int money, boolean online, int percent) {
        addMemberStruct(new TextEntry(user_id, rank, nick, level, money, online, percent));
    }

    @CommandMethod
    public void complete() {
        // Rows are drawn only here and on sort clicks, so a member added after complete stays
        // hidden until the next sort.
        showSortedMembers(SortMode.ID);
        backBtnView.setEnabled(true);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void init(View root) {
        rootView = root;

        ViewBinder instance = new ViewBinder();
        instance.bind(NvUtil.getInstance().getActivity(), this, root);
        binding = instance;

        // Requests the member data; the totals shown below are read from GrandFamily's fields as
        // they are at init time.
        GrandFamily.instance.requestPageData(GrandFamily.Section.MEMBERS);

        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("Всего участников: "), GrandFamily.instance.membersCount, fullMembersView);
        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("В сети: "), GrandFamily.instance.onlineMembers, onlineMembersView);

        // Back stays disabled until complete enables it.
        backBtnView.setEnabled(false);
        // the loading overlay swallows all touches
        loadingView.setOnTouchListener((v, event) -> true);
    }

    public void addMemberView(int idx) {
        View view = HudUtils.inflateView(R.layout.family_members_row);
        // Rows are appended after the header child at full width and a fixed height, so row k sits
        // at child index k+1, the layout that clearMemberViews relies on.
        scrollTableView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HudUtils.getDimenPixelSize(R.dimen._30sdp)));
        membersViewList.set(idx, view);

        ((TextView) view.findViewById(R.id.family_row_id)).setText(String.valueOf(membersList.get(idx).id));
        ((TextView) view.findViewById(R.id.family_row_name)).setText(membersList.get(idx).label);
        ((TextView) view.findViewById(R.id.family_row_level)).setText(String.valueOf(membersList.get(idx).weight));
        ((TextView) view.findViewById(R.id.family_row_rank)).setText(membersList.get(idx).text);
        ((TextView) view.findViewById(R.id.family_row_money)).setText(String.valueOf(membersList.get(idx).size));

        // Finds the member index by looking the clicked view up in membersViewList at click time.
        view.setOnClickListener(view1 -> selectMemberRow(membersViewList.indexOf(view1)));
    }

    public void selectMemberRow(int idx) {
        // Out-of-range indices are ignored, including the -1 that indexOf returns for a view no
        // longer in the list.
        if (membersViewList.size() <= idx || idx < 0) return;

        View selectedView = membersViewList.get(idx);
        // Removes the highlight by setting color 0 on every other row's five cells, then
        // highlights the chosen row's cells.
        for (View view : membersViewList) {
            if (view != selectedView) {
                view.findViewById(R.id.family_row_id).setBackgroundColor(0);
                view.findViewById(R.id.family_row_name).setBackgroundColor(0);
                view.findViewById(R.id.family_row_level).setBackgroundColor(0);
                view.findViewById(R.id.family_row_rank).setBackgroundColor(0);
                view.findViewById(R.id.family_row_money).setBackgroundColor(0);
            }
        }
        selectedView.findViewById(R.id.family_row_id).setBackgroundColor(0x5a7e7e7e);
        selectedView.findViewById(R.id.family_row_name).setBackgroundColor(0x5a7e7e7e);
        selectedView.findViewById(R.id.family_row_level).setBackgroundColor(0x5a7e7e7e);
        selectedView.findViewById(R.id.family_row_rank).setBackgroundColor(0x5a7e7e7e);
        selectedView.findViewById(R.id.family_row_money).setBackgroundColor(0x5a7e7e7e);

        // The detail panel views are looked up from rootView on each selection rather than bound
        // once.
        TextView author_name = rootView.findViewById(R.id.family_members_name);
        TextView rank_name = rootView.findViewById(R.id.family_members_rank_name);
        TextView progressbar_text = rootView.findViewById(R.id.family_members_progress_bar_text);
        TextView balance_text = rootView.findViewById(R.id.family_members_money_text);
        CircularProgressBar progressbar = rootView.findViewById(R.id.family_stars_progress_bar);
        AppCompatImageView imageView2 = rootView.findViewById(R.id.family_members_is_online);

        author_name.setText(membersList.get(idx).label);
        rank_name.setText(membersList.get(idx).text);
        // The level is shown inside the circular bar on two lines, for example 12 above the level
        // suffix, while order sets the bar's fill.
        progressbar_text.setText(membersList.get(idx).weight + "\n" + "ур.");
        balance_text.setText(membersList.get(idx).size + " ₽");
        progressbar.setProgress(membersList.get(idx).order);

        // The online indicator is shown only when the member's flag is set and is removed from the
        // layout otherwise.
        if (membersList.get(idx).flag) {
            imageView2.setVisibility(View.VISIBLE);
        } else {
            imageView2.setVisibility(View.GONE);
        }
    }

    public void clearMemberViews() {
        // the first child is the table header and stays
        int childCount = scrollTableView.getChildCount();
        // removeViewAt(1) repeats because each removal shifts the next row into index 1; with 4
        // children (header plus 3 rows) it runs for i from 1 to 3, removes three rows and nulls
        // slots 0 to 2.
        for (int i = 1; i < childCount; i++) {
            scrollTableView.removeViewAt(1);
            membersViewList.set(i - 1, null);
        }
    }

    public void showAllMembers() {
        for (int i = 0; i < membersList.size(); i++) {
            addMemberView(i);
        }
    }

    public enum SortMode {
        ID,
        RANK,
        NAME,
        LEVEL,
        MONEY;
    }

    @OnClick(cooldown = 1000, value = R.id.family_stars_header_back_button)
    public void onBackBtnClick(View view) {
        // Unbinds the views and drops all member data before GrandFamily hides the section, so the
        // page starts empty when opened again.
        onDestroy();
        membersList.clear();
        membersViewList.clear();
        GrandFamily.instance.hidePage(GrandFamily.Section.MEMBERS);
    }

    public void showSortedMembers(SortMode mode) {
        // Clearing happens before the sort because clearMemberViews nulls slots by position, not
        // by member.
        clearMemberViews();
        switch (mode) {
            case ID:
                // Each mode sorts ascending by the natural order of one field: id, text (rank),
                // label (name), weight (level) or size (money).
                membersList.sort(Comparator.comparing(member -> member.id));
                break;
            case RANK:
                membersList.sort(Comparator.comparing(member -> member.text));
                break;
            case NAME:
                membersList.sort(Comparator.comparing(member -> member.label));
                break;
            case LEVEL:
                membersList.sort(Comparator.comparing(member -> member.weight));
                break;
            case MONEY:
                membersList.sort(Comparator.comparing(member -> member.size));
                break;
        }
        showAllMembers();
        if (!membersList.isEmpty())
            selectMemberRow(0);
    }

    @OnClick(cooldown = 500, value = {
        R.id.family_sort_name,
        R.id.family_sort_money,
        R.id.family_sort_level,
        R.id.family_sort_id,
        R.id.family_sort_rank
    })
    public void onSortBtnClick(View view) {
        SortMode mode;
        // Any id other than the four listed falls back to ID; this includes the id sort button
        // itself.
        switch (view.getId()) {
            case R.id.family_sort_rank:
                mode = SortMode.RANK;
                break;
            case R.id.family_sort_level:
                mode = SortMode.LEVEL;
                break;
            case R.id.family_sort_name:
                mode = SortMode.NAME;
                break;
            case R.id.family_sort_money:
                mode = SortMode.MONEY;
                break;
            default:
                mode = SortMode.ID;
                break;
        }
        showSortedMembers(mode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_members;
    }

    public void update() {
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
