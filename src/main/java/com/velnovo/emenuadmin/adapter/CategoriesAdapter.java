/*
 * Category list of the item editor. It keeps the id of one selected category, highlights that row
 * and reports taps to the screen. Because the selection is stored as an id, it survives a dataset
 * swap as long as the id is still present.
 */
package com.velnovo.emenuadmin.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.interfaces.RecyclerViewOnClickListener;
import com.velnovo.emenuadmin.model.Category;
import com.velnovo.emenuadmin.utils.Utils;

import java.util.List;

/**
 * The category grid of EditItemActivity. A tap selects that category, which is shown on a
 * coloured cell, and tells the listener its position.
 */
public class CategoriesAdapter extends RowAdapter<Category> {

    /**
     * A category id, not a list position. -1 matches no row, so no cell is highlighted.
     */
    private int selectedCategory = -1;

    public CategoriesAdapter(List<Category> categories, RecyclerViewOnClickListener listener) {
        super(categories, listener);
    }

    /**
     * The id of the selected category, -1 when none is.
     */
    public int getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(int id) {
        selectedCategory = id;
        // Rebinds every row, so both the old and the new selection repaint.
        notifyDataSetChanged();
    }

    public void changeDataset(List<Category> categories, int selectedId) {
        // The selection is set before the swap, so the rebind that follows already paints it.
        selectedCategory = selectedId;
        changeDataset(categories);
    }

    @Override
    void bind(ViewHolder holder, Category category) {
        holder.show(category.name, null, Utils.getCategoryImageUrl(category.image));
        // Rows are compared by id. Two categories with the same id would both be highlighted.
        holder.itemView.setBackgroundColor(category.id == selectedCategory
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.selected) : Color.TRANSPARENT);
    }

    @Override
    void onRowClick(int position) {
        // The selection changes before the listener runs, so a screen that reads
        // getSelectedCategory in its handler gets the new id.
        setSelectedCategory(dataset.get(position).id);
        super.onRowClick(position);
    }
}
