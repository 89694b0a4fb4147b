/*
 * Shows a month calendar with a header title, left and right buttons, and a ViewPager of three
 * month pages holding the previous, current and next month. After a page change the month list is
 * shifted by one month, the pager jumps back to the middle page without animation, and all three
 * pages are rebound to their months, so paging continues without end using only three views. The
 * buttons just move the pager by one page, which runs the same path. A date listener and selected
 * dates set on this view are passed down to the page views.
 */
package com.mivivia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivia.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MaterialCalendarView extends RelativeLayout implements View.OnClickListener {
    Button mBtnLeft;
    Button mBtnRight;
    TextView mTvHeader;
    Calendar mCalendar;
    ViewPager mVpContent;
    ContentAdapter mAdapter;
    MaterialCalendarItemView.OnDateClickListener mListener;

    public MaterialCalendarView(Context context) {
        this(context,null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated children are attached directly to this view, so the ids below are found among
        // its own children.
        inflater.inflate(R.layout.mcv_layout,this,true);
        mBtnLeft = (Button)findViewById(R.id.mcv_btn_left);
        mBtnRight = (Button)findViewById(R.id.mcv_btn_right);
        mTvHeader = (TextView)findViewById(R.id.mcv_tv_header);
        mVpContent = (ViewPager)findViewById(R.id.mcv_vp_content);

        //获取自定义属性
        if (attrs!=null){
            TypedArray a=getResources().obtainAttributes(attrs,R.styleable.MaterialCalendarView);
            for (int i=0;i<a.getIndexCount();i++){
                int attr=a.getIndex(i);
                switch (attr){
                    case 0:
                        int color=a.getColor(attr, Color.parseColor("#3493e9"));
                        break;
                    case 1:
                        int height=a.getDimensionPixelOffset(attr,100);
                        break;
                }
            }
        }

        mCalendar = Calendar.getInstance();
        mAdapter = new ContentAdapter(context);
        mVpContent.setAdapter(mAdapter);
        // Start on the middle page, which holds the current month.
        mVpContent.setCurrentItem(1);
        // The adapter also listens for page changes, since it owns the month list that shifts.
        mVpContent.addOnPageChangeListener(mAdapter);
        Date date = Calendar.getInstance().getTime();
        // Date.getYear() counts from 1900 and getMonth() from 0, hence the +1900 and +1.
        mTvHeader.setText(date.getYear()+1900 + "年  " + (date.getMonth()+1) + "月");
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout is not called, so RelativeLayout's own child placement is replaced by
        // this loop.
        for (int child=0;child<getChildCount();child++){
            // Every child is stretched to this view's own bounds, in local coordinates.
            getChildAt(child).layout(0,0,r-l,b-t);
        }
    }

    /**
     * 设置点击监听器
     */
    public void setOnDateChangedListener(MaterialCalendarItemView.OnDateClickListener l){
        // Pages take this listener only in instantiateItem, so a listener set after the pages were
        // created does not reach them.
        this.mListener = l;
    }

    public void setDateSelected(List<Date> selected){
        // Every page gets the same list and copies it; since matching is by date, the selection
        // stays right when pages are rebound to other months.
        for (View v:mAdapter.mViews){
            MaterialCalendarItemView calendarItemView= (MaterialCalendarItemView) v;
            calendarItemView.setDateSelected(selected);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mcv_btn_left:
                // Moves one page with animation; onPageSelected then shifts the months and
                // recenters on the middle page.
                mVpContent.setCurrentItem(mVpContent.getCurrentItem()-1,true);
                break;
            case R.id.mcv_btn_right:
                mVpContent.setCurrentItem(mVpContent.getCurrentItem()+1,true);
                break;
        }
    }

    private class ContentAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * Reset to 1 after each handled page change, so the pager rests on the middle page.
         */
        private int currentIndex=1;
        private Context mContext;
        /**
         * The three page views, reused for all months; the view at index i shows the month held in
         * mDates at index i.
         */
        public List<View> mViews = new ArrayList<>();
        private List<Date> mDates;
        public ContentAdapter(Context context) {
            mContext=context;
            mDates=new ArrayList<Date>();
            Calendar calendar=Calendar.getInstance();
            // Calendar.add clamps the day of month, so starting from a 31st the previous or next
            // month lands on its last day instead of rolling over.
            calendar.add(Calendar.MONTH, -1);
            mDates.add(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
            mDates.add(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
            mDates.add(calendar.getTime());

            mViews.add(new MaterialCalendarItemView(mContext));
            mViews.add(new MaterialCalendarItemView(mContext));
            mViews.add(new MaterialCalendarItemView(mContext));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MaterialCalendarItemView calendarItemView=(MaterialCalendarItemView)mViews.get(position);
            calendarItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(calendarItemView);
            Date date=mDates.get(position);
            calendarItemView.setItemDate(date.getYear()+1900,date.getMonth()+1);
            calendarItemView.setOnDateChangedListener(mListener);
            // The position itself is the page key, and isViewFromObject maps it back to a view in
            // mViews.
            return position;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Unboxes the Integer key returned by instantiateItem.
            int index=(int)object;
            return view==mViews.get(index);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // This also returns early when setCurrentItem(1, false) below calls back into this
            // method for the middle page.
            if (i==currentIndex)return;
            Date d=mDates.get(i);
            Log.e("tag","year"+d.getYear()+" month : "+d.getMonth());
            // d is read before the shift, so the header shows the month just paged to.
            mTvHeader.setText(d.getYear()+1900 + "年  " + (d.getMonth()+1) + "月");
            // Paged back to index 0, so shift right and prepend: months Feb, Mar, Apr become Feb,
            // Feb, Mar, then index 0 becomes one month before Feb, giving Jan, Feb, Mar.
            if (currentIndex-i>0) {
                for (int x=mDates.size()-1;x>0;x--){
                    mDates.set(x,mDates.get(x-1));
                }
                Date date= mDates.get(1);
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MONTH, -1);
                Date pre=calendar.getTime();
                mDates.set(0, pre);
                mVpContent.setCurrentItem(i+1,false);
            }else {
                // Paged forward to index 2, so shift left and append: months Mar, Apr, May become
                // Apr, May, May, then the last becomes one month after May, giving Apr, May, Jun.
                for (int x=0;x<mDates.size()-1;x++){
                    mDates.set(x,mDates.get(x+1));
                }
                Date date= mDates.get(1);
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MONTH, 1);
                Date pre=calendar.getTime();
                mDates.set(mDates.size()-1, pre);
            }
            currentIndex=1;
            // Jumps back to the middle page without animation; after updateView rebinds it, that
            // page shows the month just paged to.
            mVpContent.setCurrentItem(1,false);
            updateView();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        private void updateView() {
            // Rebinds each page to its month in mDates; setItemDate invalidates the page, which
            // then redraws and rebuilds its tap cells.
            for (int i=0;i<mDates.size();i++){
                MaterialCalendarItemView calendarItemView=(MaterialCalendarItemView)mViews.get(i);
                Date date=mDates.get(i);
                calendarItemView.setItemDate(date.getYear()+1900,date.getMonth()+1);
            }
        }
    }



}
