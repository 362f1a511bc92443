/*
 * Adapter for the dashboard rows. Each row shows an item's title, its price as the subtitle and
 * its image.
 */
package com.velnovo.emenuadmin.adapter;

import com.velnovo.emenuadmin.interfaces.RecyclerViewOnClickListener;
import com.velnovo.emenuadmin.model.Item;
import com.velnovo.emenuadmin.utils.Utils;

import java.util.List;

/**
 * The menu's items on the dashboard: title, price and image.
 */
public class ItemsAdapter extends RowAdapter<Item> {

    public ItemsAdapter(List<Item> items, RecyclerViewOnClickListener listener) {
        super(items, listener);
    }

    @Override
    void bind(ViewHolder holder, Item item) {
        // The price is shown exactly as the server sent it.
        holder.show(item.title, item.price, Utils.getItemImageUrl(item.image));
    }
}
