/*
 * Runs a fuel or charge purchase dialog on the HUD, opened by the showFuelMenu command of the
 * grandFuelMenu namespace. The bar is one pixel width split across three images: the current
 * level, the amount being added, and the empty remainder. sliderPosition, barMargin, barWidth and
 * unitWidth keep that geometry in pixels between calls. showFuelMenu sizes the current-level
 * segment, then calls updateFuelBar, which turns the slider into an amount and a cost; buyFuel
 * sends that amount and closes. menuView is non-null only while the dialog is attached.
 */
package com.telvinia.cr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.grand.ui.Dismissable;
import app.grand.ui.EventSwallowListener;
import app.grand.ui.FuelMenuCloseListener;
import app.grand.ui.FuelMenuListener;
import app.grand.ui.FuelMenuResetListener;
import app.grand.ui.FuelMenuSelectListener;
import app.grand.ui.FuelMenuTabListener;
import app.grand.ui.PendingQueue;
import app.ui.util2.HudUtils;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;

import com.nvidia.devtech.NvEventQueueActivity;

@CommandModule(namespace = "grandFuelMenu")
public class GrandFuelMenu implements Dismissable {

    public View menuView                 = null;
    public int barWidth                  = 0;
    /**
     * Pixels per slider step, a tenth of barWidth, so ten steps cross the whole bar.
     */
    public int unitWidth                 = 0;
    /**
     * Width in pixels of the current-level segment; the slider range starts after it, and this is
     * 0 when current fuel is 0.
     */
    public int barMargin                 = 0;

    public int sliderPosition            = 0;
    public int fuelType                  = 0;
    public int currentFuel               = 0;
    public int maxFuel                   = 0;
    public int pricePerUnit              = 0;
    public int amount                    = 0;

    public ConstraintLayout currentFuelLayout;
    public ConstraintLayout newFuelLayout;

    public AppCompatImageView progressImage1;
    public AppCompatImageView progressImage2;
    public AppCompatImageView progressImage3;

    public AppCompatImageView backgroundImage;

    public TextView headerText;
    public TextView helpText;
    public TextView costText;

    public TextView currentFuelText;
    public TextView newFuelText;

    public TextView currentFuelValue;
    public TextView newFuelValue;

    public Button minusButton;
    public Button plusButton;

    public GrandFuelMenu()
    {
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
    }

    // Moves the slider by the given number of steps and redraws the bar segments
    public void updateFuelBar(int amount)
    {
        // The parameter is a step count, positive or negative, that shadows the field. The
        // position is then clamped to the free part of the bar, 0 through barWidth minus
        // barMargin.
        sliderPosition += this.unitWidth * amount;

        if(sliderPosition < 0)
            sliderPosition = 0;

        if(sliderPosition > barWidth - this.barMargin)
            sliderPosition = barWidth - this.barMargin;


        // Scales the slider's share of the free width to the units still missing. With barWidth
        // 400, currentFuel 20 and maxFuel 50, barMargin is 160 and the free width is 240, so a
        // slider at 120 gives round(0.5 * 30) = 15. When the tank is already full the free width
        // is 0, the float division yields NaN, and Math.round turns it into 0.
        this.amount = Math.round(((float)sliderPosition / (barWidth - this.barMargin)) * (maxFuel - currentFuel));

        if(this.amount > (maxFuel - currentFuel))
            this.amount = maxFuel - currentFuel;

        costText.setText(String.valueOf(this.amount * pricePerUnit) + " ₽");

        // Type 0 uses the litres suffix; any other type is shown as a percent.
        String fuelString = "+" + String.valueOf(this.amount) + ((fuelType == 0) ? " л." : " %");

        newFuelValue.setText(fuelString);

        if(sliderPosition == 0)
        {
            progressImage2.setVisibility(View.GONE);
            newFuelLayout.setVisibility(View.GONE);
        }
        else
        {
            progressImage2.setVisibility(View.VISIBLE);
            newFuelLayout.setVisibility(View.VISIBLE);

            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)progressImage2.getLayoutParams();
            params.width = sliderPosition;
            // The added segment starts right after the current level. In the example above it has
            // left margin 160, width 120 and right margin 400 - 120 - 160 = 120, and its padding
            // mirrors those margins.
            params.setMargins(this.barMargin, 0, barWidth - params.width - this.barMargin, 0);

            progressImage2.setLayoutParams(params);
            progressImage2.setPadding((barWidth - sliderPosition) - this.barMargin, 0, this.barMargin, 0);
        }

