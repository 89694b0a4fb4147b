/*
 * Keeps one Matrix that, once zooming starts, drives the picture through ScaleType.MATRIX. Pinches
 * scale it around the focus point, and one-finger moves translate it. startScaleType works as the
 * zoomed flag: set on the first pinch, cleared when a finger lifts at the starting size. That flag
 * also decides whether drags are claimed from the parent.
 */
package com.mivivia.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that shows its picture as set (e.g. fitted) and lets the user pinch to zoom it and
 * drag it while zoomed. Zooming back below the starting size restores the starting view.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private ScaleType startScaleType;
    /**
     * Total zoom relative to the starting view, kept between 1 and MAX_ZOOM.
     */
    private float zoom = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (startScaleType == null) {
                    // Zooming starts from the picture exactly as it is shown now.
                    startScaleType = getScaleType();
                    // The matrix starts from the current image matrix, so the switch to MATRIX
                    // does not make the picture jump.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // The factor is clamped so zoom stays within 1 to 4. For example, at zoom 3 a
                // factor of 2 becomes 4/3 and zoom reaches 4; at zoom 1.5 a factor of 0.5 becomes
                // 2/3 and zoom reaches 1.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so its isInProgress state is current when a move
        // is handled below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging works only while zoomed, with one finger, and outside a pinch. The last
                // position is updated in every case, so the first drag after a pinch does not
                // jump.
                if (startScaleType != null && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger goes on dragging from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
                // Zoom never goes below 1, so this fires only after pinching all the way back.
                // Restoring the scale type lets the view lay the picture out again, and the next
                // pinch reloads the matrix.
                if (startScaleType != null && zoom <= 1f) {
                    setScaleType(startScaleType);
                    startScaleType = null;
                    zoom = 1f;
                }
                break;
        }
        // While zoomed, a pager around the picture must not take the drag as a page swipe.
        getParent().requestDisallowInterceptTouchEvent(startScaleType != null);
        return true;
    }
}
