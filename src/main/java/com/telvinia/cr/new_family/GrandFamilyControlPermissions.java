/*
 * Shows a two-column list of permission switches and sends each change to the server. Callers fill
 * it before init through the header setters, addPermission, setPermissionsType and
 * setPermissionsSlotValue. init then reads that stored state and builds one row per entry. With
 * type 0 every toggle is sent, while with type 1 the switches act as a single choice and only a
 * switch turned on is sent. The back button resets the type and drops the entries and switches.
 */
package com.telvinia.cr.new_family;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.telvinia.cr.family.inventory.InventoryItemView;
import app.model.data.FlagEntry;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;

public class GrandFamilyControlPermissions implements InventoryItemView {
    private View rootView;
    private ViewBinder binding;

    @BindView(R.id.family_control_header)
    public TextView headerView;

    @BindView(R.id.family_left_header)
    public TextView leftHeaderView;

    @BindView(R.id.family_right_header)
    public TextView rightHeaderView;

    @BindView(R.id.family_full_members_text)
    public TextView fullMembersView;

    @BindView(R.id.family_online_members_text)
    public TextView onlineMembersView;

    /**
     * With 0, every toggle is sent. With 1, one switch is kept on, as handled in
     * onPermissionToggled.
     */
    private int permissionType = 0;

    /**
     * Sent with every permission change and set through setPermissionsSlotValue. The back button
     * does not reset it.
     */
    private int addSlot = 0;
    private int addValue = 0;
    private String topHeaderText;
    private String leftHeaderText;
    private String rightHeaderText;
    private final List<FlagEntry> permissions = new ArrayList<>();

    /**
     * Switches in the order their rows were added, so position 0 belongs to the first entry. The
     * list is rebuilt on each init.
     */
    private final List<SwitchCompat> switchList = new ArrayList<>();

    private SwitchCompat lastClickCompact = null;

    /**
     * In type 1, turning a switch on makes it the kept one and turns every other checked switch
     * off. Each setChecked(false) re-enters this method with isChecked false, which sends nothing.
     * If the user turns off the only checked switch, the first switch is turned back on and its
     * own nested call sends that change. Example with A on and B tapped: A is unchecked with no
     * packet, then one packet goes out for B with state 1.
     */
    public void onPermissionToggled(int index, CompoundButton view, boolean isChecked) {
        if (permissionType == 1) {
            if (isChecked) {
                lastClickCompact = (SwitchCompat) view;
            }

            int checkedCount = 0;
            for (SwitchCompat checkbox : switchList) {
                if (checkbox.isChecked()) {
                    checkedCount++;
                    if (checkbox != lastClickCompact) {
                        checkbox.setChecked(false);
                    }
                }
            }

            if (checkedCount == 0) {
                switchList.get(0).setChecked(true);
            }
        }

        if (isChecked || permissionType == 0) {
            lastClickCompact = null;
            // Packet layout: the action name, the entry index, addValue, one byte for the new
            // state (1 or 0), then addSlot.
            final PacketWriter packet = new PacketWriter();
            packet.writeString("familyControl_changePermission");
            packet.writeInt(index);
            packet.writeInt(addValue);
            packet.buffer.write(isChecked ? 1 : 0);
            packet.writeInt(addSlot);
            NvEventQueueActivity.sendRPC(packet);
        }
    }

    /**
     * Places the row for entry permIndex in the left list when isLeftColumn is true, otherwise in
     * the right one. The info text is set only for a non-empty value.
     */
    public void addPermissionRow(boolean isLeftColumn, int permIndex) {
        final View permRow = HudUtils.inflateView(R.layout.family_control_perm);
        String info = permissions.get(permIndex).value;
        final TextView permName = permRow.findViewById(R.id.family_perm_name);
        final TextView permInfo = permRow.findViewById(R.id.family_perm_info);
        permName.setText(permissions.get(permIndex).name);

        if (!info.equals("")) {
            permInfo.setText(permissions.get(permIndex).value);
        }

        ((LinearLayout)
                rootView.findViewById(isLeftColumn ?
                R.id.family_perm_list1
                :
                R.id.family_perm_list2)
        ).addView(permRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                HudUtils.getDimenPixelSize(R.dimen._40sdp)
        ));

        final SwitchCompat ty;
        switchList.add(
                (ty = permRow.findViewById(R.id.family_perm_switch))
        );

        // The initial state is set before the listener is attached, so building rows sends no
        // packets.
        ty.setChecked(permissions.get(permIndex).locked);

        ty.setOnCheckedChangeListener(
                (button, checked) -> onPermissionToggled(permIndex, button, checked)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_control;
    }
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
        fullMembersView.setText(
                "Всего участников: " + GrandFamily.instance.membersCount
        );

        onlineMembersView.setText(
                "В сети: " + GrandFamily.instance.onlineMembers
        );
        headerView.setText(topHeaderText);
        rightHeaderView.setText(rightHeaderText);
        leftHeaderView.setText(leftHeaderText);

        // Without this, switches from an earlier show would stay in the list and shift the
        // positions the type 1 checks rely on.
        this.switchList.clear();

        for (int i = 0; i < this.permissions.size(); ++i) {
            // An entry's enabled flag picks its column.
            this.addPermissionRow(permissions.get(i).enabled, i);
        }
    }
    @OnClick(cooldown = 1000, value = {
            R.id.family_stars_header_back_button
    })
    public void onBackBtnClick(View view) {
        // Type, switches and entries are reset for the next caller, while the headers and slot
        // values stay until they are set again.
        onDestroy();
        GrandFamilyControlPermissions.this.permissionType = 0;
        switchList.clear();
        permissions.clear();
        GrandFamily.instance.hidePage(GrandFamily.Section.CONTROL_PERMISSIONS);
    }
    public void addPermission(FlagEntry flagEntry) {
        this.permissions.add(
                flagEntry
        );
    }
    public void clearPermission() {
        permissions.clear();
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

    public void setLeftHeader(String leftHeader) {
        this.leftHeaderText = leftHeader;
    }

    public void setPermissionsSlotValue(int slotIndex, int slotValue) {
        addSlot = slotIndex;
        addValue = slotValue;
    }

    public void setPermissionsType(int type) {
        this.permissionType = type;
    }

    public void setRightHeader(String rightHeader) {
        this.rightHeaderText = rightHeader;
    }

    public void setTopHeader(String topHeader) {
        this.topHeaderText = topHeader;
    }
}