        // The remainder is whatever the current and added segments leave of the bar. It is clamped
        // at 0 so it can be hidden once the slider reaches the end.
        int emptyWidth = barWidth - sliderPosition - this.barMargin;

        if(emptyWidth < 0)
            emptyWidth = 0;

        if(emptyWidth == 0)
        {
            progressImage3.setVisibility(View.GONE);
        }
        else
        {
            progressImage3.setVisibility(View.VISIBLE);

            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)progressImage3.getLayoutParams();
            params.width = emptyWidth;
            // Placed after both filled segments: in the example its left margin is 280, and its
            // right margin works out to 0 because emptyWidth already equals that remainder.
            params.setMargins(this.barMargin + sliderPosition, 0, barWidth - sliderPosition - this.barMargin - emptyWidth, 0);

            progressImage3.setLayoutParams(params);
            progressImage3.setPadding(barWidth - sliderPosition - this.barMargin - emptyWidth, 0, this.barMargin + sliderPosition, 0);
        }
    }


    @CommandMethod
    public void showFuelMenu(int fuelType, int currentFuel, int maxFuel, int pricePerUnit)
    {
        // A second show while the dialog is open is ignored, which keeps the existing view and
        // slider.
        if(this.menuView != null)
            return;

        NvEventQueueActivity.setAntiPause(true);

        this.menuView = HudUtils.addHudView(R.layout.fuel_menu);
        this.menuView.setVisibility(View.GONE);

        this.fuelType = fuelType;
        this.currentFuel = currentFuel;
        this.maxFuel = maxFuel;
        this.pricePerUnit = pricePerUnit;

        this.backgroundImage   = this.menuView.findViewById(R.id.fuel_menu_bg);

        this.headerText        = this.menuView.findViewById(R.id.fuel_menu_header);
        this.helpText          = this.menuView.findViewById(R.id.fuel_help_text);
        this.costText          = this.menuView.findViewById(R.id.fuel_cost);

        this.minusButton       = this.menuView.findViewById(R.id.fuel_minus);
        this.plusButton        = this.menuView.findViewById(R.id.fuel_plus);

        this.currentFuelLayout = this.menuView.findViewById(R.id.current_fuel);
        this.currentFuelText   = this.menuView.findViewById(R.id.current_fuel_text);
        this.currentFuelValue  = this.menuView.findViewById(R.id.current_fuel_value);

        this.newFuelLayout     = this.menuView.findViewById(R.id.new_fuel);
        this.newFuelText       = this.menuView.findViewById(R.id.new_fuel_text);
        this.newFuelValue      = this.menuView.findViewById(R.id.new_fuel_value);

        this.progressImage1    = this.menuView.findViewById(R.id.fuel_progress_1);

        // Bar geometry is read once, from the layout width of the current-level image, and reused
        // on later openings, since that image's width is rewritten below.
        if(this.barWidth == 0)
        {
            this.barWidth = this.progressImage1.getLayoutParams().width;
            this.unitWidth = Math.round((float)this.barWidth / 10.0f);
        }


        if(currentFuel == 0)
        {
            this.progressImage1.setVisibility(View.GONE);
            this.currentFuelLayout.setVisibility(View.GONE);

            this.barMargin = 0;
        }
        else
        {
            this.progressImage1.setVisibility(View.VISIBLE);
            this.currentFuelLayout.setVisibility(View.VISIBLE);

            this.currentFuelValue.setText(String.valueOf(currentFuel) + ((fuelType == 0) ? " л." : " %"));

            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)this.progressImage1.getLayoutParams();
            // The current level takes its share of the whole bar, so 20 of 50 on a 400 pixel bar
            // gives 160 pixels. That width then becomes barMargin, so the slider starts after it.
            params.width = Math.round((float)currentFuel / (float)maxFuel * (float)this.barWidth);
            params.setMargins(0, 0, this.barWidth - params.width, 0);

            this.progressImage1.setLayoutParams(params);
            this.progressImage1.setPadding(this.barWidth - params.width, 0, 0, 0);

            this.barMargin = params.width;
        }


        // Both remaining segments must be looked up before updateFuelBar runs, because it resizes
        // them.
        this.progressImage2 = this.menuView.findViewById(R.id.fuel_progress_2);

        this.progressImage3 = this.menuView.findViewById(R.id.fuel_progress_3);

        // Opens with the slider three steps from empty.
        this.sliderPosition = 0;
        // With the 400 pixel bar unitWidth is 40, so the slider starts at 120 pixels.
        this.updateFuelBar(3);

        if(fuelType == 0)
        {
            this.backgroundImage.setImageDrawable(this.menuView.getContext().getDrawable(R.drawable.fuel_menu1));

            this.headerText.setText("Заправка");
            this.helpText.setText("Укажите кол-во литров, нажимая кнопки");
            this.currentFuelText.setText("Текущий уровень:");
            this.newFuelText.setText("Будет заправлено:");

            this.progressImage1.setImageDrawable(this.menuView.getContext().getDrawable(R.drawable.fuel_progress_4));
        }
        else
        {
            this.backgroundImage.setImageDrawable(this.menuView.getContext().getDrawable(R.drawable.fuel_menu2));

            this.headerText.setText("Электрозаправка");
            this.helpText.setText("Укажите % зарядки, нажимая кнопки");
            this.currentFuelText.setText("Текущая зарядка:");
            this.newFuelText.setText("Будет заряжено:");

            this.progressImage1.setImageDrawable(this.menuView.getContext().getDrawable(R.drawable.fuel_progress_1));
        }


        this.minusButton.setOnClickListener(new FuelMenuResetListener(this));
        this.plusButton.setOnClickListener(new FuelMenuListener(this));

        this.menuView.findViewById(R.id.fuel_menu_close).setOnClickListener(new FuelMenuCloseListener(this));
        this.menuView.findViewById(R.id.fuel_button_money).setOnClickListener(new FuelMenuTabListener(this));
        this.menuView.findViewById(R.id.fuel_button_bank).setOnClickListener(new FuelMenuSelectListener(this));

        this.menuView.setOnTouchListener(EventSwallowListener.INSTANCE);

        this.menuView.setVisibility(View.VISIBLE);
    }

    public void buyFuel(int paymentMethod)
    {
        // Nothing is sent when no units are selected, and the dialog then stays open.
        if(this.amount == 0)
            return;

        PacketWriter buffer = new PacketWriter();

        // The message is this tag string followed by two ints, payment method then amount, in that
        // order.
        buffer.writeString("grandFuelMenu_buy");

        buffer.writeInt(paymentMethod);
        buffer.writeInt(this.amount);

        NvEventQueueActivity.sendRPC(buffer);

        hideFuelMenu();
    }


    public void hideFuelMenu()
    {
        if(this.menuView == null)
            return;

        NvEventQueueActivity.setAntiPause(false);

        HudUtils.removeViewFromParent(this.menuView);

        // Clearing menuView is what lets the next showFuelMenu pass its guard and inflate a new
        // layout.
        this.menuView = null;
    }

    @Override
    public void close() {
        hideFuelMenu();
    }
}
