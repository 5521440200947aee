/*
 * Shows a licenses document: init binds the text views, writes the holder's name, renders each of
 * the four license flags as one of two fixed labels, and adds the document number from
 * GrandDocs.formatDocNumber. onDestroy releases the binding.
 */
package com.telvinia.cr.docs;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.ScreenController;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

public class GrandLicenses implements ScreenController {
    private final boolean guns;
    private final String name;
    private final boolean veh;
    private final boolean water;
    private final boolean air;
    private final int accId;
    @BindView(R.id.lic_name)
    public AppCompatTextView nameView;
    @BindView(R.id.lic_water)
    public AppCompatTextView waterView;
    @BindView(R.id.lic_gun)
    public AppCompatTextView gunView;
    @BindView(R.id.lic_car)
    public AppCompatTextView carView;
    @BindView(R.id.lic_air)
    public AppCompatTextView airView;
    @BindView(R.id.lic_id)
    public AppCompatTextView idView;

    private View view;
    private ViewBinder binding;

    /**
     * Parameter order is name, vehicle, water, air, guns, accId, matching GrandDocs.showLicenses.
     */
    public GrandLicenses(String name, boolean vehicle, boolean water, boolean air, boolean guns, int accId) {
        this.name = name;
        this.veh = vehicle;
        this.water = water;
        this.air = air;
        this.guns = guns;
        this.accId = accId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_doc_lic;
    }

    @Override
    public View getView() {
        // Null until init runs.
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
        // A true flag gives the first label and false the second; the air line writes the
        // condition negated but yields the same mapping.
        waterView.setText(water ? "Есть" : "Нет");
        gunView.setText(guns ? "Есть" : "Нет");
        carView.setText(veh ? "Есть" : "Нет");
        airView.setText(!air ? "Нет" : "Есть");

        idView.setText(GrandDocs.formatDocNumber(accId));
    }

    @Override
    public void onDestroy() {
        // Guarded because binding stays null when init never ran.
        if (binding != null) binding.unbind();
    }
}
