/*
 * Shows a list of prize rows with a preview image and a level number. Callers queue DrawableRef
 * entries with addPrize and a level with setLevel before the page is shown. init then builds one
 * tappable row per entry, selects the first and writes the stored level. Selecting a row swaps the
 * preview to that entry's resource and restyles the rows so only the chosen one uses the filled
 * button background. The back button clears the data, unbinds the views and moves from the prize
 * section to the awards section.
 */
package com.telvinia.cr.new_family;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.model.data.DrawableRef;
import app.ui.util2.HudUtils;
import com.telvinia.cr.R;
import com.telvinia.cr.family.inventory.InventoryItemView;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;

import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

public class GrandFamilyPrize implements InventoryItemView {
    private View rootView;
    private ViewBinder binding;

    @BindView(R.id.family_prize_image)
    public AppCompatImageView familyPrizeImageView;

    @BindView(R.id.family_prizes_list)
    public LinearLayout familyPrizesListView;

    @BindView(R.id.family_prize_level_text)
    public TextView familyPrizeLevelView;

    /**
     * Parallel to awardViews: the row at index k shows awards entry k.
     */
    private final List<DrawableRef> awards = new ArrayList<>();
    private final List<View> awardViews = new ArrayList<>();
    /**
     * Held until init; setLevel only stores it here.
     */
    private int level = 0;

    @Override
    public int getLayoutId() {
        return R.layout.family_prize;
    }

    public void update() {
    }

    @OnClick(cooldown = 1000, value = 2131297108)
    public void onBackBtnClick(View view) {
        // Data and bindings are dropped before the sections switch, so the next visit starts with
        // no queued prizes.
        clearPrizes();
        onDestroy();
        awards.clear();
        awardViews.clear();
        GrandFamily.instance.hidePage(GrandFamily.Section.STARS_PRIZE);
        GrandFamily.instance.showPage(GrandFamily.Section.STARS_AWARDS);
    }

    @Override
    public void init(View root) {
        rootView = root;

        ViewBinder instance = new ViewBinder();
        instance.bind(NvUtil.getInstance().getActivity(), this, root);
        binding = instance;

        // Resets the preview image before any rows are built.
        familyPrizeImageView.setImageResource(0);
        for (int i = 0; i < awards.size(); i++) {
            addPrizeRow(i);
        }
        if (!awards.isEmpty()) {
            selectRow(0);
        }
        // The label shows only the level stored through setLevel, and only at init; calling
        // setLevel alone leaves the text unchanged.
        updateLevel(level);
    }

    public void addPrizeRow(int idx) {
        TextView row = new TextView(rootView.getContext());
        row.setText(awards.get(idx).name);
        row.setTextColor(0xFFFFFFFF);
        row.setTextSize(TypedValue.COMPLEX_UNIT_PX, HudUtils.getDimenPixelSize(R.dimen._12sdp));
        row.setBackgroundResource(R.drawable.family_yellow_button_empty);
        row.setGravity(Gravity.CENTER);
        // Each row captures its own index, which matches its position in awards and awardViews
        // because rows are added in list order starting from 0.
        row.setOnClickListener(v -> selectRow(idx));
        familyPrizesListView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HudUtils.getDimenPixelSize(R.dimen._30sdp)));
        awardViews.add(row);
        // A fixed-height Space follows every row, so the list layout holds two children per prize.
        Space space = new Space(rootView.getContext());
        familyPrizesListView.addView(space, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HudUtils.getDimenPixelSize(R.dimen._7sdp)));
    }

    public void selectRow(int idx) {
        // idx must be a valid index into both awards and awardViews.
        View selectedRow = awardViews.get(idx);
        for (View row : awardViews) {
            if (selectedRow != row) {
                row.setBackgroundResource(R.drawable.family_yellow_button_empty);
            }
        }
        familyPrizeImageView.setImageResource(awards.get(idx).resId);
        selectedRow.setBackgroundResource(R.drawable.family_yellow_button);
    }

    public void addPrize(DrawableRef award) {
        awards.add(award);
    }

    /**
     * Clears only the two lists; views already added to familyPrizesListView are not removed here.
     */
    public void clearPrizes() {
        awards.clear();
        awardViews.clear();
    }

    public void setLevel(int lvl) {
        level = lvl;
    }

    public void updateLevel(int lvl) {
        familyPrizeLevelView.setText(String.valueOf(lvl));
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
