/*
 * Shows saved address entries, each with a consignee name, phone and address parts, in
 * item_address_manage rows, and routes taps on each row's delete, edit and default icon to one
 * OnItemViewClickListener. The holder binds the text, picks the default icon from the isDefault
 * flag, and registers fresh click handlers on every bind. Those handlers call the listener
 * directly, so setItemViewClick has to be called before a row is tapped.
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

public class AddressManageAdapter extends RecyclerArrayAdapter<AddressListInfo.DataBean> {

    Context context;
    OnItemViewClickListener onItemClickListener;

    public AddressManageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(parent);
    }

    class AddressViewHolder extends BaseViewHolder<AddressListInfo.DataBean> {
        private TextView tv_name = (TextView) $(R.id.tv_name);
        private TextView tv_phone_num = (TextView) $(R.id.tv_phone_num);
        private TextView tv_address_detail = (TextView) $(R.id.tv_address_detail);
        private TextView tv_address_edit = (TextView) $(R.id.tv_address_edit);
        private TextView tv_address_delete = (TextView) $(R.id.tv_address_delete);
        private ImageView iv_is_default = (ImageView) $(R.id.iv_is_default);

        public AddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_address_manage);
        }

        @Override
        public void setData(final AddressListInfo.DataBean data) {
            tv_name.setText(data.getConsigneeName());
            tv_phone_num.setText(data.getMobile());
            // Area, street and detail are joined with two spaces each; for example area A, street
            // B and detail C display as "A  B  C".
            tv_address_detail.setText(data.getArea() + "  " + data.getStreet() + "  " + data.getDetailAddress());
            // Only the value 1 counts as default; 0 or any other number shows the off icon.
            if (data.getIsDefault() == 1) {
                iv_is_default.setImageResource(R.mipmap.address_set_on);
            } else {
                iv_is_default.setImageResource(R.mipmap.address_set_off);
            }
            // getPosition is read when the tap happens, not when the row is bound, so the position
            // passed on is where the holder sits at tap time, while the data object is the one
            // captured at this bind.
            tv_address_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDelete(data, getPosition());
                }
            });
            tv_address_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onEdit(data, getPosition());
                }
            });
            iv_is_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.setDefault(data, getPosition());
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; rows already bound use the new one too, because their
     * handlers read this field on each tap.
     */
    public void setItemViewClick(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemViewClickListener {
        void onDelete(AddressListInfo.DataBean data, int position);

        void onEdit(AddressListInfo.DataBean data, int position);

        void setDefault(AddressListInfo.DataBean data, int position);
    }
}
