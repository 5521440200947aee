/*
 * Turns a list of ServiceInfo entries into rows of a RecyclerView. The list is held by reference,
 * and every inflated row view is recorded in itemViews. Each bind sets the row background from the
 * services screen's selection, writes a 1-based number, the title and a price text, and attaches a
 * ServiceItemClickListener carrying this adapter and the row position.
 */
package com.telvinia.cr.donate.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import donate.ui.adapters.ServiceItemClickListener;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.donate.GrandDonate;
import com.telvinia.cr.donate.GrandDonateServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders service rows; a row is highlighted when its service's id equals the services screen's
 * selected service id.
 */
public class GrandDonateServicesAdapter extends RecyclerView.Adapter<GrandDonateServicesAdapter.ViewHolder> {
    /**
     * This is the caller's list, not a copy, so changes show after the adapter is notified.
     */
    public final List<GrandDonateServices.ServiceInfo> services;
    public ServiceClickListener listener;

    /**
     * Grows by one for each created holder and is never cleared here; the order is creation order,
     * not list position.
     */
    public final List<View> itemViews = new ArrayList<>();

    public GrandDonateServicesAdapter(List<GrandDonateServices.ServiceInfo> services) {
        this.services = services;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grand_donate_services_item, parent, false);
        this.itemViews.add(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (GrandDonate.instance.services.getSelectedServiceId() == services.get(position).id)
            holder.bg.setBackgroundResource(R.drawable.donate_skins_selected_item_bg);
        else
            holder.bg.setBackgroundResource(R.drawable.donate_skins_item_bg);

        GrandDonateServices.ServiceInfo service = services.get(position);

        // Position 0 shows "1".
        holder.id.setText(String.valueOf(position + 1));
        holder.title.setText(service.title);

        // salePrice 0 means the plain price, so 300 shows as "300 GC". Any other salePrice is
        // shown after a text prefix, for example 150 becomes the prefix followed by "150 GC".
        if (service.salePrice == 0)
            holder.price.setText(new StringBuilder().append(service.price).append(" GC").toString());
        else
            holder.price.setText(new StringBuilder("До ").append(service.salePrice).append(" GC").toString());

        // A new listener is made on every bind so its position matches the row's current data.
        holder.getView().setOnClickListener(new ServiceItemClickListener(this, position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;

        public @BindView(R.id.donate_service_item_bg) View bg;
        public @BindView(R.id.donate_service_item_id) AppCompatTextView id;
        public @BindView(R.id.donate_service_item_title) AppCompatTextView title;
        public @BindView(R.id.donate_service_item_price) AppCompatTextView price;

        public View getView() {
            return mView;
        }

        /**
         * Fills the annotated fields from the row view; unlike the other adapters, the binding is
         * not passed to any screen.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            ViewBinder binding = new ViewBinder();
            binding.bind(GrandDonate.instance.activity, this, view);
        }
    }

    public interface ServiceClickListener {

    }
}
