/*
 * Groups the views of one foldable section with its open flag, so a screen can keep one ViewInfo
 * per section and change its content, arrow and label together. It only stores references and
 * never changes a view itself.
 */
package com.mivivia.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One foldable section of the house info form: its content view, its arrow, its "done" label and
 * whether it is open.
 */
public class ViewInfo {
    private View myview;
    private ImageView jt;
    private TextView finsh;
    private boolean isvisble;

    public View getMyview() {
        return myview;
    }

    public void setMyview(View myview) {
        this.myview = myview;
    }

    public ImageView getJt() {
        return jt;
    }

    public void setJt(ImageView jt) {
        this.jt = jt;
    }

    public TextView getFinsh() {
        return finsh;
    }

    public void setFinsh(TextView finsh) {
        this.finsh = finsh;
    }

    public boolean isvisble() {
        return isvisble;
    }

    public void setIsvisble(boolean isvisble) {
        this.isvisble = isvisble;
    }
}
