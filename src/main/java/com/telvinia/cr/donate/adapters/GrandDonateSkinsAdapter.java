/*
 * Turns a list of SkinInfo entries into rows of a RecyclerView and records every inflated row view
 * in itemViews. Each bind sets the highlight, a 1-based number, the name, a "GC" price and a
 * preview image read from the app's assets, then attaches a SkinItemClickListener with this
 * adapter and the position. Each ViewHolder binds its fields and passes that binding to
 * GrandDonate.instance.skins.
 */
package com.telvinia.cr.donate.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import donate.ui.adapters.SkinItemClickListener;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.donate.GrandDonate;
import com.telvinia.cr.donate.GrandDonateSkins;
import com.nvidia.devtech.NvUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders skin rows; a row is highlighted when its skin's id equals the skins screen's selected
 * skin id.
 */
public class GrandDonateSkinsAdapter extends RecyclerView.Adapter<GrandDonateSkinsAdapter.ViewHolder> {
    /**
     * Held by reference, so entries added by the caller appear after the adapter is notified.
     */
    public final List<GrandDonateSkins.SkinInfo> skins;

    /**
     * Grows by one for each created holder and is never cleared here.
     */
    public final List<View> itemViews = new ArrayList<>();
    public SkinClickListener listener;

    public GrandDonateSkinsAdapter(List<GrandDonateSkins.SkinInfo> skins) {
        this.skins = skins;
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grand_donate_skins_item, parent, false);
        this.itemViews.add(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (GrandDonate.instance.skins.getSelectedSkinId() == skins.get(position).id)
            holder.bg.setBackgroundResource(R.drawable.donate_skins_selected_item_bg);
        else
            holder.bg.setBackgroundResource(R.drawable.donate_skins_item_bg);

        GrandDonateSkins.SkinInfo skin = skins.get(position);

        // Position 2 shows "3"; the shown number comes from the position, not the skin id.
        holder.id.setText(String.valueOf(position + 1));
        holder.title.setText(skin.name);
        holder.price.setText(new StringBuilder().append(skin.price).append(" GC").toString());

        AppCompatImageView imageView = holder.preview;
        String imageName = skin.previewItemId;
        try {
            // The asset path is built from previewItemId, so "a1" opens "inventory/skins/a1.png";
            // try-with-resources closes the stream after decoding.
            try (InputStream ims = NvUtil.getInstance().getActivity().getAssets().open("inventory/skins/" + imageName + ".png")) {

                Drawable d = Drawable.createFromStream(ims, null);
                // When the file is missing or cannot be decoded, the image view shows no
                // preview.
                imageView.setImageDrawable(d);
            }
        } catch (Exception ex) {
            // Clearing the image keeps a reused holder from showing an earlier skin's preview when
            // opening or decoding fails.
            imageView.setImageDrawable(null);
            ex.printStackTrace();
        }

        // A new listener is made on every bind so its position matches the current data.
        holder.getView().setOnClickListener(new SkinItemClickListener(this, position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;

        public @BindView(R.id.item_bg) AppCompatImageView bg;
        public @BindView(R.id.donate_skin_item_id) AppCompatTextView id;
        public @BindView(R.id.donate_skin_item_title) AppCompatTextView title;
        public @BindView(R.id.donate_skin_item_price) AppCompatTextView price;
        public @BindView(R.id.donate_skin_item_preview) AppCompatImageView preview;

        public View getView() {
            return mView;
        }

        public ViewHolder(View view) {
            super(view);
            mView = view;

            ViewBinder binding = new ViewBinder();
            binding.bind(GrandDonate.instance.activity, this, view);
            // Every holder created passes its own binding to the skins screen through
            // setAdapterBinding.
            GrandDonate.instance.skins.setAdapterBinding(binding);
        }
    }

    /**
     * Has no methods; it is only used as the type of the listener field.
     */
    public interface SkinClickListener {}
}
