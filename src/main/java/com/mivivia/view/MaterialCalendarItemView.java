/*
 * Draws one month as a grid: a header row of seven weekday labels starting on Sunday, then each
 * day number in the column of its weekday, with a circle around days found in the selected list.
 * Cells are square and one seventh of the view width, as set during layout. While drawing, each
 * day's cell rectangle is recorded in day order, and a confirmed single tap is matched against
 * those rectangles to report year, 1-based month and day to the listener. setItemDate picks the
 * month, and taps before the first draw find no rectangle.
 */
package com.mivivia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MaterialCalendarItemView extends View {
    private final static String TAG = "Mat";
    private int mYear;
    private int mMonth;
    /**
     * 每一项（星期和日期）的高度和宽度
     */
    private int mItemHeight;
    private int mItemWidth;

    private Rect mDrawTextRect = new Rect();

    private String mMonthLabel[]={"日","一","二","三","四","五","六"};
    private List<Date> mDates = new ArrayList<>();
    /**
     * 可以单击的日期范围
     */
    private List<RectF> mRect = new ArrayList<RectF>();

    /**
     * Shared cursor for the shown month: setItemDate points it at day 1, and drawMonthDay walks it
     * through the month and then moves it back.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private Paint mPaint;
    GestureDetector gestureDetector;
    private int mSelectedColor;
    private Paint mSelectedLabelPaint;
    public MaterialCalendarItemView(Context context) {
        this(context,null);
    }

    public MaterialCalendarItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaterialCalendarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // mTextWidth is a field initializer, which runs right after super() and before this line,
        // so it already holds 15sp converted to pixels.
        mPaint.setTextSize(mTextWidth);

        mSelectedColor = Color.parseColor("#f55145");
        mSelectedLabelPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedLabelPaint.setStyle(Paint.Style.STROKE);
        mSelectedLabelPaint.setStrokeWidth(5);
        mSelectedLabelPaint.setColor(mSelectedColor);

        gestureDetector = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A cell's position in mRect is its day minus one, so index + 1 is the day of
                // month; -1 means the tap hit no day cell, including taps on the weekday row.
                int index = getTouchIndex(e.getX(), e.getY());
                Log.e("tag","index : "+index);
                if(index!=-1){
                    if (mListener!=null)
                        mListener.onSelectedDayChange(MaterialCalendarItemView.this,mYear,mMonth,(index +1));
                }
                return true;
            }
        },getHandler());

    }

    OnDateClickListener mListener;
    /**
     * Package-private; MaterialCalendarView's pager adapter sets it on each page, and while it is
     * null, taps are ignored.
     */
    void setOnDateChangedListener(OnDateClickListener l){
        mListener=l;
    }

    public void setItemDate(int year,int month){
        mCalendar = Calendar.getInstance();
        // Day is pinned to 1 so that, for example, a current day of 31 cannot roll the lenient
        // calendar into the following month when MONTH is set to a 30-day month.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.YEAR, year);
        // month is 1-based here while Calendar.MONTH is 0-based, hence month - 1.
        mCalendar.set(Calendar.MONTH, month - 1);
        mYear = year;
        mMonth = month;
        postInvalidate();
    }

    public void setDateSelected(List<Date> dates){
        // A null list is ignored and keeps the previous selection; otherwise the dates are copied
        // into mDates, so later changes to the caller's list are not seen.
        if (dates==null)
            return;
        mDates.clear();
        mDates.addAll(dates);
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed){
            // The width is split into seven columns and rounded to the nearest pixel, so a 700px
            // wide view gives 100px cells; both stay 0 until the first layout.
            mItemWidth = (int) ((1.0f*getWidth()/mMonthLabel.length) +0.5f);
            mItemHeight = mItemWidth;
        }
    }

    private  float mTextWidth=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,15,getResources().getDisplayMetrics());

    private void drawMonthLabel(Canvas canvas){
        for (int i=0;i<mMonthLabel.length;i++){
            mPaint.getTextBounds(mMonthLabel[i],0,mMonthLabel[i].length(),mDrawTextRect);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Centers the text vertically in a cell: with a cell height of 100, fm.top of -14 and
            // fm.bottom of 4, the baseline is (100 - 4 - 14) / 2 + 14 = 55.
            int baseLine = (int) ((mItemHeight - fm.bottom + fm.top) / 2 - fm.top);
            canvas.drawText(mMonthLabel[i],(i * mItemWidth) +mItemWidth /2-mDrawTextRect.width(),baseLine,mPaint);
        }
    }

    private void drawMonthDay(Canvas canvas){
        mRect.clear();
        // 获取该月的天数
        int monthDays=mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // This moves the shared calendar to day 1. The loop below then moves it on one day per
        // cell, and it is moved back into this month after the loop.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // 获取该月1号的星期(getFirstDayOfWeek 一般表示设置一个星期的第一天是从星期几开始,默认是从星期日,但不同国家的第一天不一定相同)
        int firstDayWeekIndex = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        for (int day=1;day<=monthDays;day++){
            String text=""+day;
            // Column from the weekday, with Sunday as 0 to match the order of mMonthLabel.
            int tempWeekIndex = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
            mPaint.getTextBounds(text,0,text.length(),mDrawTextRect);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            int baseLine = (int) ((mItemHeight - fm.bottom + fm.top) / 2 - fm.top);
            int startX = tempWeekIndex * mItemWidth + (mItemWidth / 2) - mDrawTextRect.width();
            // Row of this day, where the + 1 skips the weekday label row: if the 1st is a
            // Wednesday (offset 3), day 4 gives (4 + 3 - 1) / 7 + 1 = 1 and day 5 gives (5 + 3 -
            // 1) / 7 + 1 = 2.
            int startY = (day + firstDayWeekIndex - 1) / 7 + 1;

            canvas.drawText(text,
                    startX,
                    startY*mItemHeight+baseLine,mPaint);

            int radius=mItemHeight>mItemWidth?mItemWidth:mItemHeight;
            // The compound assignment truncates back to int, so a 100px cell gives a 35px radius.
            radius*=0.7/2;
            if (isDateSelected(mCalendar.getTime())){
                canvas.drawCircle(startX+mDrawTextRect.width()/2,startY*mItemHeight+mItemHeight/2,radius,mSelectedLabelPaint);
            }
            // Added in day order, so the list index is the day minus one, which the tap handler
            // relies on.
            mRect.add(new RectF(tempWeekIndex * mItemWidth,
                    startY * mItemHeight,
                    mItemWidth * (tempWeekIndex + 1),
                    (startY * mItemHeight) + mItemHeight));
            mCalendar.add(Calendar.DAY_OF_MONTH,1);
        }
        // Without this step the next onDraw would read the following month's length and first
        // weekday from the shared calendar.
        mCalendar.add(Calendar.MONTH, -1);
    }

    private boolean isDateSelected(Date date){
        for (Date d:mDates){
            // Compares year, month and day of month only, so the time of day in either Date does
            // not matter; each drawn day scans the whole selected list.
            if (date.getYear()==d.getYear()&&date.getMonth()==d.getMonth()&&date.getDate()==d.getDate()){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // mRect is rebuilt by drawMonthDay on every draw, so tap hit-testing always uses the cells
        // of the last drawn month.
        drawMonthLabel(canvas);
        drawMonthDay(canvas);
    }

    private int getTouchIndex(float x, float y) {
        // The first rectangle containing the point wins.
        for (int i = 0; i < mRect.size(); i++) {
            RectF r = mRect.get(i);
            Log.e("tag","r : "+r.toString()+" x : "+x+" y : "+y);
            if (r.contains(x, y))
                return i;
        }

        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture, which GestureDetector
        // needs before it can confirm a single tap.
        return true;
    }

    public interface OnDateClickListener{
        /**
         * month is 1-based and day is the day of month.
         */
        void onSelectedDayChange(MaterialCalendarItemView view,int year, int month, int day);
    }

}
