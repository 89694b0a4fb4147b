/*
 * Carries a picked flag beside its text. The flag changes only through setClick and has no effect
 * on how the view draws.
 */
package com.mivivia.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Comment tag that remembers whether the user has picked it.
 */
public class TextViewChange extends TextView {
    private boolean click;

    public TextViewChange(Context context) {
        super(context);
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
