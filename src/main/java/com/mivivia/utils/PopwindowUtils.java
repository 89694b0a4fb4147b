/*
 * Wraps a PopupWindow around a content view and uses it like a dialog tied to btnView. A
 * constructor picks the frame: a centered titled layout, a bottom layout, the caller's view as-is,
 * or a titled layout whose title and buttons can be hidden. Except in the as-is form, the content
 * goes into rl_content. Listeners are set through the setters, then one of four show methods
 * places the window. Each show method closes it on the back key or a touch on the root view
 * through closePopupWindow, which clears mPopupWindow and notifies the dismiss listener.
 */
package com.mivivia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivivia.R;

/*
popwindow  通用弹出对话框。有标题栏。确定、取消按钮
 和dialog的作用很像
 */
public class PopwindowUtils {

	/**
	 * Null until a show method runs, and null again after closePopupWindow. showPopwindow3 and
	 * showPopwindow4 build a window only while it is null, so repeat calls while shown do nothing.
	 */
	private PopupWindow mPopupWindow;

	private View view,btnView;
	private LinearLayout rl_content;
	private TextView titleTextView;

	/**
	 * showPopwindow casts this to Activity to dim the background, so that method needs an Activity
	 * here.
	 */
	private Context activity;

	//事件回调
	private PopOnClickListener callback;
	private DismissPopListener callbackdis;

	/**
	 * The inflated layout becomes the window root; a null content view leaves rl_content empty.
	 */
	public PopwindowUtils(View btnView, Context activity, View view) {
		this.view=LayoutInflater.from(activity).inflate(R.layout.popwindow_centen_item,null);
		rl_content=(LinearLayout)this.view.findViewById(R.id.rl_content);
		if (view!=null) {
			rl_content.addView(view);
		}

		titleTextView=(TextView)this.view.findViewById(R.id.pop_tv_title);

		this.btnView = btnView;
		this.activity=activity;
	}

	//底部对话框
	public PopwindowUtils(View btnView, Context activity, View view,int i) {
		// This form and the as-is form leave titleTextView unset, so the title setters need one of
		// the other constructors.
		this.view=LayoutInflater.from(activity).inflate(R.layout.popwindow_bottom,null);
		rl_content=(LinearLayout)this.view.findViewById(R.id.rl_content);
		if (view!=null) {
			rl_content.addView(view);
		}

		this.btnView = btnView;
		this.activity=activity;
	}

	/*
	 自定义对话框1
	 */
	public PopwindowUtils(View btnView, Context activity, View view,boolean i) {
		// The caller's view is the root, so showPopwindow looks up pop_btn_positive and
		// pop_btn_passive inside it.
		this.view=view;

		this.btnView = btnView;
		this.activity=activity;
	}

	/**
	 * isbtn 是否要标题和底部按钮
	 * isv 是否隐藏 pop_tm_view
	 */
	public PopwindowUtils(View btnView, Context activity, View view, boolean isbtn, boolean isv) {
		this.view=LayoutInflater.from(activity).inflate(R.layout.popwindow_item,null);
//		容器布局
		rl_content=(LinearLayout)this.view.findViewById(R.id.rl_content);
		if (view!=null) {
			rl_content.addView(view);
		}
		//标题
		titleTextView=(TextView)this.view.findViewById(R.id.pop_tv_title);
		// GONE rather than INVISIBLE, so the hidden title and buttons take no space.
		if (!isbtn) {
			titleTextView.setVisibility(View.GONE);
			this.view.findViewById(R.id.pop_btn_passive).setVisibility(View.GONE);
			this.view.findViewById(R.id.pop_btn_positive).setVisibility(View.GONE);
		}
		if (isv) {
			this.view.findViewById(R.id.pop_tm_view).setVisibility(View.GONE);
		}

		this.btnView = btnView;
		this.activity=activity;
	}

