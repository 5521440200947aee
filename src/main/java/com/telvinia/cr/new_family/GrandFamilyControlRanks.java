/*
 * Shows a family's ranks as a sortable table, lets the user pick a rank, rename it, and open the
 * shared permissions page for it. Command methods fill three collections: the ranks, the
 * permission descriptions and per-rank permission flags. complete() then sorts the ranks by id,
 * builds one row per rank and selects the first. Row positions in familyScrollView match indexes
 * in ranksList, and selectedRankIndex points into that list, so every resort rebuilds the rows and
 * reselects index 0. Leaving through a nav or back button clears all three collections and unbinds
 * the views.
 */
package com.telvinia.cr.new_family;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import com.telvinia.cr.family.inventory.InventoryItemView;
import app.model.data.FlagEntry;
import app.model.data.FamilyRank;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.listener.OnEditorAction;
import view.binding.annotation.resource.BindView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

@CommandModule(namespace = "familyControlRanks")
public class GrandFamilyControlRanks implements InventoryItemView {
    /**
     * ID and COUNT sort ascending by their int field; RANK sorts by name in natural String order.
     */
    public enum SortOrder {
        ID, RANK, COUNT
    }

    /**
     * Permission descriptions in arrival order; an entry's position is used as the permissionId
     * key into each rank's inner map.
     */
    private final List<FlagEntry> permissionsInfo = new ArrayList<>();
    /**
     * Maps rank id to (permissionId to enabled); addRankPermissionStatus creates the inner map the
     * first time a rank id appears.
     */
    private final Map<Integer, Map<Integer, Boolean>> ranksPermissions = new ArrayMap<>();
    /**
     * Ranks in current display order; after showSortedRanks, index i is also child i of
     * familyScrollView.
     */
    private final List<FamilyRank> ranksList = new ArrayList<>();
    private View rootView;

    private String leftHeaderPermissionsText;
    private String rightHeaderPermissionsText;

    /**
     * Stays -1 until a row is selected, and stays -1 when there are no ranks, so renaming or
     * opening permissions needs a selection first.
     */
    private int selectedRankIndex = -1;

    @BindView(R.id.family_edit_rank_color)
    public TextView familyRankColorTextView;
    @BindView(R.id.family_edit_rank)
    public TextView familyRankTextView;
    @BindView(R.id.family_scroll_table_layout)
    public LinearLayout familyScrollView;
    @BindView(R.id.family_full_members_text)
    public TextView fullMembersView;
    @BindView(R.id.family_online_members_text)
    public TextView onlineMembersView;
    @BindView(R.id.family_loading)
    public ConstraintLayout loadingView;

    private ViewBinder binding;

