/*
 * Drives the family upgrade page with eight fixed slots. The constructor fills slotsInfo with
 * inactive placeholders under keys 0 to 7, and init collects the slot views into a list in the
 * same 0-based order. Commands use 1-based slot numbers: setSlotContent stores and draws one slot,
 * and complete() draws all eight. A slot's buy button sends its 1-based number back through an
 * RPC.
 */
package com.telvinia.cr.new_family;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util.GrandWorkUtils;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import app.model.data.FamilyUpgradeSlot;
import com.telvinia.cr.family.inventory.InventoryItemView;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CommandModule(namespace = "familyUpgrade")
public class GrandFamilyUpgrade implements InventoryItemView {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_upgrade_header_fp)
    public TextView fpView;
    /**
     * Index 0 holds the view named family_upgrade_slot1, up to index 7 for slot 8.
     */
    private final List<View> slots = new ArrayList<>();
    /**
     * Keyed 0 to 7, one below the slot number used by commands.
     */
    private final Map<Integer, FamilyUpgradeSlot> slotsInfo = new HashMap<>();
    private ViewBinder binding;
    private View rootView;
    /**
     * -1 until setFP is called.
     */
    private int fp = -1;

    @Override
    public void init(View view) {
        rootView = view;
        ViewBinder builder = new ViewBinder();
        builder.bind(NvUtil.getInstance().getActivity(), this, view);
        binding = builder;

        @SuppressLint("DiscouragedApi")
        Resources res = NvUtil.getInstance().getActivity().getResources();
        // Views are found by resource name and appended in order 1 to 8, which gives list indices
        // 0 to 7.
        for (int i = 1; i <= 8; i++) {
            int id = res.getIdentifier(GrandWorkUtils.formatIndexed("family_upgrade_slot", i), "id",
                    NvUtil.getInstance().getActivity().getPackageName());
            slots.add(rootView.findViewById(id));
        }

        GrandFamily.instance.requestPageData(GrandFamily.Section.UPGRADE);
    }

    @OnClick(value = R.id.family_upgrade_header_back, cooldown = 1000)
    public void onBackBtnClick(View view) {
        // init appends eight views each time, so the list is emptied here to keep indices 0 to 7
        // pointing at the current views.
        slots.clear();
        onDestroy();
        GrandFamily.instance.hidePage(GrandFamily.Section.UPGRADE);
    }

    /**
     * Takes a 0-based index and needs init to have filled slots first. With no stored info it
     * returns before the loading view is hidden. An inactive slot hides loading and shows the
     * blur, then stops before texts and button are set.
     */
    public void setSlotContentVisual(int index) {
        FamilyUpgradeSlot slotInfo = slotsInfo.get(index);
        if (slotInfo == null) {
            return;
        }

        View slot = slots.get(index);

        // Disable loading screen
        slot.findViewById(R.id.upgrade_slot_loading).setVisibility(View.GONE);

        // Check blurred state
        AppCompatImageView blurView = slot.findViewById(R.id.upgrade_slot_blur_image);
        if (!slotInfo.active) {
            blurView.setVisibility(View.VISIBLE);
            return;
        }
        blurView.setVisibility(View.GONE);

        //  Set up texts
        ((TextView) slot.findViewById(R.id.family_upgrade_slot_header)).setText(slotInfo.name);
        ((TextView) slot.findViewById(R.id.family_upgrade_slot_fp))
                .setText(slotInfo.fp + " FP");
        ((TextView) slot.findViewById(R.id.family_upgrade_slot_from))
                .setText(String.valueOf(slotInfo.fromValue));
        ((TextView) slot.findViewById(R.id.family_upgrade_slot_to))
                .setText(String.valueOf(slotInfo.toValue));
        ((TextView) slot.findViewById(R.id.family_upgrade_slot_from_type))
                .setText(slotInfo.fromType);
        ((TextView) slot.findViewById(R.id.family_upgrade_slot_to_type))
                .setText(slotInfo.toType);
        ((TextView) slot.findViewById(R.id.family_upgrade_slot_page))
                .setText(slotInfo.curPage + "/" + slotInfo.maxPage);

        TextView buttonTextView = slot.findViewById(R.id.family_upgrade_slot_button_text);
        AppCompatImageView buttonView = slot.findViewById(R.id.family_upgrade_slot_button);
        // At the max level the buy button is hidden but keeps its layout space, and the
        // text turns green.
        if (slotInfo.isMaxLevel) {
            buttonView.setVisibility(View.INVISIBLE);

            buttonTextView.setText("Максимальный уровень");
            buttonTextView.setTextColor(0xFF8ADE1F);
        } else {
            buttonView.setVisibility(View.VISIBLE);

            buttonTextView.setText("Приобрести");
            buttonTextView.setTextColor(0xFFFFFFFF);
        }
        // Calling findViewById on a View returns that View itself when the id matches, so this is
        // buttonView. Each render sets a new listener, replacing the previous one.
        buttonView.findViewById(R.id.family_upgrade_slot_button)
                .setOnClickListener(clickedView -> sendSlotClick(index, clickedView));
    }

    /**
     * Starting from placeholders means complete() before any setSlotContent shows all eight slots
     * blurred, not empty.
     */
    public GrandFamilyUpgrade() {
        // Clear all the slots
        for (int i = 1; i <= 8; i++) {
            clearSlot(i);
        }
    }

    @CommandMethod
    public void clearSlot(int index) {
        // Takes a 1-based number; clearSlot(1) resets key 0 to an inactive placeholder.
        slotsInfo.put(index - 1, new FamilyUpgradeSlot(false, "", 0, 0, 0, "", "", 0, 0, false));
    }

    @CommandMethod
    public void complete() {
        // Draws keys 0 to 7 in turn.
        for (int i = 0; i < 8; i++) {
            setSlotContentVisual(i);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_upgrade;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.unbind();
        }
    }

    @CommandMethod
    public void setFP(int amount) {
        fp = amount;
        fpView.setText(GrandWorkUtils.formatRoundedNumber(amount) + " fp");
    }

    @CommandMethod
    public void setSlotContent(int index, String name, int fp, int level, int cost, String levelStar,
                               String costStar, int curPage, int maxPage, boolean isMaxLevel) {
        // Numbers outside 1 to 8 are dropped without effect.
        if (index < 1 || index > 8) return;

        // setSlotContent(3, ...) stores key 2 and redraws the view family_upgrade_slot3.
        slotsInfo.put(index - 1, new FamilyUpgradeSlot(true, name, fp, level, cost,
                levelStar, costStar, curPage, maxPage, isMaxLevel));
        setSlotContentVisual(index - 1);
    }

    public void update() {
    }

    public static void sendSlotClick(int id, View view) {
        PacketWriter bundle = GrandWorkUtils.createPacket("familyUpgrade_clickSlot");
        // Converts the 0-based index back to the 1-based slot number; index 2 sends 3.
        bundle.writeInt(id + 1);
        NvEventQueueActivity.sendRPC(bundle);
    }
}
