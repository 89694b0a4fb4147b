/*
 * Provides the form for listing an office for rent. It is used both to create a new listing and,
 * when the activity was started with a czfID and item 4, to edit an existing one. onCreateView
 * builds the three picture grids, fetches the option lists and an image code from the server, and
 * in edit mode fetches the listing and fills the form. Pictures are uploaded one at a time as they
 * are taken or picked, and their server ids are tracked by grid position so deletions can be
 * reported. The submit buttons validate the choices and typed values, gather them into a CzfData
 * and post them as JSON.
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
import com.veldetix.agent.model.CzfData;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：出租写字楼
 */
public class RentOfficeFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private GridView gridview1, gridview2, gridview3;
	private MainHttp http = new MainHttp();
	private CzfData czfData = new CzfData();
	private TextAdapter adapter1, adapter2, adapter3, adapter4;
	private HouseImageAdapter madapter1, madapter2, madapter3;
	/**
	 * Static, so they are shared by every instance of this fragment; init() replaces them with
	 * fresh lists each time a view is created. Index 0 of each list is the add-picture
	 * placeholder, and real pictures follow from index 1.
	 */
	private static ArrayList<Bitmap> imgList1, imgList2, imgList3;
	/**
	 * Each maps a grid position to the server id of the picture shown there; position 0, the
	 * placeholder, never gets an entry. Deletion in getPhoto shifts the keys down to keep them
	 * aligned with the list.
	 */
	private HashMap<Integer, Integer> imgId1, imgId2, imgId3;
	/**
	 * Server ids of pictures the user deleted, sent on submit as a comma-joined string.
	 */
	private static ArrayList<Integer> delList;
	/**
	 * Holds the option arrays returned by getPara and is read by getAdapter; it stays null until
	 * that request succeeds.
	 */
	private JSONObject jsonObject;
	public static ArrayList<AdapterData> dataList;
	private PopupWindow popupWindow;
	/**
	 * tempId is the ImgGuidCode from getPara, and czfID is the listing being edited, null when
	 * creating. imgUrl takes the acname of the last successful upload, or the listing's imgurl in
	 * edit mode.
	 */
	private String tempId, czfID, imgUrl = "";
	/**
	 * Set once a building is chosen or loaded; getData refuses to submit while it is false.
	 */
	private Boolean getBuildingName = false;
	/**
	 * intentCode remembers which grid (1 to 3) started the photo picker, and chooseid which popup
	 * (1 to 4) is open. imgNum counts the real pictures; adding stops at 15 and submitting needs
	 * at least 3.
	 */
	private int intentCode, chooseid, imgNum;
	private View view;
	private CzfData model;

	/**
	 * IDs and display names of the choices; each pair is set together and copied into czfData by
	 * setPara.
	 */
	private String BuildingID = "", BuildingName = "", BuildingAddress = "",
			AreaID = "", AreaName = "", ShangQuanID = "", ShangQuanName = "",
			xzltypesID = "", xzlTypesName = "", payTypes = "",
			payTypesName = "", zxtypeid = "", zxname = "", OfficeLevel = "",
			LevelName = "", lablesid = "", houseslable = "", AddImgInEidt = "";

	/**
	 * Runs on the looper of the thread that created the fragment. The download threads post each
	 * add as a Runnable and then send their message on this same handler, so the refresh for grid
	 * n runs after all of that grid's adds.
	 */
	Handler handler = new Handler() {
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
			}

			super.handleMessage(msg);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// init must run first, because getPara and getDetail respond through the grids, adapters
		// and lists it creates.
		view = inflater.inflate(R.layout.edit_rent_office, container, false);
		init();
		getPara();
		getDetail();
		return view;
	}

	public void getDetail() {
		// Only an edit launched with a czfID and item 4 loads a listing; otherwise the form stays
		// blank for a new listing. In the edit case the okbtn2 button, which submits with iskc 0,
		// is hidden.
		czfID = getActivity().getIntent().getStringExtra("czfID");
		int item = getActivity().getIntent().getIntExtra("item", 0);
		if (czfID != null) {
			if (item == 4) {
				((Button) view.findViewById(R.id.okbtn2))
						.setVisibility(View.GONE);
				http.GetFbCzfInfo(czfID, new ResponseHandler() {
					@Override
					public void onSuccess(String response) {
						// The whole response is parsed as a CzfData, including the three picture
						// lists that initData downloads.
						model = new Gson().fromJson(response,
								new TypeToken<CzfData>() {
								}.getType());
						initData();
					}

					@Override
					public void onFailure(String message) {

					}
				});
			}
		}

	}

	public void initData() {
		// Marks the building as chosen and, below, makes the building row unclickable, so an
		// edited listing keeps its building.
		getBuildingName = true;
		BuildingID = model.BuildingID;
		BuildingName = model.BuildingName;
		BuildingAddress = model.BuildingAddress;
		AreaID = model.AreaID;
		AreaName = model.AreaName;
		ShangQuanID = model.ShangQuanID;
		ShangQuanName = model.ShangQuanName;
		xzltypesID = model.xzltypesID;
		xzlTypesName = model.xzlTypesName;
		payTypes = model.payTypes;
		payTypesName = model.payTypesName;
		zxtypeid = model.zxtypeid;
		zxname = model.zxname;
		OfficeLevel = model.OfficeLevel;
		LevelName = model.LevelName;
		lablesid = model.lablesid;
		houseslable = model.houseslable;
		imgUrl = model.imgurl;
		// Counts every picture in the listing, whether or not its download later succeeds. For
		// example, 2 floor plans, 3 photos and 1 surroundings picture give 6, which is enough to
		// pass the submit check of at least 3.
		imgNum = model.hxtlist.size() + model.sntlist.size()
				+ model.wjtlist.size();
		((RelativeLayout) view.findViewById(R.id.layout_house))
				.setClickable(false);
		((TextView) view.findViewById(R.id.BuildingName))
				.setText(BuildingName);
		((TextView) view.findViewById(R.id.BuildingAddress))
				.setText(BuildingAddress);
		((TextView) view.findViewById(R.id.AreaName)).setText(AreaName + " "
				+ ShangQuanName);
		((TextView) view.findViewById(R.id.xzlTypesName))
				.setText(xzlTypesName);
		((EditText) view.findViewById(R.id.price)).setText(model.price);
		((EditText) view.findViewById(R.id.mj)).setText(model.mj);
		((EditText) view.findViewById(R.id.lc)).setText(model.lc);
		((EditText) view.findViewById(R.id.sumlc)).setText(model.sumlc);
		((EditText) view.findViewById(R.id.WYFPrice)).setText(model.WYFPrice);
		((TextView) view.findViewById(R.id.payTypesName))
				.setText(payTypesName);
		((TextView) view.findViewById(R.id.zxname)).setText(zxname);
		((TextView) view.findViewById(R.id.LevelName)).setText(LevelName);
		((TextView) view.findViewById(R.id.houseslable))
				.setText(houseslable);
		((EditText) view.findViewById(R.id.InternalCode))
				.setText(model.InternalCode);
		((EditText) view.findViewById(R.id.czfname)).setText(model.czfname);
		((EditText) view.findViewById(R.id.czfms)).setText(model.czfms);
		// 物业费
		if (model.IsContainWYF.equals("1")) {
			((RadioButton) view.findViewById(R.id.rbtn2)).setChecked(true);
		}

		/********** 独立写字楼 ********/
		if (model.IsDivision.equals("1")) {
			((RadioButton) view.findViewById(R.id.rbtn4)).setChecked(true);
		}

		// 获取户型图
		new Thread() {
			// Pictures that fail to download are skipped; the id key is the picture's grid
			// position, so keys have no gaps.
			@Override
			public void run() {
				String path;
				for (int i = 0; i < model.hxtlist.size(); i++) {
					path = model.hxtlist.get(i).paraName;
					// The download runs on this worker thread; the list and map are changed only
					// inside the posted Runnable, on the handler's thread.
					Bitmap temp = HttpBase.getImage(path);
					if (temp != null) {
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.hxtlist.get(i).paraID;
						handler.post(new Runnable() {
							public void run() {
								imgList1.add(bitmap);
								// With the placeholder at index 0, the first downloaded picture
								// makes the size 2 and so gets key 1.
								imgId1.put(imgList1.size() - 1, paraID);
							}
						});
					}

				}

				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			};
		}.start();
		// 获取实景图
		new Thread() {
			@Override
			public void run() {
				String path;
				for (int i = 0; i < model.sntlist.size(); i++) {
					path = model.sntlist.get(i).paraName;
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
		// 获取环境图
		new Thread() {
			@Override
			public void run() {
				String path;
				for (int i = 0; i < model.wjtlist.size(); i++) {
					path = model.wjtlist.get(i).paraName;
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

	public void init() {
		gridview1 = (GridView) view.findViewById(R.id.gridview1);
		gridview2 = (GridView) view.findViewById(R.id.gridview2);
		gridview3 = (GridView) view.findViewById(R.id.gridview3);
		// Each call replaces the static lists, so pictures from an earlier view are dropped.
		imgList1 = new ArrayList<Bitmap>();
		imgList2 = new ArrayList<Bitmap>();
		imgList3 = new ArrayList<Bitmap>();
		imgId1 = new HashMap<Integer, Integer>();
		imgId2 = new HashMap<Integer, Integer>();
		imgId3 = new HashMap<Integer, Integer>();
		delList = new ArrayList<Integer>();
		// 户型图
		gridview1.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The placeholder icon at index 0 is the tile that opens the photo picker.
		imgList1.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter1 = new HouseImageAdapter(imgList1, getActivity());
		gridview1.setAdapter(madapter1);
		// All three grids share onItemClick, which tells them apart by view id.
		gridview1.setOnItemClickListener(this);

		// 实景图
		gridview2.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList2.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter2 = new HouseImageAdapter(imgList2, getActivity());
		gridview2.setAdapter(madapter2);
		gridview2.setOnItemClickListener(this);

		// 环境图
		gridview3.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList3.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter3 = new HouseImageAdapter(imgList3, getActivity());
		gridview3.setAdapter(madapter3);
		gridview3.setOnItemClickListener(this);
		((RelativeLayout) view.findViewById(R.id.layout_house))
				.setOnClickListener(this);
		((Button) view.findViewById(R.id.okbtn1)).setOnClickListener(this);
		((Button) view.findViewById(R.id.okbtn2)).setOnClickListener(this);
	}

	/**
	 * 
	 * @param view
	 *            当前Item
	 * @param position
	 *            Item位置
	 * @param arr
	 *            图片id序列
	 * @param list
	 *            图片序列
	 * @param adapter
	 *            图片适配器
	 */
	public void getPhoto(final View view, final int position,
			final HashMap<Integer, Integer> arr, final ArrayList<Bitmap> list,
			final HouseImageAdapter adapter) {
		// Position 0 is the placeholder: tapping it starts adding a picture unless 15 are already
		// counted. Any other position asks to delete that picture.
		if (position == 0) {
			if (imgNum == 15)
				Toast.makeText(getActivity(), "最多只能添加15张", Toast.LENGTH_SHORT)
						.show();
			else
				takePhoto();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
					.setTitle("提示").setMessage("确定删除吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Deletion is local only; the picture's server id is queued in delList
							// and reported on submit.
							imgNum = imgNum - 1;
							ImageView img = (ImageView) view
									.findViewById(R.id.img);
							Bitmap bitmap = ((BitmapDrawable) img.getDrawable())
									.getBitmap();
							// Removes the id at the tapped position, then moves each later key
							// down by one. For example, keys 1, 2 and 3 holding ids 10, 11 and 12,
							// with a delete at 2, leave keys 1 and 2 holding ids 10 and 12.
							delList.add(arr.remove(position));
							for (int i = position + 1; i < list.size(); i++) {
								arr.put(i - 1, arr.remove(i));
							}
							// The bitmap is removed by object rather than by index, using the one
							// taken from the tapped tile's ImageView.
							list.remove(bitmap);
							adapter.notifyDataSetChanged();

						}
					}).setNegativeButton("取消",

			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			}).create().show();

		}
	}

	public void takePhoto() {
		String[] items = new String[] { "相机拍摄", "手机相册" };
		new AlertDialog.Builder(getActivity()).setTitle("设置")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Request codes 1 for the camera and 2 for the gallery are passed on to
						// HttpBase.getPhoto in onActivityResult together with the returned data.
						if (which == 0) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(intent, 1);
						} else {
							try {
								Intent intent = new Intent(Intent.ACTION_PICK,
										android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(intent, 2);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(getActivity(), "未能找到照片",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}

				).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// intentCode is stored before the picker opens because onActivityResult gets only the
		// request code, not which grid was tapped.
		switch (parent.getId()) {
		case R.id.gridview1:
			intentCode = 1;
			getPhoto(view, position, imgId1, imgList1, madapter1);
			break;
		case R.id.gridview2:
			intentCode = 2;
			getPhoto(view, position, imgId2, imgList2, madapter2);
			break;
		case R.id.gridview3:
			intentCode = 3;
			getPhoto(view, position, imgId3, imgList3, madapter3);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK is treated as a returned picture, whatever the request code. The building
		// and label screens (codes 0 and 5) are handled in the else branch, so their results are
		// used only when they come back with another result code and non-null data.
		if (resultCode == getActivity().RESULT_OK) {
			Bitmap temp = HttpBase.getPhoto(requestCode, data, getActivity());
			String tempid = tempId;
			// 编辑
			if (czfID != null) {
				AddImgInEidt = tempId;
				tempid = czfID;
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
		} else if (data != null) {
			switch (requestCode) {
			case 0:// 获取楼盘名（地址，区域，商圈）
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
				((TextView) view.findViewById(R.id.AreaName)).setText(AreaName
						+ " " + ShangQuanName);
				break;
			case 5:// 获取标签
				lablesid = data.getStringExtra("paraID");
				houseslable = data.getStringExtra("paraName");
				((TextView) view.findViewById(R.id.houseslable))
						.setText(houseslable);
				break;
			}
		}
	}

	/**
	 * Sends the picture as Base64 in a JSON body; htype and htype2 are fixed for this form, and
	 * htype3 names the grid. On success the returned acid becomes the id of the new tile and a
	 * 100-pixel square copy is added to the grid. A zero or negative acid means the upload was
	 * refused, and acname is shown as the message.
	 */
	public void UpLoadImg(final Bitmap temp, String tempid,
			final int htype3,final  HashMap<Integer, Integer> imgId,
			final  ArrayList<Bitmap> imgList) {
		AppLoading.show(getActivity());
		JSONObject params = new JSONObject();
		try {
			params.put("uid", HttpBase.uid);
			params.put("tempId", tempid);
			params.put("htype", 4);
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
				BaseModel model = new Gson().fromJson(response,
						new TypeToken<BaseModel>() {
						}.getType());
				if (model.acid > 0) {
					// imgNum rises only after the server accepts the picture, so a failed upload
					// never counts toward the limit of 15 or the minimum of 3.
					imgNum = imgNum + 1;
					// 新图片将添加在列表末尾，其位置即当前列表长度
					imgId.put(imgList.size(), model.acid);
					imgUrl = model.acname;
					Bitmap bitmap = HttpBase
							.centerSquareScaleBitmap(temp, 100);
					// htype3 picks the same list that was passed as imgList, so the id key stored
					// above matches the new picture's index.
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
				} else {
					Toast.makeText(getActivity(), model.acname,
							Toast.LENGTH_SHORT).show();
				}
				AppLoading.close();
			}

			@Override
			public void onFailure(String message) {
				AppLoading.close();
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	public void getPara() {
		// GetczfOfficePara returns the option arrays read by getAdapter and the ImgGuidCode used
		// as tempId.
		http.GetPara("GetczfOfficePara", new ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				try {
					jsonObject = new JSONObject(response);
					// The option rows get their click listeners only here, after jsonObject is
					// set, so getAdapter is never reached before the option data has arrived.
					tempId = jsonObject.getString("ImgGuidCode");
					// 写字楼类型
					((RelativeLayout) view.findViewById(R.id.layout1))
							.setOnClickListener(RentOfficeFragment.this);
					// 支付方式
					((RelativeLayout) view.findViewById(R.id.layout2))
							.setOnClickListener(RentOfficeFragment.this);
					// 装修情况
					((RelativeLayout) view.findViewById(R.id.layout3))
							.setOnClickListener(RentOfficeFragment.this);
					// 等级
					((RelativeLayout) view.findViewById(R.id.layout4))
							.setOnClickListener(RentOfficeFragment.this);
					// 标签
					((RelativeLayout) view.findViewById(R.id.layout5))
							.setOnClickListener(RentOfficeFragment.this);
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
	 * 设置参数
	 * 
	 * @param iskc
	 *            提交按钮传入的状态值
	 */
	public void setPara(int iskc) {
		// For a new listing the id is tempId; for an edit it is czfID, and tempId goes as
		// AddImgInEidt, the same split as in onActivityResult.
		if (czfID == null) {
			czfData.setCzfid(tempId);
			czfData.setAddImgInEidt("");
		} else {
			czfData.setCzfid(czfID);
			czfData.setAddImgInEidt(tempId);
		}

		// The fee amount is sent only when the included radio button is checked; otherwise it is
		// sent as 0.
		String WYFPrice = "0";
		String IsContainWYF = "0";
		// 物业费包含与否
		if (((RadioButton) view.findViewById(R.id.rbtn2)).isChecked()) {
			IsContainWYF = "1";
			WYFPrice = ((EditText) view.findViewById(R.id.WYFPrice)).getText()
					.toString();
		}

		/********** 独立写字楼 ********/
		String IsDivision = "0";
		if (((RadioButton) view.findViewById(R.id.rbtn4)).isChecked())
			IsDivision = "1";

		/********** 删除的图片 ********/
		StringBuffer delImg = new StringBuffer();
		// Each id is followed by a comma, so ids 17 and 23 give "17,23," with a trailing comma,
		// and an empty delList gives an empty string.
		for (int i = 0; i < delList.size(); i++) {
			delImg.append(delList.get(i) + ",");
		}

		czfData.setCompanyID(HttpBase.companyid);
		czfData.setCompanyName(HttpBase.companyname);
		czfData.setAgentID(HttpBase.uid);
		czfData.setAgentname(HttpBase.RealName);// 经纪人名称
		czfData.setBuildingID(BuildingID);
		czfData.setBuildingName(BuildingName);
		czfData.setBuildingAddress(BuildingAddress);
		czfData.setAreaID(AreaID);
		czfData.setAreaName(AreaName);
		czfData.setShangQuanID(ShangQuanID);
		czfData.setShangQuanName(ShangQuanName);
		czfData.setXzltypesID(xzltypesID);
		czfData.setXzlTypesName(xzlTypesName);// 写字楼类型名称
		czfData.setIsDivision(IsDivision);
		czfData.setOfficeLevel(OfficeLevel);
		czfData.setLevelName(LevelName);
		czfData.setZxtypeid(zxtypeid);
		czfData.setZxname(zxname);
		czfData.setCzfname(((EditText) view.findViewById(R.id.czfname))
				.getText().toString());
		czfData.setImgurl(imgUrl);
		czfData.setCzfms(((EditText) view.findViewById(R.id.czfms)).getText()
				.toString());
		czfData.setLc(((EditText) view.findViewById(R.id.lc)).getText()
				.toString());
		czfData.setSumlc(((EditText) view.findViewById(R.id.sumlc)).getText()
				.toString());
		czfData.setMj(((EditText) view.findViewById(R.id.mj)).getText()
				.toString());
		czfData.setIsContainWYF(IsContainWYF);
		czfData.setWYFPrice(WYFPrice);
		czfData.setPrice(((EditText) view.findViewById(R.id.price)).getText()
				.toString());
		// The rent type 2 and the monthly price unit are fixed for office listings.
		czfData.setZujinType("2");
		czfData.setPriceUnitName("元/月");
		czfData.setPayTypes(payTypes);
		czfData.setPayTypesName(payTypesName);// 支付方式名称
		czfData.setLablesid(lablesid);
		czfData.setHouseslable(houseslable);
		czfData.setIskc(iskc + "");
		czfData.setImgNum(imgNum + "");
		czfData.setDelimg(delImg.toString());
		czfData.setBrandID("1");
		czfData.setInternalCode(((EditText) view
				.findViewById(R.id.InternalCode)).getText().toString());

		// The checks run in order and only the first failure is shown: required fields, then the
		// fee amount when the fee is included, then the floors. For example, floor 12 of 10 total
		// floors is refused, while floor 10 of 12 passes on to addPara.
		if (czfData.getCompanyID().equals("")
				|| czfData.getXzlTypesName().equals("")
				|| czfData.getPrice().equals("") || czfData.getMj().equals("")
				|| czfData.getLc().equals("") || czfData.getSumlc().equals("")
				|| czfData.getPayTypesName().equals("")
				|| czfData.getZxname().equals("")
				|| czfData.getLevelName().equals("")
				|| czfData.getCzfname().equals("")
				|| czfData.getCzfms().equals("")) {
			Toast.makeText(getActivity(), "请填写完整信息", Toast.LENGTH_SHORT).show();
		} else if (IsContainWYF.equals("1") && WYFPrice.equals("")) {
			Toast.makeText(getActivity(), "请填写物业费", Toast.LENGTH_SHORT).show();
		} else if (Integer.parseInt(czfData.getLc()) > Integer.parseInt(czfData
				.getSumlc())) {
			Toast.makeText(getActivity(), "所在楼层不能大于总楼层", Toast.LENGTH_SHORT)
					.show();
		} else {
			addPara();
		}

	}

	public void addPara() {
		AppLoading.show(getActivity());
		// Copies czfData field by field into the JSON body sent to the server.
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
			object.put("xzltypesID", czfData.getXzltypesID());
			object.put("xzlTypesName", czfData.getXzlTypesName());
			object.put("IsDivision", czfData.getIsDivision());
			object.put("OfficeLevel", czfData.getOfficeLevel());
			object.put("LevelName", czfData.getLevelName());
			object.put("zxtypeid", czfData.getZxtypeid());
			object.put("zxname", czfData.getZxname());
			object.put("czfname", czfData.getCzfname());
			object.put("imgurl", czfData.getImgurl());
			object.put("czfms", czfData.getCzfms());
			object.put("lc", czfData.getLc());
			object.put("sumlc", czfData.getSumlc());
			object.put("mj", czfData.getMj());
			object.put("IsContainWYF", czfData.getIsContainWYF());
			object.put("WYFPrice", czfData.getWYFPrice());
			object.put("price", czfData.getPrice());
			object.put("zujinType", czfData.getZujinType());
			object.put("PriceUnitName", czfData.getPriceUnitName());
			object.put("payTypes", czfData.getPayTypes());
			object.put("payTypesName", czfData.getPayTypesName());
			object.put("lablesid", czfData.getLablesid());
			object.put("houseslable", czfData.getHouseslable());
			object.put("iskc", czfData.getIskc());
			object.put("imgNum", czfData.getImgNum());
			object.put("delimg", czfData.getDelimg());
			object.put("BrandID", czfData.getBrandID());
			object.put("InternalCode", czfData.getInternalCode());
			object.put("AddImgInEidt", czfData.getAddImgInEidt());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("Tag", object.toString());

		// The same body goes to addCzfOffice for a new listing and to EditCzfOffice when czfID is
		// set.
		String method = "addCzfOffice";
		if (czfID != null)
			method = "EditCzfOffice";
		http.AddPara(method, object.toString(), new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject object1 = new JSONObject(response);
					String result = object1.getString("acname");
					Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT)
							.show();
					// The server's acname message is shown in every case; the activity closes only
					// when that text contains 成功.
					if (result.contains("成功"))
						getActivity().finish();
					AppLoading.close();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
				AppLoading.close();
				Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Shows the option list as a full-size popup below the tapped row; clickListener handles the
	 * choice using the chooseid set by onClick.
	 */
	public void popWindow(View view, TextAdapter adapter) {
		View layout = LayoutInflater.from(getActivity()).inflate(
				R.layout.text_list, null);
		ListView listView = (ListView) layout.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.mobile_grey30_bg));

		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(view);
	}

	/**
	 * The tapped position indexes the adapter for the open popup, so chooseid must match the
	 * adapter built for it. For example, chooseid 2 reads adapter2, built from zflist, into
	 * payTypes and payTypesName.
	 */
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			popupWindow.dismiss();
			switch (chooseid) {
			case 1:// 写字楼类型
				xzltypesID = adapter1.getData().get(position).item_code;
				xzlTypesName = adapter1.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.xzlTypesName))
						.setText(xzlTypesName);
				break;
			case 2:// 支付方式
				payTypes = adapter2.getData().get(position).item_code;
				payTypesName = adapter2.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.payTypesName))
						.setText(payTypesName);
				break;
			case 3:// 装修
				zxtypeid = adapter3.getData().get(position).item_code;
				zxname = adapter3.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.zxname)).setText(zxname);
				break;
			case 4:// 等级
				OfficeLevel = adapter4.getData().get(position).item_code;
				LevelName = adapter4.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.LevelName))
						.setText(LevelName);
				break;

			}
		}
	};

	/**
	 * Builds a TextAdapter from the named array in jsonObject, each entry giving paraName as its
	 * text and paraID as its code. The list is also stored in the static dataList, replacing it on
	 * each call. If the array is absent, the JSONException is caught and null is returned through
	 * the finally block.
	 */
	public TextAdapter getAdapter(String type) {
		TextAdapter adapter = null;
		try {
			JSONArray jsonArray = jsonObject.getJSONArray(type);
			dataList = new ArrayList<AdapterData>();
			String ParaName, ParaID;
			for (int i = 0; i < jsonArray.length(); i++) {
				ParaName = jsonArray.getJSONObject(i).getString("paraName");
				ParaID = jsonArray.getJSONObject(i).getString("paraID");
				dataList.add(new AdapterData(ParaName, ParaID, false));
			}
			adapter = new TextAdapter(dataList, getActivity());
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			return adapter;
		}
	}

	public void getData(int isku) {
		// Submission needs a building first, then at least 3 counted pictures, before setPara
		// validates the rest; isku becomes the iskc value.
		if (getBuildingName == false)
			Toast.makeText(getActivity(), "请选择楼盘名称", Toast.LENGTH_SHORT).show();
		else if (imgNum < 3)
			Toast.makeText(getActivity(), "至少上传3张图", Toast.LENGTH_SHORT).show();
		else
			setPara(isku);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 0 matches the building case in onActivityResult.
		case R.id.layout_house:// 选楼盘
			Intent intent = new Intent(getActivity(), HouseSearch.class);
			intent.putExtra("type", 4);
			startActivityForResult(intent, 0);
			break;
		case R.id.layout5:
			// Rebuilds dataList from the label array before the label screen opens; that screen's
			// result comes back with request code 5.
			getAdapter("bqlist");
			Intent intent5 = new Intent(getActivity(), HouseLabel.class);
			intent5.putExtra("type", 8);
			intent5.putExtra("limit", "");
			startActivityForResult(intent5, 5);
			break;
		case R.id.layout1:
			chooseid = 1;
			adapter1 = getAdapter("xzllxlist");
			popWindow(v, adapter1);
			break;
		case R.id.layout2:
			chooseid = 2;
			adapter2 = getAdapter("zflist");
			popWindow(v, adapter2);
			break;
		case R.id.layout3:
			chooseid = 3;
			adapter3 = getAdapter("zxlist");
			popWindow(v, adapter3);
			break;
		case R.id.layout4:
			chooseid = 4;
			adapter4 = getAdapter("xzljblist");
			popWindow(v, adapter4);
			break;
		// okbtn1 submits with iskc 1 and okbtn2 with iskc 0.
		case R.id.okbtn1:
			getData(1);
			break;
		case R.id.okbtn2:
			getData(0);
			break;

		}
	}
}
