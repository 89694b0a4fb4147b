/*
 * Renders delivery addresses as RecyclerView rows with a default-address toggle icon. Tapping the
 * icon reports the record and its current adapter position to the listener that setItemViewClick
 * registered.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.AddressListInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GiftAddressAdapter extends RecyclerArrayAdapter<AddressListInfo.DataBean> {
    Context context;

    public GiftAddressAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(parent);
    }

    class AddressViewHolder extends BaseViewHolder<AddressListInfo.DataBean> {
        private TextView tv_name = $(R.id.tv_name);
        private TextView tv_phone_num = $(R.id.tv_phone_num);
        private TextView tv_address_detail = $(R.id.tv_address_detail);
        private ImageView iv_is_default = $(R.id.iv_is_default);

        public AddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_address_gift);
        }

        @Override
        public void setData(final AddressListInfo.DataBean object) {
            tv_name.setText(object.getConsigneeName());
            tv_phone_num.setText(object.getMobile());
            // Area, street and detail are joined with two spaces; for example "A", "B" and "C"
            // display as "A  B  C".
            tv_address_detail.setText(object.getArea() + "  " + object.getStreet() + "  " + object.getDetailAddress());
            // Only an isDefault value of 1 shows the on icon; 0 or any other value shows the off
            // icon. Both branches set the image, so recycled rows are always corrected.
            if (object.getIsDefault() == 1) {
                iv_is_default.setImageResource(R.mipmap.address_set_on);
            } else {
                iv_is_default.setImageResource(R.mipmap.address_set_off);
            }
            iv_is_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is evaluated at click time rather than at bind time, so the
                    // position passed along matches the row's place when it is tapped.
                    onItemClickListener.setDefault(object, getPosition());
                }
            });
        }
    }

    OnItemViewClickListener onItemClickListener;

    public void setItemViewClick(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the hosting screen, which gets the tapped record and its position.
     */
    public interface OnItemViewClickListener {
        public void setDefault(AddressListInfo.DataBean object, int position);
    }
}
