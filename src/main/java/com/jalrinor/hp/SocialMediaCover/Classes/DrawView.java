package com.jalrinor.hp.SocialMediaCover.Classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A view that draws the path it holds.
 */
public class DrawView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint();

    public DrawView(Context context) {
        super(context);
    }

    /**
     * Clears the path and redraws the view.
     */
    public void clear() {
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
