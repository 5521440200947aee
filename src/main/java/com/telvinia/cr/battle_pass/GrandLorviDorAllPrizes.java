/*
 * Shows the prize list in a RecyclerView, and init must run first. It registers the object for
 * commands, binds the annotated fields to the view, creates the adapter over the prizes list,
 * fades the view in over 500 ms and then sends the lorviDorAllPrizes_getPrizes request. addPrize
 * appends to that same list and then notifies the adapter. onDestroy unbinds both the screen
 * binding and any adapter binding.
 */
package com.telvinia.cr.battle_pass;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.lorvidor.ui.LorviDorLevelCallback;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.R;
import com.telvinia.cr.battle_pass.adapters.GrandAllPrizesAdapter;
import com.nvidia.devtech.NvEventQueueActivity;

import solver.SolverEnums;

import java.util.ArrayList;
import java.util.List;

import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

/**
 * Prize list screen. It receives lorviDorAllPrizes commands only after init has registered it.
 */
@CommandModule(namespace = "lorviDorAllPrizes")
public class GrandLorviDorAllPrizes implements LorviDorLevelCallback {
    @BindView(R.id.bp_all_prizes_recycler)
    public RecyclerView allPrizesRecycler;

    @BindView(R.id.bp_balance)
    public AppCompatTextView balanceView;

    private View view;

    private ViewBinder binding;

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    /**
     * Passed to the adapter in init; addPrize only appends to it.
     */
    private final List<Prize> prizes = new ArrayList<>();

    private GrandAllPrizesAdapter adapter;
    private ViewBinder adapterBinding;

    /**
     * Valid only after init, because adapter is null until then. rarity indexes
     * SolverEnums.itemRarityValues(), so it must lie within that array.
     */
    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void addPrize(int rarity, String textureName, String caption) {
        // caption becomes the name and textureName the description. A rarity out of range throws
        // ArrayIndexOutOfBoundsException before anything is added.
        prizes.add(new Prize(caption, textureName, SolverEnums.itemRarityValues()[rarity]));

        // Rebinds every row after each prize.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_battle_pass_all_prizes;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void init(View view) {
        this.view = view;

        final CommandRegistry registry = CommandRegistry.getInstance();
        registry.register(this);

        final GrandLorviDor instance = GrandLorviDor.instance;

        final ViewBinder binding = new ViewBinder();
        binding.bind(instance.activity, this, view);
        this.binding = binding;

        // The adapter exists before the request below goes out, so addPrize calls that follow it
        // find the adapter set.
        adapter = new GrandAllPrizesAdapter(prizes);
        allPrizesRecycler.setAdapter(adapter);

        view.animate()
                .alpha(1)
                .scaleY(1)
                .scaleX(1)
                .setDuration(500)
                .start();

        final PacketWriter packet = new PacketWriter();
        packet.writeString("lorviDorAllPrizes_getPrizes");

        NvEventQueueActivity.sendRPC(packet);
    }

    @OnClick(value = {R.id.bp_buy_levels_btn}, cooldown = 1000)
    public void onBuyLevelsClick(View view) {
        view.startAnimation(btnClickAnim);
        // The buy screen opens on top, and this screen stays in screens.
        GrandLorviDor.instance.showBuyLevels();
    }

    @Override
    public void setLevel(int level) {
    }

    @Override
    public void onDestroy() {
        // adapterBinding is set only through setAdapterBinding, so it may still be null.
        if (adapterBinding != null) {
            adapterBinding.unbind();
        }

        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * The stored binding is unbound in onDestroy together with the screen's own binding.
     */
    public void setAdapterBinding(ViewBinder adapterBinding) {
        this.adapterBinding = adapterBinding;
    }

    /**
     * GrandLorviDor.setBalance does not call this; it updates only the main screen.
     */
    public void setBalance(int balance) {
        balanceView.setText(balance + " GC");
    }

    /**
     * Row data for the prize adapter, where rarity holds the value taken from
     * SolverEnums.itemRarityValues().
     */
    public static class Prize {
        public String name, description;
        public int rarity;

        public Prize(String name, String description, int rarity) {
            this.name = name;
            this.description = description;
            this.rarity = rarity;
        }
    }
}
