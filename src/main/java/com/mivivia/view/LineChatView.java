/*
 * Draws a horizontally laid-out line chart of PointListBean values. setMdata stores the list,
 * finds the largest value and requests a new layout, because the view's width depends on the point
 * count. onMeasure fills the size and grid fields that onDraw reads, so drawing relies on a prior
 * measure pass. onDraw paints a white background with four horizontal grid lines. For each point
 * it then draws a vertical grid line, a segment to the next point, a ring-shaped dot, the value
 * above the dot and the time label at the bottom. Each point's x is its index times
 * gridspace_width plus a left margin of screen width / num.
 */
package com.mivivia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mivivia.entity.StatisticDetaileInfo;
import com.jude.utils.JUtils;

import java.util.List;

public class LineChatView extends View {
    private Paint mPaint_bg;//背景的画笔
    private Paint mPaint_brokenline;//折线的的画笔
    private Paint mPaint_gridline;//网格画笔

    private Paint mPaint_point_sur;//点的画笔
    private Paint mPaint_point_bg;//点的画笔
    private Paint mPaint_text;//文字画笔


    /**
     * 虚线画笔
     */
    private Paint mDashPaint;
    private Path mpath = new Path();
    /**
     * 填充画笔
     */
    private Paint mPaint_path;
    /**
     * Set in onMeasure to a quarter of the height above the bottom strip.
     */
    private int gridspace_heigh;
    private int gridspace_width;
    /**
     * 折线底部空闲
     */
    private int brokenline_bottom;
    /**
     * Divisor for the left margin; on a 1080 px wide screen the first point sits at x = 90.
     */
    private int num = 12;
    private List<StatisticDetaileInfo.DataBean.PointListBean> mdata;
    /**
     * Never below 1, so the y scaling in onDraw never divides by zero.
     */
    private int maxNum = 1;
    private int width;
    private int heigh;

    public List<StatisticDetaileInfo.DataBean.PointListBean> getMdata() {
        return mdata;
    }

    public void setMdata(List<StatisticDetaileInfo.DataBean.PointListBean> mdata) {
        // Reset before scanning so a larger maximum from earlier data does not carry over; a null
        // list throws at mdata.size().
        maxNum = 1;
        this.mdata = mdata;
        for (int i = 0; i < mdata.size(); i++) {
            if (maxNum < mdata.get(i).getNum()) {
                maxNum = mdata.get(i).getNum();
            }
        }
        // Adds half the width of "0" in the line paint as headroom. For example, with a largest
        // value of 40 and "0" measuring 24 px, maxNum becomes 52, and the top point sits below the
        // chart's top edge.
        maxNum = (int) (maxNum + mPaint_brokenline.measureText("0") / 2);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // The background spans from the left margin to the measured width and stops above the
        // bottom strip that holds the time labels.
        canvas.drawRect(JUtils.getScreenWidth() / num, 0, width, heigh - brokenline_bottom, mPaint_bg);//背景的格子
        for (int i = 0; i < 4; i++) {
            // With heigh 600 and brokenline_bottom 108, gridspace_heigh is 123, and the lines fall
            // at y = 123, 246, 369 and 492.
            canvas.drawLine(JUtils.getScreenWidth() / num, gridspace_heigh * (i + 1), width, gridspace_heigh * (i + 1), mPaint_gridline);//横线
        }
        // 数据尚未设置时只画网格
        if (mdata == null) {
            return;
        }
        for (int i = 0; i < mdata.size(); i++) {
            if (i == 0) {
                // Values map to y = baseline − plotHeight × value / maxNum, where the baseline is
                // heigh − brokenline_bottom. With plot height 492, value 26 and maxNum 52, y is
                // 246.
                mpath.moveTo(gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i).getNum() / maxNum);
            }
            canvas.drawLine(gridspace_width * i + JUtils.getScreenWidth() / num, 0, gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom, mPaint_gridline);//纵线

            if (i == mdata.size() - 1) {

                mpath.quadTo(gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i).getNum() / 100, gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom);

                mpath.quadTo(gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom, JUtils.getScreenWidth() / num, heigh - brokenline_bottom);
                mpath.close();

            }

