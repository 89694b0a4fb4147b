/*
 * Feeds product cards to a RecyclerView from a list it holds by reference. Each new card view is
 * handed to a CardAdapterHelper when created, and again on each bind together with its position
 * and the item count. Binding loads the image by URL through xUtilsImageUtils and fills in the
 * name and title. The details button reports the bound position to the listener set through
 * setMyClick, if there is one.
 */
package com.mivivia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ProductsListInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.view.jameson.library.CardAdapterHelper;

import java.util.List;

public class ProductsCardAdapter extends RecyclerView.Adapter<ProductsCardAdapter.ViewHolder> {
	private List<ProductsListInfo.DataBean> mList;
	/**
	 * A single helper, created with the adapter, serves all cards.
	 */
	private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
	private OnMyClickListener listener;

	public ProductsCardAdapter(List<ProductsListInfo.DataBean> list) {
		mList = list;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.view_products_card_item, parent, false);
		mCardAdapterHelper.onCreateViewHolder(parent, view);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// The helper gets both the position and the total at every bind, e.g. position 2 of 5
		// cards.
		mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
		xUtilsImageUtils.display(holder.iv_products, mList.get(position).getURL());
		holder.tv_products_tittle.setText(mList.get(position).getName());
		holder.tv_products_content.setText(mList.get(position).getProductTitle());
		// The handler keeps the position from this bind; the null check means cards can be tapped
		// before any listener is set.
		holder.bt_products_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.myClick(position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// The count comes straight from the held list, so the list must not be null, and changes
		// to it only show after a notify call.
		return mList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View itemView) {
			super(itemView);
			iv_products = (ImageView) itemView.findViewById(R.id.iv_products);
			tv_products_tittle = (TextView) itemView.findViewById(R.id.tv_products_tittle);
			tv_products_content = (TextView) itemView.findViewById(R.id.tv_products_content);
			bt_products_details = (Button) itemView.findViewById(R.id.bt_products_details);
		}

		ImageView iv_products;
		TextView tv_products_tittle;
		TextView tv_products_content;
		Button bt_products_details;

	}

	public interface OnMyClickListener {
		void myClick(int pos);
	}

	public void setMyClick(OnMyClickListener listener) {
		this.listener = listener;
	}
}
