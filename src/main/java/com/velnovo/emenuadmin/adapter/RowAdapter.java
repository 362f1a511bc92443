/*
 * Base of the app's list adapters. It inflates the same row_item layout for every list and fills
 * it through the subclass's bind. Each tap is routed through onRowClick, which a subclass may
 * override to act before the listener is told.
 */
package com.velnovo.emenuadmin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.interfaces.RecyclerViewOnClickListener;

import java.util.List;

/**
 * The app's lists: each row (row_item) shows an image, a title and a subtitle, and a tap on it
 * tells the listener the row's position.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.ViewHolder> {

    /**
     * Kept by reference and replaced, not copied, by changeDataset. Later changes to the list show
     * up only after a notify.
     */
    List<T> dataset;
    private final RecyclerViewOnClickListener listener;

    RowAdapter(List<T> dataset, RecyclerViewOnClickListener listener) {
        this.dataset = dataset;
        this.listener = listener;
    }

    public void changeDataset(List<T> dataset) {
        this.dataset = dataset;
        // Signals a full change, so every visible row is bound again.
        notifyDataSetChanged();
    }

    /**
     * Called for every bind, so it must set every view of the row or a recycled row would keep the
     * old values.
     */
    abstract void bind(ViewHolder holder, T row);

    /**
     * Subclasses that override this call super so the listener is still told.
     */
    void onRowClick(int position) {
        listener.onRecyclerViewItemClick(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        bind(holder, dataset.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, so a row
                // that has moved reports where it is now.
                onRowClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the dataset is null, so adapters must be built with a list.
        return dataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView tvTitle;
        final TextView tvSubtitle;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        }

        void show(String title, String subtitle, String imageUrl) {
            tvTitle.setText(title);
            // A null subtitle leaves the text view empty.
            tvSubtitle.setText(subtitle);
            Picasso.with(itemView.getContext()).load(imageUrl).into(img);
        }
    }
}
