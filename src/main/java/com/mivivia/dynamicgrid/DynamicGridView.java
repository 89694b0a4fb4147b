/*
 * Drag state lives in fields shared by the touch, layout and draw passes, and a non-null
 * hoverBitmap is what marks a drag in progress. onTouchEvent records the finger position on every
 * event, and startEditMode snapshots the chosen cell into a bitmap and notes where the gesture
 * stood. layoutChildren keeps the dragged cell hidden, and dispatchDraw paints the bitmap shifted
 * by how far the finger has moved. startEditMode reads the coordinates of the latest touch event,
 * so it must be called while a gesture is under way.
 */
package com.mivivia.dynamicgrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * GridView whose items can be dragged to a new place. startEditMode(position), called from a long
 * press, lifts that item: an image of it follows the finger and its cell stays empty. Whenever the
 * finger enters another cell, the adapter (a DynamicGridAdapterInterface) moves the item there and
 * the drag listener is told. Letting go puts the item down.
 */
public class DynamicGridView extends GridView {
    private boolean editModeEnabled = true;
    private OnDragListener onDragListener;
    private OnSelectedItemBitmapCreationListener bitmapCreationListener;
    private Bitmap hoverBitmap;
    /**
     * This is where the dragged cell sat when it was lifted; the image is always drawn relative to
     * this spot, not to the cell the item has moved to.
     */
    private int hoverLeft;
    private int hoverTop;
    private int dragPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    /**
     * Coordinates of the latest touch event in this view's space; startEditMode copies them into
     * downX and downY.
     */
    private float lastX;
    private float lastY;

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    public interface OnSelectedItemBitmapCreationListener {
        void onPreSelectedItemBitmapCreation(View selectedView, int position, long itemId);

        void onPostSelectedItemBitmapCreation(View selectedView, int position, long itemId);
    }

    /**
     * Implemented by the grid's adapter: moves the item at originalPosition to newPosition.
     */
    public interface DynamicGridAdapterInterface {
        void reorderItems(int originalPosition, int newPosition);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Items do not wobble while being edited, whatever is passed.
     */
    public void setWobbleInEditMode(boolean wobbleInEditMode) {
    }

    public void setEditModeEnabled(boolean enabled) {
        editModeEnabled = enabled;
    }

    public void setOnDragListener(OnDragListener listener) {
        onDragListener = listener;
    }

    public void setOnSelectedItemBitmapCreationListener(OnSelectedItemBitmapCreationListener listener) {
        bitmapCreationListener = listener;
    }

    /**
     * Lifts the item at position under the finger; does nothing while edit mode is disabled.
     */
    public void startEditMode(int position) {
        // Only visible items have a child view, so an off-screen position yields null and nothing
        // happens.
        View view = getChildAt(position - getFirstVisiblePosition());
        if (!editModeEnabled || view == null) {
            return;
        }
        long itemId = getAdapter().getItemId(position);
        if (bitmapCreationListener != null) {
            // The pre and post callbacks surround the snapshot, so a listener can change the
            // cell's look for the image and restore it afterwards.
            bitmapCreationListener.onPreSelectedItemBitmapCreation(view, position, itemId);
        }
        hoverBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(hoverBitmap));
        if (bitmapCreationListener != null) {
            bitmapCreationListener.onPostSelectedItemBitmapCreation(view, position, itemId);
        }
        hoverLeft = view.getLeft();
        hoverTop = view.getTop();
        downX = lastX;
        downY = lastY;
        dragPosition = position;
        showCells();
        if (onDragListener != null) {
            onDragListener.onDragStarted(position);
        }
    }

    /** Hides the cell of the dragged item and shows all others. */
    private void showCells() {
        for (int i = 0; i < getChildCount(); i++) {
            // Children are counted from the first visible item, so child i stands for adapter
            // position firstVisible + i. With first visible 6 and dragPosition 8, child 2 is the
            // one hidden.
            getChildAt(i).setVisibility(getFirstVisiblePosition() + i == dragPosition ? INVISIBLE : VISIBLE);
        }
        invalidate();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Laying out again after a reorder can rebind cells, so visibility is reapplied while a
        // drag lasts.
        if (hoverBitmap != null) {
            showCells();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        if (hoverBitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) lastX, (int) lastY);
                // pointToPosition returns INVALID_POSITION over the gaps between cells, and that
                // leaves the order unchanged.
                if (target != INVALID_POSITION && target != dragPosition) {
                    int old = dragPosition;
                    // dragPosition follows the item to its new index, so the next move is compared
                    // against where the item now is.
                    dragPosition = target;
                    if (getAdapter() instanceof DynamicGridAdapterInterface) {
                        ((DynamicGridAdapterInterface) getAdapter()).reorderItems(old, target);
                    }
                    if (onDragListener != null) {
                        onDragListener.onDragPositionsChanged(old, target);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hoverBitmap = null;
                dragPosition = INVALID_POSITION;
                showCells();
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hoverBitmap != null) {
            // A cell lifted at left 100, with the finger down at x 150, is drawn at 140 once the
            // finger reaches 190.
            canvas.drawBitmap(hoverBitmap, hoverLeft + lastX - downX, hoverTop + lastY - downY, null);
        }
    }
}
