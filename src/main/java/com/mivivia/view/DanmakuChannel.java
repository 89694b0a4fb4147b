/*
 * A lane that animates one text view per question title. mStartAnimation adds the view, marks the
 * lane busy and starts a translate animation from AnimationHelper. When the animation ends, a
 * posted task removes the view, frees the lane and calls pollDanmu on the action set through
 * setDanAction to ask for the next title.
 */
package com.mivivia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivia.entity.NewProblemInfo;
import com.mivivia.utils.AnimationHelper;
import com.mivivia.utils.DanmakuActionInter;

/**
 * One lane of the question danmaku: a question title runs across it from right to left; when it
 * has left the lane, the lane asks its action manager for the next one.
 */
public class DanmakuChannel extends RelativeLayout {
    /** true while a title is running in this lane */
    public boolean isRunning = false;
    private DanmakuActionInter danAction;

    public DanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDanAction(DanmakuActionInter danAction) {
        this.danAction = danAction;
    }

    /**
     * Runs the question's title across the lane.
     */
    public void mStartAnimation(NewProblemInfo.DataBean.QuestionListBean entity) {
        // Set first, so a caller that checks isRunning does not start a second title in this lane.
        isRunning = true;
        final TextView textView = new TextView(getContext());
        textView.setText(entity.getQuestionInfoTitle());
        textView.setTextColor(Color.WHITE);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // A full-height view with CENTER_VERTICAL puts the text in the lane's vertical middle.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(textView, lp);
        // Measuring without limits gives the full single-line width before any layout pass, and
        // the animation needs that width now.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // getWidth is 0 until the lane is laid out; for a lane 1080 px wide and a 300 px title the
        // values passed are 1080 and -300.
        Animation animation = AnimationHelper.createTranslateAnim(getContext(), getWidth(), -textView.getMeasuredWidth());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing a view inside its own animation callback is not allowed, so it is
                // posted.
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(textView);
                        // isRunning is cleared before pollDanmu, so the lane counts as free when
                        // the next title is handed out; without an action the lane stays idle.
                        isRunning = false;
                        if (danAction != null) {
                            danAction.pollDanmu();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(animation);
    }
}
