/*
 * Shows a consumption report screen with a line chart of spending over months and a pie chart of
 * spending categories. onCreate binds the views and requests the report; the success handler fills
 * both charts and chooses between the pie and a no-data panel. Tapping the pie's filter icon opens
 * a month popup, and picking a month shows progress bars and requests that month, which refreshes
 * only the pie, its title and explanation. Both success handlers rebuild the shared Series list
 * before getPieData reads it. On failure the progress bars are hidden and the charts keep their
 * earlier content.
 */
package com.mivivia.activityproducts;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.CostReportByMobileInfo;
import com.mivivia.entity.HintPopInfo;
import com.mivivia.entity.StatisticDetaileInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.ToolDateTime;
import com.mivivia.view.HintPopupWindow;
import com.mivivia.view.LineChatView;

import java.util.ArrayList;
import java.util.List;

/**
* 消费报告
*/
public class ConsumerReportsActivity extends BaseActivity implements View.OnClickListener, HintPopupWindow.MyItemClickListener {

    private TextView tv_top, text_pie_tj, text_line_tj, text_ts;
    private LineChatView line_chat_month;
    private PieChart pieChart;
    private LinearLayout ll_no_data, ll_piechart;
    private List<HintPopInfo> monthList;
    private HintPopupWindow hintPopupWindow;
    private LinearLayout ll_day, ll_month;
    private ProgressBar pb_month, pb_day;
    private ImageView image_pie_tj;
    /**
     * Pie slices from the latest successful response, cleared and refilled by each success handler
     * and read by getPieData.
     */
    private List<CostReportByMobileInfo.DataBean.SeriesBean> Series;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_reports);
        initView();
        // initView must run first, because the callback writes to the views and to Series, which
        // would still be null otherwise.
        HttpCostReportByMobile();
    }

    public void initView() {
        ll_piechart = (LinearLayout) findViewById(R.id.ll_piechart);
        text_ts = (TextView) findViewById(R.id.text_ts);
        ll_day = (LinearLayout) findViewById(R.id.ll_day);
        ll_month = (LinearLayout) findViewById(R.id.ll_month);
        pb_month = (ProgressBar) findViewById(R.id.pb_month);
        pb_day = (ProgressBar) findViewById(R.id.pb_day);
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("消费报告");
        text_pie_tj = (TextView) findViewById(R.id.text_pie_tj);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        monthList = ToolDateTime.getList();
        // The popup is built from the same monthList that MyItemClick indexes, so a tapped
        // position maps to the matching entry's parameter.
        hintPopupWindow = new HintPopupWindow(this, monthList, this);
        text_line_tj = (TextView) findViewById(R.id.text_line_tj);
        line_chat_month = (LineChatView) findViewById(R.id.line_chat_month);
        line_chat_month.setLineColor(R.color.green);
        image_pie_tj = (ImageView) findViewById(R.id.image_pie_tj);
        image_pie_tj.setOnClickListener(this);
        pieChart = (PieChart) findViewById(R.id.piechart);
        Series = new ArrayList<>();
    }

    //获取消费报告信息
    public void HttpCostReportByMobile() {
        HttpBase.HttpCostReportByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String content) {
                VisibleView();
                // Clearing before addAll keeps slices from an earlier response from piling up in
                // the pie.
                Series.clear();
                CostReportByMobileInfo info = GsonUtils.toBean(content, CostReportByMobileInfo.class);
                text_pie_tj.setText(info.getData().getMonthCostTitle());
                text_line_tj.setText(info.getData().getCostStatisticsTitle() + info.getData().getCostStatisticsUnit());
                // getPointList pairs month labels with amounts by index to build the line chart
                // points.
                line_chat_month.setMdata(getPointList(info.getData().getMonth(), info.getData().getMonthCostMoney()));
                Series.addAll(info.getData().getSeries());
                // Series must be filled before this line, since getPieData runs as an argument
                // here and reads it.
                showChart(pieChart, getPieData(), info.getData().getMonthTotalCostMoney(), info.getData().getMonthCostUnit());
                // A total of zero or less shows the no-data panel, hides the pie and blanks the
                // explanation; the pie is still configured with whatever slices came back.
                if (info.getData().getMonthTotalCostMoney() <= 0){
                    ll_no_data.setVisibility(View.VISIBLE);
                    ll_piechart.setVisibility(View.GONE);
                    text_ts.setText("");
                }else {
                    ll_no_data.setVisibility(View.GONE);
                    ll_piechart.setVisibility(View.VISIBLE);
                    text_ts.setText(info.getData().getMonthCostExplain());
                }
            }

            @Override
            public void onFailure(String content) {
                // Only the loading state is undone; text and charts keep the values of the last
                // success.
                VisibleView();
            }
        });
    }

    /**
     * 按所选月份查找消费信息
     */
    public void HttpSearchCurrentMonthByDate(String ptrj) {
        // ptrj is the selected month's parameter and is sent with the request.
        HttpBase.HttpSearchCurrentMonthByDate(new MyCallBack() {
            @Override
            public void onOkSuccess(String content) {
                // Only the pie, its title and the explanation are refreshed for the chosen month;
                // the line chart and its title keep the values from the first load.
                VisibleView();
                Series.clear();
                CostReportByMobileInfo info = GsonUtils.toBean(content, CostReportByMobileInfo.class);
                text_pie_tj.setText(info.getData().getMonthCostTitle());
                Series.addAll(info.getData().getSeries());
                showChart(pieChart, getPieData(), info.getData().getMonthTotalCostMoney(), info.getData().getMonthCostUnit());
                if (info.getData().getMonthTotalCostMoney() <= 0){
                    ll_no_data.setVisibility(View.VISIBLE);
                    ll_piechart.setVisibility(View.GONE);
                    text_ts.setText("");
                }else {
                    ll_no_data.setVisibility(View.GONE);
                    ll_piechart.setVisibility(View.VISIBLE);
                    text_ts.setText(info.getData().getMonthCostExplain());
                }
            }

            @Override
            public void onFailure(String content) {
                VisibleView();
            }
        }, ptrj);
    }

    //显示加载
    public void VisibleProgBar() {
        // Hides both chart blocks while a month request runs; VisibleView reverses exactly these
        // four visibility changes.
        pb_month.setVisibility(View.VISIBLE);
        pb_day.setVisibility(View.VISIBLE);
        ll_day.setVisibility(View.GONE);
        ll_month.setVisibility(View.GONE);
    }

    //显示图表
    public void VisibleView() {
        pb_month.setVisibility(View.GONE);
        pb_day.setVisibility(View.GONE);
        ll_day.setVisibility(View.VISIBLE);
        ll_month.setVisibility(View.VISIBLE);
    }

    //折线图实体解析
    public List<StatisticDetaileInfo.DataBean.PointListBean> getPointList(List<String> time, List<Integer> num) {
        List<StatisticDetaileInfo.DataBean.PointListBean> list = new ArrayList<>();
        // A null label list gives an empty chart; num must have at least as many elements as time.
        // For example, labels Jan and Feb with amounts 30 and 45 give the points (Jan, 30) and
        // (Feb, 45).
        if (time == null) return list;
        for (int i = 0; i < time.size(); i++) {
            StatisticDetaileInfo.DataBean.PointListBean info = new StatisticDetaileInfo.DataBean.PointListBean();
            info.setNum(num.get(i));
            info.setTime(time.get(i));
            list.add(info);
        }
        return list;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_pie_tj:     //筛选条件
                // The popup is anchored to the tapped icon.
                hintPopupWindow.showPopupWindow(v);
                break;
        }
    }

    /**
     * @param postion 获取筛选条件
     */
    @Override
    public void MyItemClick(int postion) {
        VisibleProgBar();
        // The position comes from the popup, which shows monthList, so it indexes that list
        // directly.
        HttpSearchCurrentMonthByDate(monthList.get(postion).getParamName());
    }

    /**
     * 展示饼状图
     */
    private void showChart(PieChart pieChart, PieData pieData, int totalMoney, String money_name) {
        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(getResources().getDimension(R.dimen.x20));
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);//初始旋转角度
        pieChart.setRotationEnabled(true);//可以手动旋转
        pieChart.setUsePercentValues(false);//不显示百分比
        // The center shows the total above its unit on two lines, so a total of 350 with unit U
        // reads "350", then "U".
        pieChart.setCenterText(totalMoney + "\n" + money_name);
        pieChart.setDescription("");
        pieChart.setDrawSliceText(false);
        pieChart.setNoDataText("");
        pieChart.setCenterTextColor(getResources().getColor(R.color.textRed));//设置饼图中间文本的颜色
        pieChart.setCenterTextSize(getResources().getDimension(R.dimen.x5));
        // setData followed by invalidate redraws with the new slices; the legend settings below
        // apply from the next draw, which the animation triggers.
        pieChart.setData(pieData);
        pieChart.invalidate();
        Legend mLegend = pieChart.getLegend(); // 设置比例图
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER); // 最右边显示
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(5f); // 设置比例图之间的间隔
        // Each refresh replays a one-second animation on both axes.
        pieChart.animateXY(1000, 1000);
    }

    /**
     * 生成饼状图的图表数据
     */
    private PieData getPieData() {
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < Series.size(); i++) {
            // The legend label joins name and rate with no separator, so name Food with rate 40%
            // shows as "Food40%".
            xValues.add(Series.get(i).getName() + Series.get(i).getRate());
            // The entry's index i ties each slice to the label and color at the same position in
            // the other two lists.
            yValues.add(new Entry(Series.get(i).getValue(), i));
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would abort building the chart.
            colors.add(Color.parseColor(Series.get(i).getColor()));
        }
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setColors(colors);
        getResources().getDisplayMetrics();
        float px = getResources().getDimension(R.dimen.x2);
        // The selected slice moves outward by this dimension, converted to pixels.
        pieDataSet.setSelectionShift(px);
        PieData pieData = new PieData(xValues, pieDataSet);
        pieData.setValueTextSize(getResources().getDimension(R.dimen.x1));
        // Slice values are drawn transparent, so amounts appear only in the legend rates and the
        // center total.
        pieData.setValueTextColor(Color.TRANSPARENT);
        return pieData;
    }
}
