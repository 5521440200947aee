/*
 * Shows the family's member list as a table of tap-to-select rows and sends up, down and kick
 * requests for the selected member. init binds the views, registers this instance's command
 * handlers and asks for the page data. Member entries then arrive one at a time through addMember.
 * complete then sorts them by id, draws the rows and hides the loading overlay. membersList and
 * the rows in scrollTableView are kept in the same order, so a row's position is also the list
 * index used for selection and for the id sent to the server.
 */
package com.telvinia.cr.new_family;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvinia.cr.family.inventory.InventoryItemView;
import app.model.data.TextEntry;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@CommandModule(namespace = "familyControlMembers")
public class GrandFamilyControlMembers implements InventoryItemView {
    /**
     * Entries in the order their rows are drawn. Every reorder or removal is followed by a full
     * rebuild of scrollTableView, which keeps the two aligned.
     */
    private final List<TextEntry> membersList = new ArrayList<>();
    @BindView(R.id.family_scroll_table_layout)
    public LinearLayout scrollTableView;
    @BindView(R.id.family_loading)
    public ConstraintLayout loadingView;
    @BindView(R.id.family_full_members_text)
    public TextView fullMembersView;
    @BindView(R.id.family_online_members_text)
    public TextView onlineMembersView;
    private View rootView;
    private ViewBinder binding;
    /**
     * Index into membersList of the highlighted row, or -1 when none is selected. Clearing the
     * list does not reset it, so readers check it against the list size.
     */
    private int selectedMemberIndex = -1;

