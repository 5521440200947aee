/*
 * Runs the vehicle shop screen, which lists vehicles, shows the selected one's details and sends
 * buy or test-drive requests. init binds the views, registers the object with CommandRegistry,
 * attaches an adapter over vehiclesList and sends a request for the vehicle list. Each addVehicle
 * call appends to that list, refreshes the adapter and posts a selection of the first row.
 * selectVehicle stores selectedVehicleId; the adapter reads it to pick each row's background, and
 * both buttons send it. init must run before addVehicle, because the adapter and the bound views
 * are created there.
 */
package com.telvinia.cr.donate;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import donate.ui.DonateVehiclesAdapterListener;
import view.binding.ViewBinder;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.telvinia.cr.donate.adapters.GrandDonateVehiclesAdapter;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CommandModule(namespace = "grandDonateVehicles")
public class GrandDonateVehicles implements ScreenController {

    /**
     * One shop entry built by addVehicle; properties holds one number per VehicleProperty.
     */
    public static class Vehicle {
        public int id;
        public int price;
        public String name;
        public String previewName;
        public Map<VehicleProperty, Integer> properties = new ArrayMap<>();

        public Vehicle(int id, int price, String name, String previewName) {
            this.id = id;
            this.price = price;
            this.name = name;
            this.previewName = previewName;
        }
    }

    /**
     * selectVehicle writes these values into vehiclePropertyViews indices 0 to 4 in this same
     * order.
     */
    public enum VehicleProperty {
        MAX_SPEED,
        FUEL_CONSUMPTION,
        MAX_FUEL,
        MAX_PASSENGERS,
        CARGO_CAPACITY
    }

    @BindView(R.id.donate_vehicle_preview) public AppCompatImageView vehiclePreview;
    @BindView(R.id.donate_vehicle_name) public AppCompatTextView vehicleNameView;
    @BindView(R.id.donate_vehicle_price) public AppCompatTextView vehiclePriceView;

    /**
     * Index 0 shows speed, 1 fuel consumption, 2 fuel capacity, 3 passengers and 4 cargo, as
     * written by selectVehicle.
     */
    @BindView({
            R.id.donate_vehicle_property_0,
            R.id.donate_vehicle_property_1,
            R.id.donate_vehicle_property_2,
            R.id.donate_vehicle_property_3,
            R.id.donate_vehicle_property_4
    })
    public List<AppCompatTextView> vehiclePropertyViews;

    public @BindView(R.id.donate_header_balance) AppCompatTextView balanceView;

    @BindView(R.id.donate_vehicles_list) public RecyclerView vehiclesRecycler;

    /**
     * Played on the buy and test-drive buttons when they are clicked.
     */
    @AnimationRes(R.anim.btn_click) public Animation btnClickAnim;

    /**
     * The adapter is built with this same list object, so a vehicle added here appears as a row
     * after the adapter is notified.
     */
    private final List<Vehicle> vehiclesList = new ArrayList<>();
    private View view;
    private ViewBinder binding;
    /**
     * Each adapter ViewHolder constructor calls setAdapterBinding, so this holds the binding of
     * the most recently created holder; onDestroy unbinds it.
     */
    private ViewBinder adapterBinding;
    private GrandDonateVehiclesAdapter adapter;
    /**
     * Starts at -1 before any selection, and that is the value the buttons send if nothing has
     * been selected.
     */
    private int selectedVehicleId = -1;

    /**
     * Takes the first inflated row from adapter.itemViews, so at least one row view must already
     * exist.
     */
    public void selectFirstVehicle() {
        View firstVehicleItemView = adapter.itemViews.get(0);
        selectVehicle(firstVehicleItemView, 0);
    }

    /**
     * The arguments are stored under different keys: speedLimit goes to MAX_SPEED, fuel to
     * FUEL_CONSUMPTION, fuelCapacity to MAX_FUEL and cargoLimit to CARGO_CAPACITY, while
     * MAX_PASSENGERS is always 0.
     */
    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void addVehicle(int id, int price, int fuel, int fuelCapacity, int cargoLimit, int speedLimit, String name, String previewResName) {
        Vehicle vehicle = new Vehicle(id, price, name, previewResName);
        vehicle.properties.put(GrandDonateVehicles.VehicleProperty.MAX_SPEED, speedLimit);
        vehicle.properties.put(GrandDonateVehicles.VehicleProperty.FUEL_CONSUMPTION, fuel);
        vehicle.properties.put(GrandDonateVehicles.VehicleProperty.MAX_FUEL, fuelCapacity);
        vehicle.properties.put(GrandDonateVehicles.VehicleProperty.MAX_PASSENGERS, 0);
        vehicle.properties.put(GrandDonateVehicles.VehicleProperty.CARGO_CAPACITY, cargoLimit);
        vehiclesList.add(vehicle);

        // Forces a full rebind so getItemCount includes the new entry.
        adapter.notifyDataSetChanged();

        // Select the first vehicle once the list items exist
        vehiclesRecycler.post(() -> {
            // This runs after every added vehicle. If ids 7 and then 9 arrive, the first post
            // selects 7; the second finds that selectedVehicleId equals position 0's id and
            // returns early.
            View firstVehicleItemView = adapter.itemViews.get(0);
            selectVehicle(firstVehicleItemView, 0);
        });
    }

