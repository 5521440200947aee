/*
 * Shows purchasable skins and sends buy or try-on requests for the selected one. init registers
 * the command module, binds the views, builds an adapter over skinsList with a
 * DonateSkinsAdapterListener, and requests the skins from the native side. Each addSkin command
 * appends a skin, refreshes the adapter and posts a selection of the first row. selectSkin
 * highlights the row, shows its name, price and a copy of its preview, and stores selectedSkinId.
 * A second ViewBinder, passed in through setAdapterBinding, is unbound together with the screen's
 * own binding in onDestroy.
 */
package com.telvinia.cr.donate;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import donate.ui.DonateSkinsAdapterListener;
import view.binding.ViewBinder;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.telvinia.cr.donate.adapters.GrandDonateSkinsAdapter;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;

@CommandModule(namespace = "grandDonateSkins")
public class GrandDonateSkins implements ScreenController {
    private View mView;

    private final List<SkinInfo> skinsList = new ArrayList<>();
    private GrandDonateSkinsAdapter adapter;
    private ViewBinder binding;
    /**
     * Set only through setAdapterBinding and null otherwise, which onDestroy allows for.
     */
    private ViewBinder adapterBinding;
    /**
     * -1 until a skin is selected; both buy and try-on send it as it stands.
     */
    private int selectedSkinId = -1;

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    @BindView(R.id.donate_skins_list)
    public RecyclerView skinsRecycler;

    @BindView(R.id.donate_skin_name)
    public AppCompatTextView skinNameView;

    @BindView(R.id.donate_skin_price)
    public AppCompatTextView skinPriceView;

    @BindView(R.id.donate_header_balance)
    public AppCompatTextView balanceView;

    @BindView(R.id.donate_skin_preview)
    public AppCompatImageView skinPreview;

    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void addSkin(int id, int price, String name, String previewItemId) {
        skinsList.add(new SkinInfo(id, price, name, previewItemId));
        adapter.notifyDataSetChanged();
        // Posted so the new row is laid out before selectFirstSkin reads the first item view;
        // after the first selection, the later posts stop at selectSkin's same-id check.
        skinsRecycler.post(this::selectFirstSkin);
    }

    @Override
    public void init(View view) {
        this.mView = view;

        CommandRegistry.getInstance().register(this);

        ViewBinder binding = new ViewBinder();
        binding.bind(GrandDonate.instance.activity, this, view);

        this.binding = binding;

        adapter = new GrandDonateSkinsAdapter(skinsList);
        adapter.listener = new DonateSkinsAdapterListener(this);
        skinsRecycler.setAdapter(adapter);

        PacketWriter packet = new PacketWriter();
        packet.writeString("grandDonateSkins_getSkins");
        NvEventQueueActivity.sendRPC(packet);
    }

    public void selectSkin(View view, int position) {
        // Returns early when the skin at this position is already the selected one.
        if (selectedSkinId == skinsList.get(position).id) return;

        for (View itemView : adapter.itemViews) {
            itemView.findViewById(R.id.item_bg).setBackgroundResource(R.drawable.donate_skins_item_bg);
        }

        // Only an in-range position highlights a row and updates the details, and every row was
        // reset to the plain background just before.
        if (position >= 0 && position < skinsList.size()) {
            view.findViewById(R.id.item_bg).setBackgroundResource(R.drawable.donate_skins_selected_item_bg);

            SkinInfo item = skinsList.get(position);
            selectedSkinId = item.id;

            skinNameView.setText(skinsList.get(position).name);
            skinPriceView.setText(skinsList.get(position).price + " GC");

            // The preview reuses the drawable already shown in the row's image. Any exception
            // here, such as a missing view or a view of another type, is printed, and the id, name
            // and price set above are kept.
            try {
                skinPreview.setImageDrawable(((AppCompatImageView) view.findViewById(R.id.donate_skin_item_preview)).getDrawable());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private void selectFirstSkinDeferred() {
        View itemView = adapter.itemViews.get(0);
        selectSkin(itemView, 0);
    }

    public void selectFirstSkin() {
        View itemView = adapter.itemViews.get(0);
        selectSkin(itemView, 0);
    }

    @Override
    public void onDestroy() {
        // The adapter binding is unbound first, then the screen's own binding.
        if (adapterBinding != null) {
            adapterBinding.unbind();
        }
        binding.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_donate_skins;
    }

    @Override
    public View getView() {
        return mView;
    }

    public int getSelectedSkinId() {
        return selectedSkinId;
    }

    public void setAdapterBinding(ViewBinder binding) {
        this.adapterBinding = binding;
    }

    public void setBalance(int balance) {
        balanceView.setText(balance + " GC");
    }

    /**
     * One handler serves both buttons: the clicked view's id picks the command, try-on for
     * donate_skin_try_on and buy for any other id.
     */
    @OnClick(cooldown = 1000, value = {R.id.donate_skin_buy, R.id.donate_skin_try_on})
    public void ontBuySkinClick(View view) {
        view.startAnimation(btnClickAnim);

        PacketWriter writer = new PacketWriter();
        writer.writeString(view.getId() == R.id.donate_skin_try_on ? "grandDonateSkins_tryOnSkin" : "grandDonateSkins_buySkin");
        writer.writeInt(selectedSkinId);
        NvEventQueueActivity.sendRPC(writer);
    }

    /**
     * previewItemId is stored here, but selectSkin takes its preview from the row's image view
     * instead.
     */
    public static class SkinInfo {
        public int id;
        public int price;
        public String name;
        public String previewItemId;

        public SkinInfo(int id, int price, String name, String previewItemId) {
            this.id = id;
            this.price = price;
            this.name = name;
            this.previewItemId = previewItemId;
        }
    }
}