    /**
     * Builds the row for ranksList[i] and appends it, so rows must be added in index order for
     * child positions to match list indexes. The click listener captures i, which is why a resort
     * removes the old rows before adding new ones.
     */
    public void addRankView(int i) {
        View inflateView = HudUtils.inflateView(R.layout.family_control2_row);
        familyScrollView.addView(inflateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HudUtils.getDimenPixelSize(R.dimen._30sdp)));
        TextView textView = inflateView.findViewById(R.id.family_row_rank);
        textView.setText(ranksList.get(i).name);
        textView.setTextColor(ranksList.get(i).color);
        TextView rankIdTextView = inflateView.findViewById(R.id.family_row_id);
        rankIdTextView.setText(String.valueOf(ranksList.get(i).id));
        TextView rankCountTextView = inflateView.findViewById(R.id.family_row_count);
        rankCountTextView.setText(String.valueOf(ranksList.get(i).count));
        inflateView.setOnClickListener(clickedView -> onRankRowClick(i, clickedView));
    }

    public void close() {
        GrandFamily.instance.hidePage(GrandFamily.Section.CONTROL_RANKS);
    }

    @Override
    public void init(View rootView) {
        this.rootView = rootView;

        // Binding must come first, since the counter fields and the row container are only set by
        // it.
        ViewBinder binder = new ViewBinder();
        binder.bind(NvUtil.getInstance().getActivity(), this, rootView);
        binding = binder;

        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("Всего участников: "), GrandFamily.instance.membersCount, fullMembersView);
        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("В сети: "), GrandFamily.instance.onlineMembers, onlineMembersView);

        GrandFamily.instance.requestPageData(GrandFamily.Section.CONTROL_RANKS);
    }

    @OnEditorAction(value = R.id.family_edit_rank)
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            PacketWriter packetWriter = GrandWorkUtils.createPacket("familyControl_rankRename");
            packetWriter.writeInt(ranksList.get(selectedRankIndex).id);
            packetWriter.writeString(familyRankTextView.getText().toString());
            NvEventQueueActivity.sendRPC(packetWriter);

            InputMethodManager imm = (InputMethodManager) NvUtil.getInstance().getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(familyRankTextView.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @OnClick(value = {R.id.family_stars_header_back_button, R.id.family_nav_members, R.id.family_nav_cars}, cooldown = 5000)
    public void onLeftBtnClick(View view) {
        // MAIN is the fallback for an id that the switch does not handle.
        GrandFamily.Section section = GrandFamily.Section.MAIN;
        permissionsInfo.clear();
        ranksPermissions.clear();
        ranksList.clear();
        onDestroy();
        switch (view.getId()) {
            case R.id.family_nav_cars:
                section = GrandFamily.Section.CONTROL_VEHICLES;
                break;
            case R.id.family_nav_members:
                section = GrandFamily.Section.CONTROL_MEMBERS;
                break;
            // Back only hides the page; the nav buttons also show the target section.
            case R.id.family_stars_header_back_button:
                close();
                return;
        }
        close();
        GrandFamily.instance.showPage(section);
    }

    /**
     * Sets up the shared permissions page for the selected rank as type 0, copies in the headers,
     * and adds one copied FlagEntry per description carrying that rank's flag.
     */
    public void openPermissionsSettings() {
        GrandFamily.Section section = GrandFamily.Section.CONTROL_PERMISSIONS;
        GrandFamilyControlPermissions page = (GrandFamilyControlPermissions) GrandFamily.instance.pages.get(section);
        page.setTopHeader(ranksList.get(selectedRankIndex).name);
        page.setLeftHeader(leftHeaderPermissionsText);
        page.setRightHeader(rightHeaderPermissionsText);
        page.clearPermission();
        page.setPermissionsType(0);
        // Slot value is the selected rank's id, independent of the current sort order.
        page.setPermissionsSlotValue(ranksList.get(selectedRankIndex).id, 0);
        try {
            // Inner maps are keyed by permissionId, and entries are looked up by their position in
            // permissionsInfo, so both must use the same order. A rank with no map throws here.
            // The catch still lets the page be shown, keeping any permissions already
            // added.
            Map<Integer, Boolean> values = ranksPermissions.get(ranksList.get(selectedRankIndex).id);
            for(FlagEntry entry : permissionsInfo)
                page.addPermission(new FlagEntry(entry.enabled,  entry.name, entry.value, values.get(permissionsInfo.indexOf(entry))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        GrandFamily.instance.showPage(section);
    }

    /**
     * Every rank whose id equals rankId is renamed. Rows must already be shown, since the row is
     * found by list index.
     */
    @CommandMethod
    public void renameRank(int rankId, String rankName) {
        for(FamilyRank rank : ranksList) {
            if (rank.id != rankId)
                continue;
            rank.name = rankName;
            View rankRowView = familyScrollView.getChildAt(ranksList.indexOf(rank));
            TextView rankTextView = rankRowView.findViewById(R.id.family_row_rank);
            rankTextView.setText(rankName);
        }
    }

    /**
     * Stores the index, clears the highlight on every row, then highlights row i and fills the
     * name and color fields from that rank.
     */
    public void selectRankRow(int i) {
        selectedRankIndex = i;
        View inflateView = familyScrollView.getChildAt(i);
        for(int k = 0; k < familyScrollView.getChildCount(); k++) {
            View scrollView = familyScrollView.getChildAt(k);
            setSelectBackground(scrollView, Color.TRANSPARENT);
        }
        // highlight the selected row
        setSelectBackground(inflateView, 0x5A7E7E7E);
        familyRankTextView.setText(ranksList.get(i).name);
        // Integer.toHexString drops leading zeros, so 0xFFFF0000 shows as #ffff0000 but 0x000000FF
        // shows as #ff.
        familyRankColorTextView.setText(GrandWorkUtils.newBuilder("#").append(Integer.toHexString(ranksList.get(i).color)).toString());
    }

    public void update() {}

    private void onRankRowClick(int i, View view) {
        selectRankRow(i);
    }

    /**
     * Only the three cells get the color; the row view itself keeps its own background.
     */
    private void setSelectBackground(View view, int color) {
        view.findViewById(R.id.family_row_id).setBackgroundColor(color);
        view.findViewById(R.id.family_row_rank).setBackgroundColor(color);
        view.findViewById(R.id.family_row_count).setBackgroundColor(color);
    }

    @CommandMethod
    public void addPermissionInfo(boolean status, String name, String description) {
        permissionsInfo.add(new FlagEntry(status, name, description));
    }

    @CommandMethod
    public void addRank(int id, String name, int count, int color) {
        ranksList.add(new FamilyRank(id, name, count, color));
    }

    @CommandMethod
    public void addRankPermissionStatus(int ranksId, int permissionId, boolean status) {
        if (!ranksPermissions.containsKey(ranksId))
            ranksPermissions.put(ranksId, new ArrayMap<>());
        ranksPermissions.get(ranksId).put(permissionId, status);
    }

    @CommandMethod
    public void complete() {
        // Initial order is by rank id. Sorting also builds the rows and selects the first one.
        showSortedRanks(SortOrder.ID);
        // The loading overlay is hidden only after the rows exist.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_control2;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        if(binding != null)
            binding.unbind();
    }

    @OnClick(value = {R.id.family_edit_rights_button}, cooldown = 1000)
    public void onEditRightsButtonClick(View view) {
        openPermissionsSettings();
    }

    @OnClick(value = {R.id.family_sort_rank, R.id.family_sort_id, R.id.family_sort_count})
    public void onSortBtnClick(View view) {
        // The id sort button falls through to this default.
        SortOrder sortOrder = SortOrder.ID;
        switch (view.getId()) {
            case R.id.family_sort_count:
                sortOrder = SortOrder.COUNT;
                break;
            case R.id.family_sort_rank:
                sortOrder = SortOrder.RANK;
                break;
        }
        showSortedRanks(sortOrder);
    }

    @CommandMethod
    public void setLeftHeaderPermissions(String text) {
        leftHeaderPermissionsText = text;
    }

    @CommandMethod
    public void setRightHeaderPermissions(String text) {
        rightHeaderPermissionsText = text;
    }

    /**
     * Removes every row, sorts ranksList in place, rebuilds rows in the new order and selects row
     * 0, so any earlier selection is lost. List.sort is stable, so counts 5, 2, 5 become 2, 5, 5,
     * and the two 5s keep their previous relative order.
     */
    public void showSortedRanks(SortOrder sortOrder) {
        familyScrollView.removeAllViews();
        switch (sortOrder) {
            case ID:
                ranksList.sort(Comparator.comparingInt(rank -> rank.id));
                break;
            case RANK:
                // String.compareTo compares UTF-16 code units, so "Zeta" sorts before "alpha".
                ranksList.sort(Comparator.comparing(rank -> rank.name));
                break;
            case COUNT:
                ranksList.sort(Comparator.comparingInt(rank -> rank.count));
                break;
        }

        for (int idx = 0; idx < ranksList.size(); idx++)
            addRankView(idx);

        if(!ranksList.isEmpty())
            selectRankRow(0);
    }
}
