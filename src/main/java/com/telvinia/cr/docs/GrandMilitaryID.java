/*
 * Shows a military ID: init binds the text views, then fills name, experience, rank, date and the
 * document number; onDestroy releases the binding.
 */
package com.telvinia.cr.docs;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.ScreenController;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

public class GrandMilitaryID implements ScreenController {
    private final int experience;
    private final String name;
    private final String rank;
    private final String date;
    private final int accId;
    @BindView(R.id.mid_name)
    public AppCompatTextView nameView;
    @BindView(R.id.mid_time)
    public AppCompatTextView expView;
    @BindView(R.id.mid_rank)
    public AppCompatTextView rankView;
    @BindView(R.id.mid_time2)
    public AppCompatTextView dateView;
    @BindView(R.id.mid_id)
    public AppCompatTextView idView;

    private ViewBinder binding;
    private View view;

    /**
     * Parameter order is name, date, rank, experience, accId; GrandDocs.showMilitaryId passes
     * serviceDate, section and terms into date, rank and experience.
     */
    public GrandMilitaryID(String name, String date, String rank, int experience, int accId) {
        this.name = name;
        this.date = date;
        this.rank = rank;
        this.experience = experience;
        this.accId = accId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_doc_military_id;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void init(View view) {
        this.view = view;

        // Binding fills the @BindView fields, so the texts can only be set after it.
        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, view);
        this.binding = binding;

        nameView.setText(name);
        // Experience is shown with a fixed suffix, e.g. 12 becomes 12 мес.
        expView.setText(experience + " мес.");
        rankView.setText(rank);
        // dateView is bound to mid_time2, while expView uses mid_time.
        dateView.setText(date);
        idView.setText(GrandDocs.formatDocNumber(accId));
    }

    @Override
    public void onDestroy() {
        // Guarded because binding stays null when init never ran.
        if (binding != null) binding.unbind();
    }
}
