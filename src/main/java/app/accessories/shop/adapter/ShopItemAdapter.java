/*
 * Binds shop items into a RecyclerView grid of slots, each as tall as a third of the parent's
 * width. Each bind fills in the price text, a currency suffix and text colour chosen by the
 * premium flag, the title and an icon. It highlights the slot whose position equals
 * selectedPosition. Taps go to ShopItemClickListener, which updates selectedPosition and reports
 * the chosen item to the shop through ShopBinder.
 */
package app.accessories.shop.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvinia.cr.R;

import app.accessories.shop.ShopBinder;
import app.accessories.shop.model.ShopItem;
import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;

import java.util.List;

public class ShopItemAdapter extends RecyclerView.Adapter<ShopItemAdapter.ShopItemViewHolder> {

    public List<ShopItem> items;
    /**
     * -1 means no selection, so every slot binds with the disabled background until a tap stores a
     * position.
     */
    public int selectedPosition = -1;
    public final ShopBinder shop;

    @Override
    public void onBindViewHolder(final ShopItemViewHolder holder, @SuppressLint("RecyclerView")int position) {
        final ShopItem item = items.get(position);

        // Both backgrounds are set explicitly because a recycled view keeps whatever background it
        // had before.
        holder.backgroundView.setBackgroundResource(this.selectedPosition == position ? R.drawable.shop_item_back_en : R.drawable.shop_item_back_dis);
        // Example: price 500 shows "500 GC" when premium and "500 ₽" otherwise, and the colour
        // switches the same way.
        holder.priceView.setText(item.price + (item.premium ? " GC" : " ₽"));
        holder.priceView.setTextColor(item.premium ? 0xFFFFD02B : 0xFF8FFF4A);
        holder.nameView.setText(item.title);

        // The inventory drawable loader is tried first; if it returns null, HudUtils resolves the
        // same icon name to a resource id instead.
        final Drawable drawable = GrandWorkUtils.loadInventoryDrawable(items.get(position).iconName);
        if (drawable != null) {
            holder.imageView.setImageDrawable(drawable);
        } else {
            holder.imageView.setImageResource(HudUtils.getDrawableId(items.get(position).iconName));
        }

        // The listener captures the position and holder at bind time; the next bind of this holder
        // replaces it with a new one.
        holder.itemView.setOnClickListener(new ShopItemClickListener(this, position, holder, item));
    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = GrandWorkUtils.inflate(parent, R.layout.grand_shop_slot, parent, false);
        view.getLayoutParams().height = parent.getMeasuredWidth() / 3;
        return new ShopItemViewHolder(view);
    }

    public ShopItemAdapter(List<ShopItem> items, ShopBinder shop) {
        this.items = items;
        this.shop = shop;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ShopItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public final AppCompatTextView priceView;
        public final AppCompatTextView nameView;
        public final AppCompatImageView imageView;
        public final AppCompatImageView backgroundView;

        public ShopItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            priceView = itemView.findViewById(R.id.shop_item_price);
            nameView = itemView.findViewById(R.id.shop_item_name);
            imageView = itemView.findViewById(R.id.shop_item_image);
            backgroundView = itemView.findViewById(R.id.shop_item_bg);
        }
    }
}
