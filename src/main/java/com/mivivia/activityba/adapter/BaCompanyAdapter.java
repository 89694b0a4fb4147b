/*
 * Binds a list of company records into easy-recycler rows, each row choosing between a
 * single-count layout and a five-step layout with a pie chart. setData picks the layout from the
 * size of the record's step list, then fills the logo, the name and the counts. When the customer
 * total is positive, it also calls getPieData to turn the steps into labelled, coloured slices,
 * and showChart styles the chart and hands it that data. The holder looks up its views once in the
 * constructor and reuses them across binds, so every bind sets the visibility of both layouts.
 */
package com.mivivia.activityba.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.mivivia.R;
import com.mivivia.activityba.entity.BaCompanyListInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Items are added through RecyclerArrayAdapter, and every row uses the same holder and layout
 * whatever its viewType.
 */
public class BaCompanyAdapter extends RecyclerArrayAdapter<BaCompanyListInfo.DataBean> {


    public BaCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates item_new_house_company and holds both of its
        // layouts.
        return new BaCompanyHolder(parent, R.layout.item_new_house_company);
    }

    class BaCompanyHolder extends BaseViewHolder<BaCompanyListInfo.DataBean> {


        /**
         * Views of the five-step layout: the logo, the name, the chart, and a name/count pair of
         * text views for each of the five steps in list order.
         */
        private LinearLayout layout_all;
        private ImageView iv_company_icon;
        private TextView tv_company_name;
        private PieChart piechart;
        private TextView tv_record;
        private TextView tv_record_num;
        private TextView tv_show;
        private TextView tv_show_num;
        private TextView tv_identification;
        private TextView tv_identification_num;
        private TextView tv_buy;
        private TextView tv_buy_num;
        private TextView tv_deal;
        private TextView tv_deal_num;
        /**
         * Views of the single-count layout, used when the record has exactly one step.
         */
        private View layout_noall;
        private ImageView iv_company_icon2;
        private TextView tv_company_name2;
        private TextView tv_record_num2;
        private TextView tv_record2;

        public BaCompanyHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);

            // $ looks each view up inside the inflated item once, so setData only updates these
            // cached references.
            layout_all = $(R.id.layout_all);
            iv_company_icon = $(R.id.iv_company_icon);
            tv_company_name = $(R.id.tv_company_name);
            piechart = $(R.id.piechart);
            tv_record = $(R.id.tv_record);
            tv_record_num = $(R.id.tv_record_num);
            tv_show = $(R.id.tv_show);
            tv_show_num = $(R.id.tv_show_num);
            tv_identification = $(R.id.tv_identification);
            tv_identification_num = $(R.id.tv_identification_num);
            tv_buy = $(R.id.tv_buy);
            tv_buy_num = $(R.id.tv_buy_num);
            tv_deal = $(R.id.tv_deal);
            tv_deal_num = $(R.id.tv_deal_num);
            layout_noall = $(R.id.layout_noall);
            iv_company_icon2 = $(R.id.iv_company_icon2);
            tv_company_name2 = $(R.id.tv_company_name2);
            tv_record_num2 = $(R.id.tv_record_num2);
            tv_record2 = $(R.id.tv_record2);

        }

        /**
         * Only lists of exactly one or five entries are drawn; a null list or any other size hides
         * both layouts.
         */
        @Override
        public void setData(final BaCompanyListInfo.DataBean data) {
            // A null list is checked before its size is read.
            if (data.getDataList() == null || (data.getDataList().size() != 1 && data.getDataList().size() != 5)) {
                layout_all.setVisibility(View.GONE);
                layout_noall.setVisibility(View.GONE);
            } else if (data.getDataList().size() == 1) {
                // With one step the five-step layout is hidden, so a recycled row that last showed
                // five steps does not keep it.
                layout_all.setVisibility(View.GONE);
                layout_noall.setVisibility(View.VISIBLE);
                xUtilsImageUtils.display(iv_company_icon2, data.getBrandLogo(), ImageView.ScaleType.FIT_XY);
                // TextUtils.isEmpty also returns true for null, so the brand name is shown alone
                // when there is no top name and as brand-top otherwise; brand A with top B gives
                // "A-B".
                if (data.getTopName() == null || TextUtils.isEmpty(data.getTopName())) {
                    tv_company_name2.setText(data.getBrandName());
                } else {
                    tv_company_name2.setText(data.getBrandName() + "-" + data.getTopName());
                }
                // Appending an empty string turns the count into text, since setText given an int
                // would look it up as a string resource id.
                tv_record_num2.setText(data.getDataList().get(0).getRoundCount() + "");
                tv_record2.setText(data.getDataList().get(0).getNumRoundName());
            } else if (data.getDataList().size() == 5) {
                // With five steps the full layout is shown and the single-count layout is hidden.
                layout_all.setVisibility(View.VISIBLE);
                layout_noall.setVisibility(View.GONE);

                xUtilsImageUtils.display(iv_company_icon, data.getBrandLogo(), ImageView.ScaleType.FIT_XY);
                if (data.getTopName() == null || TextUtils.isEmpty(data.getTopName())) {
                    tv_company_name.setText(data.getBrandName());
                } else {
                    tv_company_name.setText(data.getBrandName() + "-" + data.getTopName());
                }

                // A chart is only built for a positive customer total, because getPieData divides
                // each count by it; otherwise the chart is hidden and the step rows below are
                // still filled.
                if (data.getCustomerTotal() > 0) {
                    piechart.setVisibility(View.VISIBLE);
                    showChart(piechart, getPieData(data));
                } else {
                    piechart.setVisibility(View.GONE);
                }

                if (data.getDataList() == null) {
                    return;
                } else {
                    // Steps fill the rows in list order: index 0 goes to the record row, 1 to
                    // show, 2 to identification, 3 to buy and 4 to deal, each with the step's name
                    // and its count as text.
                    if (data.getDataList().size() >= 1) {
                        tv_record.setText(data.getDataList().get(0).getNumRoundName());
                        tv_record_num.setText(data.getDataList().get(0).getRoundCount() + "");
                    }
                    if (data.getDataList().size() >= 2) {
                        tv_show.setText(data.getDataList().get(1).getNumRoundName());
                        tv_show_num.setText(data.getDataList().get(1).getRoundCount() + "");
                    }
                    if (data.getDataList().size() >= 3) {
                        tv_identification.setText(data.getDataList().get(2).getNumRoundName());
                        tv_identification_num.setText(data.getDataList().get(2).getRoundCount() + "");
                    }
                    if (data.getDataList().size() >= 4) {
                        tv_buy.setText(data.getDataList().get(3).getNumRoundName());
                        tv_buy_num.setText(data.getDataList().get(3).getRoundCount() + "");
                    }
                    if (data.getDataList().size() >= 5) {
                        tv_deal.setText(data.getDataList().get(4).getNumRoundName());
                        tv_deal_num.setText(data.getDataList().get(4).getRoundCount() + "");
                    }


                }

            }

        }


        //总数据--饼状图
        private void showChart(PieChart pieChart, PieData pieData) {
            // The chart is styled first, then given its data and invalidated so it redraws with
            // it; the legend is set up afterwards, and the one-second animation on both axes
            // starts last, replaying on every bind of the row.
            pieChart.setHoleColorTransparent(true);
            pieChart.setHoleRadius(getContext().getResources().getDimension(R.dimen.y15)); //半径
            pieChart.setDrawCenterText(false);  //饼状图中间不添加文字
            pieChart.setDrawHoleEnabled(true);
            pieChart.setRotationAngle(90); // 初始旋转角度
            pieChart.setRotationEnabled(true); // 可以手动旋转
            pieChart.setUsePercentValues(true);  //显示成百分比
            pieChart.setDescription(""); // 类型
            pieChart.setDrawSliceText(true); //饼状图上面显示各块的文字
            pieChart.setNoDataText("");
            pieChart.setCenterTextColor(getContext().getResources().getColor(R.color.textRed));
            pieChart.setCenterTextSize(getContext().getResources().getDimension(R.dimen.x5));
            pieChart.setData(pieData);
            pieChart.invalidate();
            Legend mLegend = pieChart.getLegend(); // 设置比例图标示
            mLegend.setTextSize(getContext().getResources().getDimension(R.dimen.x4));   //文字大小
            mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER); // 垂直排布
            mLegend.setXEntrySpace(7f);
            mLegend.setYEntrySpace(5f);
            pieChart.animateXY(1000, 1000);
        }

        /**
         * Builds one slice per step in list order, each with a label of name and rounded
         * percentage, a weight equal to the step's count, and a colour taken from the step or from
         * a fallback palette.
         */
        private PieData getPieData(BaCompanyListInfo.DataBean myData) {
            ArrayList<String> xValues = new ArrayList<String>(); //xVals用来表示每个饼块上的内容
            ArrayList<Entry> yValues = new ArrayList<Entry>(); //yVals用来表示封装每个饼块的实际数据
            ArrayList<Integer> colors = new ArrayList<Integer>();

            // Fallback colours, picked by the same index when a step's own colour string cannot be
            // parsed.
            int[] mincolor = {
                    Color.parseColor("#53BF8A"),
                    Color.parseColor("#E9BB27"),
                    Color.parseColor("#F46800"),
                    Color.parseColor("#6DC6CD"),
                    Color.parseColor("#A1B1BE")
            };

            //饼图数据
            for (int i = 0; i < myData.getDataList().size(); i++) {
                // 20 is the percentage shown when the total is not positive; with five steps that
                // is an even fifth each.
                int mPieSum = 20;
                if (myData.getCustomerTotal() > 0) {
                    // Example: a count of 3 out of a total of 7 gives 3/7 = 0.4285..., which
                    // rounds half-up to 0.43; times 100 that is 43, so the label reads the name,
                    // two spaces, "43%" and trailing spaces.
                    double a = myData.getDataList().get(i).getRoundCount();
                    double b = myData.getCustomerTotal();
                    BigDecimal bd = new BigDecimal(a / b);
                    bd = bd.setScale(2, RoundingMode.HALF_UP);
                    //保留2位小数
                    mPieSum = (int) Math.round(bd.doubleValue() * 100);
                    xValues.add(myData.getDataList().get(i).getNumRoundName() + "  " + mPieSum + "%     ");
                    // The slice weight is the raw count, not the rounded percentage; with percent
                    // values on, the chart works out each share from the weights, while the label
                    // carries the rounded figure.
                    yValues.add(new Entry(myData.getDataList().get(i).getRoundCount(), i));
                } else {
                    xValues.add(myData.getDataList().get(i).getNumRoundName() + "  " + 20 + "%     ");
                    // Without a positive total every slice gets weight 1, so all slices are equal.
                    yValues.add(new Entry(1, i));
                }
                // Color.parseColor throws for a string it cannot read, and the catch then adds the
                // palette colour at the same index, keeping colors as long as the slices for
                // indexes 0 to 4.
                try {
                    colors.add(Color.parseColor(myData.getDataList().get(i).getColor()));
                } catch (Exception e1) {
                    if (i == 0) {
                        colors.add(mincolor[0]);
                    } else if (i == 1) {
                        colors.add(mincolor[1]);
                    } else if (i == 2) {
                        colors.add(mincolor[2]);
                    } else if (i == 3) {
                        colors.add(mincolor[3]);
                    } else if (i == 4) {
                        colors.add(mincolor[4]);
                    }
                }
            }

            //y轴的集合
            PieDataSet pieDataSet = new PieDataSet(yValues, "");

            pieDataSet.setSliceSpace(0f); //设置个饼状图之间的距离
            pieDataSet.setColors(colors);
            getContext().getResources().getDisplayMetrics();

            // 选中态多出的长度
            pieDataSet.setSelectionShift(getContext().getResources().getDimension(R.dimen.y2)); //设置选中的饼图与其它饼图的间距

            // Labels and entries are paired by index, which is the x index given to each Entry
            // above.
            PieData pieData = new PieData(xValues, pieDataSet);
            pieData.setValueTextSize(getContext().getResources().getDimension(R.dimen.y5)); //设置饼状图上的字体大小
            // Value text is transparent, so the numbers on the slices are hidden and only the
            // slice labels with their rounded percentages show.
            pieData.setValueTextColor(Color.TRANSPARENT); //设置饼状图上数字的颜色
            return pieData;
        }
    }
}
