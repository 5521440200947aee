/*
 * Shows a medical card: init binds the text views, then fills name, date, diagnosis and the
 * document number from GrandDocs.formatDocNumber; onDestroy releases the binding.
 */
package com.telvinia.cr.docs;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.ScreenController;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

public class GrandMedicalCard implements ScreenController {
    private final String name;
    private final String diagnosis;
    private final String date;
    private final int accId;
    @BindView(R.id.med_name)
    public AppCompatTextView nameView;
    @BindView(R.id.med_time)
    public AppCompatTextView timeView;
    @BindView(R.id.med_diagnosis)
    public AppCompatTextView diagnosisView;
    @BindView(R.id.med_id)
    public AppCompatTextView idView;

    private ViewBinder binding;
    private View view;

    /**
     * Parameter order is name, date, diagnosis, accId, matching GrandDocs.showMedicalCard, whose
     * birthDate arrives here as date.
     */
    public GrandMedicalCard(String name, String date, String diagnosis, int accId) {
        this.name = name;
        this.date = date;
        this.diagnosis = diagnosis;
        this.accId = accId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_doc_med_card;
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
        // The date goes into the view bound to med_time.
        timeView.setText(date);
        diagnosisView.setText(diagnosis);
        idView.setText(GrandDocs.formatDocNumber(accId));
    }

    @Override
    public void onDestroy() {
        // Guarded because binding stays null when init never ran, so onDestroy does not throw
        // then.
        if (binding != null) binding.unbind();
    }
}
