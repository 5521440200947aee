/*
 * Feeds a RecyclerView with category tiles. Each tile is inflated from the category layout and
 * sized to a third of the parent's width, and it shows the entry's count as its image. A click
 * goes through CategoryClickListener to the shared shop, which filters items by that entry's
 * category.
 */
package app.accessories.shop.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvinia.cr.R;

import app.accessories.shop.ShopHolder;
import app.accessories.shop.model.CategoryEntry;
import app.ui.util.GrandWorkUtils;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>  {

    public final List<CategoryEntry> items;
    public final ShopHolder shop;

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        final CategoryEntry entry = items.get(position);
        // count is passed as a drawable resource id, so each entry must hold a valid resource.
        holder.icon.setImageResource(entry.count);
        // A fresh listener is attached on every bind because a recycled view would otherwise keep
        // the previous entry's listener.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, entry));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = GrandWorkUtils.inflate(parent, R.layout.grand_accessories_category, parent, false);
        // The parent must already be measured; before that its measured width is 0 and so is the
        // tile height.
        view.getLayoutParams().height = parent.getMeasuredWidth() / 3;
        return new CategoryViewHolder(view);
    }

    public CategoryAdapter(List<CategoryEntry> items, ShopHolder shop) {
        this.items = items;
        this.shop = shop;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public final AppCompatImageView icon;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(R.id.category_image);
        }
    }

}
