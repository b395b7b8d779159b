/*
 * Stand-in for the colour picker library, which no registry here serves: told of the chosen
 * colour when the dialog's positive button is pressed.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
