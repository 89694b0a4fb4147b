/*
 * Shows and submits a form for a villa rental listing, either new or edited. onCreateView sets up
 * three photo grids, asks the server for the option lists and an image batch id (getPara), and,
 * when the host intent asks for editing, loads the existing listing into the form (getDetail, then
 * initData). Each photo is uploaded as soon as it is picked (onActivityResult, then UpLoadImg),
 * and its server id is stored in a map keyed by grid position so that deletions can be reported
 * later. The submit buttons run getData, then setPara, then addPara, which check the fields, copy
 * them into CzfData and post them as JSON. imgNum, tempId, chooseid and intentCode are shared
 * state read across these asynchronous callbacks.
 */
package com.veldetix.agent.fragment;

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

public class RentVillaFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Root view inflated in onCreateView; every findViewById goes through it, so no other method
	 * may run before onCreateView has set it.
	 */
	private View view;
	private MainHttp http = new MainHttp();
	/**
	 * Each image adapter wraps the matching imgList, so an adapter position equals the list index,
	 * and index 0 is always the add-photo icon.
	 */
	private HouseImageAdapter madapter1, madapter2, madapter3;
	private TextAdapter adapter1, adapter2, adapter3, adapter4, adapter6;
	private GridView gridview1, gridview2, gridview3;
	/**
	 * Static, so it is shared by every instance of the fragment; init replaces all three lists
	 * each time a view is created.
	 */
	private static ArrayList<Bitmap> imgList1,imgList2,imgList3;// 存放图片集
	private CzfData czfData = new CzfData();
	private String imgUrl="";//最终显示的租售数据url
	private PopupWindow popupWindow;
	/**
	 * Static; each getAdapter call replaces it, so it holds the options of whichever list was
	 * built last.
	 */
	public static ArrayList<AdapterData> dataList;
	/**
	 * Set once a building has been picked or an existing listing has been loaded; getData will not
	 * submit while it is false.
	 */
	private Boolean getBuildingName = false;// 是否选择楼盘名称
	private String BuildingID = "", BuildingName = "", BuildingAddress = "";// 楼盘
	private String AreaID = "", AreaName = "", ShangQuanID = "",ShangQuanName = "";// 区域商圈
	private String jzxsid = "", jzxsName = "";// 建筑形式
	private String payTypes = "", payTypesName = "";// 租赁方式
	private String cxtypeid = "", cxname = "";// 朝向
	private String zxtypeid = "", zxname = "";// 装修程度
	private String ptssid = "", ptss = "";// 配套设施
	private String czfmarkid = "", markname = "";// 推广
	private String lablesid = "", houseslable = "";// 标签
	private String czfID;
	/**
	 * For each grid, maps a list position to the server id of the image shown there. The id is
	 * paraID for loaded images and acid for uploaded ones. Keys must move down whenever an earlier
	 * image is deleted; getPhoto does this.
	 */
	private HashMap<Integer, Integer> imgId1,imgId2,imgId3;
	/**
	 * ImgGuidCode from the getPara response. A new listing uploads under it and also uses it as
	 * its czfid. In edit mode it is sent as AddImgInEidt.
	 */
	private String tempId;// 生成id
	private JSONObject jsonObject;
	/**
	 * Existing listing parsed in getDetail; it is only set in edit mode.
	 */
	private CzfData model;
	/**
	 * Server ids of deleted images; setPara joins them into the delimg field.
	 */
	private static ArrayList<Integer> delList; // 删除数据
	/**
	 * Photo count across all three grids, not counting the icons. getPhoto stops adding at 15 and
	 * getData needs at least 3.
	 */
	private int imgNum;// 图片数
	/**
	 * Set by onItemClick before a picker is launched, so that onActivityResult knows which grid
	 * receives the returned photo.
	 */
	private int intentCode;// 区分那个图片集的图片
	/**
	 * Read by clickListener to choose which field a popup pick fills. There is no 5: facilities
	 * and labels are picked in HouseLabel and come back through onActivityResult.
	 */
	private int chooseid;// 标示1：建筑形式 2：租赁方式 3朝向 4装修程度 6推广
	/**
	 * Empty for a new listing. In edit mode onActivityResult sets it to tempId, and every later
	 * upload sends it.
	 */
	private String AddImgInEidt="";//修改时添加图片
	/**
	 * init must run first because initData relies on the lists, maps and adapters it creates.
	 * getPara and getDetail are both asynchronous, so their responses can arrive in either order.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.edit_rent_villa, container, false);
		init();
		getPara();
		getDetail();
		return view;
	}

	/**
	 * Edit mode needs both a czfID extra and item == 2. Only then is okbtn2 hidden and the listing
	 * fetched. A failed fetch is ignored and the form stays blank. czfID stays set even when item
	 * is not 2, and onActivityResult, setPara and addPara check only czfID.
	 */
	public void getDetail() {
		czfID = getActivity().getIntent().getStringExtra("czfID");
		int item = getActivity().getIntent().getIntExtra("item", 0);
		if (czfID != null && item == 2) {// 获取修改信息
			((Button) view.findViewById(R.id.okbtn2)).setVisibility(View.GONE);
			http.GetFbCzfInfo(czfID, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {
					Gson gson = new Gson();
					// The response is parsed straight into CzfData; initData then fills the form
					// from model.
					model = gson.fromJson(response,new TypeToken<CzfData>() {}.getType());
					initData();
				}

				@Override
				public void onFailure(String message) {

				}
			});
		}
	}

	/**
	 * Copies every stored selection back into the fields so that submitting without changes sends
	 * the same ids and names. It also marks the building as chosen and makes the building and
	 * promotion rows unclickable.
	 */
	public void initData() {
		getBuildingName = true;
		BuildingID = model.BuildingID;
		BuildingName = model.BuildingName;
		BuildingAddress = model.BuildingAddress;
		AreaID = model.AreaID;
		AreaName = model.AreaName;
		ShangQuanID = model.ShangQuanID;
		ShangQuanName = model.ShangQuanName;
		jzxsid = model.jzxsid;
		jzxsName = model.jzxsName;
		payTypes = model.payTypes;
		payTypesName = model.payTypesName;
		cxtypeid = model.cxtypeid;
		cxname = model.cxname;
		zxtypeid = model.zxtypeid;
		zxname = model.zxname;
		ptssid = model.ptssid;
		ptss = model.ptss;
		czfmarkid = model.czfmarkid;
		markname = model.markname;
		lablesid = model.lablesid;
		houseslable = model.houseslable;
		imgUrl=model.imgurl;
		// Counts every image listed in the model, including any whose download later fails and
		// which therefore never appears in a grid.
		imgNum=model.hxtlist.size()+model.sntlist.size()+model.wjtlist.size();
		((RelativeLayout) view.findViewById(R.id.layout_house)).setClickable(false);
		((RelativeLayout) view.findViewById(R.id.layout6)).setClickable(false);
		((TextView) view.findViewById(R.id.BuildingName)).setText(BuildingName);
		((TextView) view.findViewById(R.id.BuildingAddress)).setText(BuildingAddress);
		((TextView) view.findViewById(R.id.AreaName)).setText(AreaName + " "+ ShangQuanName);
		((TextView) view.findViewById(R.id.jzxsName)).setText(jzxsName);
		((EditText) view.findViewById(R.id.price)).setText(model.price);
		((EditText) view.findViewById(R.id.mj)).setText(model.mj);
		((EditText) view.findViewById(R.id.sumlc)).setText(model.sumlc);
		((TextView) view.findViewById(R.id.payTypesName)).setText(payTypesName);
		((EditText) view.findViewById(R.id.fjNumber)).setText(model.fjNumber);
		((EditText) view.findViewById(R.id.ktNumber)).setText(model.ktNumber);
		((EditText) view.findViewById(R.id.wsjNumber)).setText(model.wsjNumber);
		((TextView) view.findViewById(R.id.cxname)).setText(cxname);
		((TextView) view.findViewById(R.id.zxname)).setText(zxname);
		((TextView) view.findViewById(R.id.ptss)).setText(ptss);
		((TextView) view.findViewById(R.id.markname)).setText(markname);
		((TextView) view.findViewById(R.id.houseslable)).setText(houseslable);
		((EditText) view.findViewById(R.id.InternalCode)).setText(model.InternalCode);
		((EditText) view.findViewById(R.id.czfname)).setText(model.czfname);
		((EditText) view.findViewById(R.id.czfms)).setText(model.czfms);
		// Each radio group is changed only when the stored value is the alternative. For example,
		// cztype "2" checks rbtn2 (the 2 of the 1/2 scheme in setPara); any other value leaves the
		// layout default.
		if (model.cztype.equals("2")) {
			((RadioButton) view.findViewById(R.id.rbtn2)).setChecked(true);
		}
		if (model.IsBasement.equals("0")) {
			((RadioButton) view.findViewById(R.id.radioBtn2)).setChecked(true);
		}
		if (model.IsGarden.equals("0")) {
			((RadioButton) view.findViewById(R.id.radioBtn4)).setChecked(true);
		}
		if (model.IsCarbarn.equals("0")) {
			((RadioButton) view.findViewById(R.id.radioBtn6)).setChecked(true);
		}
		if (model.IsParkingLot.equals("0")) {
			((RadioButton) view.findViewById(R.id.radioBtn8)).setChecked(true);
		}
		// One thread per image category downloads and scales the images off the main thread. Each
		// bitmap is added through handler.post, so the lists change only on the handler's thread.
		// The closing message joins the same queue after those posts, so notifyDataSetChanged runs
		// after the last add.
		new Thread(){
			@Override
			public void run() {
				for (int i = 0; i < model.hxtlist.size(); i++) {
					String path=model.hxtlist.get(i).paraName;
					Bitmap temp= HttpBase.getImage(path);
					// Images that fail to download are skipped and take no key.
					if(temp!=null){
						// Loaded thumbnails are scaled to 80, while fresh uploads in UpLoadImg are
						// scaled to 100.
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.hxtlist.get(i).paraID;
						handler.post(new Runnable() {
							public void run() {
								imgList1.add(bitmap);
								// The key is the image's list position; index 0 of each image list
								// holds the add-photo icon.
								imgId1.put(imgList1.size() - 1, paraID);
							}
						});
					}
				}
				// what 1 refreshes grid 1; the other two threads send 2 and 3.
				Message msg=Message.obtain();
				msg.what=1;
				handler.sendMessage(msg);
			}
		}.start();
		new Thread(){
			@Override
			public void run() {
				for (int i = 0; i < model.sntlist.size(); i++) {
					String path=model.sntlist.get(i).paraName;
					Bitmap temp= HttpBase.getImage(path);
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
				Message msg=Message.obtain();
				msg.what=2;
				handler.sendMessage(msg);
			}
		}.start();
		new Thread(){
			@Override
			public void run() {
				for (int i = 0; i < model.wjtlist.size(); i++) {
					String path=model.wjtlist.get(i).paraName;
					Bitmap temp= HttpBase.getImage(path);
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
				Message msg=Message.obtain();
				msg.what=3;
				handler.sendMessage(msg);
			}
		}.start();
	}
	/**
	 * Created with no looper argument, so it uses the looper of the thread that builds the
	 * fragment. It turns what 1, 2 and 3 into a refresh of the matching grid adapter.
	 */
	Handler handler=new Handler(){
		@Override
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
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Each list starts with the photo icon at index 0, before its adapter is attached. All three
	 * grids share this fragment's onItemClick.
	 */
	public void init() {
		gridview1 = (GridView) view.findViewById(R.id.gridview1);
		gridview2 = (GridView) view.findViewById(R.id.gridview2);
		gridview3 = (GridView) view.findViewById(R.id.gridview3);
		imgList1 = new ArrayList<Bitmap>();
		imgList2 = new ArrayList<Bitmap>();
		imgList3 = new ArrayList<Bitmap>();
		imgId1=new HashMap<Integer, Integer>();
		imgId2=new HashMap<Integer, Integer>();
		imgId3=new HashMap<Integer, Integer>();
		delList = new ArrayList<Integer>();
		gridview1.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList1.add(BitmapFactory.decodeResource(getResources(),R.drawable.icon_photo));
		madapter1 = new HouseImageAdapter(imgList1, getActivity());
		gridview1.setAdapter(madapter1);
		gridview1.setOnItemClickListener(this);
		gridview2.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList2.add(BitmapFactory.decodeResource(getResources(),R.drawable.icon_photo));
		madapter2 = new HouseImageAdapter(imgList2, getActivity());
		gridview2.setAdapter(madapter2);
		gridview2.setOnItemClickListener(this);
		gridview3.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList3.add(BitmapFactory.decodeResource(getResources(),R.drawable.icon_photo));
		madapter3 = new HouseImageAdapter(imgList3, getActivity());
		gridview3.setAdapter(madapter3);
		gridview3.setOnItemClickListener(this);
		((RelativeLayout) view.findViewById(R.id.layout_house)).setOnClickListener(this);
		((Button) view.findViewById(R.id.okbtn1)).setOnClickListener(this);
		((Button) view.findViewById(R.id.okbtn2)).setOnClickListener(this);
	}

	/**
	 * Position 0 is the add icon: it opens the picker unless imgNum has reached 15. Any other
	 * position asks to confirm a delete. The image's server id goes into delList and later keys
	 * shift down one place. Example: list [icon,A,B,C] with keys {1:a,2:b,3:c}; deleting position
	 * 2 adds b to delList, the loop moves c to key 2, leaving {1:a,2:c}, and B is then removed
	 * from the list.
	 */
	public void getPhoto(final View itemView, final int position,final HashMap<Integer, Integer> imgId,
			final ArrayList<Bitmap> imgList, final HouseImageAdapter adapter) {
		if (position == 0) {
			if(imgNum==15){
				Toast.makeText(getActivity(), "最多只能添加15张", 0).show();
			}else{
				takePhoto();
			}
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
					.setTitle("提示").setMessage("确定删除吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							imgNum--;
							ImageView img = ((ImageView) itemView.findViewById(R.id.img));
							// The bitmap is read from the tapped item's ImageView and then removed
							// from the list by object rather than by index.
							Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
							delList.add(imgId.remove(position));
							// The loop bound is read before the bitmap is removed, so it covers
							// every key above position.
							for (int i = position + 1; i < imgList.size(); i++) {
								imgId.put(i - 1, imgId.remove(i));
							}
							imgList.remove(bitmap);
							adapter.notifyDataSetChanged();
						}
					}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								 int whichButton) {
							dialog.dismiss();
						}
					}).create().show();
		}
	}

	/**
	 * Request code 1 is the camera and 2 is the gallery; HttpBase.getPhoto receives this code in
	 * onActivityResult. Only the gallery launch is wrapped for ActivityNotFoundException.
	 */
	public void takePhoto() {
		final String[] items = { "相机拍摄", "手机相册" };
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
				.setTitle("设置").setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(intent, 1);
						} else {
							try {
								Intent camera_intent = new Intent(
										Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(camera_intent, 2);
							} catch (ActivityNotFoundException e) {

								Toast.makeText(getActivity(), "未能找到照片", 0)
										.show();
							}
						}
					}
				});
		dialog.show();
	}

	/**
	 * Records which grid was tapped in intentCode, then passes that grid's map, list and adapter
	 * to getPhoto.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.gridview1:
			intentCode=1;
			getPhoto(itemView, position,imgId1, imgList1, madapter1);
			break;
		case R.id.gridview2:
			intentCode=2;
			getPhoto(itemView, position,imgId2, imgList2, madapter2);
			break;
		case R.id.gridview3:
			intentCode=3;
			getPhoto(itemView, position,imgId3, imgList3, madapter3);
			break;
		}
	}
	/**
	 * Every RESULT_OK is treated as a photo. Results from HouseSearch and HouseLabel are read only
	 * when they come back with another result code and carry data.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			Bitmap temp=HttpBase.getPhoto(requestCode, data, getActivity());
			String tempid=tempId;
			// In edit mode the upload is tied to the listing's czfID and tempId is sent as
			// AddImgInEidt. For a new listing tempId is the target and AddImgInEidt stays empty.
			if(czfID!=null){
				AddImgInEidt=tempId;
				tempid=czfID;
			}
			// The grid is chosen by intentCode, not by requestCode, because requestCode only tells
			// camera from gallery.
			switch (intentCode) {
			case 1:
				UpLoadImg(temp, tempid,1,imgId1,imgList1);
				break;
			case 2:
				UpLoadImg(temp, tempid,2,imgId2,imgList2);
				break;
			case 3:
				UpLoadImg(temp, tempid,3,imgId3,imgList3);
				break;
			}
		}else if(data!=null){
			// The request codes match those used in onClick: 0 for HouseSearch, 7 for labels, 5
			// for facilities.
			switch (requestCode) {
			case 0:// 楼盘接收
				getBuildingName = true;
				BuildingID = data.getStringExtra("BuildingCode");
				BuildingName = data.getStringExtra("XQName");
				BuildingAddress = data.getStringExtra("XQAddress");
				AreaID = data.getStringExtra("AreaID");
				AreaName= data.getStringExtra("AreaName");
				ShangQuanID=data.getStringExtra("ShangQuanID");
				ShangQuanName= data.getStringExtra("ShangQuanName");
				((TextView) view.findViewById(R.id.BuildingName)).setText(BuildingName);
				((TextView) view.findViewById(R.id.BuildingAddress)).setText(BuildingAddress);
				((TextView) view.findViewById(R.id.AreaName)).setText(AreaName + " "+ ShangQuanName);
				break;
			case 7:// 标签接收
				lablesid = data.getStringExtra("paraID");
				houseslable = data.getStringExtra("paraName");
				((TextView) view.findViewById(R.id.houseslable)).setText(houseslable);
				break;
			case 5:// 配套设施接收
				ptssid = data.getStringExtra("paraID");
				ptss = data.getStringExtra("paraName");
				((TextView) view.findViewById(R.id.ptss)).setText(ptss);
				break;
			}
		}
	}
	/**
	 * 
	 * @param temp
	 *            上传图片
	 * @param tempid
	 *            新增id
	 * @param htype3
	 *            图片上传类型
	 * @param imgId 数据库存放父集
	 * @param imgList listview子集集
	 */
	public void UpLoadImg(final Bitmap temp, String tempid, final int htype3,final HashMap<Integer, Integer> imgId,
			final ArrayList<Bitmap> imgList) {
		// The loading overlay shown here is closed in both callbacks.
		AppLoading.show(getActivity());
		JSONObject params=new JSONObject();
		// htype and htype2 are always 2. htype3 tells which grid the image belongs to. A
		// JSONException is only logged, and the request is still sent.
		try {
			params.put("uid", HttpBase.uid);
			params.put("tempId", tempid);
			params.put("htype", 2);
			params.put("htype2",2);
			params.put("htype3", htype3);//图片上传类型
			params.put("AddImgInEidt",AddImgInEidt);
			params.put("filedata",HttpBase.getBase64(temp));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		http.UpLoad(params.toString(), new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				Gson gson=new Gson();
				BaseModel model=gson.fromJson(response, new TypeToken<BaseModel>(){}.getType());
				// An acid above 0 means success and is the new image's id. Otherwise acname holds
				// the message that is shown.
				if(model.acid>0){
					imgNum++;
					// 新图片追加在末尾，其位置即当前列表长度
					imgId.put(imgList.size(),model.acid);
					// Each successful upload overwrites imgUrl, so the acname of the last upload
					// is sent as the listing's imgurl.
					imgUrl=model.acname;
					Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 100);
					// Appends to the list chosen by htype3 rather than to the imgList parameter;
					// every call from onActivityResult passes the matching pair, so the two are
					// the same list.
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
					Toast.makeText(getActivity(),model.acname, 0).show();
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
	 * Stores the option lists in jsonObject and the batch id in tempId. The row listeners are
	 * attached only after success, so no picker can open before getAdapter has data to read. On
	 * failure the rows stay inert and tempId stays null.
	 */
	public void getPara() {
		http.GetPara("GetczfVillaPara", new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				try {
					jsonObject = new JSONObject(response);
					tempId = jsonObject.getString("ImgGuidCode");
					((RelativeLayout) view.findViewById(R.id.layout1)).setOnClickListener(RentVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout2)).setOnClickListener(RentVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout3)).setOnClickListener(RentVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout4)).setOnClickListener(RentVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout5)).setOnClickListener(RentVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout6)).setOnClickListener(RentVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout7)).setOnClickListener(RentVillaFragment.this);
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
	 * Copies the form into czfData and submits only if the required fields are non-empty.
	 * Building, area, facilities, labels and promotion are not checked here. A new listing takes
	 * tempId as its czfid, so it matches the id its images were uploaded under.
	 */
	public void setPara(int iskc) {
		if (czfID == null) {
			czfData.setCzfid(tempId);
			czfData.setAddImgInEidt("");
		} else {
			czfData.setCzfid(czfID);
			czfData.setAddImgInEidt(tempId);
		}
		String cztype = "1";// 1为整租，2为合租
		if (((RadioButton) view.findViewById(R.id.rbtn2)).isChecked()) {
			cztype = "2";
		}
		// Each flag defaults to "1" and becomes "0" only if the alternative button is checked.
		String IsBasement = "1";// 0为有地下室，1为无地下室
		if (((RadioButton) view.findViewById(R.id.radioBtn2)).isChecked()) {
			IsBasement = "0";
		}
		String IsGarden = "1";// 0为有花园，1为无花园
		if (((RadioButton) view.findViewById(R.id.radioBtn4)).isChecked()) {
			IsGarden = "0";
		}
		String IsCarbarn = "1";// 0为有车库，1为无车库
		if (((RadioButton) view.findViewById(R.id.radioBtn6)).isChecked()) {
			IsCarbarn = "0";
		}
		String IsParkingLot = "1";// 0为有车位，1为无车位
		if (((RadioButton) view.findViewById(R.id.radioBtn8)).isChecked()) {
			IsParkingLot = "0";
		}
		// For example, delList [12, 40] gives "12,40," with a trailing comma.
		StringBuffer delImg=new StringBuffer();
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
		czfData.setSumlc(((EditText) view.findViewById(R.id.sumlc)).getText().toString());
		czfData.setMj(((EditText) view.findViewById(R.id.mj)).getText().toString());
		czfData.setPrice(((EditText) view.findViewById(R.id.price)).getText().toString());
		czfData.setCztype(cztype);
		czfData.setPtssid(ptssid);
		czfData.setPtss(ptss);
		czfData.setLablesid(lablesid);
		czfData.setHouseslable(houseslable);
		czfData.setCzfmarkid(czfmarkid);
		czfData.setMarkname(markname);
		czfData.setPayTypes(payTypes);
		czfData.setPayTypesName(payTypesName);
		czfData.setIsBasement(IsBasement);
		czfData.setIsGarden(IsGarden);
		czfData.setIsCarbarn(IsCarbarn);
		czfData.setIsParkingLot(IsParkingLot);
		czfData.setJzxsid(jzxsid);
		czfData.setJzxsName(jzxsName);
		czfData.setIskc(iskc+"");
		czfData.setImgNum(imgNum+"");
		czfData.setDelimg(delImg.toString());
		czfData.setBrandID("1");//1为自主经营
		czfData.setInternalCode(((EditText) view.findViewById(R.id.InternalCode)).getText().toString());
		// iskc 1 直接上架 0 放入仓库
		if (czfData.getCompanyID().equals("") || czfData.getJzxsName().equals("")|| czfData.getPrice().equals("") ||
				czfData.getMj().equals("") || czfData.getSumlc().equals("") ||
				czfData.getPayTypesName().equals("") || czfData.getFjNumber().equals("")||
				czfData.getKtNumber().equals("") || czfData.getWsjNumber().equals("") ||
				czfData.getCxname().equals("") || czfData.getZxname().equals("") ||
				czfData.getCzfname().equals("") || czfData.getCzfms().equals("")) {
			Toast.makeText(getActivity(), "请填写完整信息", 0).show();
		} else {
			addPara();
		}
	}

	/**
	 * Each JSON key mirrors a CzfData getter. The method is EditCzfVilla whenever czfID is set and
	 * addCzfVilla otherwise. A JSONException is only logged and the partial object is still sent.
	 */
	public void addPara() {
		AppLoading.show(getActivity());
		JSONObject object=new JSONObject();
		try {
			object.put("czfid",czfData.getCzfid());
			object.put("CompanyID",czfData.getCompanyID());
			object.put("CompanyName",czfData.getCompanyName());
			object.put("AgentID",czfData.getAgentID());
			object.put("agentname",czfData.getAgentname());
			object.put("BuildingID",czfData.getBuildingID());
			object.put("BuildingName",czfData.getBuildingName());
			object.put("BuildingAddress",czfData.getBuildingAddress());
			object.put("AreaID",czfData.getAreaID());
			object.put("AreaName",czfData.getAreaName());
			object.put("ShangQuanID",czfData.getShangQuanID());
			object.put("ShangQuanName",czfData.getShangQuanName());
			object.put("cxtypeid",czfData.getCxtypeid());
			object.put("cxname",czfData.getCxname());
			object.put("zxtypeid",czfData.getZxtypeid());
			object.put("zxname",czfData.getZxname());
			object.put("czfname",czfData.getCzfname());
			object.put("imgurl",czfData.getImgurl());
			object.put("czfms",czfData.getCzfms());
			object.put("fjNumber",czfData.getFjNumber());
			object.put("ktNumber",czfData.getKtNumber());
			object.put("wsjNumber",czfData.getWsjNumber());
			object.put("sumlc",czfData.getSumlc());
			object.put("mj",czfData.getMj());
			object.put("price",czfData.getPrice());
			object.put("cztype",czfData.getCztype());
			object.put("ptssid",czfData.getPtssid());
			object.put("ptss",czfData.getPtss());
			object.put("lablesid",czfData.getLablesid());
			object.put("houseslable",czfData.getHouseslable());
			object.put("czfmarkid",czfData.getCzfmarkid());
			object.put("markname",czfData.getMarkname());
			object.put("payTypes",czfData.getPayTypes());
			object.put("payTypesName",czfData.getPayTypesName());
			object.put("IsBasement",czfData.getIsBasement());
			object.put("IsGarden",czfData.getIsGarden());
			object.put("IsCarbarn",czfData.getIsCarbarn());
			object.put("IsParkingLot",czfData.getIsParkingLot());
			object.put("jzxsid",czfData.getJzxsid());
			object.put("jzxsName",czfData.getJzxsName());
			object.put("iskc",czfData.getIskc());
			object.put("imgNum",czfData.getImgNum());
			object.put("delimg",czfData.getDelimg());
			object.put("BrandID",czfData.getBrandID());
			object.put("InternalCode",czfData.getInternalCode());
			object.put("AddImgInEidt",czfData.getAddImgInEidt());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logs the whole request body, including agent and company fields.
		Log.i("Tag", object.toString());
		String method="addCzfVilla";
		if(czfID!=null){
			method="EditCzfVilla";
		}
		http.AddPara(method,object.toString(),new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				try {
					String result = new JSONObject(response).getString("acname");
					Toast.makeText(getActivity(), result, 0).show();
					// Success is recognised only when acname contains the text 成功; the host
					// activity then finishes. Any other text is shown and the form stays open.
					if (result.contains("成功")) {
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
	 * Shows the options in a full-size popup anchored below the tapped row. Every popup shares
	 * clickListener, and chooseid routes the pick.
	 */
	public void popWindow(View v, TextAdapter adapter) {
		View Preview = LayoutInflater.from(getActivity()).inflate(R.layout.text_list, null);
		ListView listView = (ListView) Preview.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);
		popupWindow = new PopupWindow(Preview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
		popupWindow.setFocusable(true);// 设置PopupWindow可获得焦点
		popupWindow.showAsDropDown(v);
	}
	/**
	 * Builds options from the array named by type, one AdapterData per entry from paraName and
	 * paraID, and replaces the static dataList. Returns null if the array or a field is missing.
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
	 * Dismisses the popup, then copies item_code and item_text of the tapped row from the adapter
	 * for the current chooseid into the matching id and name fields and the label on screen.
	 */
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			popupWindow.dismiss();
			switch (chooseid) {
			case 1:
				jzxsid = adapter1.getData().get(position).item_code;
				jzxsName = adapter1.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.jzxsName)).setText(jzxsName);
				break;
			case 2:
				payTypes = adapter2.getData().get(position).item_code;
				payTypesName = adapter2.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.payTypesName)).setText(payTypesName);
				break;
			case 3:
				cxtypeid = adapter3.getData().get(position).item_code;
				cxname = adapter3.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.cxname)).setText(cxname);
				break;
			case 4:
				zxtypeid = adapter4.getData().get(position).item_code;
				zxname = adapter4.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.zxname)).setText(zxname);
				break;
			case 6:
				czfmarkid = adapter6.getData().get(position).item_code;
				markname = adapter6.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.markname)).setText(markname);
				break;
			}
		}
	};

	/**
	 * Checks run in order: building chosen, then at least 3 photos, then the field check in
	 * setPara. okbtn1 passes 1 and okbtn2 passes 0.
	 */
	public void getData(int iskc) {
		if (!getBuildingName) {
			Toast.makeText(getActivity(), "请选择楼盘名称", 0).show();
		}else if(imgNum<3){
			Toast.makeText(getActivity(), "至少上传3张图", 0).show();
		} else {
			setPara(iskc);
		}
	}

	/**
	 * Rows 1 to 4 and 6 open a popup list. Rows 5 and 7 open HouseLabel with type 6 and request
	 * codes 5 and 7. The building row opens HouseSearch with request code 0.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout1:// 建筑形式
			chooseid = 1;
			adapter1 = getAdapter("jzxslist");
			popWindow(v, adapter1);
			break;
		case R.id.layout2:// 租赁方式
			chooseid = 2;
			adapter2 = getAdapter("zflist");
			popWindow(v, adapter2);
			break;
		case R.id.layout3:// 朝向
			chooseid = 3;
			adapter3 = getAdapter("cxlist");
			popWindow(v, adapter3);
			break;
		case R.id.layout4:// 装修程度
			chooseid = 4;
			adapter4 = getAdapter("zxlist");
			popWindow(v, adapter4);
			break;
		case R.id.layout5:// 配套设施跳转
			// The returned adapter is discarded, so this call only replaces the static dataList
			// before HouseLabel starts.
			getAdapter("ptsslist");
			Intent ptss = new Intent(getActivity(), HouseLabel.class);
			ptss.putExtra("type", 6);
			startActivityForResult(ptss, 5);
			break;
		case R.id.layout6:// 推广
			chooseid = 6;
			adapter6 = getAdapter("tglist");
			popWindow(v, adapter6);
			break;
		case R.id.layout_house:// 楼盘选择
			Intent buildintent=new Intent(getActivity(),HouseSearch.class);
			buildintent.putExtra("type", 2);
			startActivityForResult(buildintent, 0);
			break;
		case R.id.layout7:// 标签跳转
			getAdapter("bqlist");
			Intent biaoqian = new Intent(getActivity(), HouseLabel.class);
			biaoqian.putExtra("type", 6);
			biaoqian.putExtra("limit", "");
			startActivityForResult(biaoqian, 7);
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
