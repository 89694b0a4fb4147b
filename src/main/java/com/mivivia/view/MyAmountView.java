/*
 * Builds in code a horizontal row of a minus button, a text showing the amount and a plus button,
 * with this view handling the clicks of both buttons. onClick changes the single amount field,
 * writes it to the text and then notifies the listener, if one is set.
 */
package com.mivivia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: a minus button, the amount and a plus button. The amount starts at 1 and
 * never goes below 1; every change is reported to the listener.
 */
public class MyAmountView extends LinearLayout implements View.OnClickListener {
    /**
     * Only onClick changes this, and there is no setter, so every instance starts at 1.
     */
    private int amount = 1;
    private final TextView tvAmount;
    private final Button btnDecrease;
    private OnAmountChangeListener listener;

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public MyAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        // Both buttons share this click handler, which tells them apart by comparing with
        // btnDecrease.
        btnDecrease.setOnClickListener(this);
        tvAmount = new TextView(context);
        tvAmount.setGravity(Gravity.CENTER);
        tvAmount.setMinEms(2);
        tvAmount.setText(String.valueOf(amount));
        Button btnIncrease = new Button(context);
        btnIncrease.setText("+");
        btnIncrease.setOnClickListener(this);
        addView(btnDecrease);
        addView(tvAmount);
        addView(btnIncrease);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            // At 1 a minus tap returns before the text update and the callback, so the listener
            // never hears of it.
            if (amount == 1) {
                return;
            }
            amount--;
        } else {
            amount++;
        }
        tvAmount.setText(String.valueOf(amount));
        // The listener is optional, and the amount changes even with none set.
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }
}
