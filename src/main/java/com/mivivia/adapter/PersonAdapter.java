/*
 * Fills a list of GridInfo entries with a name, a description and an image, one MoreViewHolder per
 * row with views looked up once in its constructor.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.GridInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PersonAdapter extends RecyclerArrayAdapter<GridInfo> {
    Context context;

    public PersonAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreViewHolder(parent);
    }

    /**
     * Holds the three views of more_item for reuse across binds.
     */
    class MoreViewHolder extends BaseViewHolder<GridInfo> {
        private TextView mode_name;
        private ImageView mode_phots;
        private TextView mode_jj;

        public MoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.more_item);
            mode_name = (TextView) $(R.id.mode_name);
            mode_phots = (ImageView) $(R.id.mode_phots);
            mode_jj = (TextView) $(R.id.mode_jj);
        }

        @Override
        public void setData(GridInfo data) {
            mode_name.setText(data.name);
            mode_jj.setText(data.MenuDescription);
            // The image is loaded from the entry's imageurl into the cached ImageView.
            xUtilsImageUtils.display(mode_phots,data.imageurl);
            // Binding writes to the bean itself. isediter is set to false on every bind, so a true
            // value set earlier does not survive the row being bound again, for example after it
            // scrolls back into view.
            data.isediter=false;
        }
    }
}
