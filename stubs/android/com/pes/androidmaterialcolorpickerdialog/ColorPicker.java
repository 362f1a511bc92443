/*
 * Stand-in for the material colour picker dialog library, which no registry reachable here serves.
 * Written for this app from its calls: a dialog with a slider each for red, green and blue, whose
 * button hands the colour they set to the callback.
 */
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPicker extends Dialog {

    private final SeekBar[] bars = new SeekBar[3];
    private ColorPickerCallback callback;

    /**
     * This stub's dialog has only the three sliders and a Select button; the library's also shows
     * a colour preview and a hex code field.
     */
    public ColorPicker(Activity activity, int red, int green, int blue) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] values = {red, green, blue};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(activity);
            bars[i].setMax(255);
            bars[i].setProgress(values[i]);
            layout.addView(bars[i]);
        }
        Button select = new Button(activity);
        select.setText("Select");
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onColorChosen(Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress()));
            }
        });
        layout.addView(select);
        setContentView(layout);
    }

    public void setCallback(ColorPickerCallback callback) {
        this.callback = callback;
    }
}
