/*
 * Lists invoice types as tappable text chips. A selected entry gets the blue text color and border
 * background, and the others get gray text and a gray background. Taps go to the registered
 * OnItemViewClickListener along with the entry and its position. The shown state follows
 * isSelected on each bind, so a change of selection has to be made in the data.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.InvoiceInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class InvoiceTypeAdapter extends RecyclerArrayAdapter<InvoiceInfo.DataBean.InvoiceTypeBean> {
    Context context;

    public InvoiceTypeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AgentViewHolder(parent);
    }

    class AgentViewHolder extends BaseViewHolder<InvoiceInfo.DataBean.InvoiceTypeBean> {
        private TextView tv_invoice = $(R.id.tv_invoice);

        public AgentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_invoice_type);
        }

        @Override
        public void setData(final InvoiceInfo.DataBean.InvoiceTypeBean data) {
            super.setData(data);
            tv_invoice.setText(data.getParamName());
            // Text color and background are set in both branches, so a recycled chip never keeps
            // the previous entry's look.
            if (data.isSelected()) {
                tv_invoice.setTextColor(context.getResources().getColor(R.color.textBule));
                tv_invoice.setBackgroundResource(R.drawable.bule_straight_bg);
            } else {
                tv_invoice.setTextColor(context.getResources().getColor(R.color.textGray));
                tv_invoice.setBackgroundResource(R.drawable.gray_product_bg);
            }
            // The whole chip is the tap target, and a new listener replaces the old one on each
            // bind.
            tv_invoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is used without a null check, so
                    // setOnItemViewClickListener must be called before any chip is tapped.
                    OnItemViewClickListener.OnTextClick(data, getPosition());
                }
            });

        }
    }

    OnItemViewClickListener OnItemViewClickListener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.OnItemViewClickListener = listener;
    }

    public interface OnItemViewClickListener {
        void OnTextClick(InvoiceInfo.DataBean.InvoiceTypeBean tyle, int position);
    }
}
