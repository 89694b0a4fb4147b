/*
 * A ScrollView that inserts a header view at the top of its first child and resizes it by changing
 * the header's layout height. The header moves between zero, its normal height (200dp unless the
 * layout sets another value) and a full-screen height taken from the last layout. Touch moves of
 * more than 50px go to doHeaderAnimation, and clicks on the header's pager go to onClick; both
 * start 500ms ObjectAnimators on the "height" property of a ViewWrapper. mStartPoint is the shared
 * reference point for drag distance, set by onInterceptTouchEvent, onTouchEvent, onTouch and
 * doHeaderAnimation. Each animation gets a new MyAnimationListener, which blocks touch handling
 * while it runs, reports progress to onAnimatorListener and commits mState when it ends.
 */
package com.mivivia.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.mivivia.R;

public class CustomScrollView extends ScrollView implements View.OnClickListener,View.OnTouchListener{
    /**
     * Changed only in MyAnimationListener.onAnimationEnd, so it still holds the old state while an
     * animation is running.
     */
    private State mState = State.NORMAL;

    private Point mStartPoint =  new Point();

    /**
     * True from DOWN or MOVE until UP in onTouchEvent; onScrollChanged resets the header only when
     * this is false.
     */
    private boolean isHandOnScreen;

    /**
     * Header height in pixels in normal mode, and the start or target value of the collapse and
     * expand animations.
     */
    private int mHeaderHeight;

    private ViewWrapper mHeader;

    MyAnimationListener myAnimationListener;

    private View mContentView;

    /**
     * Set to mHeaderHeight in setHeader. Half of it is the scroll limit for collapsing: with a
     * 400px header, getScrollY must be under 200.
     */
    private int mStartY;

    /**
     * Recomputed on every layout pass and used as the full-screen header height.
     */
    private int mScreenHeight;

    private onAnimatorListener onAnimatorListener;

