/*
 * Handles a tap on one shop slot: it stores the slot's position as the adapter's selection, shows
 * the enabled background on that holder right away, and reports the item to the shop through
 * ShopBinder.
 */
package app.accessories.shop.adapter;

import android.view.View;

import com.telvinia.cr.R;

import app.accessories.shop.model.ShopItem;

public final class ShopItemClickListener implements View.OnClickListener {

    public final ShopItemAdapter adapter;
    public final int position;
    public final ShopItemAdapter.ShopItemViewHolder holder;
    public final ShopItem item;

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = this.position;
        // The background is set on this holder without notifying the adapter, so other slots
        // change only when they are next bound.
        this.holder.backgroundView.setBackgroundResource(R.drawable.shop_item_back_en);
        this.adapter.shop.shop.selectItem(item);
    }

    public ShopItemClickListener(
            final ShopItemAdapter adapter,
            final int position,
            final ShopItemAdapter.ShopItemViewHolder holder,
            final ShopItem item
    ) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }
}
