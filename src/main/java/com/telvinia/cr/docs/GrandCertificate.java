/*
 * Shows a certificate document: the constructor keeps name, fraction, rank and account id, init
 * binds the annotated text views to the inflated layout and fills them, and onDestroy releases the
 * binding. The id line is built by GrandDocs.formatDocNumber from the selected server and the
 * account id.
 */
package com.telvinia.cr.docs;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.ScreenController;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

public class GrandCertificate implements ScreenController {

    private final String fraction;
    private final String rank;
    private final String name;
    private final int accId;
    @BindView(R.id.cert_name)
    public AppCompatTextView nameView;
    @BindView(R.id.cert_rank)
    public AppCompatTextView rankView;
    @BindView(R.id.cert_fraction)
    public AppCompatTextView fractionView;
    @BindView(R.id.cert_id)
    public AppCompatTextView idView;

    private View view;
    private ViewBinder binding;

    /**
     * Parameter order is name, fraction, rank, accId, matching GrandDocs.showCertificate.
     */
    public GrandCertificate(String name, String fraction, String rank, int accId) {
        this.name = name;
        this.fraction = fraction;
        this.rank = rank;
        this.accId = accId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_doc_certificate;
    }

    @Override
    public View getView() {
        // Null until init runs.
        return view;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void init(View view) {
        this.view = view;

        // Binding fills the @BindView fields. They stay null until it runs, so the texts are set
        // only afterwards.
        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, view);
        this.binding = binding;

        nameView.setText(name);
        rankView.setText(rank);
        fractionView.setText(fraction);
        idView.setText(GrandDocs.formatDocNumber(accId));
    }

    @Override
    public void onDestroy() {
        // binding is null when init never ran, so the guard keeps onDestroy callable on any
        // instance.
        if (binding != null) binding.unbind();
    }
}
