/*
 * Adapter for the slider list. Each row shows only the slider's image.
 */
package com.velnovo.emenuadmin.adapter;

import com.velnovo.emenuadmin.interfaces.RecyclerViewOnClickListener;
import com.velnovo.emenuadmin.model.Sliders;
import com.velnovo.emenuadmin.utils.Utils;

import java.util.List;

/**
 * The slider images of ManageSlidersActivity.
 */
public class SlidersAdapter extends RowAdapter<Sliders.Slider> {

    public SlidersAdapter(List<Sliders.Slider> sliders, RecyclerViewOnClickListener listener) {
        super(sliders, listener);
    }

    @Override
    void bind(ViewHolder holder, Sliders.Slider slider) {
        // No title or subtitle, so both text views are blank.
        holder.show(null, null, Utils.getSliderImageUrl(slider.image));
    }
}
