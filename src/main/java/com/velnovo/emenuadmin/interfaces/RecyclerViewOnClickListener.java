/*
 * Single callback through which list adapters report the position of a tapped row to their screen.
 */
package com.velnovo.emenuadmin.interfaces;

/**
 * Told the position of the row that was tapped in a list.
 */
public interface RecyclerViewOnClickListener {
    void onRecyclerViewItemClick(int position);
}