            // Each segment joins point i to point i+1, so the last point starts no segment.
            if (i != mdata.size() - 1) {//划线去掉折现和图表的交叉点的判断
                // Only the segment into the last point uses the dashed paint. With 5 points,
                // segments 0–1, 1–2 and 2–3 are solid and 3–4 is dashed.
                if (i != mdata.size() - 2) {
                    // Segment ends and dots are shifted down by twice the width of "0", while the
                    // value text below is shifted by 6/5 of it. The label therefore sits 0.8
                    // "0"-widths above its dot.
                    canvas.drawLine(gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i).getNum() / maxNum + 2 * mPaint_brokenline.measureText("0"), gridspace_width * (i + 1) + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i + 1).getNum() / maxNum + 2 * mPaint_brokenline.measureText("0"), mPaint_brokenline);
                } else {
                    canvas.drawLine(gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i).getNum() / maxNum + 2 * mPaint_brokenline.measureText("0"), gridspace_width * (i + 1) + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i + 1).getNum() / maxNum + 2 * mPaint_brokenline.measureText("0"), mDashPaint);
                }
                mpath.quadTo(gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i).getNum() / maxNum + 2 * mPaint_brokenline.measureText("0"), gridspace_width * (i + 1) + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i + 1).getNum() / maxNum + 2 * mPaint_brokenline.measureText("0")
                );
            }

            // A larger circle of radius screen/80 in the point color, with a white circle of half
            // that radius drawn over it, forms a ring.
            canvas.drawCircle(gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i).getNum() / maxNum + 2 * mPaint_brokenline.measureText("0"), JUtils.getScreenWidth() / 80, mPaint_point_bg);//画点
            canvas.drawCircle(gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i).getNum() / maxNum + 2 * mPaint_brokenline.measureText("0"), JUtils.getScreenWidth() / 160, mPaint_point_sur);//画点
            canvas.drawText("" + mdata.get(i).getNum(), gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom - (heigh - brokenline_bottom) * mdata.get(i).getNum() / maxNum + 6 * mPaint_brokenline.measureText("0") / 5, mPaint_brokenline);//画数值

            // Baseline is heigh − brokenline_bottom / 30 in int arithmetic. With a bottom strip of
            // 108 px, it is 3 px above the view's bottom.
            canvas.drawText(mdata.get(i).getTime(), gridspace_width * i + JUtils.getScreenWidth() / num, heigh - brokenline_bottom / 30, mPaint_text);//画时间

        }

    }

    public LineChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inite(context);
    }

    public LineChatView(Context context) {
        super(context);
        inite(context);
    }

    private void inite(Context context) {
        mPaint_bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_bg.setColor(Color.WHITE);

        mPaint_gridline = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_gridline.setColor(Color.WHITE);
        // Stroke widths and text sizes scale with screen width, so the chart keeps its proportions
        // across devices.
        mPaint_gridline.setStrokeWidth(JUtils.getScreenWidth() / 100);//笔刷粗度,宽度

        mPaint_brokenline = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_brokenline.setColor(Color.YELLOW);
        mPaint_brokenline.setStrokeWidth(JUtils.getScreenWidth() / 180);//笔刷粗度,宽度
        mPaint_brokenline.setTextSize(JUtils.getScreenWidth() / 25);//设置文字大小
        mPaint_brokenline.setTextAlign(Paint.Align.CENTER);//对齐方式 中


        //虚线画笔
        mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashPaint.setColor(Color.YELLOW);
        mDashPaint.setStrokeWidth(JUtils.getScreenWidth() / 180);
        mDashPaint.setAntiAlias(true);
        // Dashes of 5 px on and 5 px off, starting at phase 0.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        mPaint_point_bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_point_bg.setColor(Color.argb(255, 145, 200, 214));//点的背景

        mPaint_path = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_path.setColor(Color.WHITE);//图表内容颜色

        mPaint_point_sur = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_point_sur.setColor(Color.WHITE);//点的外圈色

        mPaint_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_text.setColor(Color.BLACK);
        mPaint_text.setTextSize(JUtils.getScreenWidth() / 25);//设置文字大小
        mPaint_text.setTextAlign(Paint.Align.CENTER);//对齐方式 中
        invalidate();
    }

    /**
     * colorId is a color resource id. It recolors both the solid and dashed line paints, and with
     * them the value labels drawn with the line paint.
     */
    public void setLineColor(int colorId) {
        mPaint_brokenline.setColor(getResources().getColor(colorId));
        mDashPaint.setColor(getResources().getColor(colorId));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        gridspace_width = JUtils.getScreenWidth() / 6;
        if (null != mdata) {
            if (mdata.size() == 0) {
                width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            } else {
                // Each point gets a sixth of the screen width plus 10 px in total. For example, 8
                // points on a 1080 px screen give a width of 1450, which ignores the width spec.
                width = gridspace_width * mdata.size() + 10;
            }
        } else {
            width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        }
        heigh = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // The bottom strip for time labels is a tenth of screen width. The four grid rows share
        // the remaining height.
        brokenline_bottom = JUtils.getScreenWidth() / 10;
        gridspace_heigh = (heigh - brokenline_bottom) / 4;
        setMeasuredDimension(width, heigh);
    }
}
