/*
 * Stand-in for the colour picker library, which no registry here serves: only the members that
 * Actions calls. This view shows the dialog's colours as a grid of swatches, spread evenly round
 * the hue circle; touching one selects its colour.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerView extends GridLayout {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, final OnColorChangedListener listener) {
        super(context);
        selectedColor = initialColor;
        setColumnCount((int) Math.ceil(Math.sqrt(density)));
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setLayoutParams(new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedColor = color;
                    if (listener != null) {
                        listener.onColorChanged(color);
                    }
                }
            });
            addView(swatch);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
