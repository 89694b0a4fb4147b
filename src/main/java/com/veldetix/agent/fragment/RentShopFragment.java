/*
 * Drives a form for creating or editing a shop rental listing and its photos. onCreateView builds
 * three photo grids, then requests the option lists and an image group id, and in edit mode loads
 * the saved listing to fill the fields and download its photos. Tapping a grid's first cell
 * uploads a new photo from the camera or gallery; tapping any other cell deletes that photo.
 * Picker screens and popup lists fill the ID/name field pairs. Submitting checks the form, copies
 * every value into a CzfData, and posts it as JSON to an add or edit method. The image count
 * imgNum is shared by all three grids.
 */
package com.veldetix.agent.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
 * Acts as the click listener for the rows and buttons, and as the item-click listener for all
 * three grids.
 */
public class  RentShopFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * Root of the inflated layout. Every findViewById in this class goes through it, except
	 * popWindow, which uses a local of the same name.
	 */
	private View view;
	private MainHttp http = new MainHttp();
	private GridView gridview1,gridview2,gridview3;
	private HouseImageAdapter madapter1,madapter2,madapter3;
	/**
	 * Bitmaps shown by each grid. Index 0 is always the placeholder icon that init adds, so real
	 * photos start at index 1. The lists are static, so init replaces them each time a view is
	 * created.
	 */
	private static ArrayList<Bitmap> imgList1,imgList2,imgList3;
	/**
	 * Maps a grid position to the server id of the photo in that cell. The id comes from paraID
	 * for downloaded photos or acid for uploads. Deletes shift the keys so they stay in step with
	 * the positions.
	 */
	private HashMap<Integer ,Integer> imgId1,imgId2,imgId3;
	/**
	 * intentCode is the grid tapped last (1-3), read when a photo result comes back. imgNum counts
	 * the photos in all three grids: it is capped at 15 when adding and must be at least 3 to
	 * submit.
	 */
	private int intentCode,imgNum;
	/**
	 * czfID is the listing id from the intent and is null when creating; it decides add versus
	 * edit. tempId is the ImgGuidCode from the parameter response.
	 */
	private String czfID,tempId;
	/**
	 * czfData is filled by setPara for submission; model holds the listing loaded in edit mode.
	 */
	private CzfData czfData=new CzfData(),model;
	private String imgUrl = "";
	/**
	 * Parameter response that getAdapter reads arrays from by key. It stays null until getPara
	 * succeeds, which is why the selection rows get their listeners only after that.
	 */
	private JSONObject jsonObject;
	/**
	 * Set once a building is chosen or edit data is loaded; getData refuses to submit while it is
	 * false.
	 */
	private Boolean getBuildingName=false;
	/**
	 * ID/name pairs for the chosen options. They start empty and are filled from the loaded model,
	 * from picker results or from popup selections. setPara rejects several of them when empty.
	 */
	private String
	BuildingID="", BuildingName="", BuildingAddress="", AreaID="", AreaName="", ShangQuanID="",ShangQuanName="", 
	sptypesID="", spTypesName="",payTypes="",payTypesName="", zxtypeid="",zxname="",ptssid="",
	ptss="",ObjectFormatID="", ObjectFormatName="",lablesid="",houseslable="", AddImgInEidt="";
	private PopupWindow popupWindow;
	private TextAdapter adapter1,adapter2,adapter3;
	/**
	 * Rebuilt by every getAdapter call, so it holds the options for whichever key was requested
	 * last.
	 */
	public static ArrayList<AdapterData> dataList;
	/**
	 * Which popup (1-3) is open, so clickListener knows which ID/name pair to set.
	 */
	private int chooseid;
	/**
	 * Server ids of deleted photos, joined into the delimg field on submit.
	 */
	private static ArrayList<Integer> delList;
	/**
	 * init must run first: initData's download threads and UpLoadImg add to the lists and maps
	 * that init creates.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.edit_rent_shop, container, false);
		init();
		getPara();
		getDetail();
		return view;
	}
	/**
	 * Edit mode applies only when a czfID extra is present and the item extra is 3. In that case
	 * okbtn2 is hidden, so only okbtn1 (iskc 1) can submit. A failed request leaves the form empty
	 * and shows nothing.
	 */
	public void getDetail(){
		czfID = this.getActivity().getIntent().getStringExtra("czfID");
		int item = this.getActivity().getIntent().getIntExtra("item",0);
		if(czfID!=null && item==3){
			((Button)view.findViewById(R.id.okbtn2)).setVisibility(View.GONE);
			http.GetFbCzfInfo(czfID,new ResponseHandler() {
				@Override
				public void onSuccess(String value) {
					// Parses the whole detail response into CzfData, including the three photo
					// lists that initData reads.
					model = new Gson().fromJson(value,
							new TypeToken<CzfData>() {
							}.getType());	
					initData();
				}
				@Override
				public void onFailure(String error) {
				}
			});
		}
	}
	/**
	 * Copies the saved ID/name pairs so an unchanged edit submits them again. Setting
	 * getBuildingName lets getData pass without choosing the building again.
	 */
	@SuppressLint("ResourceAsColor")
	public void initData(){
		getBuildingName=true;
		BuildingID=model.BuildingID; BuildingName=model.BuildingName; BuildingAddress=model.BuildingAddress;
		 AreaID=model.AreaID; AreaName=model.AreaName; ShangQuanID=model.ShangQuanID;
		 ShangQuanName=model.ShangQuanName; sptypesID=model.sptypesID; 
		 spTypesName=model.spTypesName;payTypes=model.payTypes;payTypesName=model.payTypesName; 
		 zxtypeid=model.zxtypeid;zxname=model.zxname;ptssid=model.ptssid;
		 ptss=model.ptss;ObjectFormatID=model.ObjectFormatID; 
		ObjectFormatName=model.ObjectFormatName;lablesid=model.lablesid;houseslable=model.houseslable;
		
		imgUrl=model.imgurl;
		// Counted from the list sizes before any download; for example 2+3+1 gives 6, even if some
		// downloads later fail.
		imgNum = model.hxtlist.size()+model.sntlist.size()+model.wjtlist.size();
		//初始化值
		((RelativeLayout)view.findViewById(R.id.layout_house)).setClickable(false);
		((TextView)view.findViewById(R.id.BuildingName)).setText(BuildingName);
		((TextView)view.findViewById(R.id.BuildingAddress)).setText(BuildingAddress);
		((TextView)view.findViewById(R.id.AreaName)).setText(AreaName+" "+ShangQuanName);
		((TextView)view.findViewById(R.id.spTypesName)).setText(spTypesName);
		((EditText)view.findViewById(R.id.price)).setText(model.price);
		((EditText)view.findViewById(R.id.mj)).setText(model.mj);
		((EditText)view.findViewById(R.id.lc)).setText(model.lc);
		((EditText)view.findViewById(R.id.sumlc)).setText(model.sumlc);
		((EditText)view.findViewById(R.id.WYFPrice)).setText(model.WYFPrice);
		((EditText)view.findViewById(R.id.AssignmentPrice)).setText(model.AssignmentPrice);
		((TextView)view.findViewById(R.id.payTypesName)).setText(payTypesName);
		((TextView)view.findViewById(R.id.zxname)).setText(zxname);
		((TextView)view.findViewById(R.id.ptss)).setText(ptss);
		((TextView)view.findViewById(R.id.ObjectFormatName)).setText(ObjectFormatName);
		((TextView)view.findViewById(R.id.houseslable)).setText(houseslable);
		((EditText)view.findViewById(R.id.InternalCode)).setText(model.InternalCode);
		((EditText)view.findViewById(R.id.czfname)).setText(model.czfname);
		((EditText)view.findViewById(R.id.czfms)).setText(model.czfms);
		// Each flag "1" checks the matching second button. Other values leave the layout's
		// default, and setPara reads the buttons back the same way.
		if(model.spState.equals("1")){
			((RadioButton)view.findViewById(R.id.rbtn2)).setChecked(true);
		}
		if(model.IsContainWYF.equals("1")){
			((RadioButton)view.findViewById(R.id.rbtn4)).setChecked(true);
		}
		// A checked rbtn6 makes setPara send IsAssignment "1" with AssignmentPrice "0".
		if(model.IsAssignment.equals("1")){
			((RadioButton)view.findViewById(R.id.rbtn6)).setChecked(true);
		}
		if(model.IsDivision.equals("1")){
			((RadioButton)view.findViewById(R.id.rbtn8)).setChecked(true);
		}
		
		// One thread per grid downloads the images off the main thread. The adapters are notified
		// only through the handler, so the change reaches the views on the UI thread. Failed
		// downloads are skipped, and each key is the grid position of its image.
		new Thread(){
			@Override
			public void run() {
				// Each getImage call blocks this worker thread. Downloads are scaled to 80, while
				// uploads are scaled to 100.
				for(int i=0;i<model.hxtlist.size();i++){
					String path=model.hxtlist.get(i).paraName;
	 	    		Bitmap temp = HttpBase.getImage(path);
	 	    		if(temp!=null){
	 	    			final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
	 	    			final Integer paraID = model.hxtlist.get(i).paraID;
	 	    			// The handler was created with the fragment, so the add runs on that
	 	    			// thread's looper and never races the adapter reading the list.
	 	    			handler.post(new Runnable() {
	 	    				public void run() {
	 	    					imgList1.add(bitmap);
	 	    					// The key is the image's grid position; index 0 is the placeholder.
	 	    					imgId1.put(imgList1.size() - 1, paraID);
	 	    				}
	 	    			});
	 	    		}
	 	    	}
				// Sent after the loop on the same queue as the posted adds, so all adds run before
				// notifyDataSetChanged for grid 1.
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}.start();
		new Thread(){
			@Override
			public void run() {
				// Same flow as the first grid, for sntlist, imgList2, imgId2 and message 2.
				for(int i=0;i<model.sntlist.size();i++){
					String path=model.sntlist.get(i).paraName;
	 	    		Bitmap temp = HttpBase.getImage(path);
	 	    		if(temp!=null){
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
			}
		}.start();
		new Thread(){
			@Override
			public void run() {
				// Same flow for wjtlist, imgList3, imgId3 and message 3.
				for(int i=0;i<model.wjtlist.size();i++){
					String path=model.wjtlist.get(i).paraName;
	 	    		Bitmap temp = HttpBase.getImage(path);
	 	    		if(temp!=null){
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
			}
		}.start();
	}
	
	/**
	 * All three grids share this fragment as item listener; onItemClick tells them apart by the
	 * parent view id.
	 */
	public void init(){
		gridview1 = (GridView)view.findViewById(R.id.gridview1);
		gridview2 = (GridView)view.findViewById(R.id.gridview2);
		gridview3 = (GridView)view.findViewById(R.id.gridview3);
		imgList1 = new ArrayList<Bitmap>();
		imgList2 = new ArrayList<Bitmap>();
		imgList3 = new ArrayList<Bitmap>();
		imgId1 = new HashMap<Integer, Integer>();
		imgId2 = new HashMap<Integer, Integer>();
		imgId3 = new HashMap<Integer, Integer>();
		delList = new ArrayList<Integer>();
		

		gridview1.setSelector(new ColorDrawable(Color.TRANSPARENT));
	    // The placeholder goes in first, so position 0 is always the add button in getPhoto.
	    imgList1.add(BitmapFactory.decodeResource(getResources(),R.drawable.icon_photo));
		madapter1 = new HouseImageAdapter(imgList1,getActivity());
		gridview1.setAdapter(madapter1);
		gridview1.setOnItemClickListener(this);
		
		gridview2.setSelector(new ColorDrawable(Color.TRANSPARENT));
	    imgList2.add(BitmapFactory.decodeResource(getResources(),R.drawable.icon_photo));
		madapter2 = new HouseImageAdapter(imgList2,getActivity());
		gridview2.setAdapter(madapter2);
		gridview2.setOnItemClickListener(this);
		gridview3.setSelector(new ColorDrawable(Color.TRANSPARENT));
	    imgList3.add(BitmapFactory.decodeResource(getResources(),R.drawable.icon_photo));
		madapter3 = new HouseImageAdapter(imgList3,getActivity());
		gridview3.setAdapter(madapter3);
		gridview3.setOnItemClickListener(this);
		
		((RelativeLayout)view.findViewById(R.id.layout_house)).setOnClickListener(this);
		((Button)view.findViewById(R.id.okbtn1)).setOnClickListener(this);
		((Button)view.findViewById(R.id.okbtn2)).setOnClickListener(this);
	}
	/**
	 * Maps message 1-3 to the adapter of the grid whose downloads finished. Any other value
	 * refreshes nothing.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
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
		}
	};
	/**
	 * Position 0 is the placeholder and adds a photo; any other position asks to confirm deleting
	 * it. The item view, map, list and adapter all belong to the tapped grid.
	 */
	public void getPhoto(final View itemView,final int position,final HashMap<Integer ,Integer> imgId,final ArrayList<Bitmap> imgList,final HouseImageAdapter adapter){
		if(position==0){
			// The limit counts photos in all three grids together, not per grid.
			if(imgNum==15){
				Toast.makeText(getActivity(),"最多只能添加15张",0).show();
			}else{
				takePhoto();
			}
		}else{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this.getActivity()).setTitle("提示").setMessage("确定删除吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Moves the deleted cell's server id into delList, then moves each higher key
					// down by one. Example: keys 1→a, 2→b, 3→c; deleting position 1 adds a to
					// delList and leaves 1→b, 2→c. The loop uses the list size before removal, so
					// it reaches the last key.
					imgNum--;
					ImageView img = (ImageView) itemView.findViewById(R.id.img);
					Bitmap bitmap=((BitmapDrawable) img.getDrawable()).getBitmap();
					delList.add(imgId.remove(position));
					for (int i = position + 1; i < imgList.size(); i++) {
						imgId.put(i - 1, imgId.remove(i));
					}
					imgList.remove(bitmap);
					adapter.notifyDataSetChanged();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			}).create().show();
		}
			
	}
	/**
	 * Request code 1 is the camera and 2 is the gallery. HttpBase.getPhoto receives the code to
	 * read the result.
	 */
	public void takePhoto(){
		String[] items = { "相机拍摄", "手机相册" };
		new AlertDialog.Builder(getActivity())
			.setTitle("设置")
			.setItems(items, new DialogInterface.OnClickListener() {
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
							Toast.makeText(getActivity(), "未能找到照片", Toast.LENGTH_SHORT).show();
						}
					}
				}
		}).show();
	}
	/**
	 * intentCode is set before getPhoto so the later photo result reaches the grid that was
	 * tapped.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		switch (parent.getId()) {
		case R.id.gridview1:
			intentCode=1;
			getPhoto(itemView,position,imgId1,imgList1,madapter1);
			break;
		case R.id.gridview2:
			intentCode=2;
			getPhoto(itemView,position,imgId2,imgList2,madapter2);
			break;
		case R.id.gridview3:
			intentCode=3;
			getPhoto(itemView,position,imgId3,imgList3,madapter3);
			break;
		}
	}
	/**
	 * Only RESULT_OK results are treated as photos. Results from the building search and label
	 * screens are handled only when the result code is not RESULT_OK and data is non-null.
	 */
	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		String tempid;
		if (resultCode==Activity.RESULT_OK) {
			// Photo results are sent to a grid by
			// intentCode, which is the grid tapped last, not by requestCode, since both the camera
			// (1) and the gallery (2) feed any of the three grids.
			final Bitmap temp = HttpBase.getPhoto(requestCode, data, getActivity());
			// Create mode uploads under tempId and leaves AddImgInEidt empty. Edit mode uploads
			// under czfID and sends tempId as AddImgInEidt.
			tempid=tempId;
			if(czfID!=null){
				AddImgInEidt=tempId;
				tempid=czfID;
			}
			switch(intentCode){
				case 1:
					UpLoadImg(temp, tempid, 1, imgId1,imgList1);
					break;
				case 2:
					UpLoadImg(temp, tempid, 2, imgId2,imgList2);
					break;
				case 3:
					UpLoadImg(temp, tempid, 3, imgId3,imgList3);
					break;
			}
		} else if (data!=null) {
			switch (requestCode) {
			// Also sets getBuildingName, which getData needs before it will submit.
			case 0://楼盘名称选择
				getBuildingName=true;
				BuildingID=data.getStringExtra("BuildingCode");
				BuildingName=data.getStringExtra("XQName");
				BuildingAddress=data.getStringExtra("XQAddress");
				AreaID=data.getStringExtra("AreaID");
				AreaName=data.getStringExtra("AreaName");
				ShangQuanID=data.getStringExtra("ShangQuanID");
				ShangQuanName=data.getStringExtra("ShangQuanName");
				((TextView)view.findViewById(R.id.BuildingName)).setText(BuildingName);
				((TextView)view.findViewById(R.id.BuildingAddress)).setText(BuildingAddress);
				((TextView)view.findViewById(R.id.AreaName)).setText(AreaName+" "+ShangQuanName);
				break;
			// Request codes 4-6 match the HouseLabel launches in onClick; each reads the paraID
			// and paraName extras.
			case 4:
				ptssid=data.getStringExtra("paraID");
				ptss=data.getStringExtra("paraName");
				((TextView)view.findViewById(R.id.ptss)).setText(ptss);
				break;
			case 5:
				ObjectFormatID=data.getStringExtra("paraID");
				ObjectFormatName=data.getStringExtra("paraName");
				((TextView)view.findViewById(R.id.ObjectFormatName)).setText(ObjectFormatName);
				break;
			case 6:
				lablesid=data.getStringExtra("paraID");
				houseslable=data.getStringExtra("paraName");
				((TextView)view.findViewById(R.id.houseslable)).setText(houseslable);
				break;
			}
		}
	}
	
	/**
	 * htype and htype2 are fixed at 3 and 2; htype3 is the grid number. The photo is sent as
	 * Base64. The loading dialog closes on success, on rejection and on failure.
	 */
	public  void UpLoadImg(final Bitmap temp,String tempid,final int htype3,final HashMap<Integer ,Integer> imgId, final ArrayList<Bitmap> imgList){
		AppLoading.show(getActivity());
		JSONObject params=new JSONObject();
		try {
			params.put("uid",HttpBase.uid);
			params.put("tempId",tempid);
			params.put("htype",3);
			params.put("htype2",2);
			params.put("htype3",htype3);
			params.put("AddImgInEidt",AddImgInEidt);
			params.put("filedata",HttpBase.getBase64(temp));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		http.UpLoad(params.toString(), new ResponseHandler() {
			@Override
			public void onSuccess(String value) {
				BaseModel model = new Gson().fromJson(value,
						new TypeToken<BaseModel>() {
						}.getType());		
				// A positive acid is the new image's server id. Otherwise acname carries the
				// message shown to the user.
				if(model.acid>0){
					imgNum++;
					// key is the grid position the new image will take once added
					imgId.put(imgList.size(), model.acid);
					imgUrl=model.acname;
					Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp,100);
					// htype3 picks the same grid whose map and list were passed in, so the key and
					// the bitmap stay aligned.
					switch(htype3){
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
					Toast.makeText(getActivity(),"上传成功", 0).show();
				}else{
					Toast.makeText(getActivity(),model.acname, 0).show();
				}
				AppLoading.close();
			}
			@Override
			public void onFailure(String error) {
				AppLoading.close();
				Toast.makeText(getActivity(),error, 0).show();
			}
		});
	}
	
	/**
	 * Stores the option lists and tempId. Rows 1-6 get their listeners only on success, so they do
	 * nothing before the response, or if it fails to parse.
	 */
	public void getPara(){
		http.GetPara("GetczfShopPara", new ResponseHandler() {
			@Override
			public void onSuccess(String value) {
				try {
					jsonObject = new JSONObject(value);
					tempId = jsonObject.getString("ImgGuidCode");
					((RelativeLayout)view.findViewById(R.id.layout1)).setOnClickListener(RentShopFragment.this);
					((RelativeLayout)view.findViewById(R.id.layout2)).setOnClickListener(RentShopFragment.this);
					((RelativeLayout)view.findViewById(R.id.layout3)).setOnClickListener(RentShopFragment.this);
					((RelativeLayout)view.findViewById(R.id.layout4)).setOnClickListener(RentShopFragment.this);
					((RelativeLayout)view.findViewById(R.id.layout5)).setOnClickListener(RentShopFragment.this);
					((RelativeLayout)view.findViewById(R.id.layout6)).setOnClickListener(RentShopFragment.this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String error) {
			Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * iskc comes from getData and is sent unchanged. The checks at the end decide whether addPara
	 * runs.
	 */
	public void setPara(int iskc){
		if(czfID==null){
			czfData.setCzfid(tempId);
			czfData.setAddImgInEidt("");
		}else{
			czfData.setCzfid(czfID);
			czfData.setAddImgInEidt(tempId);
		}
		// Sends "0" only when rbtn1 is checked; otherwise "1".
		String spState="1";
		if(((RadioButton)view.findViewById(R.id.rbtn1)).isChecked()){
			spState="0";
		}
		// The fee is read only when rbtn4 is checked; otherwise both values stay "0".
		String IsContainWYF="0", WYFPrice="0";
		if(((RadioButton)view.findViewById(R.id.rbtn4)).isChecked()){
			IsContainWYF="1";
			WYFPrice=((EditText)view.findViewById(R.id.WYFPrice)).getText().toString();
		}
		// The price is read first, then forced to "0" when rbtn6 is checked.
		String IsAssignment="0", AssignmentPrice=((EditText)view.findViewById(R.id.AssignmentPrice)).getText().toString();
		if(((RadioButton)view.findViewById(R.id.rbtn6)).isChecked()){
			IsAssignment="1";
			AssignmentPrice="0";
		}
		String IsDivision="0";
		if(((RadioButton)view.findViewById(R.id.rbtn8)).isChecked()){
			IsDivision="1";
		}
		// Builds a comma list with a trailing comma; for example, ids 12 and 15 give "12,15,".
		StringBuffer delImg=new StringBuffer();
		for(int i=0;i<delList.size();i++){
			delImg.append(String.valueOf(delList.get(i))+",");
		}
		//个人信息
		czfData.setCompanyID(HttpBase.companyid);
		czfData.setCompanyName(HttpBase.companyname);
		czfData.setAgentID(HttpBase.uid);
		czfData.setAgentname(HttpBase.RealName);
		//楼盘信息
		czfData.setBuildingID(BuildingID);
		czfData.setBuildingName(BuildingName);
		czfData.setBuildingAddress(BuildingAddress);
		czfData.setAreaID(AreaID);
		czfData.setAreaName(AreaName);
		czfData.setShangQuanID(ShangQuanID);
		czfData.setShangQuanName(ShangQuanName);
		//公共信息
		czfData.setSptypesID(sptypesID);
		czfData.setSpTypesName(spTypesName);
		czfData.setSpState(spState);
		czfData.setIsContainWYF(IsContainWYF);
		czfData.setWYFPrice(WYFPrice);
		czfData.setIsAssignment(IsAssignment);
		czfData.setAssignmentPrice(AssignmentPrice);
		czfData.setIsDivision(IsDivision);
		czfData.setObjectFormatID(ObjectFormatID);
		czfData.setObjectFormatName(ObjectFormatName);
		czfData.setZxtypeid(zxtypeid);
		czfData.setZxname(zxname);		
		//房源信息		
		czfData.setCzfname(((EditText)view.findViewById(R.id.czfname)).getText().toString());
		czfData.setImgurl(imgUrl);
		czfData.setCzfms(((EditText)view.findViewById(R.id.czfms)).getText().toString());
		czfData.setLc(((EditText)view.findViewById(R.id.lc)).getText().toString());
		czfData.setSumlc(((EditText)view.findViewById(R.id.sumlc)).getText().toString());
		czfData.setMj(((EditText)view.findViewById(R.id.mj)).getText().toString());
		czfData.setPrice(((EditText)view.findViewById(R.id.price)).getText().toString());
		// Fixed values sent with every listing.
		czfData.setZujinType("2");
		czfData.setPriceUnitName("元/月");
		czfData.setPayTypes(payTypes);
		czfData.setPayTypesName(payTypesName);
		czfData.setPtssid(ptssid);
		czfData.setPtss(ptss);
		czfData.setLablesid(lablesid);
		czfData.setHouseslable(houseslable);		
		czfData.setIskc(iskc+"");
		czfData.setImgNum(imgNum+"");
		czfData.setDelimg(delImg.toString());
		czfData.setBrandID("1");
		czfData.setInternalCode(((EditText)view.findViewById(R.id.InternalCode)).getText().toString());
		// Checks run in order: required fields, then the fee, then the price, then the floors.
		// Only the first failing check shows its toast.
		if(czfData.getCompanyID().equals("")||czfData.getSpTypesName().equals("")||czfData.getPrice().equals("")||
				czfData.getMj().equals("")||czfData.getLc().equals("")||czfData.getSumlc().equals("")||
				czfData.getPayTypesName().equals("")||czfData.getZxname().equals("")||
				czfData.getCzfname().equals("")||czfData.getCzfms().equals("")){
			Toast.makeText(getActivity(), "请填写完整信息", 0).show();
		}else if(IsContainWYF.equals("1") && WYFPrice.equals("")){
			Toast.makeText(getActivity(), "请填写物业费", 0).show();
		}else if(IsAssignment.equals("0") && AssignmentPrice.equals("")){
			Toast.makeText(getActivity(), "请填写转让费", 0).show();
		}else if(Integer.parseInt(czfData.getLc())>Integer.parseInt(czfData.getSumlc())){
			Toast.makeText(getActivity(), "所在楼层不能大于总楼层", 0).show();
		}else{
			addPara();
		}
	}
	
	/**
	 * Sends every czfData field under its JSON key. It uses addCzfShop when creating and
	 * EditCzfShop when czfID is set.
	 */
	public void addPara(){
		AppLoading.show(getActivity());
		JSONObject object=new JSONObject();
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
			object.put("sptypesID", czfData.getSptypesID());
			object.put("spTypesName", czfData.getSpTypesName());
			object.put("spState", czfData.getSpState());
			object.put("IsContainWYF", czfData.getIsContainWYF());
			object.put("WYFPrice", czfData.getWYFPrice());
			object.put("IsAssignment", czfData.getIsAssignment());
			object.put("AssignmentPrice", czfData.getAssignmentPrice());
			object.put("IsDivision", czfData.getIsDivision());
			object.put("ObjectFormatID", czfData.getObjectFormatID());
			object.put("ObjectFormatName", czfData.getObjectFormatName());
			object.put("zxtypeid", czfData.getZxtypeid());
			object.put("zxname", czfData.getZxname());
			object.put("czfname", czfData.getCzfname());
			object.put("imgurl", czfData.getImgurl());
			object.put("czfms", czfData.getCzfms());
			object.put("lc", czfData.getLc());
			object.put("sumlc", czfData.getSumlc());
			object.put("mj", czfData.getMj());
			object.put("price", czfData.getPrice());
			object.put("zujinType", czfData.getZujinType());
			object.put("PriceUnitName", czfData.getPriceUnitName());
			object.put("payTypes", czfData.getPayTypes());
			object.put("payTypesName", czfData.getPayTypesName());
			object.put("ptssid", czfData.getPtssid());
			object.put("ptss", czfData.getPtss());
			object.put("lablesid", czfData.getLablesid());
			object.put("houseslable", czfData.getHouseslable());
			object.put("iskc", czfData.getIskc());
			object.put("imgNum", czfData.getImgNum());
			object.put("delimg", czfData.getDelimg());
			object.put("BrandID",czfData.getBrandID());
			object.put("InternalCode", czfData.getInternalCode());
			object.put("AddImgInEidt", czfData.getAddImgInEidt());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("Tag", object.toString());
		String method="addCzfShop";
		if(czfID!=null){
			method="EditCzfShop";
		}
		http.AddPara(method,object.toString(), new ResponseHandler() {
			@Override
			public void onSuccess(String value) {
				try {
					String result = new JSONObject(value).getString("acname");
					Toast.makeText(getActivity(),result, 0).show();
					// The activity closes only when the server's acname message contains the
					// checked word; otherwise the form stays open with the message shown.
					if(result.contains("成功")){
						getActivity().finish();
					}
					AppLoading.close();	
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String error) {
				AppLoading.close();
				Toast.makeText(getActivity(),"操作失败", 0).show();
			}
		});
	}
	
	/**
	 * -1 for both sizes is MATCH_PARENT. The popup drops below the tapped row, and its list
	 * reports taps to clickListener.
	 */
	public void popWindow(View v,TextAdapter adapter){
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.text_list,null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);
		popupWindow = new PopupWindow(view, -1, -1, false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);
	}
	/**
	 * Turns the array under paraID into unselected AdapterData items of paraName and paraID. On
	 * JSONException it prints the trace and returns null.
	 */
	public TextAdapter getAdapter(String paraID){
		try {
			JSONArray jsonArray = jsonObject.getJSONArray(paraID);
			dataList = new ArrayList<AdapterData>();
			for(int i=0;i<jsonArray.length();i++){
				String ParaName = jsonArray.getJSONObject(i).getString("paraName");
				String ParaID = jsonArray.getJSONObject(i).getString("paraID");
				dataList.add(new AdapterData(ParaName,ParaID,false));
			}
			return new TextAdapter(dataList,getActivity());
		} catch (JSONException e) {
			try {
				throw e;
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Dismisses the popup first, then uses chooseid to pick the adapter and reads item_code and
	 * item_text at the tapped position.
	 */
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
			popupWindow.dismiss();
			switch (chooseid) {
			case 1:
				sptypesID=adapter1.getData().get(position).item_code;
				spTypesName=adapter1.getData().get(position).item_text;
				((TextView)view.findViewById(R.id.spTypesName)).setText(spTypesName);
				break;
			case 2:
				payTypes=adapter2.getData().get(position).item_code;
				payTypesName=adapter2.getData().get(position).item_text;
				((TextView)view.findViewById(R.id.payTypesName)).setText(payTypesName);
				break;
			case 3:
				zxtypeid=adapter3.getData().get(position).item_code;
				zxname=adapter3.getData().get(position).item_text;
				((TextView)view.findViewById(R.id.zxname)).setText(zxname);
				break;
				
			}
		}
	};
	/**
	 * Gates submission on a chosen building, then on at least 3 photos, before setPara runs its
	 * own checks.
	 */
	public void getData(int iskc){
		if(!getBuildingName){
			Toast.makeText(getActivity(), "请选择楼盘名称", 0).show();
		}else if(imgNum<3){
			Toast.makeText(getActivity(), "至少上传3张图", 0).show();
		}else{
			setPara(iskc);
		}
	}
	/**
	 * Rows 1-3 open popups over option keys. Rows 4-6 rebuild dataList and open HouseLabel with
	 * request codes 4-6. The building row uses request code 0. okbtn1 submits iskc 1 and okbtn2
	 * submits iskc 0.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout1:
			chooseid=1;
			adapter1 = getAdapter("splxlist");
			popWindow(v,adapter1);
			break;
		case R.id.layout2:
			chooseid=2;
			adapter2 = getAdapter("zflist");
			popWindow(v,adapter2);
			break;
		case R.id.layout3:
			chooseid=3;
			adapter3 = getAdapter("zxlist");
			popWindow(v,adapter3);
			break;
		case R.id.layout4:
			getAdapter("ptsslist");
			Intent intent4 = new Intent(getActivity(),HouseLabel.class);
			intent4.putExtra("type",7);
			startActivityForResult(intent4,4);
			break;
		case R.id.layout5:
			getAdapter("mbytlist");
			Intent intent5 = new Intent(getActivity(),HouseLabel.class);
			intent5.putExtra("type",7);
			startActivityForResult(intent5,5);
			break;
		case R.id.layout6:
			getAdapter("bqlist");
			Intent intent6 = new Intent(getActivity(),HouseLabel.class);
			intent6.putExtra("type",7);
			intent6.putExtra("limit","");
			startActivityForResult(intent6,6);
			break;
		case R.id.layout_house:
			Intent intent = new Intent(getActivity(),HouseSearch.class);
			intent.putExtra("type",3);
			startActivityForResult(intent,0);
			break;
		case R.id.okbtn1:
			getData(1);
			break;
		case R.id.okbtn2:
			getData(0);
			break;
		}
	}
}
