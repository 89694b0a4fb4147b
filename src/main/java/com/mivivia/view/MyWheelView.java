/*
 * A View that draws text rows around a fractional offset and turns them by touch. A drag moves
 * offset directly, and on release settle animates offset to a whole row, then writes current and
 * calls onStopped, which reports to the listener. Drawing reads offset, loop, wheelSize and style,
 * and the height divided by wheelSize gives the row height used by both drawing and dragging.
 * Subclasses can change the text, the centre background and the start and stop callbacks by
 * overriding the protected hooks.
 */
package com.mivivia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the items are drawn one per row, the centre row is the current item. Dragging or
 * flinging turns the wheel, which then settles on a row and reports it.
 * <p>
 * Two positions are kept: the current position follows the wheel as it turns, while the
 * selection changes only through setSelection (callers commit the current position with
 * setSelection(getCurrentPosition())).
 */
public class MyWheelView<T> extends View {

    /**
     * Only onDrawCenter checks the skin, and a null skin draws no border lines.
     */
    public enum Skin {
        /** background colour plus two border lines around the centre row */
        Holo
    }

    /**
     * Colours and sizes; text sizes are in sp, textAlpha applies to the rows off the centre.
     */
    public static class WheelViewStyle {
        /**
         * Fills the whole view at the start of onDraw, before the centre row's lines.
         */
        public int backgroundColor = Color.TRANSPARENT;
        public int holoBorderColor = Color.LTGRAY;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 18;
        /**
         * Multiplies the text colour's own alpha, e.g. 255 x 0.5 gives 127, while the centre row
         * keeps selectedTextColor unchanged.
         */
        public float textAlpha = 1f;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /**
     * setWheelData stores the caller's list itself, so later changes to that list show on the next
     * redraw.
     */
    protected List<T> data = new ArrayList<>();
    protected WheelViewStyle style = new WheelViewStyle();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Skin skin;
    /**
     * When off, offset is clamped to the first and last item and rows beyond the ends are skipped.
     * When on, indices wrap around the data.
     */
    private boolean loop;
    /**
     * Rows visible at once, which sets both the measured height and the row height.
     */
    private int wheelSize = 5;
    /**
     * Changed only by setSelection, while turning the wheel changes only current.
     */
    private int selection;
    /**
     * After a settle this is wrapped into 0 to size - 1, while setSelection stores its argument
     * unchanged.
     */
    private int current;
    /** the row at the centre, fractional while the wheel turns */
    private float offset;
    private String extraText;
    /**
     * Already a colour value, resolved from the resource in setExtraText.
     */
    private int extraTextColor;
    /**
     * Pixels, set straight into the paint.
     */
    private int extraTextSize;
    private int extraMargin;
    private OnWheelItemSelectedListener<T> listener;
    /**
     * Obtained on the first touch and recycled when the finger lifts, so it lives for one gesture
     * only.
     */
    private VelocityTracker velocityTracker;
    /**
     * The last settle animation, cancelled with its listeners removed before a new touch or
     * setSelection so its end callback cannot overwrite the new position.
     */
    private ValueAnimator animator;
    /**
     * Y of the previous touch event, and each move turns the wheel by the difference.
     */
    private float lastY;

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All text is drawn centred on x, so the x passed to drawText is the middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Takes the callers' plain text adapter; the wheel draws the items of setWheelData itself.
     */
    public void setWheelAdapter(ListAdapter adapter) {
    }

