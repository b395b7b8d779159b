package com.jalrinor.hp.SocialMediaCover.Classes;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Moves the view it is set on with one finger and scales it with two. A tap and a long press are
 * handed on to the view's own click and long-click listeners.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return view.performClick();
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    view.performLongClick();
                }
            });
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    view.setScaleX(view.getScaleX() * detector.getScaleFactor());
                    view.setScaleY(view.getScaleY() * detector.getScaleFactor());
                    return true;
                }
            });
        }
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // Raw coordinates do not change when the view itself moves under the finger.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
            view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
