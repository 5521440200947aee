/*
 * RecyclerView adapter that lists every possible item of one case. Each row shows the item's id
 * text, a background chosen by rarity, and a preview image. Items are copied into the adapter's
 * own list at construction, so later changes to the case's list do not appear here.
 */
package donate.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import com.telvinia.cr.R;
import com.telvinia.cr.donate.GrandDonateSelectCase;
import solver.SolverEnums;

import java.util.ArrayList;
import java.util.List;

public class OpenCaseAdapter extends RecyclerView.Adapter<OpenCaseAdapter.OpenCaseViewHolder> {

    public final List<GrandDonateSelectCase.CaseItem> items = new ArrayList<>();
    /**
     * The array is indexed by the rarity's zero-based index, so only indexes 0 to 3 have a
     * background.
     */
    public final int[] backgrounds = {
        R.drawable.ic_open_case_item_bg_0,
        R.drawable.ic_open_case_item_bg_1,
        R.drawable.ic_open_case_item_bg_2,
        R.drawable.ic_open_case_item_bg_3
    };

    public OpenCaseAdapter(GrandDonateSelectCase.CaseInfo caseInfo) {
        items.addAll(caseInfo.items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(OpenCaseAdapter.OpenCaseViewHolder openCaseViewHolder, int i) {
        openCaseViewHolder.title.setText(items.get(i).itemId);
        openCaseViewHolder.background.setBackgroundResource(
            backgrounds[SolverEnums.zeroBasedIndex(
                    items.get(i).rarity)]
        );
        // A drawable loaded from inventory is preferred. When that load returns null, the code
        // falls back to a drawable resource looked up by the same item name.
        Drawable preview = GrandWorkUtils.loadInventoryDrawable(items.get(i).itemName);
        if (preview != null) {
            openCaseViewHolder.preview.setImageDrawable(preview);
        } else {
            openCaseViewHolder.preview.setImageResource(
                HudUtils.getDrawableId(items.get(i).itemName)
            );
        }
    }

    @Override
    public OpenCaseAdapter.OpenCaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = GrandWorkUtils.inflate(viewGroup, R.layout.grand_donate_open_case_item, viewGroup, false);
        // Each row's height is one third of the parent's measured width, so a 900 px wide list
        // gives 300 px rows. The parent must already have been measured, otherwise the height
        // becomes 0.
        view.getLayoutParams().height = viewGroup.getMeasuredWidth() / 3;
        return new OpenCaseAdapter.OpenCaseViewHolder(view);
    }

    public static class OpenCaseViewHolder extends RecyclerView.ViewHolder {

        public final View rowView;
        public final AppCompatTextView title;
        public final AppCompatImageView preview;
        public final AppCompatImageView background;

        public OpenCaseViewHolder(View view) {
            super(view);
            rowView = view;
            title = rowView.findViewById(R.id.daily_reward_item_title);
            preview = (AppCompatImageView) rowView.findViewById(R.id.daily_reward_item_preview);
            background = rowView.findViewById(R.id.daily_reward_item_bg);
        }
    }
}
