/*
 * Drives a paged skin-selection HUD panel that is filled in by command methods of the grandClothes
 * namespace. show inflates the layout on first use, wires the buttons, then writes the page, name
 * and price; showAtRegistration goes through show. exit, close and hideSkinMenu detach the panel.
 * The shown flag and rootView decide whether the next show inflates again, and anti-pause stays on
 * from show until the panel is hidden.
 */
package com.telvinia.cr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.grand.ui.ClothesBuyOrSelectListener;
import app.grand.ui.ClothesExitListener;
import app.grand.ui.ClothesLeftClickListener;
import app.grand.ui.ClothesRightClickListener;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.TouchBlocker;
import app.ui.util2.HudUtils;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;

import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Locale;

@CommandModule(namespace = "grandClothes")
public class GrandClothes implements Dismissable {

    public View rootView = null;
    public TextView skinNameText;
    public TextView priceText;
    public TextView pageText;
    public Button buyButton;
    public AppCompatImageView previousPageButton;
    public AppCompatImageView nextPageButton;
    public AppCompatImageView exitButton;
    public boolean shown = false;


    public GrandClothes()
    {
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
    }


    @CommandMethod
    public void show(int totalPages, int currentPage, int currentSkin, int pricePerSkin, String skinName){
        // The view is inflated only once; later calls just refresh its contents
        if (!shown) {
            if (!shown) {
                rootView = HudUtils.addHudView(R.layout.grand_select_skin);
                rootView.setVisibility(View.GONE);

                skinNameText = rootView.findViewById(R.id.ss_text_skin_name);
                priceText = rootView.findViewById(R.id.ss_text_price);
                buyButton = rootView.findViewById(R.id.ss_button_buy);

                pageText = rootView.findViewById(R.id.ss_current_page);
                nextPageButton = rootView.findViewById(R.id.ss_button_next_page);
                previousPageButton = rootView.findViewById(R.id.ss_button_previous_page);

                exitButton = rootView.findViewById(R.id.ss_button_exit);
                exitButton.setOnClickListener(new ClothesExitListener(this));


                buyButton.setOnClickListener(new ClothesBuyOrSelectListener(this));
                nextPageButton.setOnClickListener(ClothesRightClickListener.instance);
                previousPageButton.setOnClickListener(ClothesLeftClickListener.instance);

                rootView.setOnTouchListener(TouchBlocker.instance);
                shown = true;
            }
        }

        // Page reads as current over total, so page 2 of 5 shows 2/5; the values are shown as
        // given, with no range checks.
        pageText.setText(Integer.toString(currentPage) + "/" + Integer.toString(totalPages));
        skinNameText.setText(skinName);

        // The French-Canadian locale groups thousands with a space-type separator rather than a
        // comma, so a price of 1500000 shows as 1 500 000 followed by the rouble sign.
        String price = String.format(Locale.CANADA_FRENCH, "%,d", Integer.valueOf(pricePerSkin));
        priceText.setText(price + " ₽");
        // Visibility is restored here because showAtRegistration hides the price and exit button
        // on the same reused view.
        priceText.setVisibility(View.VISIBLE);

        buyButton.setText("Приобрести");

        exitButton.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);

        NvEventQueueActivity.setAntiPause(true);
    }

    public void hideSkinMenu()
    {
        // Returns early when nothing is attached, so repeated exits never toggle anti-pause or
        // touch a null view.
        if(!shown)
            return;

        NvEventQueueActivity.setAntiPause(false);

        HudUtils.removeViewFromParent(rootView);

        rootView = null;
        shown = false;

    }

    @Override
    public void close() {
        exit();
    }
    @CommandMethod
    public void exit()
    {
        hideSkinMenu();
    }
    @CommandMethod
    public void showAtRegistration(int totalPages, int currentPage, int currentSkin, String skinName){
        // Passing price 0 reuses the full setup path. The tweaks below must come after it, because
        // show makes the price and exit button visible and sets the buy label.
        show(totalPages, currentPage, currentSkin, 0, skinName);

        priceText.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        buyButton.setText("Выбрать");
    }


}
