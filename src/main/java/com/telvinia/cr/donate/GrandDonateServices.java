/*
 * Shows the service catalogue and buys the selected service. init registers the command module,
 * binds the views, attaches an adapter over servicesList with a DonateServicesAdapterListener, and
 * requests the list from the native side. Each addService command appends a service, refreshes the
 * adapter and posts a selection of the first row. selectService highlights the chosen row, fills
 * in the details and records selectedServiceId, which buyService sends. The close command fades
 * the screen out, then unbinds and detaches it.
 */
package com.telvinia.cr.donate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import donate.ui.DonateServicesAdapterListener;
import app.ui.util.GrandWorkUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.telvinia.cr.donate.adapters.GrandDonateServicesAdapter;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;

@CommandModule(namespace = "grandDonateServices")
public class GrandDonateServices implements ScreenController {

    private View rootView;

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    private final List<ServiceInfo> servicesList = new ArrayList<>();
    private GrandDonateServicesAdapter adapter;
    private ViewBinder binding;
    /**
     * -1 means nothing is selected yet, and it is also the value buyService sends before any
     * selection.
     */
    private int selectedServiceId = -1;

    @BindView(R.id.donate_services_list)
    public RecyclerView servicesRecycler;

    @BindView(R.id.donate_service_title)
    public AppCompatTextView titleView;

    @BindView(R.id.donate_header_balance)
    public AppCompatTextView balanceView;

    @BindView(R.id.donate_service_price)
    public AppCompatTextView priceView;

    @BindView(R.id.donate_service_desc)
    public AppCompatTextView descView;

    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void addService(int id, String title, String description, int price, int salePrice) {
        servicesList.add(new ServiceInfo(id, price, salePrice, title, description));
        adapter.notifyDataSetChanged();
        servicesRecycler.post(this::selectFirstService);
    }

    @CommandMethod
    public void close() {
        // The screen is unbound and removed only when the fade ends, so it stays visible while the
        // fade plays.
        GrandWorkUtils.animateFade(rootView, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                onDestroy();
                HudUtils.removeViewFromParent(rootView);
            }
        });
    }

    @Override
    public void init(View view) {
        this.rootView = view;

        CommandRegistry.getInstance().register(this);

        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, view);

        this.binding = binding;

        adapter = new GrandDonateServicesAdapter(servicesList);
        adapter.listener = new DonateServicesAdapterListener(this);
        servicesRecycler.setAdapter(adapter);

        PacketWriter writer = new PacketWriter();
        writer.writeString("grandDonateServices_getServices");
        NvEventQueueActivity.sendRPC(writer);
    }

    public void selectService(View view, int position) {
        // Re-selecting the row that is already chosen does nothing, so the repeated posts from
        // addService redraw nothing.
        if (position >= 0 && position < servicesList.size()
                && selectedServiceId == servicesList.get(position).id) return;

        // Every tracked row is reset to the normal background first, so among the adapter's item
        // views only the passed one ends up highlighted.
        for (View itemView : adapter.itemViews) {
            itemView.findViewById(R.id.donate_service_item_bg).setBackgroundResource(R.drawable.donate_vehicles_item_bg);
        }

        // An out-of-range position still clears all highlights but leaves selectedServiceId and
        // the shown details unchanged.
        if (position >= 0 && position < servicesList.size()) {
            view.findViewById(R.id.donate_service_item_bg).setBackgroundResource(R.drawable.donate_vehicles_selected_item_bg);

            ServiceInfo item = servicesList.get(position);
            selectedServiceId = item.id;

            titleView.setText(item.title);
            descView.setText(item.description);

            // salePrice 0 means no sale: price 500 shows "500 GC", while a salePrice of 300 shows
            // the prefixed "До 300 GC".
            if (item.salePrice == 0)
                priceView.setText(item.price + " GC");
            else
                priceView.setText("До " + item.salePrice + " GC");
        }
    }

    private void selectFirstServiceDeferred() {
        View itemView = adapter.itemViews.get(0);
        selectService(itemView, 0);
    }

    /**
     * Needs at least one entry in adapter.itemViews; position 0 is the first service in
     * servicesList.
     */
    public void selectFirstService() {
        View itemView = adapter.itemViews.get(0);
        selectService(itemView, 0);
    }

    @Override
    public void onDestroy() {
        // binding is null if init never ran.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_donate_services;
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void setBalance(int balance) {
        balanceView.setText(balance + " GC");
    }

    /**
     * Sends the current selection with the buy command, even when it is still -1; the click
     * binding is declared with a cooldown of 1000.
     */
    @OnClick(cooldown = 1000, value = R.id.donate_service_btn)
    public void buyService(View view) {
        view.startAnimation(btnClickAnim);

        PacketWriter packet = new PacketWriter();
        packet.writeString("grandDonateServices_buy");
        packet.writeInt(selectedServiceId);
        NvEventQueueActivity.sendRPC(packet);
    }

    public int getSelectedServiceId() {
        return selectedServiceId;
    }

    public static class ServiceInfo {
        public int id;
        public int price;
        public int salePrice;
        public String title;
        public String description;

        public ServiceInfo(int id, int price, int salePrice, String title, String description) {
            this.id = id;
            this.price = price;
            this.salePrice = salePrice;
            this.title = title;
            this.description = description;
        }
    }
}
