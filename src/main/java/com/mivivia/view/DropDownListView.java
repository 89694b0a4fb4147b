/*
 * A drop-down picker built on a LinearLayout that inflates a text field and an arrow image, then
 * toggles a PopupWindow listing string items under itself whenever the view is clicked.
 * setItemsData builds the shared dataList, and each showPopWindow wraps that list in a fresh
 * adapter. Row taps go out to the selected and delete listeners with the row's position.
 * selectData and deleteData change that same list, update the text field and close the popup. Both
 * act on the adapter from the latest showPopWindow, so the popup must have been shown at least
 * once before either is called.
 */
package com.mivivia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivivia.R;

import java.util.ArrayList;

/**
 * 类描述：Spinner  下拉选择
 */
@SuppressLint("NewApi")
public class DropDownListView extends LinearLayout{

    private View mView;
    private TextView editText;
    private ImageView imageView;
    private XCDropDownListAdapter adapter;
    private OnClickDeleteListener onClickDeleteListener;
    private ArrayList<Data> dataList;
    private PopupWindow popupWindow = null;
    private String resetText;
    String text;

    public DropDownListView(Context context,
                        AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Only the three-argument constructor calls initView; the other two chain into it, so every
    // construction path inflates the layout.
    initView();
}

    public DropDownListView(Context context) {
    this(context,null);

}

    public DropDownListView(Context context, AttributeSet attrs) {
    this(context, attrs,0);
}