    /**
     * removeMember uses this as its predicate. It compares against the entry id, not a list
     * position.
     */
    public static boolean isMemberId(int memberIndex, TextEntry d) {
        return d.id == memberIndex;
    }
    public static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }
    /**
     * Appends one row for entry memberIndex, filling the id, label, weight and text columns. The
     * click listener captures memberIndex itself, so it stays correct only while the list keeps
     * its order. showSortedMembers and removeMember rebuild every row after changing the order.
     */
    public void addMemberView(int memberIndex) {
        View controlRow = HudUtils.inflateView(R.layout.family_control1_row);
        scrollTableView.addView(controlRow, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                HudUtils.getDimenPixelSize(R.dimen._30sdp)
        ));

        ((TextView) controlRow.findViewById(R.id.family_row_id)).setText(
                String.valueOf(
                        membersList.get(memberIndex).id
                )
        );
        ((TextView) controlRow.findViewById(R.id.family_row_name)).setText(
                membersList.get(memberIndex).label
        );
        ((TextView) controlRow.findViewById(R.id.family_row_level)).setText(
                String.valueOf(
                        membersList.get(memberIndex).weight
                )
        );
        ((TextView) controlRow.findViewById(R.id.family_row_rank)).setText(
                membersList.get(memberIndex).text
        );
        controlRow.setOnClickListener(v -> onRowClick(memberIndex, v));
    }
    public void close() {
        GrandFamily.instance.hidePage(GrandFamily.Section.CONTROL_MEMBERS);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init(View view) {
        rootView = view;
        ViewBinder binder = new ViewBinder();
        binder.bind(
                NvUtil.getInstance().getActivity(),
                this,
                view
        );
        binding = binder;
        // Registers this instance's @CommandMethod handlers. This is done before the page data is
        // requested.
        CommandRegistry.getInstance().register(this);

        fullMembersView.setText(
                "Всего участников: " + GrandFamily.instance.membersCount
        );

        onlineMembersView.setText(
                "В сети: " + GrandFamily.instance.onlineMembers
        );
        // Consume all touches but do nothing
        loadingView.setOnTouchListener(GrandFamilyControlMembers::consumeTouch);

        // The loading overlay stays visible and swallows touches until complete hides it.
        GrandFamily.instance.requestPageData(GrandFamily.Section.CONTROL_MEMBERS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_control1;
    }
    @OnClick(cooldown = 500, value = {
            R.id.family_up_button,
            R.id.family_down_button,
            R.id.family_kick_button
    })
    public void onControlBtnClick(View view) {
        String action;
        if (view.getId() == R.id.family_down_button) {
            action = "familyControl_memberDown";
        } else if (view.getId() == R.id.family_kick_button) {
            action = "familyControl_memberKick";
        } else {
            action = "familyControl_memberUp";
        }
        // Guards against no selection (-1) and against a stale index after the list shrank or was
        // cleared, e.g. index 5 when only 3 entries remain.
        if (selectedMemberIndex < 0 || selectedMemberIndex >= membersList.size()) {
            return;
        }
        final PacketWriter packet = new PacketWriter();
        packet.writeString(action);
        // The request carries the member's id, not its row position.
        packet.writeInt(membersList.get(selectedMemberIndex).id);
        NvEventQueueActivity.sendRPC(packet);
    }

    /**
     * Switches between control pages
     */
    @OnClick(cooldown = 5000, value = {
            R.id.family_stars_header_back_button,
            R.id.family_nav_ranks,
            R.id.family_nav_cars
    })
    public void onLeftBtnClick(View view) {
        GrandFamily.Section pageId;
        pageId = GrandFamily.Section.MAIN;
        // Clearing the entries and unbinding before leaving means the next visit starts empty and
        // fills only from new addMember calls.
        membersList.clear();
        onDestroy();
        // The back button only hides this page, while the two nav buttons also open their section.
        // MAIN is used only if some other view reaches this handler.
        if (view.getId() == R.id.family_nav_cars) {
            pageId = GrandFamily.Section.CONTROL_VEHICLES;
        } else if (view.getId() == R.id.family_nav_ranks) {
            pageId = GrandFamily.Section.CONTROL_RANKS;
        } else if (view.getId() == R.id.family_stars_header_back_button) {
            close();
            return;
        }
        close();
        GrandFamily.instance.showPage(pageId);
    }
    /**
     * Highlights row memberIndex and copies that entry's label, text and weight into the detail
     * fields. The same index serves as a child position and as a list index, which match because
     * rows are always built in list order.
     */
    public void selectMemberRow(int memberIndex) {
        this.selectedMemberIndex = memberIndex;
        final View selectedView = scrollTableView.getChildAt(memberIndex);
        // Every row is first reset to colour 0 (fully transparent), so only the chosen row ends up
        // highlighted.
        for (int i = 0; i < scrollTableView.getChildCount(); ++i) {
            this.setSelectBackground(scrollTableView.getChildAt(i), 0);
        }
        this.setSelectBackground(selectedView, 0x5A7E7E7E);

        final TextView nameTextView = rootView.findViewById(R.id.family_nick_name_text);
        final TextView charPointsTextView = rootView.findViewById(R.id.family_rank_text);
        final TextView rankTextView = rootView.findViewById(R.id.family_level_text);
        nameTextView.setText(membersList.get(memberIndex).label);
        charPointsTextView.setText(membersList.get(memberIndex).text);
        rankTextView.setText(membersList.get(memberIndex).weight + " уровень");
    }
    @CommandMethod
    public void updateRang(int memberIndex, String ranks) {
        Log.e("sampleuser", "updateRang: " + memberIndex + " name: " + ranks);

        for (TextEntry info : membersList) {
            if (info.id == memberIndex) {
                info.text = ranks;
            }
        }

    }
    private void onRowClick(int rowIndex, View view) {
        selectMemberRow(rowIndex);
    }

    private void setSelectBackground(final View resource, int color) {
        resource.findViewById(R.id.family_row_id).setBackgroundColor(color);
        resource.findViewById(R.id.family_row_name).setBackgroundColor(color);
        resource.findViewById(R.id.family_row_level).setBackgroundColor(color);
        resource.findViewById(R.id.family_row_rank).setBackgroundColor(color);
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void update() {
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.unbind();
        }
    }

    @CommandMethod
    public void addMember(int id, String charname, int rank, String lastOnline) {
        membersList.add(new TextEntry(id, charname, rank, lastOnline));
    }
    @CommandMethod
    public void complete() {
        showSortedMembers(SortOrder.ID);
        loadingView.setVisibility(View.GONE);
    }
    @OnClick(cooldown = 500, value = {
            R.id.family_sort_id,
            R.id.family_sort_name,
            R.id.family_sort_level,
            R.id.family_sort_rank,
    })
    public void onSortBtnClick(View view) {
        // ID is the fallback when the tapped view is not the name, rank or level button.
        SortOrder sort;
        sort =  SortOrder.ID;
        if (view.getId() == R.id.family_sort_name) {
            sort =  SortOrder.NAME;
        }else if (view.getId() == R.id.family_sort_rank) {
            sort =  SortOrder.RANK;
        }else if (view.getId() == R.id.family_sort_level){
            sort =  (SortOrder.LEVEL);
        }
        showSortedMembers(sort);
    }
    @CommandMethod
    public void removeMember(int index) {
        // Removes every entry with this id, then rebuilds the drawn rows in the current order and
        // keeps the same member selected while it is still listed.
        final TextEntry selected = selectedMemberIndex >= 0 && selectedMemberIndex < membersList.size()
                ? membersList.get(selectedMemberIndex) : null;
        membersList.removeIf(entry -> isMemberId(index, entry));
        // indexOf yields -1 both when nothing was selected (selected is null) and when the
        // selected member was the one removed. Otherwise it gives the member's new position, e.g.
        // 3 becomes 2 when an earlier entry is removed.
        selectedMemberIndex = membersList.indexOf(selected);
        // The page may never have been shown; then there are no rows to rebuild.
        if (scrollTableView == null) {
            return;
        }
        scrollTableView.removeAllViews();
        for (int i = 0; i < membersList.size(); ++i) {
            addMemberView(i);
        }
        if (selectedMemberIndex >= 0) {
            selectMemberRow(selectedMemberIndex);
        }
    }
    /**
     * Sorts in place, ascending by the chosen key, then redraws every row and selects row 0, so
     * any sort moves the selection to the first member. List.sort is stable, so entries with equal
     * keys keep their previous relative order. NAME and RANK use String natural order, which is
     * case-sensitive. On an empty list no row is selected and selectedMemberIndex keeps its old
     * value.
     */
    public void showSortedMembers(final SortOrder sort) {
        scrollTableView.removeAllViews();
        switch (sort) {
            case ID:
                membersList.sort(Comparator.comparing(entry -> entry.id));
                break;
            case NAME:
                membersList.sort(Comparator.comparing(entry -> entry.label));
                break;
            case LEVEL:
                membersList.sort(Comparator.comparing(entry -> entry.weight));
                break;
            case RANK:
                membersList.sort(Comparator.comparing(entry -> entry.text));
                break;
        }
        for (int i = 0; i < membersList.size(); ++i) {
            addMemberView(i);
        }

        if (!membersList.isEmpty()) {
            selectMemberRow(0);
        }
    }
    public enum SortOrder {
        ID,
        NAME,
        LEVEL,
        RANK,
    }
}
