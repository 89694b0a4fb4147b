/*
 * Shows the list of point-earning tasks, each row with an icon, a title, a description, a progress
 * count and bar, and an action button. setData styles the button by whether the task's current
 * count has reached its total. A tap on the button goes to the OnItemViewClickListener registered
 * through setItemViewClick, together with the task and its holder position.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SignInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 个人中心 赚钱金币(获取任务列表)
 */
public class CreditsTaskAdapter extends RecyclerArrayAdapter<SignInfo.DataBean.TaskRuleBean> {
    Context context;
     /**
      * Set only through setItemViewClick, and it must be set before any action button is tapped,
      * since the click handler calls it directly.
      */
     OnItemViewClickListener onItemClickListener;

    public CreditsTaskAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskHolder(parent);
    }
    class TaskHolder extends BaseViewHolder<SignInfo.DataBean.TaskRuleBean>{
        private ImageView iv_task_icon = $(R.id.iv_task_icon);
        private TextView tv_task_name = $(R.id.tv_task_name);
        private TextView tv_task_description = $(R.id.tv_task_description);
        private TextView tv_task_progress_num = $(R.id.tv_task_progress_num);
        private TextView tv_do_task = $(R.id.tv_do_task);
       private ProgressBar pb_progress = $(R.id.pb_progressbar);
        public TaskHolder(ViewGroup parent) {
            super(parent, R.layout.item_credits_task);
        }

        @Override
        public void setData(final SignInfo.DataBean.TaskRuleBean data) {
            // The fallback icon is chosen by the item's index in the whole data list, found with
            // indexOf and so by equals. Indexes 0, 1 and 2 get the fangyuan, dianpu and wenda
            // images, and rows from index 3 onward get no image call.
            if (getAllData().indexOf(data)==0){
                xUtilsImageUtils.Failurdisplay(iv_task_icon,data.getImageUrl(),R.mipmap.fangyuan);
            }else if (getAllData().indexOf(data)==1){
                xUtilsImageUtils.Failurdisplay(iv_task_icon,data.getImageUrl(),R.mipmap.dianpu);
            }else if (getAllData().indexOf(data)==2){
                xUtilsImageUtils.Failurdisplay(iv_task_icon,data.getImageUrl(),R.mipmap.wenda);
            }
            tv_task_name.setText(data.getTaskTitle());
            String s="";
            // The description parts are joined with no separator, so ["Share ", "once"] becomes
            // "Share once".
            for (int i = 0; i < data.getTaskDescribe().size(); i++) {
                s+=data.getTaskDescribe().get(i);
            }
            tv_task_description.setText(s);
            // A task counts as done only when the two counts are equal: 3 of 3 gives the gray
            // button, while 2 of 3 gives the blue one.
            if (data.getCurrentTaskCount()==data.getTaskCount()){
                tv_do_task.setBackgroundResource(R.drawable.gray_border_bg);
                tv_do_task.setTextColor(Color.parseColor("#DDDDDD"));
            }else{
                tv_do_task.setBackgroundResource(R.drawable.order_time_bule);
                tv_do_task.setTextColor(Color.parseColor("#3493E9"));
            }
           // The label and the bar show the same numbers: with 2 done of 5, the label reads "2/5"
           // and the bar has max 5 and progress 2.
           tv_task_progress_num.setText(data.getCurrentTaskCount()+"/"+data.getTaskCount());
           pb_progress.setMax(data.getTaskCount());
           pb_progress.setProgress(data.getCurrentTaskCount());
           tv_do_task.setText(data.getOperationName());
            tv_do_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onTask(data,getPosition());
                }
            });
        }
    }
    public void setItemViewClick(OnItemViewClickListener l) {
        this.onItemClickListener = l;
    }
  public   interface OnItemViewClickListener {
        /**
         * 去做任务
         *
         * @param position
         */
        void onTask(SignInfo.DataBean.TaskRuleBean data, int position);


    }
}
