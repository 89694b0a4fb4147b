/*
 * Notice dialog built with CustomDialog's static helpers: create passes the title and three
 * optional message lines to buildBox, then adds at most one positive button.
 */
package com.mivivia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Notice dialog with a title, up to three message lines and a single confirm button; built like
 * CustomDialog.
 */
public class CustomDialog2 extends Dialog {

    public CustomDialog2(Context context) {
        super(context);
        // Same window setup as CustomDialog: the feature is requested before buildBox sets the
        // content, and the background is transparent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * Message fields left null are skipped by buildBox, so setting only message3 shows just
         * that line under the title.
         */
        private String message;
        private String message2;
        private String message3;
        private String positiveButtonText;
        private OnClickListener positiveButtonClickListener;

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

        public Builder setMessage2(String message2) {
            this.message2 = message2;
            return this;
        }

        public Builder setMessage3(String message3) {
            this.message3 = message3;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public CustomDialog2 create() {
            CustomDialog2 dialog = new CustomDialog2(context);
            // The lines appear as message, message2, message3, each only when set.
            LinearLayout buttons = CustomDialog.buildBox(dialog, title, message, message2, message3);
            if (positiveButtonText != null) {
                // Without positive text the dialog has no button, and only cancelling it, e.g.
                // with the back key, closes it.
                CustomDialog.addButton(dialog, buttons, positiveButtonText, positiveButtonClickListener, BUTTON_POSITIVE);
            }
            return dialog;
        }
    }
}
