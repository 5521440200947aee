/*
 * Shows family vehicles six per page with previous and next paging, and lets a leader open the
 * shared permissions page to choose from which rank a vehicle is available. Vehicles sit in a map
 * keyed by list id, and page n shows ids (n-1)*6 to n*6-1 in slots 0 to 5, so ids act as
 * positions. Each vehicle's permission map has ten entries, 0 to 9, with true only at its minimum
 * rank. init draws six empty slots from a placeholder stored under id 0, then requests data;
 * complete() resets to page 1 and redraws.
 */
package com.telvinia.cr.new_family;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import com.telvinia.cr.family.inventory.InventoryItemView;
import app.model.data.FlagEntry;
import app.model.data.FamilyVehicle;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CommandModule(namespace = "familyControlVehicles")
public class GrandFamilyControlVehicles implements InventoryItemView {
    /**
     * Rank names in arrival position; the position serves both as minRank for the "available from
     * rank" text and as the permissionId key.
     */
    private final List<FlagEntry> permissionsInfo = new ArrayList<>();
    /**
     * Maps list id to (rank position 0 to 9 to whether it equals the vehicle's minimum rank).
     */
    private final Map<Integer, Map<Integer, Boolean>> vehiclesPermissions = new ArrayMap<>();
    /**
     * Keyed by list id; it also holds the placeholder from init under id 0 unless addVehicle
     * replaces it. The page count uses its size.
     */
    private final Map<Integer, FamilyVehicle> vehiclesList = new HashMap<>();

    private String leftHeaderPermissionsText;
    private String rightHeaderPermissionsText;
    private View rootView;

    /**
     * One-based page number; it is 0 until complete() sets it.
     */
    private int currentPage;
    private boolean isLeader = false;

    /**
     * The six slot views, one for each position on a page.
     */
    @BindView({R.id.slot_0, R.id.slot_1, R.id.slot_2, R.id.slot_3, R.id.slot_4, R.id.slot_5})
    public List<View> slots;
    @BindView(R.id.family_full_members_text)
    public TextView fullMembersView;
    @BindView(R.id.family_online_members_text)
    public TextView onlineMembersView;
    @BindView(R.id.cars_page)
    public TextView pageTextView;

    private ViewBinder binding;

    /**
     * A FamilyVehicle must exist under model, since its fields are read without a null check.
     */
    public void addVehicleSlot(int model, int slotIndex) {
        FamilyVehicle vehicle = vehiclesList.get(model);
        boolean isOpened = vehicle.opened;
        // The lock icon is shown only for a closed, named vehicle when the user is leader and
        // controlLockRanks is set; otherwise it is GONE.
        int isLocked = !isOpened && !vehicle.name.equals("") && isLeader && GrandFamily.instance.controlLockRanks ? View.VISIBLE : View.GONE;
        int isEmpty = !vehicle.name.equals("") ? View.GONE : View.VISIBLE;

        TextView vehicleNameTextView = slots.get(slotIndex).findViewById(R.id.family_vehicle_header_name);
        TextView isEmptyTextView = slots.get(slotIndex).findViewById(R.id.family_vehicle_header_is_empty);
        TextView rankNameTextView = slots.get(slotIndex).findViewById(R.id.family_accessibility_from_rank_text);
        AppCompatImageView imageView = slots.get(slotIndex).findViewById(R.id.family_vehicle_control);

        vehicleNameTextView.setText(vehicle.name);
        if (!isOpened && !vehicle.name.equals("")) {
            // An out-of-range minRank is swallowed, leaving the slot's previous rank text in
            // place.
            try {
                rankNameTextView.setText("Доступно с ранга " + permissionsInfo.get(vehicle.minRank).name);
            } catch (Exception ignored) {}
        } else rankNameTextView.setText("");

        isEmptyTextView.setVisibility(isEmpty);
        imageView.setVisibility(isLocked);
        // The listener captures model, so a click opens permissions for that list id.
        imageView.setOnClickListener(clickedView -> onVehicleControlClick(model, clickedView));
    }

    public void close() {
        GrandFamily.instance.hidePage(GrandFamily.Section.CONTROL_VEHICLES);
    }

