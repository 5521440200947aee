/*
 * Shows a vehicle document: init binds the text views, then fills model name, price, owner count,
 * plate number, mileage and the document number; onDestroy releases the binding.
 */
package com.telvinia.cr.docs;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.ScreenController;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

public class GrandPTS implements ScreenController {
    private final int price;
    private final String number;
    private final String name;
    private final int ownersCount;
    private final int mileage;
    private final int accId;
    @BindView(R.id.pts_name)
    public AppCompatTextView nameView;
    @BindView(R.id.pts_price)
    public AppCompatTextView priceView;
    @BindView(R.id.pts_number)
    public AppCompatTextView numberView;
    @BindView(R.id.pts_owners)
    public AppCompatTextView ownersView;
    @BindView(R.id.pts_mileage)
    public AppCompatTextView mileageView;
    @BindView(R.id.pts_id)
    public AppCompatTextView idView;

    private View view;
    private ViewBinder binding;

    /**
     * Parameter order is name, number, price, mileage, ownersCount, accId; showPTS passes
     * carModel, plateNumber and sellPrice as the first three.
     */
    public GrandPTS(String name, String number, int price, int mileage, int ownersCount, int accId) {
        this.name = name;
        this.number = number;
        this.price = price;
        this.mileage = mileage;
        this.ownersCount = ownersCount;
        this.accId = accId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_doc_pts;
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
        // Numbers are concatenated without grouping: price 150000 shows as 150000 ₽, mileage 42000
        // as 42000 км.
        priceView.setText(price + " ₽");
        // String.valueOf is needed because setText with a bare int would be read as a string
        // resource id.
        ownersView.setText(String.valueOf(ownersCount));
        numberView.setText(number);
        mileageView.setText(mileage + " км");
        idView.setText(GrandDocs.formatDocNumber(accId));
    }

    @Override
    public void onDestroy() {
        // Guarded because binding stays null when init never ran.
        if (binding != null) binding.unbind();
    }
}