	public void showPopwindow() {
		// Any exception during setup is caught and ignored, so the steps after the failing one do
		// not run.
		try {
			mPopupWindow = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			// Focus lets the window take key events, which the back-key listener needs.
			mPopupWindow.setFocusable(true);
			mPopupWindow.showAsDropDown(btnView);

			// Dims the screen behind the window to 80%; the dismiss listener restores full
			// opacity.
			MyUntils.setBackgroundAlpha((Activity) activity, 0.8f);

			//显示在控件下方
			int[] location = new int[2];
			btnView.getLocationOnScreen(location); //这个是获取控件位置的方法,location这个数组是用来存储控件位置的 x方向的值默认是左边距,y方向的值默认是上边距
			int y = location[1];
			// Above API 23 the window is placed by screen position: an anchor whose top is at
			// y=300 with height 120 puts the window top at 420.
			if (Build.VERSION.SDK_INT>23){
				mPopupWindow.showAtLocation(btnView, Gravity.NO_GRAVITY, 0, y + btnView.getHeight());
			}else {
				mPopupWindow.showAsDropDown(btnView);
			}

			view.setFocusable(true); // 这个很重要
			view.setFocusableInTouchMode(true);
			view.setOnKeyListener(backlistener);

			mPopupWindow.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					// closePopupWindow nulls mPopupWindow before dismissing, so this skips
					// dismissPop on that path and closePopupWindow calls it itself. A dismiss from
					// elsewhere notifies here instead, so dismissPop runs once either way.
					if (callbackdis!=null && mPopupWindow != null) {
						callbackdis.dismissPop();
					}
					MyUntils.setBackgroundAlpha((Activity) activity, 1f);
				}
			});

			// 确定
			view.findViewById(R.id.pop_btn_positive).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click listener must be set before these buttons are tapped.
					callback.PositiveOnclick();
				}
			});

			// 取消
			view.findViewById(R.id.pop_btn_passive).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.PassiveOnclick();
				}
			});

			// 点击屏幕空白处的监听
			view.setOnTouchListener(new OnTouchListener() {

				// Only touches that no child consumes reach this listener; returning false leaves
				// the event to the view's own handling.
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					closePopupWindow();
					return false;
				}
			});
		} catch (Exception e) {
		}

	}

	/**
	 * 全屏显示
	 */
	public void showPopwindow2() {
		// Fills the screen. No dimming or dismiss listener is set here, and the window is not made
		// focusable.
		mPopupWindow = new PopupWindow(view,
				RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);

		mPopupWindow.showAtLocation(btnView, Gravity.CENTER, 50, 50);
		view.setFocusable(true); // 这个很重要
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(backlistener);

		mPopupWindow.setTouchable(true);
		view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				closePopupWindow();
				return false;
			}
		});
	}


	/**
	 * 软件盘显示个切换方式
	 */
	public void showPopwindow3() {
		if (mPopupWindow == null) {
			// The false argument makes the window not focusable, so input focus and the soft
			// keyboard stay with the window below.
			mPopupWindow = new PopupWindow(view,
					RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT,false);

			mPopupWindow.showAsDropDown(btnView);
			view.setOnKeyListener(backlistener);

			mPopupWindow.setTouchable(true);
			view.setFocusable(true); // 这个很重要
			view.setFocusableInTouchMode(true);
			view.setOnKeyListener(backlistener);
			view.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					closePopupWindow();
					return false;
				}
			});
		}
	}

	/**
	 * 软件盘显示个切换方式(底部)
	 */
	public void showPopwindow4() {
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(view,
					RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT,false);

			// Pinned to the bottom edge of the window that holds btnView.
			mPopupWindow.showAtLocation(btnView, Gravity.BOTTOM, 0, 0);
			mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_bottomtotop_style);

			view.setFocusable(true); // 这个很重要
			view.setFocusableInTouchMode(true);
			view.setOnKeyListener(backlistener);

			mPopupWindow.setTouchable(true);
			view.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					closePopupWindow();
					return false;
				}
			});
		}
	}

	public void closePopupWindow() {
		try {
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				// Clearing the field before dismiss turns a nested call into a no-op and lets
				// onDismiss tell this path apart.
				PopupWindow popupWindow = mPopupWindow;
				mPopupWindow = null;
				popupWindow.dismiss();
				callbackdis.dismissPop();
			}
		} catch (Exception e) {
		}
	}

//返回键监听
	private android.view.View.OnKeyListener	backlistener = new android.view.View.OnKeyListener(){

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only ACTION_DOWN acts, so one press closes once; consuming the back key keeps it
			// from reaching the activity.
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				switch(keyCode){
					case KeyEvent.KEYCODE_BACK:
						closePopupWindow();
						return true;
				}
			}
			return false;
		}
	};

	//标题
	public void setTitleText(String title) {
		titleTextView.setText(title);
	}

	public void setTitleBackgroundResource(int resId) {
		titleTextView.setBackgroundResource(resId);
	}

	public void setTitleTextcolor(int resId) {
		// The value is passed to setTextColor as a color value, not a resource id.
		titleTextView.setTextColor(resId);
	}

	/**
	 * The argument is in dp: 18 at density 2.0 gives a 36 px title.
	 */
	public void setTitleTextsize(int resId) {
		// dip2px already converts to pixels, so the value is applied in pixel units.
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PopwindowUtils.dip2px(activity, (float)resId));
	}

	/* 事件 */
	//事件回调
	public interface PopOnClickListener {
		/**
		 * Called on the positive and passive button clicks wired in showPopwindow.
		 */
		public void PositiveOnclick();
		public void PassiveOnclick();
	}
	//设置事件监听器
	public void setPopOnClickListener(PopOnClickListener back) {
		callback = back;
	}

	//dismiss 事件监听器
	public interface DismissPopListener {
		public void dismissPop();
	}
	public void setDismissPopListener (DismissPopListener back) {
		callbackdis = back;
	}

	public void setChoseDefault() {

	}

	/**
	 * Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density 1.5
	 * is 4.5 and becomes 5 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