    public void initView(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children are added to this layout and the
        // findViewById calls below search inside it.
        inflater.inflate(R.layout.dropdownlist_view,this,true);
        editText = (TextView) findViewById(R.id.text);
        imageView = (ImageView) findViewById(R.id.btn);
        // The toggle has three cases. A null window (never shown, or cleared by closePopWindow) is
        // shown. A showing window is closed. A non-null window that is not showing (dismissed by
        // an outside touch) is shown again as a new window.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow==null){
                    showPopWindow();
                }else if (popupWindow.isShowing()) {
                    closePopWindow();
                }else{
                    showPopWindow();
                }
            }
        });
    }

    /**
     * 弹出窗口
     */
    private void showPopWindow() {
        // 以下拉方式显示popupwindow
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popview = inflater.inflate(R.layout.dropdownlist_popupwindow, null, false);
        ListView listView = (ListView) popview.findViewById(R.id.listView);
        // Each opening gets a new adapter over the same dataList reference, so selection flags and
        // deletions carry over between openings; if setItemsData was never called the list is null
        // and getCount returns 0.
        adapter = new XCDropDownListAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(popview, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // 透明背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(this);
    }

    /**
     * 关闭窗口
     */
    private void closePopWindow() {
        popupWindow.dismiss();
        // Clearing the reference tells the click handler that no popup is live, so the next click
        // builds a new one.
        popupWindow = null;
    }


    public void setText(String text) {
        this.text = text;
    }

    /**
     * 初始化 数据
     */
    public void setItemsData(ArrayList<String> dataString) {
        // Replaces the list as a whole, and each id is the input index, so ["a","b"] gives ids 0
        // and 1, both unselected. An open popup keeps its adapter on the old list until it is
        // shown again.
        dataList = new ArrayList<>();
        for (int i = 0; i < dataString.size(); i++) {
            dataList.add(new Data(i, dataString.get(i), false));
        }
        // Copies the field's current text into the text field and writes it back unchanged.
        text= editText.getText().toString();
        editText.setText(text);
    }

    /**
     * 重置
     */
    public void reSet() {
        if(editText != null){
            editText.setText("请选择搜索方案");
        }
    }

    public void reSet(String resetText) {
        this.resetText = resetText;
        // Unlike reSet(), this keeps the text in resetText and does no null check; editText is set
        // during construction by initView.
        editText.setText(resetText);

    }

    public void deleteData(int position) {
        // adapter is null until the first showPopWindow.
        adapter.deleteData(position);

    }

    public void selectData(View v) {
        adapter.selectData(v);

    }

    /**
     * 删除点击事件
     */
    public void DeleteClick(OnClickDeleteListener listener) {
        this.onClickDeleteListener = listener;
    }

    OnClickSelectedListener onClickSelectedListener;

    /**
     * 选择点击事件
     */
    public void SelectedClick(OnClickSelectedListener listener) {
        this.onClickSelectedListener = listener;
    }

    public interface OnClickDeleteListener {
        /**
         * 删除点击事件
         */
        void OnDeleteClick(View view, Data data, int pos);
    }

    public interface OnClickSelectedListener {
        /**
         * 选择点击事件
         */
        void OnSelected(View view, int position, ArrayList<Data> data);
    }


    /**
     * 类描述：条目的适配器
     */
    class XCDropDownListAdapter extends BaseAdapter {

        Context mContext;
        LayoutInflater inflater;
        ArrayList<Data> mData = new ArrayList<Data>();
        int selectPosition=0;

        public XCDropDownListAdapter(Context context,ArrayList<Data> datas) {
            mContext = context;
            this.mData = datas;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            if (mData == null) {
                return 0;
            }
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ListItemView viewHolder;

            // Holder pattern: a new row creates a holder and tags the row, text and button with
            // it. A recycled row reuses its holder and refreshes only position, so click handlers
            // read the row's current position from the clicked view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dropdown_list_item, null);// 取得对象
                viewHolder = new ListItemView();
                viewHolder.position=position;
                viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
                viewHolder.ib = (ImageButton) convertView.findViewById(R.id.ib_delete);
                viewHolder.layout= (LinearLayout) convertView.findViewById(R.id.layout_container);
                convertView.setTag(viewHolder); // 设置view对象的key
                viewHolder.tv.setTag(viewHolder);
                viewHolder.ib.setTag(viewHolder);
            } else {
                viewHolder = (ListItemView) convertView.getTag();
                viewHolder.position=position;
            }
            Data itemData = mData.get(position);
            viewHolder.tv.setText(mData.get(position).data);// 设置显示的数据
            String str = mData.get(position).data;
            // isSelected is set by selectData, so after notifyDataSetChanged only the chosen row
            // is drawn in the first color and the others in the second.
            if(itemData.isSelected){
                viewHolder.tv.setTextColor(Color.parseColor("#8BBEF2"));
            }else {
                viewHolder.tv.setTextColor(Color.parseColor("#333333"));
            }
            viewHolder.tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickSelectedListener != null){
                        ListItemView vh = (ListItemView) v.getTag();
                        // The whole backing list is passed along with the position. vh.position is
                        // read when the click happens, so it matches the row's latest bind.
                        onClickSelectedListener.OnSelected(v, vh.position, mData);
                    }
                }
            });
            //删除标签点击事件
            viewHolder.ib.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickDeleteListener != null){
                        ListItemView vh=(ListItemView)v.getTag();
                       int pos= vh.position;
                        // The Data is looked up by the holder's position at click time.
                        Data data = mData.get(pos);
                        onClickDeleteListener.OnDeleteClick(v, data, position);
                    }
                }
            });

            return convertView;
        }


        /**
         * 删除一个条目，列表为空时关闭窗口并恢复提示文字
         */
        public void deleteData(int position) {
            // ArrayList.remove by index shifts later items down one place, and an out-of-range
            // index throws IndexOutOfBoundsException. Removing the last item closes the popup and
            // puts the prompt back in the field.
            mData.remove(position);
            if (mData.size() == 0) {
                closePopWindow();
                editText.setText("请选择要搜索的方案");
            }
            notifyDataSetChanged();
        }

        /**
         * 选中一个条目，写入显示框并关闭窗口
         */
        public void selectData(View v) {
            ListItemView holder = (ListItemView) v.getTag();
            // All flags are cleared first, so at most one item is ever selected; selecting
            // position 2 after position 0 leaves only item 2 flagged.
            for (Data data : mData) {
                data.setSelected(false);
            }
            mData.get(holder.position).setSelected(true);
            notifyDataSetChanged();
            editText.setText(mData.get(holder.position).data);
            // Closing sets popupWindow to null, so the next click opens a new popup that shows the
            // updated highlight.
            closePopWindow();
        }
    }

    /**
     * One holder is cached per row view; tv and ib carry it as their tag so their click handlers
     * can find the row.
     */
    public static class ListItemView { // 自定义控件集合
        TextView tv;
        ImageButton ib;
        LinearLayout layout;
        int position;
    }




    /**
     * A non-static inner class, so each instance is tied to this view; id is the index given by
     * setItemsData and isSelected decides the row's text color.
     */
    public class Data {
        int id;
        String data;
        boolean isSelected;

        public Data(int id, String data, boolean isSelected) {
            super();
            this.id = id;
            this.data = data;
            this.isSelected = isSelected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public int getId() {
            return id;
        }

        public String getData() {
            return data;
        }

        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public String toString() {
            // id is left out of the string.
            return "Data [data=" + data + ", isSelected=" + isSelected + "]";
        }

    }


}
