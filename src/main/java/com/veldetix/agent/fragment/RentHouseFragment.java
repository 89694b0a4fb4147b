/*
 * Edits a rental listing: when the host activity's intent carries czfID with item 1, the listing
 * is fetched and its values fill the form, otherwise the form starts empty. One GetczfHousePara
 * response, kept in jsonObject, supplies every option list; choices come back either from popup
 * lists or from HouseSearch and HouseLabel results, and each is stored as an id and name field
 * pair. Three photo grids share a layout with an add tile at position 0: uploads append bitmaps
 * and server ids, deletions queue ids in delList, and imgNum counts images across all grids.
 * Submitting runs getData, then setPara, then addPara, which check the form, copy it into czfData
 * and post it as JSON to add or edit.
 */
package com.veldetix.agent.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivivia.HouseLabel;
import com.mivivia.HouseSearch;
import com.mivivia.R;
import com.veldetix.agent.adapter.HouseImageAdapter;
import com.veldetix.agent.adapter.TextAdapter;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.AdapterData;
import com.veldetix.agent.model.BaseModel;
import com.veldetix.agent.model.CzfData;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the buttons and form rows and as the item-click listener for the
 * three photo grids; taps inside popup lists go to the separate clickListener field instead.
 */
public class RentHouseFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	/**
	 * Popup adapters built by getAdapter; each suffix matches the chooseid value and the layout
	 * row that builds it, so clickListener reads a selection back from the same adapter that
	 * showed it.
	 */
	private TextAdapter adapter1;
	private TextAdapter adapter2;
	private TextAdapter adapter3;
	private TextAdapter adapter6;
	private TextAdapter adapter8;
	/**
	 * Written by onClick just before a popup opens and read by clickListener to choose which id
	 * and name pair the tapped item fills.
	 */
	private int chooseid;
	private PopupWindow popupWindow;
	
	public static RentHouseFragment fragment;
	private View view;
	private MainHttp http = new MainHttp();
	/**
	 * Non-null whenever the launching intent has a czfID extra, even if item is not 1; it alone
	 * switches uploads, setPara and addPara to edit mode.
	 */
	private String czfID;
	/**
	 * model holds the listing fetched for editing; czfData is filled by setPara right before
	 * addPara serializes it.
	 */
	private CzfData model,czfData = new CzfData();
	/**
	 * Whole parameter response; getAdapter reads named arrays out of it, which is why the option
	 * rows get their listeners only once it has arrived.
	 */
	private JSONObject jsonObject;
	private HouseImageAdapter madapter1,madapter2,madapter3;
	private GridView gridview1,gridview2,gridview3;
	/**
	 * Index 0 of each list is the add tile put there by init, so the image at grid position i is
	 * list element i and its server id is the matching map's value for key i.
	 */
	private static ArrayList<Bitmap> imgList1,imgList2,imgList3;
	/**
	 * Grid position to server image id for the matching list; getPhoto shifts the keys down on
	 * delete and UpLoadImg adds the key for a new image.
	 */
	private HashMap<Integer, Integer> imgId1,imgId2,imgId3;
	/**
	 * tempId is ImgGuidCode from the parameter response; imgUrl holds the loaded listing's imgurl,
	 * then the acname of the latest successful upload.
	 */
	private String tempId,imgUrl = "";
	/**
	 * Set true once a building comes back from HouseSearch or a listing is loaded; getData refuses
	 * to submit while it is false.
	 */
	private Boolean getBuildingName = false;
	/**
	 * imgNum counts images over all three grids and drives the 15 maximum and 3 minimum;
	 * intentCode records the grid last tapped, because the photo request codes 1 and 2 only say
	 * camera or gallery, not which grid.
	 */
	private int imgNum,intentCode;
	/**
	 * Each choice is kept as an id plus display name, starting as empty strings so setPara can
	 * test the required ones with equals("").
	 */
	private String BuildingID = "",BuildingName = "",BuildingAddress = "";
	private String AreaID = "",AreaName = "",ShangQuanID = "",ShangQuanName = "";
	private String JointRentTypeID = "",JointRentTypeName = "";
	private String payTypes = "",payTypesName = "",cxtypeid = "",cxname = "";
	private String zxtypeid = "",zxname = "",ptssid = "",ptss = "";
	private String snssid = "",snss = "",czfmarkid = "",markname = "";
	/**
	 * AddImgInEidt is set to tempId when a photo is uploaded in edit mode and is sent with that
	 * and every later upload.
	 */
	private String lablesid = "",houseslable = "",AddImgInEidt = "";
	/**
	 * Server ids of deleted images, later joined with commas into the delimg value by setPara.
	 */
	private static ArrayList<Integer> delList;
	/**
	 * Replaced on each getAdapter call, so it holds the options of the last list read, including
	 * the ptsslist, snsslist and bqlist reads made just before HouseLabel starts.
	 */
	public static ArrayList<AdapterData> dataList;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.edit_rent_house, container, false);
		fragment = this;
		// init must run before getDetail, because it creates the grids, lists and maps that the
		// loader threads and handler write into.
		init();
		// getPara and getDetail each start an asynchronous request, and their callbacks can arrive
		// in either order.
		getPara();
		getDetail();
		return view;
	}

	/**
	 * Loads only when czfID is present and item is 1, the default being 0; it hides okbtn2, and on
	 * success parses the response into model and fills the form. A failed request leaves the form
	 * empty and shows nothing.
	 */
	public void getDetail(){
		czfID = getActivity().getIntent().getStringExtra("czfID");
		int item = getActivity().getIntent().getIntExtra("item", 0);
		if(czfID != null && item == 1){
			((Button) view.findViewById(R.id.okbtn2)).setVisibility(View.GONE);
			 
			http.GetFbCzfInfo(czfID,new ResponseHandler() {
				
				@Override
				public void onSuccess(String response) {
					model = new Gson().fromJson(response, new TypeToken<CzfData>(){}.getType());
					initData();
				}
				
				@Override
				public void onFailure(String message) {
					
				}
			});
		}
	}
	
	/**
	 * Copies the loaded listing into the selection fields and views, then starts one download
	 * thread per image group; model must be set before this runs.
	 */
	public void initData(){
		// A loaded listing already has its building, so getData's building check passes without
		// going through HouseSearch.
		getBuildingName = true;
		BuildingID = model.BuildingID;
		BuildingName = model.BuildingName;
		BuildingAddress = model.BuildingAddress;
		AreaID = model.AreaID;
		AreaName = model.AreaName;
		ShangQuanID = model.ShangQuanID;
		ShangQuanName = model.ShangQuanName;
		JointRentTypeID = model.JointRentTypeID;
		JointRentTypeName = model.JointRentTypeName;
		payTypes = model.payTypes;
		payTypesName = model.payTypesName;
		cxtypeid = model.cxtypeid;
		cxname = model.cxname;
		zxtypeid = model.zxtypeid;
		zxname = model.zxname;
		ptssid = model.ptssid;
		ptss = model.ptss;
		snssid = model.snssid;
		snss = model.snss;
		czfmarkid = model.czfmarkid;
		markname = model.markname;
		lablesid = model.lablesid;
		houseslable = model.houseslable;
		imgUrl = model.imgurl;

		// The count starts from the three server lists, e.g. 2 + 3 + 1 = 6, before any download
		// finishes, so the 15 and 3 limits apply straight away.
		imgNum = model.hxtlist.size()+model.sntlist.size()+model.wjtlist.size();
		
		((RelativeLayout) view.findViewById(R.id.layout_house)).setClickable(false);
		((RelativeLayout) view.findViewById(R.id.layout6)).setClickable(false);
		
		((TextView) view.findViewById(R.id.BuildingName)).setText(BuildingName);
		((TextView) view.findViewById(R.id.BuildingAddress)).setText(BuildingAddress);
		((TextView)view.findViewById(R.id.AreaName)).setText(AreaName+" "+ShangQuanName);
		((EditText) view.findViewById(R.id.price)).setText(model.price);
		((EditText) view.findViewById(R.id.mj)).setText(model.mj);
		((EditText) view.findViewById(R.id.lc)).setText(model.lc);
		((EditText) view.findViewById(R.id.sumlc)).setText(model.sumlc);
		((TextView) view.findViewById(R.id.JointRentTypeName)).setText(JointRentTypeName);
		((TextView) view.findViewById(R.id.payTypesName)).setText(payTypesName);
		((EditText) view.findViewById(R.id.fjNumber)).setText(model.fjNumber);
		((EditText) view.findViewById(R.id.ktNumber)).setText(model.ktNumber);
		((EditText) view.findViewById(R.id.wsjNumber)).setText(model.wsjNumber);
		((TextView) view.findViewById(R.id.cxname)).setText(cxname);
		((TextView) view.findViewById(R.id.zxname)).setText(zxname);
		((TextView) view.findViewById(R.id.ptss)).setText(ptss);
		((TextView) view.findViewById(R.id.snss)).setText(snss);
		((TextView) view.findViewById(R.id.markname)).setText(markname);
		((TextView) view.findViewById(R.id.houseslable)).setText(houseslable);
		((EditText) view.findViewById(R.id.InternalCode)).setText(model.InternalCode);
		((EditText) view.findViewById(R.id.czfname)).setText(model.czfname);
		((EditText) view.findViewById(R.id.czfms)).setText(model.czfms);
		
		// Any other cztype leaves the default radio state; checking rbtn2 fires the listener from
		// init, which shows the RentType row.
		if(model.cztype.equals("2"))
			((RadioButton) view.findViewById(R.id.rbtn2)).setChecked(true);
		 
	
		
		// Each image group loads on its own thread and posts each image to the main thread through
		// the handler, which appends it to its list; then the adapter refresh, tagged 1, 2 or 3 for
		// the matching grid.
		new Thread(){
			public void run() {
				for (int i = 0; i < model.hxtlist.size(); i++) {
					String path = model.hxtlist.get(i).paraName;
					// getImage is a blocking network fetch, hence this background thread; the
					// result is scaled with centerSquareScaleBitmap at 80, where UpLoadImg uses
					// 100.
					Bitmap temp = HttpBase.getImage(path);
					if (temp != null) {
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.hxtlist.get(i).paraID;
						// The list and map are only changed inside posted runnables, so every
						// write happens on the handler's thread and never races with the adapter.
						handler.post(new Runnable() {
							public void run() {
								imgList1.add(bitmap);
								// Keys start at 1 because position 0 of each grid is the add-photo
								// tile put there by init(). Each key is the grid position of the
								// bitmap just added, so a download that returns null leaves no gap.
								imgId1.put(imgList1.size() - 1, paraID);
							}
						});
					}
				}
				// This message is queued behind every runnable the loop posted to the same
				// handler, so the adapter is told to refresh only after the whole group has been
				// added.
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			};
		}.start();
		new Thread(){
			public void run() {
				for (int i = 0; i < model.sntlist.size(); i++) {
					String path = model.sntlist.get(i).paraName;
					Bitmap temp = HttpBase.getImage(path);
					if (temp != null) {
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.sntlist.get(i).paraID;
						handler.post(new Runnable() {
							public void run() {
								imgList2.add(bitmap);
								imgId2.put(imgList2.size() - 1, paraID);
							}
						});
					}
				}
				Message msg = Message.obtain();
				msg.what = 2;
				handler.sendMessage(msg);
			};
		}.start();
		new Thread(){
			public void run() {
				for (int i = 0; i < model.wjtlist.size(); i++) {
					String path = model.wjtlist.get(i).paraName;
					Bitmap temp = HttpBase.getImage(path);
					if (temp != null) {
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.wjtlist.get(i).paraID;
						handler.post(new Runnable() {
							public void run() {
								imgList3.add(bitmap);
								imgId3.put(imgList3.size() - 1, paraID);
							}
						});
					}
				}
				Message msg = Message.obtain();
				msg.what = 3;
				handler.sendMessage(msg);
			};
		}.start();
	}	
	/**
	 * Creates the three grid lists, maps and adapters with the add tile at index 0 and sets the
	 * grid, building row and button listeners; the option rows get theirs later in getPara.
	 */
	public void init(){
		gridview1 = (GridView) view.findViewById(R.id.gridview1);
		gridview2 = (GridView) view.findViewById(R.id.gridview2);
		gridview3 = (GridView) view.findViewById(R.id.gridview3);
		imgList1 = new ArrayList<Bitmap>();
		imgList2 = new ArrayList<Bitmap>();
		imgList3 = new ArrayList<Bitmap>();
		imgId1 = new HashMap<Integer, Integer>();
		imgId2 = new HashMap<Integer, Integer>();
		imgId3 = new HashMap<Integer, Integer>();
		delList = new ArrayList<Integer>();
		
		//透明选择器，去掉点击高亮
		gridview1.setSelector(new ColorDrawable(0));
		// A tap on position 0 means add and a tap anywhere else means delete in getPhoto, so this
		// tile must stay first.
		imgList1.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_photo));
		madapter1 = new HouseImageAdapter(imgList1, getActivity());
		gridview1.setAdapter(madapter1);
		gridview1.setOnItemClickListener(this);
		
		gridview2.setSelector(new ColorDrawable(0));
		imgList2.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_photo));
		madapter2 = new HouseImageAdapter(imgList2, getActivity());
		gridview2.setAdapter(madapter2);
		gridview2.setOnItemClickListener(this);
		
		gridview3.setSelector(new ColorDrawable(0));
		imgList3.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_photo));
		madapter3 = new HouseImageAdapter(imgList3, getActivity());
		gridview3.setAdapter(madapter3);
		gridview3.setOnItemClickListener(this);
		 
		((RelativeLayout) view.findViewById(R.id.layout_house)).setOnClickListener(this);
		((Button) view.findViewById(R.id.okbtn1)).setOnClickListener(this);
		((Button) view.findViewById(R.id.okbtn2)).setOnClickListener(this);
		
		
		((RadioButton) view.findViewById(R.id.rbtn2)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)((LinearLayout) view.findViewById(R.id.RentType)).setVisibility(View.VISIBLE);
				else ((LinearLayout) view.findViewById(R.id.RentType)).setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Runs on the main thread, where the loader threads' images join their lists and the adapters
	 * are then notified.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			 
			switch (msg.what) {
			case 1:
				madapter1.notifyDataSetChanged();
				break;
			case 2:
				madapter2.notifyDataSetChanged();
				break;
			case 3:
				madapter3.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * imgId, imgList and adapter must all belong to the grid that owns position, because the
	 * delete path edits all three together.
	 */
	public void getPhoto(final View itemView,final int position, final HashMap<Integer, Integer> imgId, final ArrayList<Bitmap> imgList, final HouseImageAdapter adapter){
		
		if(position == 0){
			// The limit applies to the combined count of the three grids, not to this grid alone.
			if (imgNum == 15) {
				Toast.makeText(getActivity(), "最多只能添加15张", Toast.LENGTH_SHORT).show();
			} else {
				takePhoto();
			}
		}else{
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
					.setTitle("提示").setMessage("确定删除吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The count drops as soon as deletion is confirmed, whether or not the server
					// later drops the image.
					imgNum--;
					ImageView img = (ImageView) itemView.findViewById(R.id.img);
					// The cast requires the tapped cell's ImageView to hold a BitmapDrawable; the
					// bitmap is then removed from the list by identity.
					BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
					Bitmap bitmap = drawable.getBitmap();
					// The map is keyed by the tapped grid position, while the bitmap is removed by
					// identity; the keys after it move down one, as the images do.
					delList.add(imgId.remove(position));
					// e.g. positions 1, 2 and 3 with ids 10, 20 and 30: deleting position 2 queues
					// 20, then key 3 moves to key 2, leaving 1 to 10 and 2 to 30 for the two
					// remaining images.
					for (int i = position + 1; i < imgList.size(); i++) {
						imgId.put(i - 1, imgId.remove(i));
					}
					imgList.remove(bitmap);
					adapter.notifyDataSetChanged();
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			}).create().show();
		}
	}
	
	/**
	 * Request code 1 starts the camera and 2 the gallery; onActivityResult passes that code to
	 * HttpBase.getPhoto and uses intentCode, not the request code, to choose the grid.
	 */
	public void takePhoto() {
		String[] items = { "相机拍摄", "手机相册" };
		new AlertDialog.Builder(getActivity())
				.setTitle("设置").setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(intent, 1);
						} else {
							try {
								Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(intent, 2);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(getActivity(), "未能找到照片", 0).show();
							}
						}
					}
				}).show();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		switch (parent.getId()) {
		case R.id.gridview1:
			intentCode = 1;
			getPhoto(view, position, imgId1, imgList1,madapter1);
			break;
		case R.id.gridview2:
			intentCode = 2;
			getPhoto(view, position, imgId2, imgList2,madapter2);
			break;
		case R.id.gridview3:
			intentCode = 3;
			getPhoto(view, position, imgId3, imgList3,madapter3);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK is handled as a photo result, whatever the request code, so HouseSearch
		// and HouseLabel results are read only when they return another result code together with
		// a data intent.
		if (resultCode == Activity.RESULT_OK) {
			Bitmap temp = HttpBase.getPhoto(requestCode, data, getActivity());
			String tempid = tempId;
			// In edit mode the upload is filed under czfID and tempId goes along as AddImgInEidt;
			// for a new listing tempId itself is the key, so getPara must have returned before a
			// photo is uploaded.
			if(czfID != null){
				AddImgInEidt = tempId;
				tempid = czfID;
			}
			switch (intentCode) {
			case 1:
				UpLoadImg(temp,tempid,1,imgId1,imgList1);
				break;
			case 2:
				UpLoadImg(temp,tempid,2,imgId2,imgList2);
				break;
			case 3:
				UpLoadImg(temp,tempid,3,imgId3,imgList3);
				break;

			default:
				break;
			}
		}else if(data != null){
			// Code 0 comes from HouseSearch on the building row; 4, 5 and 7 come from HouseLabel
			// opened by layout4, layout5 and layout7.
			switch (requestCode) {
			case 0:
				// Choosing a building here is what lets getData move past its first check on a new
				// listing.
				getBuildingName = true;
				BuildingID = data.getStringExtra("BuildingCode");
				BuildingName = data.getStringExtra("XQName");
				BuildingAddress = data.getStringExtra("XQAddress");
				AreaID = data.getStringExtra("AreaID");
				AreaName = data.getStringExtra("AreaName");
				ShangQuanID = data.getStringExtra("ShangQuanID");
				ShangQuanName = data.getStringExtra("ShangQuanName");
				
				((TextView) view.findViewById(R.id.BuildingName)).setText(BuildingName);
				((TextView) view.findViewById(R.id.BuildingAddress)).setText(BuildingAddress);
				((TextView) view.findViewById(R.id.AreaName)).setText(AreaName+" "+ShangQuanName);
				
				break;
			case 4:
				ptssid = data.getStringExtra("paraID");
				ptss = data.getStringExtra("paraName");
				((TextView) view.findViewById(R.id.ptss)).setText(ptss);
				break;
			case 5:
				snssid = data.getStringExtra("paraID");
				snss = data.getStringExtra("paraName");
				((TextView) view.findViewById(R.id.snss)).setText(snss);
				break;
			case 7:
				lablesid = data.getStringExtra("paraID");
				houseslable = data.getStringExtra("paraName");
				((TextView) view.findViewById(R.id.houseslable)).setText(houseslable);
				break;
			}
		}
	}

	/**
	 * Sends the photo Base64 encoded with fixed htype 1 and htype2 2, plus htype3 naming the grid;
	 * only a positive acid in the reply counts as success.
	 */
	public void UpLoadImg(final Bitmap temp,final String tempid, final int htype3, final HashMap<Integer, Integer> imgId,final ArrayList<Bitmap> imgList){
		AppLoading.show(getActivity());
		JSONObject params = new JSONObject();
		try {
			params.put("uid", HttpBase.uid);
			params.put("tempId", tempid);
			params.put("htype", 1);
			params.put("htype2", 2);
			params.put("htype3", htype3);
			params.put("AddImgInEidt", AddImgInEidt);
			params.put("filedata", HttpBase.getBase64(temp));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		http.UpLoad(params.toString(), new ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				BaseModel model = new Gson().fromJson(response, new TypeToken<BaseModel>(){}.getType());
				// On success acid is the new image's server id and acname is kept in imgUrl;
				// otherwise acname is shown as the error text.
				if(model.acid > 0){
					imgNum++;
					// 新图片将加在列表末尾，其位置即当前列表长度
					imgId.put(imgList.size(), model.acid);
					imgUrl = model.acname;
					Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 100);
					// htype3 chooses the list again here, so it must name the same grid as the
					// imgList argument, or the id and the bitmap end up in different grids.
					switch (htype3) {
					case 1:
						imgList1.add(bitmap);
						madapter1.notifyDataSetChanged();	
						break;
					case 2:
						imgList2.add(bitmap);
						madapter2.notifyDataSetChanged();
						break;
					case 3:
						imgList3.add(bitmap);	
						madapter3.notifyDataSetChanged();
						break;
					}
					Toast.makeText(getActivity(), "上传成功", 0).show();
				}else{
					Toast.makeText(getActivity(), model.acname, 0).show();
				}
				AppLoading.close();
			}
			
			@Override
			public void onFailure(String message) {
				AppLoading.close();
				Toast.makeText(getActivity(), message, 0).show();
			}
		});
	}
	
	/**
	 * Rows layout1 to layout8 get listeners only inside this success callback, so getAdapter is
	 * never reached from them while jsonObject is still null.
	 */
	public void getPara(){
		
		http.GetPara("GetczfHousePara", new ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				try {
					jsonObject = new JSONObject(response);
					// tempId becomes the upload key for photos and the czfid of a new listing.
					tempId = jsonObject.getString("ImgGuidCode");
					((RelativeLayout) view.findViewById(R.id.layout1)).setOnClickListener(RentHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout2)).setOnClickListener(RentHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout3)).setOnClickListener(RentHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout4)).setOnClickListener(RentHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout5)).setOnClickListener(RentHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout6)).setOnClickListener(RentHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout7)).setOnClickListener(RentHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout8)).setOnClickListener(RentHouseFragment.this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(String message) {
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
				
			}
		});
	}
	
	/**
	 * Fills czfData from the fields and inputs, then checks that the required values are
	 * non-empty, that lc is not greater than sumlc and that a joint-rent type exists when cztype
	 * is "2"; addPara runs only if all checks pass.
	 */
	public void setPara(int iskc){
		
		// A new listing takes tempId as its id with an empty AddImgInEidt; an edit keeps czfID as
		// its id and sends tempId as AddImgInEidt.
		if (czfID == null){
			czfData.setCzfid(tempId);
			czfData.setAddImgInEidt("");
		}else{
			czfData.setCzfid(czfID);
			czfData.setAddImgInEidt(tempId);
		}
		
		String cztype = "1";
		// cztype stays "1" unless rbtn2 is checked.
		if(((RadioButton) view.findViewById(R.id.rbtn2)).isChecked())cztype = "2";
		
		StringBuffer delImg = new StringBuffer();
		// e.g. delList [20, 35] gives "20,35," with a trailing comma, and an empty list gives "".
		for (int i = 0; i < delList.size(); i++) {
			delImg.append(delList.get(i)+",");
		}
		
		czfData.setCompanyID(HttpBase.companyid);
		czfData.setCompanyName(HttpBase.companyname);
		czfData.setAgentID(HttpBase.uid);
		czfData.setAgentname(HttpBase.RealName);
		czfData.setBuildingID(BuildingID);
		czfData.setBuildingName(BuildingName);
		czfData.setBuildingAddress(BuildingAddress);
		czfData.setAreaID(AreaID);
		czfData.setAreaName(AreaName);
		czfData.setShangQuanID(ShangQuanID);
		czfData.setShangQuanName(ShangQuanName);
		czfData.setCxtypeid(cxtypeid);
		czfData.setCxname(cxname);
		czfData.setZxtypeid(zxtypeid);
		czfData.setZxname(zxname);
		czfData.setCzfname(((EditText) view.findViewById(R.id.czfname)).getText().toString());
		czfData.setImgurl(imgUrl);
		czfData.setCzfms(((EditText) view.findViewById(R.id.czfms)).getText().toString());
		czfData.setFjNumber(((EditText) view.findViewById(R.id.fjNumber)).getText().toString());
		czfData.setKtNumber(((EditText) view.findViewById(R.id.ktNumber)).getText().toString());
		czfData.setWsjNumber(((EditText) view.findViewById(R.id.wsjNumber)).getText().toString());
		czfData.setLc(((EditText) view.findViewById(R.id.lc)).getText().toString());
		czfData.setSumlc(((EditText) view.findViewById(R.id.sumlc)).getText().toString());
		czfData.setMj(((EditText) view.findViewById(R.id.mj)).getText().toString());
		czfData.setPrice(((EditText) view.findViewById(R.id.price)).getText().toString());
		czfData.setCztype(cztype);
		czfData.setPtssid(ptssid);
		czfData.setPtss(ptss);
		czfData.setSnssid(snssid);
		czfData.setSnss(snss);
		czfData.setLablesid(lablesid);
		czfData.setHouseslable(houseslable);
		czfData.setCzfmarkid(czfmarkid);
		czfData.setMarkname(markname);
		czfData.setPayTypes(payTypes);
		czfData.setPayTypesName(payTypesName);
		czfData.setIskc(iskc+"");
		czfData.setImgNum(imgNum+"");
		czfData.setJointRentTypeID(JointRentTypeID);
		czfData.setJointRentTypeName(JointRentTypeName);
		czfData.setDelimg(delImg.toString());
		czfData.setBrandID("1");
		czfData.setInternalCode(((EditText) view.findViewById(R.id.InternalCode)).getText().toString());
		// Only the fields tested here are required; the building ids, the label choices and the
		// loaded image list are not checked at this step.
		if(czfData.getCompanyID().equals("") ||
				czfData.getPrice().equals("") || 
				czfData.getMj().equals("") ||
				czfData.getLc().equals("") ||
				czfData.getSumlc().equals("") ||
				czfData.getPayTypesName().equals("") ||
				czfData.getFjNumber().equals("") ||
				czfData.getKtNumber().equals("") ||
				czfData.getWsjNumber().equals("") ||
				czfData.getCxname().equals("") ||
				czfData.getZxname().equals("") ||
				czfData.getCzfname().equals("") ||
				czfData.getCzfms().equals("")){
			Toast.makeText(getActivity(), "请填写完整信息", 0).show();
		}else{
			// Both are compared as integers, so lc "9" against sumlc "12" passes, where a string
			// comparison would put "9" after "12".
			if(Integer.parseInt(czfData.getLc())>Integer.parseInt(czfData.getSumlc())){
				Toast.makeText(getActivity(), "所在楼层不能大于总楼层", 0).show();
			}else{
				if(czfData.getCztype().equals("2") && czfData.getJointRentTypeName().equals("")){
					Toast.makeText(getActivity(), "请选择合租类型", 0).show();
				}else{
					addPara(); 
				}
			}
		}
	}
	
	/**
	 * Copies czfData into a JSON object under the server's key names and sends it to addCzfHouse,
	 * or to EditCzfHouse when czfID is set.
	 */
	public void addPara(){
		AppLoading.show(getActivity());
		JSONObject object = new JSONObject();
		try {
			object.put("czfid", czfData.getCzfid());
			object.put("CompanyID", czfData.getCompanyID());
			object.put("CompanyName", czfData.getCompanyName());
			object.put("AgentID", czfData.getAgentID());
			object.put("agentname", czfData.getAgentname());
			object.put("BuildingID", czfData.getBuildingID());
			object.put("BuildingName", czfData.getBuildingName());
			object.put("BuildingAddress", czfData.getBuildingAddress());
			object.put("AreaID", czfData.getAreaID());
			object.put("AreaName", czfData.getAreaName());
			object.put("ShangQuanID", czfData.getShangQuanID());
			object.put("ShangQuanName", czfData.getShangQuanName());
			object.put("cxtypeid", czfData.getCxtypeid());
			object.put("cxname", czfData.getCxname());
			object.put("zxtypeid", czfData.getZxtypeid());
			object.put("zxname", czfData.getZxname());
			object.put("czfname", czfData.getCzfname());
			object.put("imgurl", czfData.getImgurl());
			object.put("czfms", czfData.getCzfms());
			object.put("fjNumber", czfData.getFjNumber());
			object.put("ktNumber", czfData.getKtNumber());
			object.put("wsjNumber", czfData.getWsjNumber());
			object.put("lc", czfData.getLc());
			object.put("sumlc", czfData.getSumlc());
			object.put("mj", czfData.getMj());
			object.put("price", czfData.getPrice());
			object.put("cztype", czfData.getCztype());
			object.put("ptssid", czfData.getPtssid());
			object.put("ptss", czfData.getPtss());
			object.put("snssid", czfData.getSnssid());
			object.put("snss", czfData.getSnss());
			object.put("lablesid", czfData.getLablesid());
			object.put("houseslable", czfData.getHouseslable());
			object.put("czfmarkid", czfData.getCzfmarkid());
			object.put("markname", czfData.getMarkname());
			object.put("payTypes", czfData.getPayTypes());
			object.put("payTypesName", czfData.getPayTypesName());
			object.put("iskc", czfData.getIskc());
			object.put("imgNum", czfData.getImgNum());
			object.put("JointRentTypeID", czfData.getJointRentTypeID());
			object.put("JointRentTypeName", czfData.getJointRentTypeName());
			object.put("delimg", czfData.getDelimg());
			object.put("BrandID", czfData.getBrandID());
			object.put("InternalCode",czfData.getInternalCode());
			object.put("AddImgInEidt", czfData.getAddImgInEidt());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Log.i("Tag", object.toString());
		String method = "addCzfHouse";
		if(czfID != null) method = "EditCzfHouse";
		http.AddPara(method, object.toString(), new ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				try {
					String result = new JSONObject(response).getString("acname");
					Toast.makeText(getActivity(), result, 0).show();
					// Success is judged only by the returned acname text containing 成功; on success
					// the host activity finishes and the form is left.
					if(result.contains("成功")){
						getActivity().finish();
					}
					AppLoading.close();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(String message) {
				AppLoading.close();
				Toast.makeText(getActivity(), "操作失败", 0).show();
			}
		});
	}
	
	/**
	 * Shows the adapter's items in a full-size popup anchored below the tapped row; a tap on an
	 * item goes to clickListener, which uses chooseid to store it.
	 */
	public void popWindow(View v,TextAdapter adapter){
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.text_list, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);
	}
	
	/**
	 * Builds one AdapterData per element of the named array, from its paraName and paraID, and
	 * replaces dataList; returns null if the key is missing or any element lacks those fields.
	 */
	public TextAdapter getAdapter(String type) {
		try {
			JSONArray array = jsonObject.getJSONArray(type);
			dataList = new ArrayList<AdapterData>();
			for (int i = 0; i < array.length(); i++) {
				String ParaName = array.getJSONObject(i).getString("paraName");
				String ParaID = array.getJSONObject(i).getString("paraID");
				
				dataList.add(new AdapterData(ParaName, ParaID,false));
			}
			return new TextAdapter(dataList,getActivity());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Handles chooseid 1, 2, 3, 6 and 8, each filling its id and name pair and label from the
	 * adapter made by the same onClick case; any other value only closes the popup.
	 */
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@SuppressWarnings("rawtypes")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			popupWindow.dismiss();

			switch (chooseid) {
			case 1:
				payTypes = adapter1.getData().get(position).item_code;
				payTypesName = adapter1.getData().get(position).item_text;
				((TextView) RentHouseFragment.this.view.findViewById(R.id.payTypesName)).setText(payTypesName);
				
				break;
			case 2:
				cxtypeid = adapter2.getData().get(position).item_code;
				cxname = adapter2.getData().get(position).item_text;
				((TextView) RentHouseFragment.this.view.findViewById(R.id.cxname)).setText(cxname);
				
				break;
			case 3:
				zxtypeid = adapter3.getData().get(position).item_code;
				zxname = adapter3.getData().get(position).item_text;
				((TextView) RentHouseFragment.this.view.findViewById(R.id.zxname)).setText(zxname);
				
				break;
			case 6:
				czfmarkid = adapter6.getData().get(position).item_code;
				markname = adapter6.getData().get(position).item_text;
				((TextView) RentHouseFragment.this.view.findViewById(R.id.markname)).setText(markname);
				
				break;
			case 8:
				JointRentTypeID = adapter8.getData().get(position).item_code;
				JointRentTypeName = adapter8.getData().get(position).item_text;
				((TextView) RentHouseFragment.this.view.findViewById(R.id.JointRentTypeName)).setText(JointRentTypeName);
				
				break;
			}
		}
	};
	
	/**
	 * Gate in front of setPara: a building must be chosen or loaded, and at least three images
	 * must be counted across the grids.
	 */
	public void getData(int iskc){
		if(!getBuildingName){
			Toast.makeText(getActivity(), "请选择楼盘名称", 0).show();
		}else if(imgNum < 3){
			Toast.makeText(getActivity(), "至少上传3张图", 0).show();
		}else{
			setPara(iskc);
		}
	}
	
	@Override
	public void onClick(View v) {
		// okbtn1 submits with iskc 1 and okbtn2 with iskc 0; okbtn2 is hidden when a listing is
		// loaded for editing.
		switch (v.getId()) {
		
		case R.id.okbtn1:
			getData(1);
			break;
		case R.id.okbtn2:
			getData(0);
			break;
		case R.id.layout_house:
			Intent intent = new Intent(getActivity(), HouseSearch.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, 0);
			break;
		case R.id.layout1:
			chooseid = 1;
			adapter1 = getAdapter("zflist");
			popWindow(v, adapter1);
			break;
		case R.id.layout2:
			chooseid = 2;
			adapter2 = getAdapter("cxlist");
			popWindow(v, adapter2);
			break;
		case R.id.layout3:
			chooseid = 3;
			adapter3 = getAdapter("zxlist");
			popWindow(v, adapter3);
			break;
		case R.id.layout4:
			// The returned adapter is dropped; the call only refreshes the static dataList before
			// HouseLabel starts.
			getAdapter("ptsslist");
			Intent intent4 = new Intent(getActivity(), HouseLabel.class);
			intent4.putExtra("type", 5);
			startActivityForResult(intent4, 4);
			break;
		case R.id.layout5:
			getAdapter("snsslist");
			Intent intent5 = new Intent(getActivity(), HouseLabel.class);
			intent5.putExtra("type", 5);
			startActivityForResult(intent5, 5);
			break;
		case R.id.layout6:
			chooseid = 6;
			adapter6 = getAdapter("tglist");
			popWindow(v, adapter6);
			break;
		case R.id.layout7:
			getAdapter("bqlist");
			Intent intent7 = new Intent(getActivity(), HouseLabel.class);
			intent7.putExtra("type", 5);
			// Only the layout7 request adds a limit extra; the other HouseLabel requests send just
			// type 5.
			intent7.putExtra("limit", "");
			startActivityForResult(intent7, 7);
			break;
		case R.id.layout8:
			chooseid = 8;
			adapter8 = getAdapter("hzlxlist");
			popWindow(v, adapter8);
			break;
		}
	}
 

	 
}
