/*
 * RecyclerView adapter that lists purchasable cases from a caller-supplied list, showing each
 * case's title, price with a GC suffix, and preview image. Each bound row gets a
 * CaseSelectClickListener holding this adapter and the row position, which the listener uses to
 * look the case up in the cases list when tapped. The list is kept by reference, so changes to it
 * appear once the adapter is notified.
 */
package donate.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util2.HudUtils;
import app.ui.util.GrandWorkUtils;
import com.telvinia.cr.R;
import com.telvinia.cr.donate.GrandDonateSelectCase;

import java.util.List;

public class CaseListAdapter extends RecyclerView.Adapter<CaseListAdapter.CaseViewHolder> {

    public final List<GrandDonateSelectCase.CaseInfo> cases;

    public CaseListAdapter(List<GrandDonateSelectCase.CaseInfo> cases) {
        this.cases = cases;
    }

    @Override
    public int getItemCount() {
        return cases.size();
    }

    @Override
    public void onBindViewHolder(CaseViewHolder caseHolder, int i) {
        caseHolder.title.setText(cases.get(i).title);
        AppCompatTextView appCompatTextView = caseHolder.price;
        GrandWorkUtils.appendAndSet(
            new StringBuilder(),
            cases.get(i).price,
            " GC",
            appCompatTextView
        );
        caseHolder.preview.setImageResource(HudUtils.getDrawableId(cases.get(i).previewItemId));
        // A new listener is made on every bind, so a recycled row always reports the position it
        // currently shows.
        caseHolder.rowView.setOnClickListener(new CaseSelectClickListener(this, i));
    }

    @Override
    public CaseListAdapter.CaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CaseViewHolder(
            GrandWorkUtils.inflate(viewGroup, R.layout.grand_donate_case_item, viewGroup, false)
        );
    }

    /**
     * Holds the row view and its title, price and preview widgets, each looked up once when the
     * row is inflated.
     */
    public static class CaseViewHolder extends RecyclerView.ViewHolder {

        public final View rowView;
        public AppCompatTextView price;
        public AppCompatTextView title;
        public AppCompatImageView preview;

        public CaseViewHolder(View view) {
            super(view);
            rowView = view;
            title = rowView.findViewById(R.id.donate_case_item_title);
            price = rowView.findViewById(R.id.donate_case_item_price);
            preview = rowView.findViewById(R.id.donate_case_item_preview);
        }
    }
}
