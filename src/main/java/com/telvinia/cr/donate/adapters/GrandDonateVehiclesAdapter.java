/*
 * Turns the vehicles screen's shared Vehicle list into rows of a RecyclerView and records every
 * inflated row view in itemViews, which GrandDonateVehicles walks to reset backgrounds and to find
 * the first row. Each bind sets the highlight, a 1-based number, the name, a "GC" price and a
 * preview looked up by previewName, then attaches a VehicleItemClickListener with this adapter and
 * the position. Each ViewHolder hands its binding to GrandDonate.instance.vehicles.
 */
package com.telvinia.cr.donate.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import donate.ui.adapters.VehicleItemClickListener;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.donate.GrandDonate;
import com.telvinia.cr.donate.GrandDonateVehicles;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the same two background drawables that GrandDonateVehicles.selectVehicle swaps; a row is
 * highlighted when the vehicles screen's selected id equals its vehicle's id.
 */
public class GrandDonateVehiclesAdapter extends RecyclerView.Adapter<GrandDonateVehiclesAdapter.ViewHolder> {
    /**
     * This is the same list object as GrandDonateVehicles.vehiclesList.
     */
    public final List<GrandDonateVehicles.Vehicle> vehicles;

    /**
     * Grows by one for each created holder and is never cleared here; index 0 is the first holder
     * created, which selectFirstVehicle treats as the first row.
     */
    public final List<View> itemViews = new ArrayList<>();
    public VehicleClickListener listener;

    public GrandDonateVehiclesAdapter(List<GrandDonateVehicles.Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grand_donate_vehicles_item, parent, false);
        this.itemViews.add(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (GrandDonate.instance.vehicles.getSelectedVehicleId() == vehicles.get(position).id)
            holder.bg.setBackgroundResource(R.drawable.donate_vehicles_selected_item_bg);
        else
            holder.bg.setBackgroundResource(R.drawable.donate_vehicles_item_bg);

        // Position 0 shows "1".
        holder.id.setText(String.valueOf(position + 1));
        holder.title.setText(vehicles.get(position).name);
        holder.price.setText(new StringBuilder().append(vehicles.get(position).price).append(" GC").toString());

        // Fall back to a bundled drawable resource when no preview image is found
        Drawable d = GrandWorkUtils.loadInventoryDrawable(vehicles.get(position).previewName);
        // The same previewName is the key for both lookups. Whatever image is set here is what
        // selectVehicle later copies into the large preview.
        if (d != null) holder.preview.setImageDrawable(d);
        else holder.preview.setImageResource(HudUtils.getDrawableId(vehicles.get(position).previewName));
        Log.e("DonateDebug", "onBindViewHolder: " + vehicles.get(position).previewName);

        // A new listener is made on every bind so its position matches the current data.
        holder.getView().setOnClickListener(new VehicleItemClickListener(this, position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;

        public @BindView(R.id.donate_veh_item_bg) View bg;
        public @BindView(R.id.donate_veh_item_id) AppCompatTextView id;
        public @BindView(R.id.donate_veh_item_title) AppCompatTextView title;
        public @BindView(R.id.donate_veh_item_price) AppCompatTextView price;
        public @BindView(R.id.donate_veh_item_preview) AppCompatImageView preview;

        public View getView() {
            return mView;
        }

        public ViewHolder(View view) {
            super(view);
            mView = view;

            ViewBinder binding = new ViewBinder();
            binding.bind(GrandDonate.instance.activity, this, view);
            // setAdapterBinding overwrites the field each time, so the vehicles screen keeps only
            // the binding of the last holder created.
            GrandDonate.instance.vehicles.setAdapterBinding(binding);
        }
    }

    /**
     * Has no methods; it is only used as the type of the listener field.
     */
    public interface VehicleClickListener {

    }
}
