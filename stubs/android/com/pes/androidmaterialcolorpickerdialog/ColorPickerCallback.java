/*
 * Stand-in for the material colour picker library's callback (see ColorPicker in this folder).
 */
package com.pes.androidmaterialcolorpickerdialog;

import android.support.annotation.ColorInt;

public interface ColorPickerCallback {
    void onColorChosen(@ColorInt int color);
}
