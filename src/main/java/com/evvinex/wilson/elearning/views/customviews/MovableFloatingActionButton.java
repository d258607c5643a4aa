/*
 * A floating action button that the user can drag around inside its parent view, while a touch
 * that barely moves still counts as a click. On touch-down it records the finger's raw screen
 * position and the offset from the view's own position. Each move places the view at the finger
 * position plus that offset, clamped to the parent's bounds. On release it compares the finger
 * position with the touch-down point and calls performClick only for small movements. The
 * constructor registers the view as its own touch listener, so touches reach this logic before
 * normal button handling.
 */
package com.evvinex.wilson.elearning.views.customviews;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    /**
     * Offset from the finger to the view's top-left corner at touch-down, so the view does not
     * jump to put its corner under the finger.
     */
    private float offsetX;
    private float offsetY;
    private float touchDownX;
    private float touchDownY;



    public MovableFloatingActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initTouchListener();
    }



    private void initTouchListener() {
        setOnTouchListener(this);
    }



    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();

        // Action 0 is MotionEvent.ACTION_DOWN.
        if (action == 0) {
            this.touchDownX = event.getRawX();
            this.touchDownY = event.getRawY();
            this.offsetX = view.getX() - this.touchDownX;
            this.offsetY = view.getY() - this.touchDownY;
            return true;
        } else if (action == 2) {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            View viewParent = (View) view.getParent();
            int parentWidth = viewParent.getWidth();
            int parentHeight = viewParent.getHeight();
            float newX = event.getRawX() + this.offsetX;
            // Clamp example: parent width 1080, view width 168, raw x 1100 and offset -40 give
            // 1060, and min(912, 1060) = 912 keeps the view fully inside.
            float newX2 = Math.min(((float) (parentWidth - viewWidth)), Math.max(0.0f, newX));
            float newY = Math.min(((float) (parentHeight - viewHeight)), Math.max(0.0f, event.getRawY() + this.offsetY));
            // A zero-duration animation moves the view at once.
            view.animate().x(newX2).y(newY).setDuration(0).start();
            return true;
        } else if (action != 1) {
            return super.onTouchEvent(event);
        } else {
            float f = event.getRawX();
            float rawY = event.getRawY();
            float f1 = f - this.touchDownX;
            float f2 = rawY - this.touchDownY;
            // A release close to the touch-down point counts as a click
            if (Math.abs(f1) < 10.0f && Math.abs(f2) < 10.0f) {
                return performClick();
            }
            // A longer drag still consumes the release, so no click fires.
            return true;

        }
    }
}
