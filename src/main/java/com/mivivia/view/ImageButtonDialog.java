/*
 * Builds a modal dialog from one fixed layout. The nested Builder collects an optional image,
 * title, pair of messages, custom content view and two buttons, and each setter returns the
 * builder so calls can be chained. create() inflates the layout and hides each part whose value
 * was never set. It wires button clicks to DialogInterface.OnClickListener callbacks that receive
 * the dialog and a button constant. create() reads the fields only when it runs, so every setter
 * must be called before it. The two message texts take priority over the content view when both
 * are present.
 */
package com.mivivia.view;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;

/**
 * 自定义的dialog
 *
 */
public class ImageButtonDialog extends Dialog {

    public ImageButtonDialog(Context context) {
        super(context);
    }

    public ImageButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message1;
        private String message2;
        private String title;
        /**
         * Resource id of the image; 0, the int default, tells create() to hide the image view.
         */
        private int image;
        private String positiveButtonText;
        /**
         * Despite its name, this holds a drawable resource id that create() applies as the
         * negative button's background, not as text; 0 hides the button.
         */
        private int negativeButtonText;
        /**
         * OnClickListener here resolves to DialogInterface.OnClickListener, inherited through
         * Dialog.
         */
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message1, String message2) {
            this.message1 = message1;
            this.message2 = message2;
            return this;
        }

        /**
         * Both ids are resolved immediately through context.getText and cast to String, so the
         * context must already be usable when this is called.
         */
        public Builder setMessage(int value1, int value2) {
            this.message1 = (String) context.getText(value1);
            this.message2 = (String) context.getText(value2);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setImage(int image) {
            this.image = image;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * The text is resolved and cast to String at call time, unlike the negative button's id,
         * which is stored raw.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        @SuppressLint("NewApi")
        public ImageButtonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the my dialog theme
            final ImageButtonDialog dialog = new ImageButtonDialog(context,
                    R.style.mydialog);
            // Touching outside the dialog does not cancel it, so the buttons or the back key are
            // the ways out.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.image_button_layout, null);
            dialog.setContentView(layout);

            // An image of 0 collapses the view with GONE, so it takes no space; any other value is
            // loaded as an image resource.
            if (image == 0) {
                layout.findViewById(R.id.iv_image).setVisibility(View.GONE);
            } else {
                ((ImageView) layout.findViewById(R.id.iv_image))
                        .setImageResource(image);
            }
            if (title == null) {
                layout.findViewById(R.id.tv_title).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            }
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // If text is set but no listener, the button is shown but this code attaches no
                // click handler.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.positiveButton).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The dialog is not dismissed here, so the listener must call
                                    // dismiss() itself if the dialog should close.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
                // The divider is hidden whenever either button is missing. For example, with only
                // a positive button, both the negative button and tv_line become GONE.
                layout.findViewById(R.id.tv_line).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != 0) {
                // Setting a background resource leaves the button's label as the layout defines
                // it.
                layout.findViewById(R.id.negativeButton).setBackgroundResource(
                        negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.negativeButton).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.tv_line).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message1 != null && message2 != null) {
                ((TextView) layout.findViewById(R.id.tv_context1)).setText(message1);
                ((TextView) layout.findViewById(R.id.tv_context2)).setText(message2);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        contentView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                                ActionBar.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            // The dialog is returned without being shown, so the caller must call show(). If only
            // one of the two messages was set and no content view was given, the layout's own text
            // stays.
            return dialog;
        }

    }
}
