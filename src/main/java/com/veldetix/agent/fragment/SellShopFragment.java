/*
 * Shows a form for creating or editing a shop listing with photos in three categories, and posts
 * it as JSON to the server's "addShop" or "EditShop" method. onCreateView builds the three photo
 * grids and then starts two asynchronous loads. getPara fetches the option lists and an image key.
 * getDetail, in edit mode, fills the form from the existing record and downloads its photos on
 * worker threads. Photos are uploaded as soon as they are taken or picked; choices from other
 * screens come back through onActivityResult, and popup lists fill the remaining options.
 * Submitting runs getData, then setPara for validation, then addPara; imgNum, the imgId maps and
 * delList carry photo state between these steps.
 */
package com.veldetix.agent.fragment;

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
import com.veldetix.agent.model.EsfData;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellShopFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Replaced with a new list on every getAdapter call, so it always holds the rows of the most
	 * recently built option list.
	 */
	public static ArrayList<AdapterData> dataList;
	/**
	 * Server ids of photos deleted in this session; setPara joins them into the delimg field. It
	 * is static and is recreated in initLayout.
	 */
	private static ArrayList<Integer> delList;
	/**
	 * Each grid's bitmaps; index 0 is the placeholder icon added in initLayout and uploaded or
	 * downloaded photos follow it.
	 */
	private static ArrayList<Bitmap> imgList1;
	private static ArrayList<Bitmap> imgList2;
	private static ArrayList<Bitmap> imgList3;
	private GridView gridview1, gridview2, gridview3;
	private HouseImageAdapter madapter1, madapter2, madapter3;
	/**
	 * Option lists for the popups; the numbers match the chooseid values that clickListener
	 * switches on.
	 */
	private TextAdapter adapter1, adapter2, adapter5;
	private MainHttp http = new MainHttp();
	private PopupWindow popupWindow;
	private EsfData esfData = new EsfData();
	/**
	 * The existing record loaded by getDetail; it stays null when a new listing is being created.
	 */
	private EsfData model;
	/**
	 * A non-null esfID puts setPara, addPara and onActivityResult into edit mode. imgUrl starts
	 * from the record's imgurl and is replaced by the acname of each successful upload.
	 */
	private String esfID,imgUrl = "";
	private JSONObject jsonObject;
	/**
	 * chooseid selects which field a popup pick writes to. intentCode remembers which grid was
	 * tapped, so the later photo result goes to that grid. imgNum counts photos across all three
	 * grids, not counting the placeholders.
	 */
	private int chooseid, intentCode, imgNum;
	private View view;
	/**
	 * Each map goes from a photo's grid position to its server image id, and is kept in step with
	 * the matching image list.
	 */
	private HashMap<Integer, Integer> imgId1, imgId2, imgId3;
	/**
	 * tempId is the ImgGuidCode from GetShopPara. The ID/name pairs hold the current selections
	 * and start as "", which setPara's checks treat as unset.
	 */
	private String tempId, BuildingID = "", BuildingName = "",
			BuildingAddress = "", AreaID = "", AreaName = "", ShangQuanID = "",
			ShangQuanName = "", sptypesID = "", spTypesName = "", zxtypeid = "",
			zxname = "", ObjectFormatID = "", ObjectFormatName = "",AddImgInEidt = "",
			ptssid = "", ptssName = "", esfmarkid = "", markname = "",
			lablesid = "", houseslable = "";
	/**
	 * Set once a building is chosen or loaded; getData will not submit until it is true.
	 */
	private Boolean getBuildingName = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.edit_sell_shop, container, false);
		// initLayout has to run first because initData, the handler and the upload callback all
		// use the lists and adapters it creates.
		initLayout();
		getPara();
		getDetail();
		return view;
	}

	public void getDetail(){
		// esfID is stored whatever item is, so setPara and addPara treat the form as an edit
		// whenever the intent carries an id. The record is loaded only when item is 3.
		esfID = getActivity().getIntent().getStringExtra("esfID");
		int item = getActivity().getIntent().getIntExtra("item", 0);
		if(esfID != null && item == 3){
			((Button)view.findViewById(R.id.okbtn2)).setVisibility(View.GONE);
			http.GetFbInfo(esfID, new ResponseHandler() {
				@Override
				public void onSuccess(String response) {
					// Gson maps the response straight onto EsfData. onFailure does nothing, so on
					// failure the form stays empty.
					model = new Gson().fromJson(response, new TypeToken<EsfData>() {
					}.getType());
					initData();
				}
				@Override
				public void onFailure(String message) {
					
				}
			});
		}
		
	}
	
	public void initData(){
		// Copies the record's ids and names into the selection fields, so setPara sends them back
		// unchanged unless the user picks again.
		getBuildingName = true;
		BuildingID = model.BuildingID;
		BuildingName = model.BuildingName;
		BuildingAddress = model.BuildingAddress;
		AreaID = model.AreaID;
		AreaName = model.AreaName;
		ShangQuanID = model.ShangQuanID;
		ShangQuanName = model.ShangQuanName;
		sptypesID = model.sptypesID;
		spTypesName = model.spTypesName;
		zxtypeid = model.zxtypeid;
		zxname = model.zxname;
		ObjectFormatID = model.ObjectFormatID;
		ObjectFormatName = model.ObjectFormatName;
		ptssid = model.ptssid;
		ptssName = model.ptssName;
		esfmarkid = model.esfmarkid;
		markname = model.markname;
		lablesid = model.lablesid;
		houseslable = model.houseslable;
		imgUrl = model.imgurl;
		// Counts the listed images before any download. With 2 + 3 + 1 listed images imgNum is 6,
		// which already meets getData's three-photo minimum; a photo that later fails to download
		// still counts.
		imgNum = model.hxtlist.size()+model.sntlist.size()+model.wjtlist.size();
		((RelativeLayout)view.findViewById(R.id.layout_house)).setClickable(false);
		((RelativeLayout)view.findViewById(R.id.layout5)).setClickable(false);
		((TextView)view.findViewById(R.id.BuildingName)).setText(BuildingName);
		((TextView)view.findViewById(R.id.BuildingAddress)).setText(BuildingAddress);
		((TextView)view.findViewById(R.id.AreaName)).setText(AreaName+" " + ShangQuanName);
		((EditText)view.findViewById(R.id.czmj)).setText(model.czmj);
		((EditText)view.findViewById(R.id.price)).setText(model.price);
		((EditText)view.findViewById(R.id.sfje)).setText(model.sfje);
		((EditText)view.findViewById(R.id.WYFPrice)).setText(model.WYFPrice);
		((TextView)view.findViewById(R.id.spTypesName)).setText(spTypesName);
		((EditText)view.findViewById(R.id.lc)).setText(model.lc);
		((EditText)view.findViewById(R.id.sumlc)).setText(model.sumlc);
		((TextView)view.findViewById(R.id.zxname)).setText(zxname);
		((TextView)view.findViewById(R.id.ptssName)).setText(ptssName);
		((TextView)view.findViewById(R.id.ObjectFormatName)).setText(ObjectFormatName);
		((TextView)view.findViewById(R.id.markname)).setText(markname);
		((TextView)view.findViewById(R.id.houseslable)).setText(houseslable);
		((EditText)view.findViewById(R.id.InternalCode)).setText(model.InternalCode);
		((EditText)view.findViewById(R.id.esfname)).setText(model.esfname);
		((EditText)view.findViewById(R.id.esfms)).setText(model.esfms);
		// Only "1" changes the radio group, by checking rbtn2; any other value leaves the layout's
		// default selection.
		if(model.IsDivision.equals("1")){
			((RadioButton)view.findViewById(R.id.rbtn2)).setChecked(true);
		}
		// One thread per category, because HttpBase.getImage is called here off the UI thread.
		// Each image is cropped to an 80-pixel square before it is handed over.
		new Thread(){
			public void run() {
				for(int i=0;i<model.hxtlist.size();i++){
					String path = model.hxtlist.get(i).paraName;
					Bitmap temp = HttpBase.getImage(path);
					if(temp != null){
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.hxtlist.get(i).paraID;
						// List and map updates are posted to the handler's queue, so each grid's
						// additions happen one at a time in download order.
						handler.post(new Runnable() {
							public void run() {
								imgList1.add(bitmap);
								// The key is the photo's grid position; the placeholder holds
								// position 0. If a download returns null, the photo is skipped and
								// takes no key.
								imgId1.put(imgList1.size() - 1, paraID);
							}
						});
					}
				}
				// This message goes into the same queue after every post above, so by the time it
				// is handled all of this grid's bitmaps have been added and one notify covers them
				// all.
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			};
		}.start();
		
		new Thread(){
			public void run() {
				for(int i=0;i<model.sntlist.size();i++){
					String path = model.sntlist.get(i).paraName;
					Bitmap temp = HttpBase.getImage(path);
					if(temp != null){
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
				for(int i=0;i<model.wjtlist.size();i++){
					String path = model.wjtlist.get(i).paraName;
					Bitmap temp = HttpBase.getImage(path);
					if(temp != null){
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
	 * Runs on the thread that created the fragment, which is where the adapters may be notified;
	 * the worker threads above post their images here and never touch the lists or adapters.
	 */
	Handler handler = new Handler() {
		// what 1, 2 or 3 selects grid 1, 2 or 3; any other value is ignored.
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
	 * Creates fresh lists and maps each time the view is built, so a recreated fragment starts
	 * with only the placeholders even though the fields are static.
	 */
	public void initLayout() {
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
		
		// A transparent selector keeps the grid from drawing a highlight over tapped photos.
		gridview1.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList1.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter1 = new HouseImageAdapter(imgList1,
				getActivity());
		gridview1.setAdapter(madapter1);
		gridview1.setOnItemClickListener(this);

		gridview2.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList2.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter2 = new HouseImageAdapter(imgList2,
				getActivity());
		gridview2.setAdapter(madapter2);
		gridview2.setOnItemClickListener(this);

		gridview3.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList3.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter3 = new HouseImageAdapter(imgList3,
				getActivity());
		gridview3.setAdapter(madapter3);
		gridview3.setOnItemClickListener(this);
		
		((RelativeLayout)view.findViewById(R.id.layout_house)).setOnClickListener(this);
		((Button) view.findViewById(R.id.okbtn1)).setOnClickListener(this);
		((Button) view.findViewById(R.id.okbtn2)).setOnClickListener(this);
	}

	/**
	 * Tapping the placeholder adds a photo; tapping any other cell asks to delete that photo.
	 */
	public void getPhoto(final View v, final int position,
			final HashMap<Integer, Integer> imgId,
			final ArrayList<Bitmap> imgList,
			final HouseImageAdapter adapter) {
		// position 0 is the "add photo" placeholder
		if (position == 0) {
			// The 15-photo limit applies to all three grids together, since imgNum is shared.
			if (imgNum == 15) {
				Toast.makeText(getActivity(), "最多只能添加15张", Toast.LENGTH_SHORT)
						.show();
			} else {
				takePhoto();
			}
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
					.setTitle("提示").setMessage("确定删除吗？");
			dialog.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Example: the grid holds the placeholder and photos a, b, c with keys
							// 1, 2 and 3. Deleting position 2 adds b's id to delList and moves c's
							// id to key 2; the list becomes placeholder, a, c.
							imgNum = imgNum - 1;
							ImageView img = (ImageView) v.findViewById(R.id.img);
							Bitmap bitmap = ((BitmapDrawable) img.getDrawable())
									.getBitmap();
							delList.add(imgId.remove(position));
							// The loop bound is the size before removal, so every position after
							// the deleted one is shifted.
							for (int i = position + 1; i < imgList.size(); i++) {
								imgId.put(i - 1, imgId.remove(i));
							}
							// The bitmap is removed by identity, taken from the tapped cell's
							// ImageView. Later items shift down one position, as their imgId keys
							// did.
							imgList.remove(bitmap);
							adapter.notifyDataSetChanged();
						}
					});
			dialog.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					}).create().show();
		}
	}

	/**
	 * Request code 1 is the camera and 2 is the gallery. onActivityResult hands the code to
	 * HttpBase.getPhoto, while the target grid comes from intentCode.
	 */
	public void takePhoto() {
		String[] items = {"相机拍摄","手机相册"};
		new AlertDialog.Builder(getActivity()).setTitle("设置")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(intent, 1);
						} else {
							try {
								Intent intent = new Intent(
										Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(intent, 2);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(getActivity(),"未能找到照片", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		switch (parent.getId()) {
		case R.id.gridview1:
			// Set before getPhoto so the result, which arrives later, is uploaded into the grid
			// that was tapped.
			intentCode = 1;
			getPhoto(view, position, imgId1, imgList1, madapter1);
			break;
		case R.id.gridview2:
			intentCode = 2;
			getPhoto(view, position, imgId2, imgList2, madapter2);
			break;
		case R.id.gridview3:
			intentCode = 3;
			getPhoto(view, position, imgId3, imgList3,madapter3);
			break;		
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When creating, uploads are keyed by tempId. When editing they are keyed by the record
		// id, and tempId travels as AddImgInEidt.
		String tempid = tempId;
		// Every RESULT_OK result is handled as a photo whatever its request code. Results for
		// requests 0, 3, 4 and 6 are read only when the code is not RESULT_OK and data is present.
		if (resultCode == getActivity().RESULT_OK) {
			Bitmap temp = HttpBase.getPhoto(requestCode, data, getActivity());
			if(esfID != null){
				AddImgInEidt = tempId;
				tempid = esfID;
			}
			switch (intentCode) {
			case 1:
				UpLoadImg(temp, tempid, 1, imgId1, imgList1);
				break;
			case 2:
				UpLoadImg(temp, tempid, 2, imgId2, imgList2);
				break;
			case 3:
				UpLoadImg(temp, tempid, 3, imgId3, imgList3);
				break;	
			}
		}else {
			if (data != null) {
				switch (requestCode) {
				case 0:
					// Request 0 comes from HouseSearch; a chosen building unlocks submission
					// through getBuildingName.
					getBuildingName = true;
					BuildingID = data.getStringExtra("BuildingCode");
					BuildingName = data.getStringExtra("XQName");
					BuildingAddress = data.getStringExtra("XQAddress");
					AreaID = data.getStringExtra("AreaID");
					AreaName = data.getStringExtra("AreaName");
					ShangQuanID = data.getStringExtra("ShangQuanID");
					ShangQuanName = data.getStringExtra("ShangQuanName");
					((TextView) view.findViewById(R.id.BuildingName))
							.setText(BuildingName);
					((TextView) view.findViewById(R.id.BuildingAddress))
							.setText(BuildingAddress);
					((TextView) view.findViewById(R.id.AreaName))
							.setText(AreaName + " " + ShangQuanName);
					break;
				case 3:
					// Requests 3, 4 and 6 come from HouseLabel, and each returns paraID and
					// paraName for its own field.
					ptssid = data.getStringExtra("paraID");
					ptssName = data.getStringExtra("paraName");
					((TextView) view.findViewById(R.id.ptssName))
							.setText(ptssName);
					break;
				case 4:
					ObjectFormatID = data.getStringExtra("paraID");
					ObjectFormatName = data.getStringExtra("paraName");
					((TextView) view.findViewById(R.id.ObjectFormatName))
							.setText(ObjectFormatName);
					break;
				case 6:
					lablesid = data.getStringExtra("paraID");
					houseslable = data.getStringExtra("paraName");
					((TextView) view.findViewById(R.id.houseslable))
							.setText(houseslable);
					break;
				}
			}
		}
	}

	/**
	 * Sends the image as base64 inside a JSON object with htype 3, htype2 1 and the grid number as
	 * htype3. The response's acid is the new image id and acname is the stored name or an error
	 * text.
	 */
	public void UpLoadImg(final Bitmap temp, String tempid, final int htype3,
			final HashMap<Integer, Integer> imgId,
			final ArrayList<Bitmap> imgList) {
		// The loading indicator is closed in both callbacks.
		AppLoading.show(getActivity());
		JSONObject params = new JSONObject();
		try {
			params.put("uid", HttpBase.uid);
			params.put("tempId", tempid);
			params.put("htype", 3);
			params.put("htype2", 1);
			params.put("htype3", htype3);
			params.put("AddImgInEidt", AddImgInEidt);
			params.put("filedata", HttpBase.getBase64(temp));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		http.UpLoad(params.toString(), new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				BaseModel model = new Gson().fromJson(response,
						new TypeToken<BaseModel>() {
						}.getType());
				// A positive acid means the upload worked; otherwise acname is shown as the error
				// message.
				if (model.acid > 0){
					imgNum = imgNum + 1;
					// the new bitmap is appended below, so its grid position is the current size
					imgId.put(imgList.size(), model.acid);
					imgUrl = model.acname;
					// Uploaded photos are cropped to 100 pixels, while downloaded ones use 80.
					Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp,100);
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
					Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT)
							.show();
				}else
					Toast.makeText(getActivity(), model.acname,Toast.LENGTH_SHORT).show();
				AppLoading.close();
			}

			@Override
			public void onFailure(String message) {
				AppLoading.close();
				Toast.makeText(getActivity(), message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void getPara() {
		// The whole response is kept in jsonObject so getAdapter can build each option list from
		// it when needed.
		http.GetPara("GetShopPara", new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				try {
					jsonObject = new JSONObject(response);
					tempId = jsonObject.getString("ImgGuidCode");
					((RelativeLayout)view.findViewById(R.id.layout1)).setOnClickListener(SellShopFragment.this);
					((RelativeLayout)view.findViewById(R.id.layout2)).setOnClickListener(SellShopFragment.this);
					((RelativeLayout)view.findViewById(R.id.layout3)).setOnClickListener(SellShopFragment.this);
					((RelativeLayout)view.findViewById(R.id.layout4)).setOnClickListener(SellShopFragment.this);
					((RelativeLayout)view.findViewById(R.id.layout5)).setOnClickListener(SellShopFragment.this);
					((RelativeLayout)view.findViewById(R.id.layout6)).setOnClickListener(SellShopFragment.this);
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
	 * Copies the fields and the typed text into esfData, checks them, and calls addPara only if
	 * every check passes.
	 */
	public void setPara(int iskc) {
		if(esfID == null){
			// A new listing uses tempId as its id, which is the same key its photos were uploaded
			// under.
			esfData.setEsfID(tempId);
			esfData.setAddImgInEidt("");
		}else{
			esfData.setEsfID(esfID);
			esfData.setAddImgInEidt(tempId);
		}
		String IsDivision = "0";
		if (((RadioButton) view.findViewById(R.id.rbtn2)).isChecked()) {
			IsDivision = "1";
		}
		// Example: delList [12, 40] gives "12,40," with a trailing comma.
		StringBuffer delImg = new StringBuffer();
		for(int i=0;i<delList.size();i++){
			delImg.append(delList.get(i)+",");
		}
		
		esfData.setCompanyID(HttpBase.companyid);
		esfData.setCompanyName(HttpBase.companyname);
		esfData.setAgentID(HttpBase.uid);
		esfData.setAgentname(HttpBase.RealName);
		esfData.setBuildingID(BuildingID);
		esfData.setBuildingName(BuildingName);
		esfData.setBuildingAddress(BuildingAddress);
		esfData.setAreaID(AreaID);
		esfData.setAreaName(AreaName);
		esfData.setShangQuanID(ShangQuanID);
		esfData.setShangQuanName(ShangQuanName);
		esfData.setZxtypeid(zxtypeid);
		esfData.setZxname(zxname);
		esfData.setSptypesID(sptypesID);
		esfData.setSpTypesName(spTypesName);
		esfData.setEsfname(((EditText) view.findViewById(R.id.esfname)).getText().toString());
		esfData.setImgurl(imgUrl);
		esfData.setEsfms(((EditText) view.findViewById(R.id.esfms))
				.getText().toString());
		esfData.setPrice(((EditText) view.findViewById(R.id.price))
				.getText().toString());
		esfData.setSfje(((EditText) view.findViewById(R.id.sfje)).getText()
				.toString());
		esfData.setPtssid(ptssid);
		esfData.setPtssName(ptssName);
		esfData.setLablesid(lablesid);
		esfData.setHouseslable(houseslable);
		esfData.setLc(((EditText) view.findViewById(R.id.lc)).getText()
				.toString());
		esfData.setSumlc(((EditText) view.findViewById(R.id.sumlc))
				.getText().toString());
		esfData.setCzmj(((EditText) view.findViewById(R.id.czmj)).getText()
				.toString());
		esfData.setWYFPrice(((EditText) view.findViewById(R.id.WYFPrice))
				.getText().toString());
		esfData.setIsDivision(IsDivision);
		esfData.setObjectFormatID(ObjectFormatID);
		esfData.setObjectFormatName(ObjectFormatName);
		esfData.setImgNum(imgNum + "");
		esfData.setIskc(iskc + "");
		esfData.setEsfmarkid(esfmarkid);
		esfData.setMarkname(markname);
		esfData.setDelimg(delImg.toString());
		esfData.setBrandID("1");
		esfData.setInternalCode(((EditText)view.findViewById(R.id.InternalCode)).getText().toString());
		// Only these fields are required here; the building and the photo count were already
		// checked in getData.
		if (esfData.getCompanyID().equals("")|| esfData.getCzmj().equals("")
				|| esfData.getPrice().equals("")
				|| esfData.getSfje().equals("")
				|| esfData.getWYFPrice().equals("")
				|| esfData.getSpTypesName().equals("")
				|| esfData.getLc().equals("")
				|| esfData.getSumlc().equals("")
				|| esfData.getZxname().equals("")
				|| esfData.getEsfname().equals("")
				|| esfData.getEsfms().equals("")) {
			Toast.makeText(getActivity(), "请填写完整信息", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Compares the floor with the total floor count as integers; for example, lc "5" with
			// sumlc "3" is rejected.
			if(Integer.parseInt(esfData.getLc()) > Integer.parseInt(esfData.getSumlc())){
				Toast.makeText(getActivity(), "所在楼层不能大于总楼层", Toast.LENGTH_SHORT).show();
			}else
			addPara();
		}
	}

	/**
	 * Posts esfData as JSON. The method is "addShop" for a new listing and "EditShop" when esfID
	 * is set.
	 */
	public void addPara() {
		AppLoading.show(getActivity());
		JSONObject object = new JSONObject();
		try {
			object.put("esfID", esfData.getEsfID());
			object.put("CompanyID", esfData.getCompanyID());
			object.put("CompanyName", esfData.getCompanyName());
			object.put("AgentID", esfData.getAgentID());
			object.put("agentname", esfData.getAgentname());
			object.put("BuildingID", esfData.getBuildingID());
			object.put("BuildingName", esfData.getBuildingName());
			object.put("BuildingAddress", esfData.getBuildingAddress());
			object.put("AreaID", esfData.getAreaID());
			object.put("AreaName", esfData.getAreaName());
			object.put("ShangQuanID", esfData.getShangQuanID());
			object.put("ShangQuanName", esfData.getShangQuanName());
			object.put("zxtypeid", esfData.getZxtypeid());
			object.put("zxname", esfData.getZxname());
			object.put("sptypesID", esfData.getSptypesID());
			object.put("spTypesName", esfData.getSpTypesName());
			object.put("esfname", esfData.getEsfname());
			object.put("imgurl", esfData.getImgurl());
			object.put("esfms", esfData.getEsfms());
			object.put("price", esfData.getPrice());
			object.put("sfje", esfData.getSfje());
			object.put("ptssid", esfData.getPtssid());
			object.put("ptssName", esfData.getPtssName());
			object.put("lablesid", esfData.getLablesid());
			object.put("houseslable", esfData.getHouseslable());
			object.put("lc", esfData.getLc());
			object.put("sumlc", esfData.getSumlc());
			object.put("czmj", esfData.getCzmj());
			object.put("WYFPrice", esfData.getWYFPrice());
			object.put("IsDivision", esfData.getIsDivision());
			object.put("ObjectFormatID", esfData.getObjectFormatID());
			object.put("ObjectFormatName", esfData.getObjectFormatName());
			object.put("imgNum", esfData.getImgNum());
			object.put("iskc", esfData.getIskc());
			object.put("esfmarkid", esfData.getEsfmarkid());
			object.put("markname", esfData.getMarkname());
			object.put("delimg", esfData.getDelimg());
			object.put("BrandID", esfData.getBrandID());
			object.put("InternalCode", esfData.getInternalCode());
			object.put("AddImgInEidt", esfData.getAddImgInEidt());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("Tag", object.toString());
		String method = "addShop";
		if(esfID != null)
			method = "EditShop";
		http.AddPara(method, object.toString(), new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// The server's acname is always shown; the screen closes only when it contains
					// 成功.
					String result = jsonObject.getString("acname");
					Toast.makeText(getActivity(), result,
							Toast.LENGTH_SHORT).show();
					if(result.contains("成功"))
						getActivity().finish();
					AppLoading.close();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
				// A failed request shows a fixed message instead of the one from the server.
				AppLoading.close();
				Toast.makeText(getActivity(), "操作失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Shows a full-size list popup anchored under the tapped row; its clicks go to clickListener.
	 */
	public void popWindow(View v, TextAdapter adapter) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.text_list, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.mobile_grey30_bg));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);
	}

	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Reads the tapped row from the adapter chosen by chooseid, copies its item_code as
			// the id and its item_text as the name, and shows the name.
			popupWindow.dismiss();
			switch (chooseid) {
			case 1:
				sptypesID = adapter1.getData().get(position).item_code;
				spTypesName = adapter1.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.spTypesName))
						.setText(spTypesName);
				break;
			case 2:
				zxtypeid = adapter2.getData().get(position).item_code;
				zxname = adapter2.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.zxname)).setText(zxname);
				break;
			case 5:
				esfmarkid = adapter5.getData().get(position).item_code;
				markname = adapter5.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.markname))
						.setText(markname);
				break;
			}
		}
	};

	/**
	 * Builds rows from the JSON array named by type, using each element's paraName and paraID. It
	 * returns null if the array is missing or malformed.
	 */
	public TextAdapter getAdapter(String type) {
		try {
			JSONArray array = jsonObject.getJSONArray(type);
			dataList = new ArrayList<AdapterData>();
			for (int i = 0; i < array.length(); i++) {
				String ParaName = array.getJSONObject(i).getString("paraName");
				String ParaID = array.getJSONObject(i).getString("paraID");
				dataList.add(new AdapterData(ParaName, ParaID, false));
			}
			return new TextAdapter(dataList, getActivity());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Checks run in order: a building must be set, then at least three photos; iskc is passed on
	 * to setPara.
	 */
	public void getData(int iskc) {
		if (getBuildingName == false)
			Toast.makeText(getActivity(), "请选择楼盘名称", Toast.LENGTH_SHORT).show();
		else {
			if(imgNum < 3)
				Toast.makeText(getActivity(), "至少上传3张图", Toast.LENGTH_SHORT).show();
			else
				setPara(iskc);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.layout1:
			chooseid = 1;
			adapter1 = getAdapter("splxlist");
			popWindow(v,adapter1);
			break;
		case R.id.layout2:
			chooseid = 2;
			adapter2 = getAdapter("zxlist");
			popWindow(v,adapter2);
			break;
		case R.id.layout3:
			// The adapter returned here is discarded; the call's only effect is replacing the
			// static dataList.
			getAdapter("ptsslist");
			intent = new Intent(getActivity(), HouseLabel.class);
			intent.putExtra("type", 3);
			startActivityForResult(intent, 3);
			break;
		case R.id.layout4:
			getAdapter("mbytlist");
			intent = new Intent(getActivity(), HouseLabel.class);
			intent.putExtra("type", 3);
			startActivityForResult(intent, 4);
			break;
		case R.id.layout5:
			chooseid = 5;
			adapter5 = getAdapter("tglist");
			popWindow(v,adapter5);
			break;
		case R.id.layout6:
			getAdapter("bqlist");
			intent = new Intent(getActivity(), HouseLabel.class);
			intent.putExtra("type", 3);
			intent.putExtra("limit", "");
			startActivityForResult(intent, 6);
			break;
		case R.id.okbtn1:
			// okbtn1 submits with iskc 1, okbtn2 with iskc 0.
			getData(1);
			break;
		case R.id.okbtn2:
			getData(0);
			break;
		case R.id.layout_house: 
			intent = new Intent(getActivity(), HouseSearch.class);
			intent.putExtra("type", 3);
			// Request code 0 routes the result to the building case in onActivityResult.
			startActivityForResult(intent, 0);
			break;
		}
	}
}
