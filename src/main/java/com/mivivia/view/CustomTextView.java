/*
 * A TextView that calls its own OnClickListener when a touch is released less than 50px from where
 * it was pressed. dispatchTouchEvent lets the normal TextView handling run, records the press
 * point, checks the distance on UP and always returns true. Its setOnClickListener takes the
 * nested interface and so overloads the View method rather than replacing it.
 */
package com.mivivia.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class CustomTextView extends TextView {
    CustomTextView.OnClickListener onClickListener;
    Point downPoint = new Point();

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getDistance(int x,int x1,int y,int y1){
        // Euclidean distance truncated to int. For example, (0,0) to (30,40) is exactly 50, which
        // is not below 50, so no click fires.
        return (int)Math.sqrt(Math.pow(x-x1,2)+Math.pow(y-y1,2));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The normal TextView handling runs first, and its result is ignored.
        super.dispatchTouchEvent(event);
        int action = event.getAction();
        switch (action) {
            case (MotionEvent.ACTION_DOWN):
                downPoint.set((int) event.getX(),(int) event.getY());
                break;
            case (MotionEvent.ACTION_UP):
                //超过一定距离不会点击到
                if(getDistance((int) event.getX(),downPoint.x,(int) event.getY(),downPoint.y)<50){
                    if(onClickListener!=null){
                        onClickListener.onClick(this);
                    }
                }
                break;

        }

        // Returning true claims every event, including DOWN, so the UP event still reaches this
        // view.
        return true;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