    public void setOnAnimatorListener(CustomScrollView.onAnimatorListener onAnimatorListener) {
        this.onAnimatorListener = onAnimatorListener;
    }

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 禁用overScroll
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The default 200dp converted to pixels, e.g. 200 × density 3.0 = 600px. It stays in
        // effect when attrs is null or does not set the attribute.
        mHeaderHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
                        .getDisplayMetrics());
        // 读取配置属性
        if (attrs == null) {
            return;
        }
        TypedArray a = getResources().obtainAttributes(attrs,
                R.styleable.CustomScrollView);
        // Then use them
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // 0 is the attribute's position in the R.styleable.CustomScrollView array, and the
                // fallback is the same 200dp default.
                case 0:
                    mHeaderHeight = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 200,
                                    getResources().getDisplayMetrics()));
                    break;
            }
        }
        // The TypedArray goes back to the pool here and must not be read afterwards.
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // The first child becomes the content that setHeader casts to ViewGroup and adds the
        // header to. With no child, mContentView stays null, so setHeader must only be called on
        // an inflated view that has one.
        super.onFinishInflate();
        // header添加前索引应为0
        if (getChildCount() > 0)
            this.mContentView = getChildAt(0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(mHeader==null){
            return;
        }
        Log.e("tag", "isHandOnScreen : " + isHandOnScreen);

        // A gesture or fling that ends at the top (finger up, scroll 0) snaps the header back to
        // mHeaderHeight with no animation and pins the scroll at 0.
        if (!isHandOnScreen && t == 0) {
            // 还原header
            mHeader.setHeight(mHeaderHeight);
            setScrollY(0);
        }
    }





    /**
     * While true, onTouchEvent short-circuits and skips super.onTouchEvent, so the ScrollView does
     * not scroll its content during that gesture. It is set after a collapse step or a
     * full-screen-to-normal animation, and cleared once the header reaches height 0.
     */
    private boolean isUp;

    /**
     * 获得status bar高度
     */
    public int getStatusBarHeight(Context ctx) {
        // Finds the platform's "status_bar_height" dimension by name; if it is not found the id is
        // 0 and 0 is returned.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? ctx.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public MyAnimationListener getMyAnimationListener() {
        return myAnimationListener;
    }


    /**
     * One instance per animation, holding the start and end heights so update callbacks can be
     * turned into a 0–1 progress value.
     */
    public class MyAnimationListener implements Animator.AnimatorListener,
            ValueAnimator.AnimatorUpdateListener {
        private int startValue;

        private int endValue;

        private boolean isFirstStart = true;

        private boolean isAnimation;
        // 标记最后状态
        private State endState;

        public State getEndState() {
            return endState;
        }

        public MyAnimationListener(int start, int end, State state) {
            this.startValue = start;
            this.endValue = end;
            this.endState = state;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            isAnimation = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Notifies the listener, clears the busy flag, redraws the header, and only then
            // commits endState.
            if(onAnimatorListener!=null){
                onAnimatorListener.onAnimationFinish();
            }
            isAnimation = false;
            // invalidate,这个方法可以更新view
            mHeader.getView().postInvalidate();
            // 设置为动画的目标状态
            mState = endState;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            // A cancelled animation releases the touch block but leaves mState unchanged, so the
            // target state is never committed.
            isAnimation = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Integer value = (Integer) valueAnimator.getAnimatedValue();
            // Progress is distance from the start over the whole span. For example, start 400, end
            // 1800 and value 1100 give 700/1400 = 0.5. Because this is float division, a zero span
            // gives NaN instead of throwing.
            float movePercentage = 1.0f*Math.abs(value - startValue)/Math.abs(endValue - startValue);
            if(onAnimatorListener!=null){
                onAnimatorListener.onAnimationUpdate(movePercentage);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records the press point here as well, because when a child such as the header consumes
        // DOWN, this view's onTouchEvent never sees it.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            mStartPoint.set((int) ev.getX(), (int) ev.getY());
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While an animation runs, every event is consumed and ignored, so a second animation
        // cannot start on top of it.
        if (myAnimationListener != null && myAnimationListener.isAnimation) {
            // 如果是运行中
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isHandOnScreen = true;
                mStartPoint.set((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                isHandOnScreen = true;
                // 大于50才有滑动，避免误触
                if(Math.abs(ev.getY()-mStartPoint.y)>50){
                    if(mHeader==null){
                        return true;
                    }
                    doHeaderAnimation(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                isHandOnScreen = false;
                break;
        }
        // Returning isUp first means super.onTouchEvent is not called while the header is being
        // collapsed.
        return isUp || super.onTouchEvent(ev);
    }

    /**
     * Gives ObjectAnimator a "height" property, found through setHeight and getHeight, that reads
     * and writes the layout params height rather than the measured height.
     */
    class ViewWrapper {
        View mView;
        public ViewWrapper(View view) {
            mView = view;
        }

        public void setWidth(int w) {
            ViewGroup.LayoutParams params = mView.getLayoutParams();
            params.width = w;
            mView.setLayoutParams(params);
        }

        public int getWidth() {
            return mView.getLayoutParams().width;
        }

        public void setHeight(int h) {
            ViewGroup.LayoutParams params = mView.getLayoutParams();
            params.height = h;
            mView.setLayoutParams(params);
        }
        public int getHeight() {
            return mView.getLayoutParams().height;
        }
        public View getView() {
            return mView;
        }
    }



    /**
     * Needs mContentView to be a ViewGroup and headerView to contain a view with id vp_viewpager.
     * The header is inserted at index 0 with height mHeaderHeight. The touch listener only records
     * the press point and does not consume events.
     */
    public void setHeader(View headerView) {
        mHeader = new ViewWrapper(headerView);
        // 把header添加到mContentView的最前面
        ((ViewGroup) mContentView).addView(headerView, 0,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
        // 这里保存header未缩放之前的高度, 用于识别header的移动事件
        mStartY = mHeaderHeight;
        headerView.setClickable(true);
        View viewPager = headerView.findViewById(R.id.vp_viewpager);
        viewPager.setOnClickListener(this);
        headerView.setOnTouchListener(this);
    }

    public State getCurrentState() {
        return mState;
    }

    /**
     * dy is the current y minus the reference y, so a negative value means the finger moved up.
     */
    private void doHeaderAnimation(MotionEvent ev) {
        float dy = ev.getY() - mStartPoint.y;
        if (dy < 0) {
            // 下滑翻页
            if (mState == State.FULL_SCREEN) {
                // From full screen, any upward drag past the threshold animates the header back to
                // normal height. isUp is set so the content does not scroll for the rest of the
                // gesture.
                myAnimationListener = new MyAnimationListener(mScreenHeight, mHeaderHeight, State.NORMAL);
                ObjectAnimator animator = ObjectAnimator.ofInt(mHeader, "height", mScreenHeight, mHeaderHeight);
                animator.setDuration(500);
                animator.addListener(myAnimationListener);
                animator.addUpdateListener(myAnimationListener);
                animator.start();
                setScrollY(0);
                isUp = true;
                mStartPoint.set((int) ev.getX(), (int) ev.getY());
                return;
            }
            // Shrinks the header by |dy| pixels per step. The loop's last value is i = ceil(|dy|)
            // − 1, so a 420px header with dy = −60 ends at 361. A 30px header with the same drag
            // ends at −29, which the next block clamps to 0.
            if (mHeader.getHeight() > 0 && getScrollY() < mStartY / 2) {
                int topMargin = mHeader.getHeight();
                float height = Math.abs(dy);
                for (int i = 0; i < height; i++) {
                    mHeader.setHeight(topMargin - i);
                    invalidate();
                }
                isUp = true;
                setScrollY(0);
            }
            // Once fully collapsed, the height is pinned to 0 and isUp is cleared, so later moves
            // reach super.onTouchEvent and scroll the content.
            if (mHeader.getHeight() <= 0 && isUp) {
                mHeader.setHeight(0);
                isUp = false;
                setScrollY(0);
            }
        } else {// 上滑滚动
            // A downward drag at the top with the header at normal height or more expands it to
            // mScreenHeight, and the state becomes FULL_SCREEN when the animation ends.
            if (mState != State.FULL_SCREEN && getScrollY() <= 0
                    && mHeader.getHeight() >= mHeaderHeight) {
                myAnimationListener = new MyAnimationListener(mHeaderHeight, mScreenHeight, State.FULL_SCREEN);
                ObjectAnimator animator = ObjectAnimator.ofInt(mHeader, "height", mHeaderHeight, mScreenHeight);
                animator.setDuration(500);
                animator.addListener(myAnimationListener);
                animator.addUpdateListener(myAnimationListener);
                animator.start();
                setScrollY(0);
                mStartPoint.set((int) ev.getX(), (int) ev.getY());
                return;
            }

            /**
             * 上滑 条件 当前状态为普通模式 并且 滚动到顶部 并且 当前Header高度小于自身高度
             */
            if (mState != State.FULL_SCREEN && getScrollY() <= 0
                    && mHeader.getHeight() < mHeaderHeight) {
                // A downward drag at the top with the header partly collapsed animates it from its
                // current height back to mHeaderHeight. The state stays NORMAL.
                myAnimationListener = new MyAnimationListener(mHeader.getHeight(), mHeaderHeight, State.NORMAL);
                ObjectAnimator animator = ObjectAnimator.ofInt(mHeader, "height", mHeader.getHeight(), mHeaderHeight);
                animator.setDuration(500);
                animator.addListener(myAnimationListener);
                animator.addUpdateListener(myAnimationListener);
                animator.start();
                setScrollY(0);
            }
        }
        // Resets the reference so the next dy is measured from this event, not from the original
        // press.
        mStartPoint.set((int) ev.getX(), (int) ev.getY());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The full-screen height is this view's own height plus the R.dimen.x15 offset, e.g. 1800
        // + 30 = 1830px.
        mScreenHeight = b - t + getResources().getDimensionPixelOffset(R.dimen.x15);
    }

    @Override
    public void onClick(View v) {
        // 满屏时点击viewpager时，头部收起
        if (mState == State.FULL_SCREEN) {
            myAnimationListener = new MyAnimationListener(mScreenHeight,
                    mHeaderHeight, State.NORMAL);
            ObjectAnimator animator = ObjectAnimator.ofInt(mHeader, "height",
                    mScreenHeight, mHeaderHeight);
            animator.setDuration(500);
            animator.addListener(myAnimationListener);
            animator.addUpdateListener(myAnimationListener);
            animator.start();
            setScrollY(0);
        } else {
            if(mHeader.getHeight() < mHeaderHeight){
                myAnimationListener = new MyAnimationListener(mHeader.getHeight(),
                        mHeaderHeight, State.NORMAL);
                ObjectAnimator animator = ObjectAnimator.ofInt(mHeader, "height",
                        mHeader.getHeight(), mHeaderHeight);
                animator.setDuration(500);
                animator.addListener(myAnimationListener);
                animator.addUpdateListener(myAnimationListener);
                animator.start();
                setScrollY(0);
            }else if(mHeader.getHeight() >= mHeaderHeight){
                myAnimationListener = new MyAnimationListener(mHeaderHeight,
                        mScreenHeight, State.FULL_SCREEN);
                ObjectAnimator animator = ObjectAnimator.ofInt(mHeader, "height",
                        mHeaderHeight, mScreenHeight);
                animator.setDuration(500);
                animator.addListener(myAnimationListener);
                animator.addUpdateListener(myAnimationListener);
                animator.start();
                setScrollY(0);
            }
        }
    }

    /**
     * A partly or fully collapsed header has no state of its own; mState stays NORMAL while the
     * header shrinks.
     */
    public enum State {
        // 满屏模式
        FULL_SCREEN,
        // 普通模式
        NORMAL
    }

    public enum GuestureState {
        UP,
        DOWN,
        NORMAL
    }

    /**
     * onAnimationUpdate receives the 0–1 progress from MyAnimationListener. onAnimationFinish is
     * called only when an animation ends, not when it is cancelled.
     */
    public interface onAnimatorListener {
        //移动百分比
        void onAnimationUpdate(float movePercentage);

        void onAnimationFinish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mStartPoint.set((int) ev.getX(), (int) ev.getY());
        }
        return false;
    }
}
