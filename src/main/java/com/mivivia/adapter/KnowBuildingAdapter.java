/*
 * Lists buildings, showing each one's area, name and address along with a delete icon. Tapping the
 * icon hands the entry and its current position to the OnItemViewClickListener. The adapter itself
 * removes nothing, so taking the entry out of the list and refreshing is left to that listener.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.KnowBuilding;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class KnowBuildingAdapter extends RecyclerArrayAdapter<KnowBuilding.DataBean> {

    Context context;
    public KnowBuildingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new KnowBuildingViewHolder(parent);
    }

    class KnowBuildingViewHolder extends BaseViewHolder<KnowBuilding.DataBean>  {
        private TextView tv_area =$(R.id.tv_area);
        private TextView tv_building_name =$(R.id.tv_building_name);
        private TextView tv_building_address =$(R.id.tv_building_address);
        private ImageView iv_delete =$(R.id.iv_delete);

        public KnowBuildingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_know_house);
        }


        @Override
        public void setData(final KnowBuilding.DataBean data) {
            tv_area.setText(data.getAreaName());
            tv_building_name.setText(data.getBuildingName());
            tv_building_address.setText(data.getBuildingAddress());
            // A new click listener is attached on each bind, and it captures this row's entry.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is read when the tap happens, not at bind time. The listener
                    // must have been set with setItemViewClick, since this call does not check for
                    // null.
                    onItemClickListener.OnDelete(data,getPosition());
                }
            });
        }

    }




    OnItemViewClickListener  onItemClickListener;
    public void setItemViewClick(OnItemViewClickListener  onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemViewClickListener {
        void OnDelete(KnowBuilding.DataBean data, int   position);
    }
}
