/*
 * Adapter for the category management rows. Each shows the category's name, its priority and its
 * image.
 */
package com.velnovo.emenuadmin.adapter;

import com.velnovo.emenuadmin.interfaces.RecyclerViewOnClickListener;
import com.velnovo.emenuadmin.model.Category;
import com.velnovo.emenuadmin.utils.Utils;

import java.util.List;

/**
 * The categories list of ManageCategoriesActivity: name, priority and image.
 */
public class ManageCategoriesAdapter extends RowAdapter<Category> {

    public ManageCategoriesAdapter(List<Category> categories, RecyclerViewOnClickListener listener) {
        super(categories, listener);
    }

    @Override
    void bind(ViewHolder holder, Category category) {
        // A priority of "2" is shown as "Priority: 2".
        holder.show(category.name, "Priority: " + category.priority, Utils.getCategoryImageUrl(category.image));
    }
}
