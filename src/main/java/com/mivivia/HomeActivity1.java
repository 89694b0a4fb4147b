/*
 * Builds the agent home screen: an eight-shortcut grid, a second grid driven by the public static
 * adapter2, and, once the home request returns, an image carousel and a news list. Startup also
 * reports the push registration ID and stored position, then asks the server for a newer version.
 * If one exists, a dialog offers an APK download. A background thread streams the APK to external
 * storage and posts progress, install or failure messages to the main-thread handler, sharing the
 * file, stream, sizes and cancel flag with it. Pressing back twice within two seconds clears the
 * cookie and closes the screen.
 */
package com.mivivia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldetix.agent.adapter.HomeAdapter1;
import com.veldetix.agent.adapter.HomeAdapter2;
import com.veldetix.agent.adapter.HomeAdapter3;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.MyApplication;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.HomeInfo;
import com.veldetix.agent.widget.ImageCycleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity1 extends BaseActivity implements View.OnClickListener{
	MainHttp http=new MainHttp();
	HomeInfo model;
	/**
	 * Public and static, so code outside this activity can reach the adapter; its list is read as
	 * a JSON array when an item is clicked.
	 */
	public static HomeAdapter2 adapter2;
	/**
	 * Starts at 0, so the first back press always falls outside the two-second window and only
	 * shows the hint.
	 */
	long exitTime=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home1);
		// Registers with the application's activity list; onDestroy removes it again.
		MyApplication.getInstance().addActivity(this);
		initLayout();
		// Both calls only start asynchronous requests, so the layout is in place before any
		// response fills it.
		HomeInfo();
		doUpdate();
	}

	@Override
	protected void onDestroy() {
		MyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
	
	public void initLayout(){
		((TextView)findViewById(R.id.tab1)).setOnClickListener(this);
		((TextView)findViewById(R.id.tab2)).setOnClickListener(this);
		((TextView)findViewById(R.id.tab3)).setOnClickListener(this);
		((TextView)findViewById(R.id.tab4)).setOnClickListener(this);
		((TextView)findViewById(R.id.sign)).setOnClickListener(this);
		((ImageView)findViewById(R.id.more)).setOnClickListener(this);
		GridView gridview1 = (GridView)findViewById(R.id.gridview1);
		// A transparent selector hides the default highlight on pressed cells.
		gridview1.setSelector(new ColorDrawable(0));
		int[] image={R.drawable.icon_home1,R.drawable.icon_home2,R.drawable.icon_home3,
				R.drawable.icon_home4,R.drawable.icon_home5,R.drawable.icon_home6,R.drawable.icon_home7,
				R.drawable.icon_home8};
		// Labels pair with the icons above by index, and that index is the position used in the
		// click switch below, e.g. position 5 opens ScoreSign.
		String[] title={"新房","二手房","出租房","房客大厅","客户","积分","问答","工具"};
		gridview1.setAdapter(new HomeAdapter1(this,image,title));
		gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
				switch(position){
				case 0:startActivity(new Intent(getApplicationContext(),NewHouseList.class));break;
				case 1:startActivity(new Intent(getApplicationContext(),HouseSellList.class));break;
				case 2:startActivity(new Intent(getApplicationContext(),HouseRentalList.class));break;
				case 3:startActivity(new Intent(getApplicationContext(),HallHouseList.class));break;
				case 4:startActivity(new Intent(getApplicationContext(),MyCustomerList.class));break;
				case 5:startActivity(new Intent(getApplicationContext(),ScoreSign.class));break;
				case 6:startActivity(new Intent(getApplicationContext(),QuestionAnswerList.class));break;
				case 7:startActivity(new Intent(getApplicationContext(),CalculateHousing.class));break;
				}
			}
		});
		GridView gridview2 = (GridView)findViewById(R.id.gridview2);
		gridview2.setSelector(new ColorDrawable(0));
		adapter2=new HomeAdapter2(this);
		gridview2.setAdapter(adapter2);
		gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent=new Intent(getApplicationContext(),NewHouseDetail.class);
				try {
					// The clicked position indexes the adapter's JSON array; if that item has no
					// BuildingID, the JSONException is caught and nothing opens.
					intent.putExtra("BuildingID", adapter2.list.getJSONObject(arg2).getInt("BuildingID"));
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void HomeInfo(){
		http.HomeInfo(new ResponseHandler() {
			@Override
			public void onSuccess(String result) {
				// The parsed model is kept in a field because the carousel and list click handlers
				// read it later; AdView must run only after this assignment.
				model = new Gson().fromJson(result, new TypeToken<HomeInfo>(){}.getType());
				AdView();
			}
			@Override
			public void onFailure(String error) {
			}
		});
		// Sends the JPush registration ID; both outcomes are ignored.
		http.UserMessageInfo(JPushInterface.getRegistrationID(this), new ResponseHandler() {
			@Override
			public void onSuccess(String result) {
			}
			@Override
			public void onFailure(String error) {
			}
		});
		// Sends whatever coordinates HttpBase holds at this moment; the result is ignored.
		http.UpdateAgentPosition(HttpBase.Longitude, HttpBase.Latitude, new ResponseHandler() {
			@Override
			public void onSuccess(String result) {
			}
			@Override
			public void onFailure(String error) {
			}
		});
	}
	
	public void AdView(){
		ArrayList<String> mImageUrl=new ArrayList<String>();
		// URLs are collected in imglist order, so a carousel position maps straight back to the
		// same imglist entry on click.
		for(int i=0;i<model.imglist.size();i++){
			mImageUrl.add(model.imglist.get(i).ImgUrl);
		}
		// The carousel is only set when there is at least one image, while the news list below is
		// set either way.
		if(mImageUrl.size()>0){
			((ImageCycleView)findViewById(R.id.ad_view)).setImageResources(mImageUrl, new ImageCycleView.ImageCycleViewListener() {
				@Override
				public void onImageClick(int position, View imageView) {
					String Jumppath=model.imglist.get(position).Jumppath;
					// An empty Jumppath means the image has no link, so the click does nothing.
					if(!Jumppath.equals("")){
						Intent intent=new Intent(getApplicationContext(),WebviewActivity.class);
						intent.putExtra("title", "详情");
						intent.putExtra("InfoJump", Jumppath);
						startActivity(intent);
					}
				}
			});
		}
		ListView listview=(ListView)findViewById(R.id.listview);
		listview.setAdapter(new HomeAdapter3(this,model.list));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent=new Intent(getApplicationContext(),WebviewActivity.class);
				intent.putExtra("title", "楼盘动态");
				// arg2 indexes model.list, the same list handed to HomeAdapter3, so row and entry
				// match.
				intent.putExtra("InfoJump", model.list.get(arg2).InfoJump);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		// tab1 has a listener but no case here, so tapping it does nothing.
		switch(arg0.getId()){
		case R.id.sign:startActivity(new Intent(getApplicationContext(),ScoreSign.class));break;
		case R.id.more:startActivity(new Intent(getApplicationContext(),HomeMore.class));break;
		case R.id.tab2:
			startActivity(new Intent(getApplicationContext(),HomeActivity2.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.tab3:
			startActivity(new Intent(getApplicationContext(),HomeActivity3.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.tab4:
			startActivity(new Intent(getApplicationContext(),HomeActivity4.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		}
	}
	
	File file;
	FileOutputStream fos;
	ProgressDialog pBar;
	int sumSize, fileSize;
	/**
	 * Volatile so the cancel button's write on the main thread is seen by the download loop's
	 * check.
	 */
	volatile boolean canceled;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Integer percentage computed multiply-first, e.g. 512000 of 1024000 bytes gives
			// 512000*100/1024000 = 50.
			case 1:pBar.setProgress(sumSize * 100 / fileSize);break;
			case 2:
				// Hands the finished APK to the system installer by its file URI and MIME type,
				// then closes this screen.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
				startActivity(intent);
				finish();
				break;
			case 3:
				pBar.dismiss();
				showText("下载失败");
				break;
			}
			super.handleMessage(msg);
		}
	};

	public void doUpdate() {
		// The download path is fixed, so each download replaces the previous file.
		file = new File(Environment.getExternalStorageDirectory(), "zfb.apk");
		// Kept as "1" if the package lookup fails, so the check still runs.
		String versionCode = "1";
		try {
			versionCode = getPackageManager().getPackageInfo("com.mivivia", 0).versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		http.VersionUpdateAppInfo(versionCode, new ResponseHandler() {
			@Override
			public void onSuccess(String result) {
				try {
					// An AppInfoVersionID of "0" means no update; any other value shows the
					// dialog, with IOSPlist used as the download URL.
					String AppInfoVersionID = new JSONObject(result).getString("AppInfoVersionID");
					String IOSPlist = new JSONObject(result).getString("IOSPlist");
					if (!AppInfoVersionID.equals("0")) {
						doNewVersionUpdate(IOSPlist, AppInfoVersionID);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String error) {
			}
		});
	}

	/**
	 * Only ID "1" adds "later" and cancel-download buttons; for any other nonzero ID the
	 * non-cancelable dialog offers only update.
	 */
	private void doNewVersionUpdate(final String paraName, final String AppInfoVersionID) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("中房宝有新版啦，现在更新吗？");
		dialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The progress dialog is built here, on the update press, and downFile shows it,
				// so downFile needs pBar to exist first.
				pBar = new ProgressDialog(HomeActivity1.this);
				pBar.setTitle("正在下载...");
				pBar.setCancelable(false);
				pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				if (AppInfoVersionID.equals("1")) {
					pBar.setButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								// The flag is set before the stream is closed so the loop stops
								// and the thread takes its cancel branch instead of reporting
								// failure.
								canceled = true;
								if (fos != null) fos.close();
								file.delete();
								dialog.dismiss();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					});
				}
				downFile(paraName);
			}
		});
		if (AppInfoVersionID.equals("1")) {
			dialog.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					dialog.dismiss();
				}
			});
		}
		dialog.setCancelable(false);
		dialog.create();
		dialog.show();
	}

	public void downFile(final String path) {
		pBar.show();
		// Cleared on each start so a previous cancel does not stop the new download at once.
		canceled = false;
		new Thread() {
			public void run() {
				try {
					URL url = new URL(path);
					URLConnection conn = url.openConnection();
					// getContentLength returns -1 when the length is unknown; the completeness
					// check below is then skipped.
					fileSize = conn.getContentLength();
					InputStream is = conn.getInputStream();
					// Any existing file is deleted and recreated, so no bytes from an earlier
					// download remain.
					if (!file.exists()) {
						file.createNewFile();
					} else {
						file.delete();
						file.createNewFile();
					}
					fos = new FileOutputStream(file);
					byte b[] = new byte[1024];
					int len;
					// The cancel flag is checked before every read, so at most one more 1024-byte
					// chunk is written after cancel.
					while (!canceled && (len = is.read(b)) != -1) {
						sumSize += len;
						fos.write(b, 0, len);
						fos.flush();
						Message msg = new Message();
						msg.what = 1;
						// One progress message is posted per chunk read.
						handler.sendMessage(msg);
					}
					fos.close();
					is.close();
					// A cancelled download deletes its partial file and posts nothing, since the
					// cancel button already closed the dialog.
					if (canceled) {
						file.delete();
						return;
					}
					// With a known length, a stream that ends early goes through the IOException
					// path and is reported as a failure.
					if (fileSize > 0 && sumSize < fileSize) {
						throw new IOException("incomplete download");
					}
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					// The cancel button closes fos from another thread, so a write may throw here;
					// the flag keeps that from showing a failure message.
					if (!canceled) {
						handler.sendEmptyMessage(3);
					}
				}
			}
		}.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Example: a press at 10000 ms sets exitTime; a second press at 11500 ms is 1500 ms
			// later, under 2000, so the cookie is cleared and the screen finishes.
			if (System.currentTimeMillis() - exitTime >= 2000) {
				showText("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				HttpBase.cookie="";
				finish();
			}
			bool = true;
		} else {
			// Keys other than a back press go to the default handling, and its result is returned.
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}
}
