/*
 * An EditText for numeric passwords that draws its own boxes. onDraw splits the width into
 * pwdLength cells, draws divider lines between them and draws a dot in one cell per typed
 * character, from the left. A length filter matching pwdLength keeps the text no longer than the
 * number of cells. Until initStyle runs, the dot radius and line paint keep their defaults, so the
 * dots are zero-sized.
 */
package com.mivivia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Pay password field: a row of boxes, one per digit, each typed digit shown as a dot.
 */
public class PayPwdEditText extends EditText {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pwdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both the filter and the cell count in onDraw read this, so initStyle changes them together.
     */
    private int pwdLength = 6;
    private float dotRadius;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        // Matches the default of six cells, and initStyle replaces this filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
    }

    /**
     * @param bgResId        background drawable of the whole row
     * @param pwdLength      number of digits
     * @param splitLineWidth width of the lines between the boxes, in dp
     * @param splitLineColor colour resource of those lines
     * @param pwdColor       colour resource of the dots
     * @param pwdSize        dot diameter, in dp
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        float density = getResources().getDisplayMetrics().density;
        setBackgroundResource(bgResId);
        this.pwdLength = pwdLength;
        // setFilters replaces the whole filter list, so any filters set from XML are dropped too.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        linePaint.setStrokeWidth(splitLineWidth * density);
        linePaint.setColor(getResources().getColor(splitLineColor));
        pwdPaint.setColor(getResources().getColor(pwdColor));
        // pwdSize is a diameter in dp, e.g. 10 dp at density 2 gives a 10 px radius.
        dotRadius = pwdSize * density / 2;
        invalidate();
    }

    public String getPwdText() {
        // Returns the digits as typed, while the dots are only drawn.
        return getText().toString();
    }

    public void clearText() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the typed text itself never shows, only the lines and
        // dots.
        float cell = (float) getWidth() / pwdLength;
        // Lines go only between cells, e.g. six cells on 300 px put lines at 50, 100, 150, 200 and
        // 250.
        for (int i = 1; i < pwdLength; i++) {
            canvas.drawLine(cell * i, 0, cell * i, getHeight(), linePaint);
        }
        for (int i = 0; i < getText().length(); i++) {
            // Dot i is centred in cell i, e.g. with 50 px cells the third dot is at x 125.
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, dotRadius, pwdPaint);
        }
    }
}
