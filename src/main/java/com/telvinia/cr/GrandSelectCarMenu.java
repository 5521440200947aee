/*
 * Shows the car selection overlay. The first show() after construction or dismiss inflates the
 * layout through HudUtils, caches its views and attaches the button and color listeners, and every
 * show() refills the page counter, name, price and stats. The seat count is not passed in: show()
 * schedules a CountdownTask that polls NvEventQueueActivity off the UI thread and hands the result
 * to a CarCountdownRunnable on the UI thread. exit(), close() and dismiss() all end in dismiss(),
 * which detaches the view, clears anti-pause and resets isOpen, so the next show() inflates a
 * fresh layout.
 */
package com.telvinia.cr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.CarColorListener;
import app.grand.ui.CarCountdownRunnable;
import app.grand.ui.CarMenuExitListener;
import app.grand.ui.CarMenuLeftListener;
import app.grand.ui.CarMenuRightListener;
import app.grand.ui.CarMenuTestListener;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.SelectCarBuyListener;
import app.grand.ui.SelectCarCameraListener;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.HudUtils;

import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Commands for this object are grouped under the grandSelectCarMenu namespace.
 */
@CommandModule(namespace = "grandSelectCarMenu")
public class GrandSelectCarMenu implements Dismissable {

    /**
     * This flag is true from the first show() until dismiss(). It decides whether show() inflates
     * the layout and whether dismiss() does anything.
     */
    public boolean isOpen = false;

    /**
     * Null whenever the menu is closed, including before the first show().
     */
    public View rootView = null;

    public Button buyButton;
    public Button testDriveButton;
    public AppCompatImageView cameraButton;

    public TextView vehicleNameText, priceText;

    public ViewGroup colorPicker;

    public AppCompatTextView speedValueText;
    public AppCompatTextView fuelCapacityValueText;
    public AppCompatTextView trunkCapacityValueText;
    public AppCompatTextView passengerSeatsValueText;
    /** The latest show()'s seat count poll; an earlier one's result is not shown. */
    public CountdownTask seatsPoll;

    public TextView currentPageText;
    public AppCompatImageView nextPageButton;
    public AppCompatImageView previousPageButton;

    public AppCompatImageView exitButton;

    public GrandSelectCarMenu() {
        // Registers with the command registry and the pending queue as soon as the object is
        // constructed.
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
    }

    @CommandMethod
    public void show(int textureId, int pageId, int price, int vehicleId, String vehicleName, int speed, int fuelCapacity, int trunkCapacity) {
        // Only a closed menu builds views here. Later calls reuse the cached views and only
        // refresh the text.
        if (!isOpen) {
            if (!isOpen) {
                rootView = HudUtils.addHudView(R.layout.grand_select_car);
                // The view is kept GONE while it is filled and is made VISIBLE at the end of
                // show().
                rootView.setVisibility(View.GONE);

                vehicleNameText = rootView.findViewById(R.id.text_vehicle_name);
                priceText = rootView.findViewById(R.id.text_price);

                colorPicker = rootView.findViewById(R.id.color_picker);

                cameraButton = rootView.findViewById(R.id.button_camera);
                buyButton = rootView.findViewById(R.id.button_buy);
                testDriveButton = rootView.findViewById(R.id.button_test_drive);

                speedValueText = rootView.findViewById(R.id.speed_value_text);
                fuelCapacityValueText = rootView.findViewById(R.id.fuel_capacity_value_text);
                trunkCapacityValueText = rootView.findViewById(R.id.trunk_capacity_value_text);
                passengerSeatsValueText = rootView.findViewById(R.id.passenger_seats_value_text);

                currentPageText = rootView.findViewById(R.id.current_page);
                nextPageButton = rootView.findViewById(R.id.button_next_page);
                previousPageButton = rootView.findViewById(R.id.button_previous_page);

                exitButton = rootView.findViewById(R.id.button_exit);

                exitButton.setOnClickListener(new CarMenuExitListener(this));
                buyButton.setOnClickListener(SelectCarBuyListener.INSTANCE);
                testDriveButton.setOnClickListener(new CarMenuTestListener(this));
                cameraButton.setOnClickListener(SelectCarCameraListener.INSTANCE);
                nextPageButton.setOnClickListener(CarMenuRightListener.instance);
                previousPageButton.setOnClickListener(CarMenuLeftListener.instance);

                // k counts only image children, so color listeners get indices 0, 1, 2 and so on
                // in child order. For example, the children image, text, image get indices 0 and
                // 1.
                int k = 0;
                for (int i = 0; i < colorPicker.getChildCount(); i++) {
                    if (colorPicker.getChildAt(i) instanceof AppCompatImageView) {
                        ((AppCompatImageView) colorPicker.getChildAt(i)).setOnClickListener(new CarColorListener(k));
                        k++;
                    }
                }

                isOpen = true;
            }
        }

        // pageId is zero-based and textureId is shown as the page total, so pageId 0 with
        // textureId 5 shows "1/5".
        currentPageText.setText((pageId + 1) + "/" + textureId);
        vehicleNameText.setText(vehicleName);
        // The Canadian French locale groups thousands with a space-like separator, so 1500000
        // prints as "1 500 000" before the ruble sign.
        priceText.setText(String.format(Locale.CANADA_FRENCH, "%,d", price) + " ₽");

        speedValueText.setText(speed + " км/ч");
        fuelCapacityValueText.setText(fuelCapacity + " л.");
        trunkCapacityValueText.setText(trunkCapacity + " ячеек");
        // The seat label is blanked until the poll below reports a value.
        passengerSeatsValueText.setText(" ");

        // Polls the seat count for up to 50 tries, 100 ms apart, until it is known.
        new Timer().schedule(seatsPoll = new CountdownTask() {
            @Override
            public void run() {
                // v stays 0 if every read returns 0, so the runnable receives 0 roughly 5.1 s
                // after scheduling: the 100 ms delay plus 50 sleeps of 100 ms.
                int v = 0;
                for (int i = 0; i < 50; i++) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interruption is only printed, and the loop goes on to the next read.
                        e.printStackTrace();
                    }
                    v = NvEventQueueActivity.getVehSeatsCount(vehicleId);
                    if (v != 0)
                        break;
                }
                // The label must be updated on the UI thread because this code runs on the Timer's
                // thread. The runnable receives this task along with the count.
                NvUtil.getInstance().getActivity().runOnUiThread(new CarCountdownRunnable(this, v));
            }
        }, 100);

        rootView.setVisibility(View.VISIBLE);
        // Anti-pause is turned on only after the view is visible, and dismiss() turns it off
        // again.
        NvEventQueueActivity.setAntiPause(true);
    }

    @CommandMethod
    public void exit() {
        dismiss();
    }

    public void dismiss() {
        // Returns early when nothing is open, so repeated exits don't touch a null rootView.
        if (!isOpen)
            return;

        NvEventQueueActivity.setAntiPause(false);
        HudUtils.removeViewFromParent(rootView);

        rootView = null;
        isOpen = false;
    }

    @Override
    public void close() {
        // Dismissable callers go through the same command path as the exit command.
        exit();
    }

    /**
     * The seat count poll; CarCountdownRunnable reaches this menu through menu.
     */
    public abstract class CountdownTask extends TimerTask {
        public final GrandSelectCarMenu menu = GrandSelectCarMenu.this;
    }
}
