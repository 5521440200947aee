/*
 * Builds the strip of items that scrolls past when a case is opened. The constructor adds a random
 * number of copies of each case item, using ranges that shrink as the rarity index grows, then
 * shuffles the strip. setRollResult later overwrites one slot near the end with the item actually
 * won. Binding shows each entry's id, preview and rarity background, and every row is one seventh
 * of the display width wide.
 */
package donate.ui.adapters;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import com.telvinia.cr.R;
import com.telvinia.cr.donate.GrandDonate;
import com.telvinia.cr.donate.GrandDonateSelectCase;
import solver.SolverEnums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class OpenCaseRollAdapter extends RecyclerView.Adapter<OpenCaseRollAdapter.OpenCaseRollViewHolder> {

    public final List<GrandDonateSelectCase.CaseItem> rollItems = new ArrayList<>();
    public final GrandDonateSelectCase.CaseInfo caseData;
    public final int[] backgrounds = {
        R.drawable.ic_open_case_item_bg_0,
        R.drawable.ic_open_case_item_bg_1,
        R.drawable.ic_open_case_item_bg_2,
        R.drawable.ic_open_case_item_bg_3
    };

    public OpenCaseRollAdapter(GrandDonateSelectCase.CaseInfo caseInfo) {
        caseData = caseInfo;
        Random rng = new Random();
        for (int i = 0; i < caseInfo.items.size(); i++) {
            GrandDonateSelectCase.CaseItem item = caseInfo.items.get(i);
            // Number of copies on the roll strip depends on the item's rarity index.
            int count = 0;
            // Copy ranges by rarity index: 0 gives 5 to 9, 1 gives 4 to 8, 2 gives 2 to 4, and 3
            // gives 0 to 3, so a top-rarity item can be missing from the strip. Any other index
            // adds no copies.
            switch (SolverEnums.zeroBasedIndex(item.rarity)) {
                case 0:
                    count += 5 + rng.nextInt(5);
                    break;
                case 1:
                    count += 4 + rng.nextInt(5);
                    break;
                case 2:
                    count += 2 + rng.nextInt(3);
                    break;
                case 3:
                    count += rng.nextInt(4);
                    break;
            }
            for (int j = 0; j < count; j++) {
                rollItems.add(item);
            }
        }
        // The shuffle spreads copies of the same item apart and draws on its own randomness, not
        // on rng.
        Collections.shuffle(rollItems);
    }

    @Override
    public int getItemCount() {
        return rollItems.size();
    }

    @Override
    public void onBindViewHolder(OpenCaseRollAdapter.OpenCaseRollViewHolder openCaseViewHolder, int i) {
        openCaseViewHolder.title.setText(rollItems.get(i).itemId);
        Drawable preview = GrandWorkUtils.loadInventoryDrawable(rollItems.get(i).itemName);
        if (preview != null) {
            openCaseViewHolder.preview.setImageDrawable(preview);
        } else {
            openCaseViewHolder.preview.setImageResource(
                HudUtils.getDrawableId(rollItems.get(i).itemName)
            );
        }
        openCaseViewHolder.background.setBackgroundResource(
            backgrounds[SolverEnums.zeroBasedIndex(
                    rollItems.get(i).rarity)]
        );
    }

    @Override
    public OpenCaseRollAdapter.OpenCaseRollViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OpenCaseRollAdapter.OpenCaseRollViewHolder(
            GrandWorkUtils.inflate(viewGroup, R.layout.grand_donate_open_case_item, viewGroup, false)
        );
    }

    // Puts the given case item into the fourth slot from the end of the strip.
    public void setRollResult(final int index) {
        // The strip needs at least four entries, otherwise the slot index is negative and set
        // throws. The index argument refers to the case's item list, not to the strip. For a
        // 30-entry strip, the won item lands at position 26.
        rollItems.set(rollItems.size() - 4, caseData.items.get(index));
    }

    public static class OpenCaseRollViewHolder extends RecyclerView.ViewHolder {

        public final View rowView;
        public final AppCompatTextView title;
        public final AppCompatImageView preview;
        public final AppCompatImageView background;

        public OpenCaseRollViewHolder(View view) {
            super(view);
            rowView = view;
            title = rowView.findViewById(R.id.daily_reward_item_title);
            preview = (AppCompatImageView) rowView.findViewById(R.id.daily_reward_item_preview);
            background = rowView.findViewById(R.id.daily_reward_item_bg);
            // Width comes from the default display, not from the parent, and uses integer
            // division, so a 1920 px wide screen gives 274 px rows. This requires
            // GrandDonate.instance and its activity to be set.
            Display display = GrandDonate.instance.activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            rowView.getLayoutParams().width = point.x / 7;
        }
    }
}
