/*
 * Prompt dialog whose look is built in code. buildBox fills a dialog with a fixed-width white box
 * of centred texts and an empty button row, and addButton puts equal-width text buttons into that
 * row. Builder collects the title, message and button texts, and create wires them up in that
 * order; CustomDialog2 reuses both static helpers.
 */
package com.mivivia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prompt dialog with an optional title, a message and up to two buttons (negative on the left,
 * positive on the right). Its box is built in code and stays centred when callers stretch the
 * window to the full screen.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, and buildBox calls
        // setContentView only later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the rounded white box visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets the dialog's content to a white box holding the title (when not null) and the messages
     * that are not null; returns the empty button row at the bottom of the box.
     */
    static LinearLayout buildBox(Dialog dialog, String title, String... messages) {
        Context context = dialog.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp of padding in pixels, e.g. 48 at density 3.
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        if (title != null) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(18);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(pad, pad, pad, 0);
            box.addView(tvTitle);
        }
        // Null messages are skipped, so callers can pass optional lines in fixed positions.
        for (String message : messages) {
            if (message != null) {
                TextView tvMessage = new TextView(context);
                tvMessage.setText(message);
                tvMessage.setTextSize(15);
                tvMessage.setTextColor(Color.DKGRAY);
                tvMessage.setGravity(Gravity.CENTER);
                tvMessage.setPadding(pad, pad, pad, 0);
                box.addView(tvMessage);
            }
        }
        // Returned empty for the caller to fill; with no buttons added, the row adds only its top
        // padding.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        box.addView(buttons);

        FrameLayout root = new FrameLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(box, lp);
        dialog.setContentView(root);
        return buttons;
    }

    /**
     * Adds a button that hands the dialog and which to the listener; the listener decides
     * whether the dialog closes.
     */
    static void addButton(final Dialog dialog, LinearLayout buttons, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
        TextView button = new TextView(dialog.getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#3493E9"));
        button.setGravity(Gravity.CENTER);
        int pad = (int) (12 * dialog.getContext().getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        });
        // Zero width with weight 1 splits the row evenly, so two buttons each take half.
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static class Builder {
        /**
         * Fields left unset stay null, and a null title, message or button text leaves that part
         * out.
         */
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            LinearLayout buttons = buildBox(dialog, title, message);
            // The negative button is added first, so it sits to the left of the positive one.
            if (negativeButtonText != null) {
                // which is Dialog's BUTTON_NEGATIVE or BUTTON_POSITIVE, so one listener can tell
                // the buttons apart.
                addButton(dialog, buttons, negativeButtonText, negativeButtonClickListener, BUTTON_NEGATIVE);
            }
            if (positiveButtonText != null) {
                addButton(dialog, buttons, positiveButtonText, positiveButtonClickListener, BUTTON_POSITIVE);
            }
            // Each create builds a new dialog, so the builder can be reused.
            return dialog;
        }
    }
}
