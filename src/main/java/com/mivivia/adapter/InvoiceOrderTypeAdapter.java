/*
 * Lists order invoice types, each showing a name and an on/off icon chosen from the entry's select
 * flag. Tapping the icon passes the entry and its position to the registered
 * OnItemViewClickListener. The adapter only reads the flag, so the icon changes only after the
 * listener updates the data and the row is bound again.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.InvoiceInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class InvoiceOrderTypeAdapter extends RecyclerArrayAdapter<InvoiceInfo.DataBean.OrderInvoiceTypeBean> {
    Context context;

    public InvoiceOrderTypeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AgentViewHolder(parent);
    }

    class AgentViewHolder extends BaseViewHolder<InvoiceInfo.DataBean.OrderInvoiceTypeBean> {
        private TextView tv_type_select = $(R.id.tv_type_select);
        private ImageView iv_type_select = $(R.id.iv_type_select);

        public AgentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_invoice_order_type);
        }

        @Override
        public void setData(final InvoiceInfo.DataBean.OrderInvoiceTypeBean data) {
            super.setData(data);
            tv_type_select.setText(data.getParamName());
            // Both branches set the image, so a recycled row never keeps the previous entry's
            // icon.
            if (data.isSelect()) {
                iv_type_select.setImageResource(R.mipmap.address_set_on);
            } else {
                iv_type_select.setImageResource(R.mipmap.order_off);
            }
            // Only the icon is made tappable, not the whole row or the name.
            iv_type_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is used without a null check, so
                    // setOnItemViewClickListener must be called before rows can be tapped.
                    OnItemViewClickListener.OnSelectClick(data, getPosition());
                }
            });
        }
    }

    OnItemViewClickListener OnItemViewClickListener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.OnItemViewClickListener = listener;
    }

    public interface OnItemViewClickListener {
        void OnSelectClick(InvoiceInfo.DataBean.OrderInvoiceTypeBean tyle, int position);
    }
}
