// Stand-in for the Baidu Map SDK's TextureMapView. Its children are a placeholder surface that
// draws the BaiduMap's markers and info window on a plain background (no tiles), the logo, and
// the zoom controls, in that order: the app removes child 1 (the logo).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

public class TextureMapView extends FrameLayout {

    private final BaiduMap map;
    private final ZoomControls zoomControls;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Surface surface = new Surface(context);
        map = new BaiduMap(surface);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView logo = new TextView(context);
        logo.setText("Baidu");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));

        // The app hides these at once, so they get no listeners.
        zoomControls = new ZoomControls(context);
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /** Nothing to resume: the placeholder has no render thread. */
    public void onResume() {
    }

    /** Nothing to pause: the placeholder has no render thread. */
    public void onPause() {
    }

    public void onDestroy() {
        // Only drops the markers, info window and listener, so the view keeps drawing and taking
        // drags afterwards; the real onDestroy frees the map engine.
        map.clear();
    }

    /** Draws the map's markers and info window; a tap reports the point, a drag pans. */
    private class Surface extends View {
        private final GestureDetector detector;

        Surface(Context context) {
            super(context);
            // No double-tap or pinch zoom is detected here, though the real map view zooms on
            // both.
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    map.click(e.getX(), e.getY());
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    map.panBy(dx, dy);
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xFFEDEAE2);
            // A marker's bottom centre sits on its point.
            for (MarkerOptions marker : map.markers) {
                Drawable icon = marker.icon.drawable;
                PointF p = map.toScreen(marker.position);
                int w = icon.getIntrinsicWidth();
                int h = icon.getIntrinsicHeight();
                icon.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x - w / 2 + w, (int) p.y);
                icon.draw(canvas);
            }
            InfoWindow window = map.infoWindow;
            if (window != null) {
                PointF p = map.toScreen(window.position);
                canvas.save();
                canvas.translate(p.x - window.view.getWidth() / 2f,
                        p.y + window.yOffset - window.view.getHeight());
                window.view.draw(canvas);
                canvas.restore();
            }
        }
    }
}
