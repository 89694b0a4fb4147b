/*
 * Holds the text and numeric id of one title menu entry, both public fields set by the
 * constructor.
 */
package com.mivivia.view.TitlePopupView;

import android.content.Context;

/**
 * One entry of the title menu: its text and the id the screen filters by.
 */
public class ActionItem {
    public CharSequence mTitle;
    public int titleId;

    public ActionItem(Context context, int titleId, CharSequence title) {
        this.titleId = titleId;
        this.mTitle = title;
    }
}
