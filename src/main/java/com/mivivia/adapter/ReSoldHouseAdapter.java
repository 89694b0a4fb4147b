/*
 * Binds house-listing beans into a recycler list whose row buttons change meaning with the static
 * mode ReSoldHouseActivity.gncd (1 to 4). The constructor flag chooses whether codes, images and
 * share data come from the Esf fields or the Czf fields. Each row gets a ReSoldHouseViewHolder,
 * whose setData fills every view, sets labels and visibilities for the current mode, and attaches
 * click handlers that forward to the single OnItemViewClickListener registered through
 * setItemViewClick. Labels are chosen when a row is bound, but each click handler reads gncd again
 * when tapped, so after a mode change the rows must be rebound for labels and actions to match.
 * The adapter never changes a bean; selection, attention and order state are only read from it and
 * handed to the listener.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityresold.ReSoldHouseActivity;
import com.mivivia.entity.ReSoldHouseInfo;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ReSoldHouseAdapter extends RecyclerArrayAdapter<ReSoldHouseInfo.DataBean> {
    /**
     * Kept for MyUntils.showShare in the share handler; colours are read through the holder's
     * getContext instead.
     */
    Context context;
    /**
     * Single listener for all rows, replaced by setItemViewClick. Every handler below except the
     * one on text_wg calls it without a null check, so it must be set before any row is tapped.
     */
    OnItemViewClickListener OnItemViewClickListener;
    /**
     * True selects getEsfCode and getImgAddress for numbers, images, shares and callbacks; false
     * selects getCzfCode and getImgUrl.
     */
    boolean EsfOrCzf;

    public ReSoldHouseAdapter(Context context, boolean esfOrCzf) {
        super(context);
        this.context = context;
        EsfOrCzf = esfOrCzf;
    }

    /**
     * viewType is ignored: every row uses the same holder and the resold_house_item layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReSoldHouseViewHolder(parent);
    }

    /**
     * The $ lookups are field initialisers, which run after the super constructor has inflated
     * resold_house_item, so the views already exist when they are found.
     */
    class ReSoldHouseViewHolder extends BaseViewHolder<ReSoldHouseInfo.DataBean> {
        private ImageView image_selecte = $(R.id.image_selecte);
        private TextView text_num = $(R.id.text_nums);
        private TextView text_time = $(R.id.text_time);
        private LinearLayout num_layout = $(R.id.num_layout);
        private ImageView image_house = $(R.id.image_house);
        private TextView text_house_name = $(R.id.text_house_name);
        private TextView text_house_type = $(R.id.text_house_type);
        private TextView text_hx = $(R.id.text_hx);
        private TextView text_mj = $(R.id.text_mj);
        private TextView text_price = $(R.id.text_price);
        private TextView price_unit = $(R.id.price_unit);
        private LinearLayout layout_attention = $(R.id.layout_attention);
        private ImageView image_attention = $(R.id.image_attention);
        private TextView text_attention = $(R.id.text_attention);
        private LinearLayout layout_share = $(R.id.layout_share);
        private LinearLayout layout_refresh = $(R.id.layout_refresh);
        private TextView text_refresh = $(R.id.text_refresh);
        private TextView text_wg = $(R.id.text_wg);
        private TextView button_edite = $(R.id.button_edite);
        private TextView button_order = $(R.id.button_order);
        private TextView button_refresh = $(R.id.button_refresh);
        private ImageView iv_bq = $(R.id.iv_bq);
        private ImageView iv_fc = $(R.id.iv_fc);

        public ReSoldHouseViewHolder(ViewGroup parent) {
            super(parent, R.layout.resold_house_item);

        }

        @Override
        public void setData(final ReSoldHouseInfo.DataBean data) {
            // MarkID 1, 2, 3, 4, 5 and 10 each show a different badge image in iv_bq. Any other
            // value hides the badge, so a recycled row never keeps a previous badge.
            if (data.getMarkID() == 2) {
                iv_bq.setVisibility(View.VISIBLE);
                iv_bq.setImageResource(R.mipmap.jz);
            } else if (data.getMarkID() == 3) {
                iv_bq.setImageResource(R.mipmap.ms);
                iv_bq.setVisibility(View.VISIBLE);
            } else if (data.getMarkID() == 1) {
                iv_bq.setImageResource(R.mipmap.tj);
                iv_bq.setVisibility(View.VISIBLE);
            } else if (data.getMarkID() == 4) {
                iv_bq.setImageResource(R.mipmap.jiz);
                iv_bq.setVisibility(View.VISIBLE);
            } else if (data.getMarkID() == 5) {
                iv_bq.setImageResource(R.mipmap.xint);
                iv_bq.setVisibility(View.VISIBLE);
            } else if (data.getMarkID() == 10) {
                iv_bq.setImageResource(R.mipmap.xfmy);
                iv_bq.setVisibility(View.VISIBLE);
            }else {
                iv_bq.setVisibility(View.GONE);
            }
            // The iv_fc marker shows only when IsFloatRecommend is exactly 1.
            if (data.getIsFloatRecommend()==1){
                iv_fc.setVisibility(View.VISIBLE);
            }else {
                iv_fc.setVisibility(View.GONE);
            }
            // Mode setup: visibilities and the three button labels depend on gncd. For a value
            // outside 1 to 4 none of these views are touched, so a recycled row keeps whatever its
            // previous bind left.
            if (ReSoldHouseActivity.gncd == 1) {
                layout_attention.setVisibility(View.VISIBLE);
                layout_share.setVisibility(View.VISIBLE);
                layout_refresh.setVisibility(View.VISIBLE);
                text_wg.setVisibility(View.GONE);
                button_edite.setText("编辑");
                // WhetherOrder 1 and 0 each give their own label in index_tittle colour. Any other
                // value, for example -1, shows the plain booking label in grayblack.
                if (data.getWhetherOrder() == 1) {
                    button_order.setText("已预约");
                    button_order.setTextColor(getContext().getResources().getColor(R.color.index_tittle));
                } else if (data.getWhetherOrder() == 0) {
                    button_order.setText("已委托");
                    button_order.setTextColor(getContext().getResources().getColor(R.color.index_tittle));
                } else {
                    button_order.setText("预约");
                    button_order.setTextColor(getContext().getResources().getColor(R.color.grayblack));
                }
                button_refresh.setText("刷新");
            } else if (ReSoldHouseActivity.gncd == 2) {
                layout_refresh.setVisibility(View.INVISIBLE);
                layout_share.setVisibility(View.INVISIBLE);
                layout_attention.setVisibility(View.VISIBLE);
                text_wg.setVisibility(View.GONE);
                button_edite.setText("删除");
                button_order.setText("编辑");
                button_order.setTextColor(getContext().getResources().getColor(R.color.grayblack));
                button_refresh.setText("发布");
            } else if (ReSoldHouseActivity.gncd == 3) {
                layout_attention.setVisibility(View.INVISIBLE);
                layout_share.setVisibility(View.INVISIBLE);
                layout_refresh.setVisibility(View.INVISIBLE);
                text_wg.setVisibility(View.GONE);
                button_edite.setText("删除");
                button_order.setText("编辑");
                button_order.setTextColor(getContext().getResources().getColor(R.color.grayblack));
                button_refresh.setText("重新发布");
            } else if (ReSoldHouseActivity.gncd == 4) {
                layout_attention.setVisibility(View.GONE);
                layout_share.setVisibility(View.GONE);
                layout_refresh.setVisibility(View.GONE);
                text_wg.setVisibility(View.VISIBLE);
                button_edite.setText("发布");
                button_order.setText("删除");
                button_order.setTextColor(getContext().getResources().getColor(R.color.grayblack));
                button_refresh.setText("编辑");
                text_wg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (OnItemViewClickListener != null) {
                            OnItemViewClickListener.WGFYClick(data.getDownReason());
                        }
                    }
                });

            }
            // The selection mark reflects the bean's isSelete flag; both branches set an image, so
            // recycled rows do not keep a stale mark.
            if (data.isSelete()) {
                image_selecte.setImageResource(R.mipmap.add_selected);
            } else {
                image_selecte.setImageResource(R.mipmap.add_select);
            }
            // The number and image come from the Esf fields or the Czf fields depending on
            // EsfOrCzf; the last edit date is shown either way.
            if (EsfOrCzf) {
                // Concatenating with a string literal turns the int code into text; passing the
                // int straight to setText would be read as a string resource ID.
                text_num.setText("" + data.getEsfCode());
                text_time.setText(data.getLastEditDate());
                xUtilsImageUtils.display(image_house, data.getImgAddress());
            } else {
                text_num.setText("" + data.getCzfCode());
                text_time.setText(data.getLastEditDate());
                xUtilsImageUtils.display(image_house, data.getImgUrl());
            }
            text_house_name.setText(data.getBuildingName());
            text_house_type.setText("" + data.getHouseName());
            // House types 1 and 2 show a room layout, for example 3, 2 and 1 give "3室2厅1卫". Every
            // other type shows the floor, for example floor 5 of 18 gives "5/18层".
            if (data.getHouseType() == 1 || data.getHouseType() == 2) {
                text_hx.setText(data.getRoomNumber() + "室" + data.getLivingRoomNumber() + "厅" + data.getToiletNumber() + "卫");
            } else {
                text_hx.setText(data.getFloorNumber() + "/" + data.getSumFloorNumber() + "层");
            }
            text_mj.setText(data.getAcreage() + data.getAcreageUnit());
            text_price.setText("" + data.getPrice());
            price_unit.setText(data.getPriceUnit());
            // This check runs after the mode setup and overrides it: a refresh count of 0 hides
            // the refresh area even in mode 1, and a non-zero count shows it even in modes 2 to 4.
            text_refresh.setText("" + data.getRefreshNum());
            if (data.getRefreshNum() == 0) {
                layout_refresh.setVisibility(View.INVISIBLE);
            } else {
                layout_refresh.setVisibility(View.VISIBLE);
            }
            // Edit-labelled button: mode 1 edits the bean, modes 2 and 3 delete by code, and mode
            // 4 publishes by code. For any other gncd the tap does nothing. Each handler captures
            // this bind's bean.
            button_edite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ReSoldHouseActivity.gncd == 1) {
                        OnItemViewClickListener.OnEditerClick(data);
                    } else if (ReSoldHouseActivity.gncd == 2) {
                        if (EsfOrCzf) {
                            OnItemViewClickListener.OnDelete(data.getEsfCode());
                        } else {
                            OnItemViewClickListener.OnDelete(data.getCzfCode());
                        }
                    } else if (ReSoldHouseActivity.gncd == 3) {
                        if (EsfOrCzf) {
                            OnItemViewClickListener.OnDelete(data.getEsfCode());
                        } else {
                            OnItemViewClickListener.OnDelete(data.getCzfCode());
                        }
                    } else if (ReSoldHouseActivity.gncd == 4) {
                        // Mode 4 passes the Esf or Czf code as chosen by EsfOrCzf.
                        OnItemViewClickListener.OnPublish(EsfOrCzf ? data.getEsfCode() : data.getCzfCode());
                    }
                }
            });
            // Order-labelled button: mode 1 sends code, order state and building name, modes 2 and
            // 3 edit the bean, and mode 4 deletes by code.
            button_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ReSoldHouseActivity.gncd == 1) {
                        if (EsfOrCzf) {
                            OnItemViewClickListener.OnOrderClick(data.getEsfCode(), data.getWhetherOrder(), data.getBuildingName());
                        } else {
                            OnItemViewClickListener.OnOrderClick(data.getCzfCode(), data.getWhetherOrder(), data.getBuildingName());
                        }
                    } else if (ReSoldHouseActivity.gncd == 2) {
                        OnItemViewClickListener.OnEditerClick(data);
                    } else if (ReSoldHouseActivity.gncd == 3) {
                        OnItemViewClickListener.OnEditerClick(data);
                    } else if (ReSoldHouseActivity.gncd == 4) {
                        // Mode 4 deletes by the Esf or Czf code as chosen by EsfOrCzf.
                        OnItemViewClickListener.OnDelete(EsfOrCzf ? data.getEsfCode() : data.getCzfCode());
                    }
                }
            });
            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share text is rebuilt from what the row currently shows, joined by two
                    // spaces, for example "3室2厅1卫  89m²  120" followed by the price unit with no
                    // space.
                    String detail = text_hx.getText() + "  " + text_mj.getText().toString()
                            + "  " + text_price.getText().toString() + price_unit.getText().toString();
                    if (EsfOrCzf) {
                        // The image and code follow EsfOrCzf, the same as in the row itself, and
                        // the constant 12 is passed unchanged to showShare.
                        MyUntils.showShare(context, data.getBuildingName(), data.getShareAddress(), data.getImgAddress(), detail, data.getEsfCode(), 12);
                    } else {
                        MyUntils.showShare(context, data.getBuildingName(), data.getShareAddress(), data.getImgUrl(), detail, data.getCzfCode(), 12);
                    }
                }
            });
            // WhetherAttention 0 shows the grey icon and the follow label in textGray; any other
            // value shows the red icon and the followed label in index_tittle.
            if (data.getWhetherAttention() == 0) {
                image_attention.setImageResource(R.mipmap.esfgz_gray);
                text_attention.setText("关注");
                text_attention.setTextColor(getContext().getResources().getColor(R.color.textGray));
            } else {
                image_attention.setImageResource(R.mipmap.esfgz_red);
                text_attention.setText("已关注");
                text_attention.setTextColor(getContext().getResources().getColor(R.color.index_tittle));
            }
            // The listener receives the attention value the row was bound with, together with the
            // code chosen by EsfOrCzf.
            layout_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EsfOrCzf) {
                        OnItemViewClickListener.OnAttention(data.getEsfCode(), data.getWhetherAttention());
                    } else {
                        OnItemViewClickListener.OnAttention(data.getCzfCode(), data.getWhetherAttention());
                    }
                }
            });
            // Refresh-labelled button: mode 1 refreshes by code and passes getAdapterPosition so
            // the listener knows the row, modes 2 and 3 publish by code, and mode 4 edits the
            // bean.
            button_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ReSoldHouseActivity.gncd == 1) {
                        if (EsfOrCzf) {
                            OnItemViewClickListener.OnRefresh(data.getEsfCode(), getAdapterPosition());
                        } else {
                            OnItemViewClickListener.OnRefresh(data.getCzfCode(), getAdapterPosition());
                        }
                    } else if (ReSoldHouseActivity.gncd == 2) {
                        if (EsfOrCzf) {
                            OnItemViewClickListener.OnPublish(data.getEsfCode());
                        } else {
                            OnItemViewClickListener.OnPublish(data.getCzfCode());
                        }
                    } else if (ReSoldHouseActivity.gncd == 3) {
                        if (EsfOrCzf) {
                            OnItemViewClickListener.OnPublish(data.getEsfCode());
                        } else {
                            OnItemViewClickListener.OnPublish(data.getCzfCode());
                        }
                    } else if (ReSoldHouseActivity.gncd == 4) {
                        OnItemViewClickListener.OnEditerClick(data);
                    }
                }
            });
            num_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports only the holder's position, not a code or bean.
                    OnItemViewClickListener.OnNumClick(getPosition());
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; rows that are already bound use the new one, because their
     * handlers read the field when tapped.
     */
    public void setItemViewClick(OnItemViewClickListener OnItemViewClickListener) {
        this.OnItemViewClickListener = OnItemViewClickListener;
    }

    /**
     * Code arguments are the Esf or Czf code as chosen by EsfOrCzf.
     */
    public interface OnItemViewClickListener {
        /**
         * WhetherAttention is the bean's value at bind time; 0 means the row shows the
         * not-followed state.
         */
        void OnAttention(int code, int WhetherAttention);

        /**
         * whetherOrder is the raw bean value that chose the order button's label.
         */
        void OnOrderClick(int code, int whetherOrder, String buildingName);

        void OnEditerClick(ReSoldHouseInfo.DataBean dataBean);

        void OnDelete(int code);

        /**
         * i is the adapter position of the row whose refresh button was tapped in mode 1.
         */
        void OnRefresh(int code, int i);

        /**
         * num is the row position reported by num_layout.
         */
        void OnNumClick(int num);

        void OnPublish(int code);

        /**
         * fy is the bean's down reason, sent from text_wg in mode 4 only.
         */
        void WGFYClick(String fy);
    }
}
