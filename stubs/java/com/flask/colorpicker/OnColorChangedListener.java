/*
 * Stand-in for the colour picker library, which no registry here serves: told of each colour
 * touched in ColorPickerView.
 */
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