    public void setWheelData(List<T> list) {
        // An empty list makes onDraw and onTouchEvent stop early.
        data = list;
        invalidate();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    /**
     * @param size number of visible rows
     */
    public void setWheelSize(int size) {
        // requestLayout rather than invalidate, because the measured height depends on the row
        // count.
        wheelSize = size;
        requestLayout();
    }

    /**
     * Text drawn to the right of the centre item, e.g. a unit.
     *
     * @param textColor colour resource
     * @param textSize  in px
     * @param margin    gap to the item, in px
     */
    public void setExtraText(String text, int textColor, int textSize, int margin) {
        extraText = text;
        // getColor resolves a resource id here, so the argument must be a colour resource, not a
        // colour value.
        extraTextColor = getResources().getColor(textColor);
        extraTextSize = textSize;
        extraMargin = margin;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel to position and makes it both the selection and the current position.
     */
    public void setSelection(int position) {
        // A running settle would otherwise keep moving offset and, on its end, overwrite current
        // with its own target and report it.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        selection = position;
        current = position;
        // The wheel jumps without animation and onStopped is not called, so the listener hears
        // nothing of this change.
        offset = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public int getCurrentPosition() {
        return current;
    }

    public T getSelectionItem() {
        // Reads current, not selection, so it returns the item under the wheel before the caller
        // commits it.
        return data.get(current);
    }

    /** Text shown for an item. */
    protected String itemText(T item) {
        // String.valueOf gives "null" for a null item.
        return String.valueOf(item);
    }

    /** Called when a finger starts turning the wheel. */
    protected void onScrollStarted() {
    }

    /** Called when the wheel has settled on position. */
    protected void onStopped(int position) {
        // position is the wrapped current index, so data.get stays in range.
        if (listener != null) {
            listener.onItemSelected(position, data.get(position));
        }
    }

    /** Draws behind the centre row. */
    protected void onDrawCenter(Canvas canvas, float cx, float cy, float row) {
        // Called before the empty-data check in onDraw, so the lines show even with no items.
        if (skin == Skin.Holo) {
            paint.setColor(style.holoBorderColor);
            canvas.drawLine(0, cy - row / 2, getWidth(), cy - row / 2, paint);
            canvas.drawLine(0, cy + row / 2, getWidth(), cy + row / 2, paint);
        }
    }

    private float sp(int size) {
        // Converts sp to pixels with the display's scale, so text follows the font size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    private float rowHeight() {
        // Uses the actual height, not the 40 dp per row asked for in onMeasure, e.g. 250 px with
        // five rows gives 50 px rows.
        return (float) getHeight() / wheelSize;
    }

    private int wrap(int position) {
        int n = data.size();
        // Java's % keeps the sign of the dividend, so adding n and taking % again brings negatives
        // into range, e.g. with 10 items -1 gives (-1 + 10) % 10 = 9.
        return ((position % n) + n) % n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40 dp per row, e.g. at density 3 with five rows 600 px, which resolveSize caps
        // to the parent's limit.
        int row = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(row * wheelSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(style.backgroundColor);
        float row = rowHeight(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        onDrawCenter(canvas, cx, cy, row);
        if (data.isEmpty()) {
            return;
        }
        // The row nearest the offset is highlighted, e.g. an offset of 2.6 highlights index 3.
        int centre = Math.round(offset);
        // One extra row on each side keeps text drawn as it enters and leaves the edges, e.g. five
        // rows with centre 3 draw indices 0 to 6.
        for (int i = centre - wheelSize / 2 - 1; i <= centre + wheelSize / 2 + 1; i++) {
            if (!loop && (i < 0 || i >= data.size())) {
                continue;
            }
            if (i == centre) {
                paint.setColor(style.selectedTextColor);
                paint.setTextSize(sp(style.selectedTextSize));
            } else {
                paint.setColor(style.textColor);
                // Applied after setColor, because setColor resets the alpha to the colour's own.
                paint.setAlpha((int) (Color.alpha(style.textColor) * style.textAlpha));
                paint.setTextSize(sp(style.textSize));
            }
            String text = itemText(data.get(wrap(i)));
            // Each row sits (i - offset) rows from the middle, e.g. i 3, offset 2.6 and 50 px rows
            // put it 20 px below centre. Subtracting half of ascent plus descent centres the text
            // vertically on that point.
            float y = cy + (i - offset) * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, cx, y, paint);
            if (i == centre && extraText != null) {
                // x is the right edge of the centre text plus the margin. The extra text is then
                // drawn half its own width further right, so its left edge sits at x.
                float x = cx + paint.measureText(text) / 2 + extraMargin;
                paint.setColor(extraTextColor);
                paint.setTextSize(extraTextSize);
                canvas.drawText(extraText, x + paint.measureText(extraText) / 2, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the touch goes to View's default handling and the wheel does not turn.
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event, including the down, is added so the release velocity covers the whole drag.
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.removeAllListeners();
                    animator.cancel();
                }
                lastY = event.getY();
                // Keeps scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                onScrollStarted();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up turns the wheel forward, e.g. 25 px up with 50 px rows adds
                // 0.5.
                offset += (lastY - event.getY()) / rowHeight();
                if (!loop) {
                    offset = Math.max(0, Math.min(offset, data.size() - 1));
                }
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 gives the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                // A fling turns the wheel on by the rows its speed covers in a fifth of a second.
                settle(Math.round(offset - velocityTracker.getYVelocity() / rowHeight() * 0.2f));
                // Released after each gesture, so the next down obtains a new tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void settle(int target) {
        // A looping wheel keeps the unwrapped target, so the animation carries on in its direction
        // past the last item, and the end handler wraps it.
        if (!loop) {
            target = Math.max(0, Math.min(target, data.size() - 1));
        }
        final int end = target;
        animator = ValueAnimator.ofFloat(offset, end);
        // 200 ms plus 30 ms per row of travel, counted up to 20 rows, e.g. 4 rows take 320 ms and
        // anything over 20 rows takes 800 ms.
        animator.setDuration(200 + (long) (30 * Math.min(Math.abs(end - offset), 20)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // wrap maps a looped target back into range, e.g. 12 becomes 2 with 10 items, and
                // offset is reset to it so later drags start from an in-range value.
                current = wrap(end);
                offset = current;
                invalidate();
                // Runs only on a normal end, because a cancel comes after removeAllListeners, so
                // no report is made then.
                onStopped(current);
            }
        });
        animator.start();
    }
}