    @Override
    public void init(View rootView) {
        this.rootView = rootView;

        ViewBinder binder = new ViewBinder();
        binder.bind(NvUtil.getInstance().getActivity(), this, rootView);
        binding = binder;

        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("Всего участников: "), GrandFamily.instance.membersCount, fullMembersView);
        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("В сети: "), GrandFamily.instance.onlineMembers, onlineMembersView);
        // Before any data arrives, the page reads 1/1 and the six slots show the empty
        // placeholder.
        pageTextView.setText("1/" + 1);

        vehiclesList.put(0, new FamilyVehicle("", 0, 0, false, 0));
        for (int slotInt = 0; slotInt < 6; slotInt++)
            addVehicleSlot(0, slotInt);

        GrandFamily.instance.requestPageData(GrandFamily.Section.CONTROL_VEHICLES);
    }

    @OnClick(value = {R.id.family_stars_header_back_button, R.id.family_nav_ranks, R.id.family_nav_members}, cooldown = 5000)
    public void onLeftBtnClick(View view) {
        GrandFamily.Section section = GrandFamily.Section.MAIN;
        permissionsInfo.clear();
        vehiclesPermissions.clear();
        onDestroy();
        switch (view.getId()) {
            case R.id.family_nav_ranks:
                section = GrandFamily.Section.CONTROL_RANKS;
                break;
            case R.id.family_nav_members:
                section = GrandFamily.Section.CONTROL_MEMBERS;
                break;
            case R.id.family_stars_header_back_button:
                close();
                return;
        }
        close();
        GrandFamily.instance.showPage(section);
    }

    /**
     * Sets up the shared permissions page as type 1, passing the model and the vehicle's index as
     * slot value. Each description gets the flag at its position.
     */
    public void openPermissionsSettings(int vehicleModel) {
        GrandFamily.Section section = GrandFamily.Section.CONTROL_PERMISSIONS;
        GrandFamilyControlPermissions page = (GrandFamilyControlPermissions) GrandFamily.instance.pages.get(section);
        page.setTopHeader(vehiclesList.get(vehicleModel).name);
        page.setLeftHeader(leftHeaderPermissionsText);
        page.setRightHeader(rightHeaderPermissionsText);
        page.clearPermission();
        page.setPermissionsType(1);
        page.setPermissionsSlotValue(vehicleModel, vehiclesList.get(vehicleModel).index);
        // Unlike the rank page there is no catch here, so a model without a permission map throws
        // before the page is shown.
        Map<Integer, Boolean> values = vehiclesPermissions.get(vehicleModel);
        for(FlagEntry entry : permissionsInfo)
            page.addPermission(new FlagEntry(entry.enabled,  entry.name, entry.value, values.get(permissionsInfo.indexOf(entry))));
        GrandFamily.instance.showPage(section);
    }

    @CommandMethod
    public void updatePermission(int vehicleModel, int rankPermissionId) {
        for (int idx = 0; idx < 10; idx++) {
            if (!vehiclesPermissions.containsKey(vehicleModel))
                vehiclesPermissions.put(vehicleModel, new ArrayMap<>());
            vehiclesPermissions.get(vehicleModel).put(idx, rankPermissionId == idx);
        }
        if (vehiclesList.containsKey(vehicleModel))
            vehiclesList.get(vehicleModel).minRank = rankPermissionId;
    }

    private void onVehicleControlClick(int listId, View view) {
        openPermissionsSettings(listId);
    }

    @CommandMethod
    public void addPermissionInfo(int idx, String name) {
        // The enabled flag follows parity: even idx gives true, odd gives false.
        permissionsInfo.add(new FlagEntry(idx % 2 == 0, name, ""));
    }

    @CommandMethod
    public void addVehicle(int listId, int index, String name, int minRank, boolean opened, int unused) {
        // The cap keeps minRank in the 0-9 range marked below, so 12 becomes 9. Negative values
        // are not raised and mark nothing.
        if (minRank > 9) minRank = 9;
        // Replaces any vehicle under the same list id, including the placeholder at 0.
        addVehicleStruct(listId, new FamilyVehicle(name, index, minRank, opened, unused));
        for (int idx = 0; idx < 10; idx++) {
            if (!vehiclesPermissions.containsKey(listId))
                vehiclesPermissions.put(listId, new ArrayMap<>());
            vehiclesPermissions.get(listId).put(idx, minRank == idx);
        }
    }

    public void addVehicleStruct(int id, FamilyVehicle data) {
        vehiclesList.put(id, data);
    }

    @CommandMethod
    public void complete() {
        currentPage = 1;
        updatePage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_control3;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @OnClick(value = {R.id.prev_button, R.id.next_button}, cooldown = 500)
    public void onClickControlBtn(View view) {
        // The page count is ceil(size / 6), so 7 vehicles give 2 pages. The method returns early
        // when there are none, and otherwise keeps currentPage between 1 and the count.
        if ((int) Math.ceil(vehiclesList.size() / 6.0F) == 0) return;
        switch (view.getId()) {
            case R.id.next_button:
                if (currentPage < (int) Math.ceil(vehiclesList.size() / 6.0F))
                    currentPage++;
                break;
            case R.id.prev_button:
                if (currentPage > 1)
                    currentPage--;
                break;
        }

        updatePage();
    }

    @Override
    public void onDestroy() {
        if (binding != null)
           binding.unbind();
    }

    @CommandMethod
    public void setPermissionData(boolean isLeader) {
        // The header texts are fixed here rather than sent, and the right header is emptied.
        leftHeaderPermissionsText = "Доступно с ранга";
        rightHeaderPermissionsText = "";
        this.isLeader = isLeader;
    }

    @CommandMethod
    public void update() {
        // Clears only the rank names; vehicles and their flags stay.
        permissionsInfo.clear();
    }

    /**
     * Resets every slot to empty first, so a slot with no vehicle on this page shows no stale
     * data, then writes "current/total" and fills the slots.
     */
    public void updatePage() {
        for (View inflateView : slots) {
            TextView vehicleNameTextView = inflateView.findViewById(R.id.family_vehicle_header_name);
            TextView isEmptyTextView = inflateView.findViewById(R.id.family_vehicle_header_is_empty);
            TextView rankNameTextView = inflateView.findViewById(R.id.family_accessibility_from_rank_text);
            AppCompatImageView imageView = inflateView.findViewById(R.id.family_vehicle_control);

            vehicleNameTextView.setText("");
            rankNameTextView.setText("");
            isEmptyTextView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
        GrandWorkUtils.appendAndSet(new StringBuilder().append(currentPage).append("/"), (int) Math.ceil(vehiclesList.size() / 6.0F), pageTextView);
        // six slots per page
        for (int k = (currentPage - 1) * 6; k < currentPage * 6; k++)
            if (vehiclesList.containsKey(k))
                addVehicleSlot(k, k % 6);
    }
}
