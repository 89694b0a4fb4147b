/*
 * Builds a first-use guide layer. Callers register views with a tip layout and a placement
 * callback. show then measures each view against the activity's content frame, asks the callback
 * for the tip's margins and adds one full-size MaskView. MaskView shares the tip list; it darkens
 * everything and clears a hole at each tip's rectangle, and the tip layouts are its children,
 * drawn on top. show must run after the content is laid out, because it reads live positions and
 * sizes.
 */
package com.mivivia.utils.hightlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * First-use tip overlay: a dim layer over the activity's content with a clear hole over each
 * highlighted view and a tip layout beside it. A tap anywhere on it closes it.
 */
public class HighLight {

    /**
     * Places a tip. rightMargin and bottomMargin are the highlighted view's distances from the
     * content's right and bottom edges, rectF its bounds in the content. Set marginInfo's
     * margins, each a distance from that edge of the content; a tip with a right (bottom) margin
     * is aligned to the right (bottom), otherwise to the left (top).
     */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /**
     * A margin left at 0 counts as unset: show picks right or bottom gravity only for a nonzero
     * right or bottom margin.
     */
    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class Tip {
        View view;
        int decorLayoutId;
        boolean circle;
        OnPosCallback callback;
        /** the view's bounds in the content, set by show */
        RectF rect;
    }

    private final Activity activity;
    private final List<Tip> tips = new ArrayList<>();

    public HighLight(Context context) {
        // The context must be an Activity; any other context fails this cast.
        activity = (Activity) context;
    }

    /**
     * circle: a round hole (icons) instead of a rectangle. where: the caller's name for the
     * tip's place; the callback's margins decide it.
     */
    public HighLight addHighLight(int viewId, int decorLayoutId, boolean circle, String where,
                                  OnPosCallback callback) {
        // The view is looked up now, so the id must be in the activity's current layout.
        return addHighLight(activity.findViewById(viewId), decorLayoutId, circle, where, callback);
    }

    /**
     * screen: the caller's name for the screen the tip belongs to.
     */
    public HighLight addHighLight(int viewId, int decorLayoutId, boolean circle, String screen,
                                  String where, OnPosCallback callback) {
        // screen is not used; the call is the same as the overload without it.
        return addHighLight(viewId, decorLayoutId, circle, where, callback);
    }

    public HighLight addHighLight(View view, int decorLayoutId, boolean circle, String where,
                                  OnPosCallback callback) {
        // where is stored nowhere; only the callback's margins place the tip. Tips are drawn in
        // the order they were added.
        Tip tip = new Tip();
        tip.view = view;
        tip.decorLayoutId = decorLayoutId;
        tip.circle = circle;
        tip.callback = callback;
        tips.add(tip);
        return this;
    }

    /**
     * Lays the overlay over the content as it is laid out now.
     */
    public void show() {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final MaskView mask = new MaskView(activity, tips);
        // Both positions are window coordinates, and subtracting the content's origin makes rect
        // relative to the content: a view at window y 300 under a content top of 75 gets rect.top
        // 225.
        int[] origin = new int[2];
        content.getLocationInWindow(origin);
        for (Tip tip : tips) {
            int[] at = new int[2];
            tip.view.getLocationInWindow(at);
            RectF rect = new RectF(at[0] - origin[0], at[1] - origin[1],
                    at[0] - origin[0] + tip.view.getWidth(), at[1] - origin[1] + tip.view.getHeight());
            tip.rect = rect;
            MarginInfo info = new MarginInfo();
            // The first two arguments are distances from the content's right and bottom edges:
            // content 1080 wide and rect.right 1000 give 80.
            tip.callback.getPos(content.getWidth() - rect.right, content.getHeight() - rect.bottom, rect, info);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) info.leftMargin;
            lp.topMargin = (int) info.topMargin;
            lp.rightMargin = (int) info.rightMargin;
            lp.bottomMargin = (int) info.bottomMargin;
            // Gravity follows which margins are nonzero, so a tip meant to sit flush on the right
            // edge with margin 0 ends up on the left.
            lp.gravity = (info.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (info.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            // Inflating against mask without attaching gives the layout's root FrameLayout params;
            // addView then replaces them with lp.
            mask.addView(LayoutInflater.from(activity).inflate(tip.decorLayoutId, mask, false), lp);
        }
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap removes the layer; the tip list stays, so show can build the overlay
                // again.
                content.removeView(mask);
            }
        });
        content.addView(mask, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The dim layer; its children are the tips. */
    private static class MaskView extends FrameLayout {
        private final List<Tip> tips;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, List<Tip> tips) {
            super(context);
            this.tips = tips;
            // FrameLayout skips onDraw by default; without this the dim layer and its holes would
            // never be drawn.
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // CLEAR needs an offscreen layer: drawn straight onto the canvas it would also erase
            // what lies beneath, leaving black holes instead of see-through ones.
            int count = canvas.saveLayer(null, null);
            // Black with alpha 0xCC, 204 of 255, about 80 percent opaque.
            canvas.drawColor(0xCC000000);
            for (Tip tip : tips) {
                RectF rect = tip.rect;
                if (tip.circle) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(),
                            Math.max(rect.width(), rect.height()) / 2, clear);
                } else {
                    canvas.drawRect(rect, clear);
                }
            }
            // Merges the layer back; the tips, as children, are drawn after onDraw and so sit
            // above the dim layer.
            canvas.restoreToCount(count);
        }
    }
}
