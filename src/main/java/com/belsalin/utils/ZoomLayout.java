/*
 * Zoom and pan are kept as one scale and one translation (dx, dy), and apply() pushes them onto
 * every child as a scale around the child's origin plus a translation. onInterceptTouchEvent feeds
 * the ScaleGestureDetector and takes the gesture from the children once a second finger lands or a
 * zoomed drag passes the touch slop. onTouchEvent then pans by the movement of the pointers'
 * average position. canScrollHorizontally reports the room left to pan, which a parent can read
 * when a horizontal drag starts.
 */
package com.belsalin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content can be pinched to zoom (1x to 4x) and dragged while zoomed. The
 * children are scaled and moved with view transforms, so taps on them (e.g. map markers) still
 * land where they are drawn. Inside a ViewPager, a horizontal drag goes to the pager when the
 * content is not zoomed or already shows its edge in that direction.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 4.0f;

    private ScaleGestureDetector scaleDetector;
    private int touchSlop;
    private float scale = MIN_ZOOM;
    /** Translation of the children; always between (size - size * scale) and 0. */
    private float dx, dy;
    private float lastX, lastY, downX, downY;
    private boolean dragging;

    public ZoomLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both touch methods feed the detector, so the pinch is followed before and after this
        // layout takes over the gesture.
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = true;
                updateFocus(ev, -1);
                // Keeps the parent, such as a pager, from taking the events of a pinch.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within the slop, and any drag at 1x, stay with the children, so taps still
                // reach them.
                if (scale > MIN_ZOOM && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                updateFocus(ev, -1);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting pointer is left out of the new focus, so the average does not jump
                // and the content does not lurch.
                updateFocus(ev, ev.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                float x = focusX(ev, -1);
                float y = focusY(ev, -1);
                // Panning happens only while zoomed. The last position is still updated so a later
                // zoom starts from a fresh reference.
                if (scale > MIN_ZOOM) {
                    dx += x - lastX;
                    dy += y - lastY;
                    apply();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (scale <= MIN_ZOOM) {
            return false;
        }
        // dx runs from width minus width times scale (right edge shown) up to 0 (left edge shown).
        // For example, at width 1000 and scale 2, dx is in [-1000, 0], and a leftward pan remains
        // while dx < 0.
        return direction < 0 ? dx < 0 : dx > getWidth() - getWidth() * scale;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float newScale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
        float ratio = newScale / scale;
        // Keeps the content point under the fingers' focus in place.
        dx = detector.getFocusX() - (detector.getFocusX() - dx) * ratio;
        dy = detector.getFocusY() - (detector.getFocusY() - dy) * ratio;
        scale = newScale;
        apply();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    private void apply() {
        // Clamping keeps the content edges from ever coming inside the view.
        dx = Math.min(0, Math.max(getWidth() - getWidth() * scale, dx));
        dy = Math.min(0, Math.max(getHeight() - getHeight() * scale, dy));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // With the pivot at the child's own origin, a child placed at left L would stay at L.
            // Adding L × (scale - 1) puts it at L × scale + dx, the same transform as the rest of
            // the content. For example, L 50 at scale 2 is drawn at 100 + dx.
            child.setTranslationX(dx + child.getLeft() * (scale - 1));
            child.setTranslationY(dy + child.getTop() * (scale - 1));
        }
    }

    /** Restarts the drag from the pointers' focus, leaving out the pointer that is going up. */
    private void updateFocus(MotionEvent ev, int skipIndex) {
        lastX = focusX(ev, skipIndex);
        lastY = focusY(ev, skipIndex);
    }

    private static float focusX(MotionEvent ev, int skipIndex) {
        float sum = 0;
        int n = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i != skipIndex) {
                sum += ev.getX(i);
                n++;
            }
        }
        // When the skipped pointer is the only one, the action's own pointer position is used
        // instead.
        return n == 0 ? ev.getX() : sum / n;
    }

    private static float focusY(MotionEvent ev, int skipIndex) {
        float sum = 0;
        int n = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i != skipIndex) {
                sum += ev.getY(i);
                n++;
            }
        }
        return n == 0 ? ev.getY() : sum / n;
    }
}
