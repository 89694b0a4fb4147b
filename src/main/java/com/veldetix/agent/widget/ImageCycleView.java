/*
 * Shows images loaded from a list of URLs in a horizontal pager and moves on one page every three
 * seconds, going from the last page back to the first. The constructor creates the pager.
 * setImageResources installs an adapter that builds one ImageView per position and starts the next
 * task, which reposts itself. Detaching from the window cancels that task. A click on a page
 * reports its adapter position and view to the listener given along with the URLs.
 */
package com.veldetix.agent.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivivia.utils.xUtilsImageUtils;

import java.util.ArrayList;

/**
 * Banner that shows pictures one after another, moving on by itself every few seconds; a tap on
 * a picture goes to the listener.
 */
public class ImageCycleView extends FrameLayout {

    public interface ImageCycleViewListener {
        void onImageClick(int position, View imageView);
    }

    private static final long INTERVAL = 3000;

    private final ViewPager pager;
    /**
     * Moves to the following page and posts itself again, so once started it runs every INTERVAL
     * until removed. With three images, page 2 goes to (2 + 1) % 3 = 0. With zero or one image it
     * leaves the page alone but keeps rescheduling itself.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(final ArrayList<String> imageUrls, final ImageCycleViewListener listener) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                xUtilsImageUtils.display(imageView, imageUrls.get(position), ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onImageClick(position, v);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Dropping any pending run first keeps a single chain going when images are set again;
        // without it each call would add another chain and pages would advance faster.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so it no longer posts while the view is off the window; only another
        // setImageResources call starts it again.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
