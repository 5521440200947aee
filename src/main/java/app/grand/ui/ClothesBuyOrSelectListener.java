/*
 * Sends the buy or the select clothes event, chosen by the buy button's current label.
 */
package app.grand.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.GrandClothes;

public final class ClothesBuyOrSelectListener implements View.OnClickListener {
    public final GrandClothes clothes;

    @Override
    public final void onClick(View view) {
        // Only an exact match with the fixed literal sends grandClothes_buy; any other label sends
        // grandClothes_select.
        GrandWorkUtils.sendEvent(this.clothes.buyButton.getText().toString().equals("\u041f\u0440\u0438\u043e\u0431\u0440\u0435\u0441\u0442\u0438")
                ? "grandClothes_buy" : "grandClothes_select");
    }

    public ClothesBuyOrSelectListener(GrandClothes grandClothes) {
        this.clothes = grandClothes;
    }
}
