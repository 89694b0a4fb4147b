/*
 * Moves and scales its picture with a Matrix, driven by touch events the activity forwards to it.
 * mouseDown starts a drag, and mousePointDown switches to a pinch zoom once two fingers are far
 * enough apart. mouseMove rebuilds the matrix from the state saved when the gesture began, and
 * mouseUp ends the gesture. imageInit must run first, since it sets the fitted scale and the
 * callback mouseUp reports to.
 */
package com.veldetix.agent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView the activity pans with one finger and zooms with two, passing it its touch events.
 */
public class ImageControl extends ImageView {

    /** Told on each lift of the fingers whether the picture is zoomed in past its fitted size. */
    public interface ICustomMethod {
        void customMethod(Boolean currentStatus);
    }

    /**
     * mode stays NONE between gestures, so a move with no gesture in progress changes nothing.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final Matrix matrix = new Matrix();
    /**
     * Holds the matrix from the start of the current gesture. Each move starts over from it, so
     * the change is measured from the gesture's start rather than added up move by move.
     */
    private final Matrix saved = new Matrix();
    private int mode = NONE;
    private float startX, startY, startDistance, midX, midY;
    private int statusBarHeight;
    private float fitScale;
    private ICustomMethod customMethod;

    public ImageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes setImageMatrix take effect. Under any other type the
        // ImageView would place the picture itself.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows bitmap fitted and centred in a screen of screenW x screenH. Touch points come in
     * window coordinates, statusBarHeight above the view's.
     */
    public void imageInit(Bitmap bitmap, int screenW, int screenH, int statusBarHeight,
                          ICustomMethod customMethod) {
        this.statusBarHeight = statusBarHeight;
        this.customMethod = customMethod;
        setImageBitmap(bitmap);
        // Take a 1080x1920 screen and a 2160x1080 bitmap: the two scales are 0.5 and about 1.78.
        // The smaller one, 0.5, makes the whole picture fit at 1080x540.
        fitScale = Math.min((float) screenW / bitmap.getWidth(), (float) screenH / bitmap.getHeight());
        matrix.setScale(fitScale, fitScale);
        // Centres the scaled picture. With the numbers above, the x offset is 0 and the y offset
        // is (1920 - 540) / 2 = 690.
        matrix.postTranslate((screenW - bitmap.getWidth() * fitScale) / 2,
                (screenH - bitmap.getHeight() * fitScale) / 2);
        setImageMatrix(matrix);
    }

    public void mouseDown(MotionEvent event) {
        saved.set(matrix);
        startX = event.getX();
        startY = event.getY();
        mode = DRAG;
    }

    public void mousePointDown(MotionEvent event) {
        startDistance = distance(event);
        // Fingers less than 10 pixels apart are taken as one. The mode is kept, and a near-zero
        // distance never becomes the divisor of the zoom scale.
        if (startDistance > 10f) {
            saved.set(matrix);
            midX = (event.getX(0) + event.getX(1)) / 2;
            // Only the midpoint is shifted by statusBarHeight. A drag uses differences between
            // points, in which the offset cancels, but the zoom pivot is an absolute point in the
            // view.
            midY = (event.getY(0) + event.getY(1)) / 2 - statusBarHeight;
            mode = ZOOM;
        }
    }

    public void mouseMove(MotionEvent event) {
        if (mode == DRAG) {
            matrix.set(saved);
            matrix.postTranslate(event.getX() - startX, event.getY() - startY);
        } else if (mode == ZOOM && event.getPointerCount() > 1) {
            // The scale is the current finger spacing over the starting spacing. Fingers 100 apart
            // at the start and 200 apart now give 2, doubling the saved size around the midpoint.
            float scale = distance(event) / startDistance;
            matrix.set(saved);
            matrix.postScale(scale, scale, midX, midY);
        } else {
            return;
        }
        setImageMatrix(matrix);
    }

    public void mouseUp() {
        mode = NONE;
        if (customMethod != null) {
            float[] values = new float[9];
            matrix.getValues(values);
            // MSCALE_X is the horizontal scale, and a value above fitScale means zoomed in. A drag
            // alone leaves the scale as it was, so dragging the fitted picture reports false.
            customMethod.customMethod(values[Matrix.MSCALE_X] > fitScale);
        }
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