    @Override
    public void init(View v) {
        view = v;

        // From this point the object can receive registry calls such as addVehicle.
        CommandRegistry.getInstance().register(this);

        binding = new ViewBinder();
        // Fills the @BindView and @AnimationRes fields; vehiclesRecycler is used on the next
        // lines, so binding must happen first.
        binding.bind(GrandDonate.instance.activity, this, v);

        adapter = new GrandDonateVehiclesAdapter(vehiclesList);
        adapter.listener = new DonateVehiclesAdapterListener(this);
        vehiclesRecycler.setAdapter(adapter);

        // The request carries only the command name string.
        PacketWriter pw = new PacketWriter();
        pw.writeString("grandDonateVehicles_getVehicles");
        NvEventQueueActivity.sendRPC(pw);
    }

    /**
     * Returns at once if the tapped vehicle is already selected. Otherwise it resets every
     * inflated row to the normal background, highlights the given row view and fills the detail
     * panel from the entry at position.
     */
    public void selectVehicle(View view, int position) {
        if (selectedVehicleId == vehiclesList.get(position).id) return;

        for (View veh : adapter.itemViews) {
            View background = veh.findViewById(R.id.donate_veh_item_bg);
            background.setBackgroundResource(R.drawable.donate_vehicles_item_bg);
        }

        if (position < 0 || position > vehiclesList.size()) return;

        View background = view.findViewById(R.id.donate_veh_item_bg);
        background.setBackgroundResource(R.drawable.donate_vehicles_selected_item_bg);

        Vehicle veh = vehiclesList.get(position);
        selectedVehicleId = veh.id;

        vehicleNameView.setText(veh.name);
        // A price of 1500 shows as "1500 GC".
        vehiclePriceView.setText(new StringBuilder().append(veh.price).append(" GC").toString());

        Map<VehicleProperty, Integer> vehicleProps = veh.properties;
        // Speed and both fuel values get a unit suffix, while passengers and cargo are shown as
        // plain numbers.
        vehiclePropertyViews.get(0).setText(vehicleProps.get(VehicleProperty.MAX_SPEED) + " км/ч");
        vehiclePropertyViews.get(1).setText(vehicleProps.get(VehicleProperty.FUEL_CONSUMPTION) + " л");
        vehiclePropertyViews.get(2).setText(vehicleProps.get(VehicleProperty.MAX_FUEL) + " л");
        vehiclePropertyViews.get(3).setText(String.valueOf(vehicleProps.get(VehicleProperty.MAX_PASSENGERS)));
        vehiclePropertyViews.get(4).setText(String.valueOf(vehicleProps.get(VehicleProperty.CARGO_CAPACITY)));

        try {
            // The large preview reuses the drawable already loaded into the tapped row; if that
            // fails, the error is printed and the previous preview stays.
            AppCompatImageView vehiclePreviewTemp = view.findViewById(R.id.donate_veh_item_preview);
            vehiclePreview.setImageDrawable(vehiclePreviewTemp.getDrawable());
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_donate_vehicles;
    }

    public int getSelectedVehicleId() {
        return selectedVehicleId;
    }

    @Override
    public View getView() {
        return view;
    }

    @OnClick(value = R.id.donate_buy_vehicle_btn, cooldown = 1000)
    public void onBuyVehicleClick(View v) {
        v.startAnimation(btnClickAnim);

        // Sends the command name followed by the selected vehicle id.
        PacketWriter pw = new PacketWriter();
        pw.writeString("grandDonateVehicles_buyVehicle");
        pw.writeInt(selectedVehicleId);
        NvEventQueueActivity.sendRPC(pw);
    }

    @Override
    public void onDestroy() {
        // adapterBinding is null when no row holder was ever created.
        if (adapterBinding != null) adapterBinding.unbind();
        binding.unbind();
    }

    @OnClick(value = R.id.donate_vehicle_test_drive_btn, cooldown = 1000)
    public void onTestDriveClick(View v) {
        v.startAnimation(btnClickAnim);

        PacketWriter pw = new PacketWriter();
        pw.writeString("grandDonateVehicles_testDrive");
        pw.writeInt(selectedVehicleId);
        NvEventQueueActivity.sendRPC(pw);
    }

    public void setAdapterBinding(ViewBinder adapterBinding) {
        this.adapterBinding = adapterBinding;
    }

    public void setBalance(int balance) {
        balanceView.setText(new StringBuilder().append(balance).append(" GC").toString());
    }
}
