/*
 * Builds and submits a form for a second-hand house listing, either a new one or, when the host
 * activity passes an esfID, an edit of an existing one. onCreateView sets up the layout, fetches
 * option lists and an image GUID through getPara, and in edit mode loads the listing through
 * getDetail and initData, which fill the fields and download its photos on background threads.
 * Photos sit in three grids, each backed by a bitmap list whose index 0 is an add placeholder and
 * by a map from grid position to server image id; uploads and deletions keep these in step and
 * keep imgNum as the running total. Option pickers either show a popup list chosen by chooseid or
 * start another activity whose result returns through onActivityResult. The two submit buttons run
 * getData, which validates and then posts the collected EsfData to addHouse or EditHouse.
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
import com.veldetix.agent.model.EsfData;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for the picker rows, the house row and both submit buttons, and as item
 * listener for the three photo grids, dispatching on the view id in each case.
 */
public class SellHouseFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private View view;
	private MainHttp http = new MainHttp();
	/**
	 * Option lists returned by GetHousePara; null until that request succeeds, which is why the
	 * picker rows only get their listeners then.
	 */
	private JSONObject jsonObject;
	private GridView gridview1, gridview2, gridview3;
	private HouseImageAdapter madapter1, madapter2, madapter3;
	/**
	 * Bitmaps for the three photo grids, one per category 1 to 3; index 0 holds the add-photo
	 * placeholder from initLayout and real photos follow it.
	 */
	private static ArrayList<Bitmap> imgList1, imgList2, imgList3;
	/**
	 * Map a grid position to the server image id of the photo shown there; keys start at 1 because
	 * of the placeholder and are shifted down when a photo is deleted.
	 */
	private HashMap<Integer, Integer> imgId1, imgId2, imgId3;
	/**
	 * Server ids of photos removed on this screen, sent as the comma list delimg on submit.
	 */
	private static ArrayList<Integer> delList;

	private PopupWindow popupWindow;
	/**
	 * Adapters for the popup pickers, each rebuilt from the option JSON whenever its row is
	 * tapped.
	 */
	private TextAdapter adapter1, adapter2, adapter3, adapter4, adapter6;
	/**
	 * Replaced on every getAdapter call, so it holds the last option array requested.
	 */
	public static ArrayList<AdapterData> dataList;
	/**
	 * Image GUID (ImgGuidCode) from GetHousePara; the upload key and listing id for a new house,
	 * or sent as AddImgInEidt when editing.
	 */
	private String tempId;
	private EsfData esfData = new EsfData();
	/**
	 * Grid (1 to 3) tapped last; onActivityResult routes a captured photo by it, since the camera
	 * and gallery request codes don't carry the grid.
	 */
	private int intentCode;
	/**
	 * Photo count across all three grids, placeholders excluded; adding stops at 15 and submitting
	 * needs at least 3.
	 */
	private int imgNum;
	/**
	 * Values 1 to 4 and 6 match the popup picker rows; clickListener switches on it.
	 */
	private int chooseid;// 控制选择了那一项
	private EsfData model;
	/**
	 * Non-null marks edit mode; it then replaces tempId as upload key and listing id.
	 */
	private String esfID;

	/**
	 * Listing image url, overwritten by the acname of each successful upload.
	 */
	private String imgUrl = "";
	/**
	 * Set once a building is picked or loaded; getData refuses to submit while it is false.
	 */
	private Boolean getBuildingName = false;
	private String BuildingID = "", BuildingName = "", BuildingAddress = "";
	private String AreaID = "", AreaName = "", ShangQuanID = "",
			ShangQuanName = "";// 行政区域
	private String cqtypeid = "", cqname = "";
	private String BuildingTypeID = "", BuildingTypeName = "";
	private String cxtypeid = "", cxname = "";
	private String zxtypeid = "", zxname = "";
	private String ptssid = "", ptssName = "";
	private String esfmarkid = "", markname = "";// 特色标签
	private String lablesid = "", houseslable = "";// 二手房标签
	/**
	 * Empty for a new listing; in edit mode it takes tempId before each upload and is sent along
	 * with it.
	 */
	private String AddImgInEidt = "";

	/**
	 * initLayout must create the grids and lists before getDetail's downloads can add to them;
	 * getPara and getDetail return at once and complete through their callbacks in either order.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.edit_sell_house, container, false);
		initLayout();
		getPara();
		getDetail();
		return view;
	}

	// 获取二手房详情
	public void getDetail() {
		// Details load only when an esfID extra is present and item is 1, though a non-null esfID
		// alone switches uploads and submit to edit mode.
		esfID = getActivity().getIntent().getStringExtra("esfID");
		int item = getActivity().getIntent().getIntExtra("item", 0);

		if (esfID != null && item == 1) {
			((Button) view.findViewById(R.id.okbtn2)).setVisibility(View.GONE);

			http.GetFbInfo(esfID, new ResponseHandler() {

				@Override
				public void onSuccess(String result) {
					// Parses the whole reply, including the three photo lists that the download
					// threads below read.
					model = new Gson().fromJson(result,
							new TypeToken<EsfData>() {
							}.getType());
					initData();

				}

				@Override
				public void onFailure(String error) {

				}
			});
		}
	}

	// 初始化二手房详情
	public void initData() {

		// Copies the stored ids and names into the fields that setPara reads, so an unchanged edit
		// resubmits the stored values.
		getBuildingName = true;
		BuildingID = model.BuildingID;
		BuildingName = model.BuildingName;
		BuildingAddress = model.BuildingAddress;
		AreaID = model.AreaID;
		AreaName = model.AreaName;
		ShangQuanID = model.ShangQuanID;
		ShangQuanName = model.ShangQuanName;
		cqtypeid = model.cqtypeid;
		cqname = model.cqname;
		BuildingTypeID = model.BuildingTypeID;
		BuildingTypeName = model.BuildingTypeName;
		cxtypeid = model.cxtypeid;
		cxname = model.cxname;
		zxtypeid = model.zxtypeid;
		zxname = model.zxname;
		ptssid = model.ptssid;
		ptssName = model.ptssName;
		esfmarkid = model.esfmarkid;
		markname = model.markname;
		lablesid = model.lablesid;
		houseslable = model.houseslable;
		imgUrl = model.imgurl;
		// Counts every photo the listing lists, including any whose download later fails; for
		// example 2 + 3 + 1 gives imgNum 6.
		imgNum = model.hxtlist.size() + model.sntlist.size()
				+ model.wjtlist.size();

		((RelativeLayout) view.findViewById(R.id.layout_house))
				.setClickable(false);
		((RelativeLayout) view.findViewById(R.id.layout6)).setClickable(false);

		((TextView) view.findViewById(R.id.BuildingName))
				.setText(BuildingName); // 楼盘名称
		((TextView) view.findViewById(R.id.BuildingAddress))
				.setText(BuildingAddress); // 楼盘地址
		((TextView) view.findViewById(R.id.AreaName)).setText(AreaName + " "
				+ ShangQuanName); // 城区商圈
		((TextView) view.findViewById(R.id.cqname)).setText(cqname);
		((EditText) view.findViewById(R.id.fjNumber)).setText(model.fjNumber); // 房间
		((EditText) view.findViewById(R.id.ktNumber)).setText(model.ktNumber); // 厅
		((EditText) view.findViewById(R.id.wsjNumber)).setText(model.wsjNumber); // 卫生间
		((EditText) view.findViewById(R.id.czmj)).setText(model.czmj); // 售卖面积
		((EditText) view.findViewById(R.id.price)).setText(model.price); // 售卖价格
		((EditText) view.findViewById(R.id.sfje)).setText(model.sfje); // 首付金额
		((TextView) view.findViewById(R.id.BuildingTypeName))
				.setText(BuildingTypeName); // 建筑类型
		((EditText) view.findViewById(R.id.lc)).setText(model.lc); // 所在楼层
		((EditText) view.findViewById(R.id.sumlc)).setText(model.sumlc); // 总楼层
		((TextView) view.findViewById(R.id.cxname)).setText(cxname); // 朝向
		((TextView) view.findViewById(R.id.zxname)).setText(zxname); // 装修
		((TextView) view.findViewById(R.id.ptssName)).setText(ptssName); // 配套设施
		((TextView) view.findViewById(R.id.markname)).setText(markname); // 特色标签
		((TextView) view.findViewById(R.id.houseslable)).setText(houseslable); // 二手房标签
		((EditText) view.findViewById(R.id.XueXiaoName))
				.setText(model.XueXiaoName); // 学校名称
		((EditText) view.findViewById(R.id.InternalCode))
				.setText(model.InternalCode); // 内部编号
		((EditText) view.findViewById(R.id.esfname)).setText(model.esfname); // 标题
		((EditText) view.findViewById(R.id.esfms)).setText(model.esfms); // 描述
		// The radio listener from initLayout is already attached, so checking it here also hides
		// the school name row; any value other than "0" leaves the radio as laid out.
		if (model.IsXueQuFang.equals("0")) {
			((RadioButton) view.findViewById(R.id.noXueQu)).setChecked(true);
		}

		// Each category downloads on its own thread. Id keys are the photos' grid positions after
		// the placeholder. A photo that fails to download is skipped and takes no key.
		new Thread() {
			public void run() {

				for (int i = 0; i < model.hxtlist.size(); i++) {
					String path = model.hxtlist.get(i).paraName;
					Bitmap temp = HttpBase.getImage(path);

					if (temp != null) {
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.hxtlist.get(i).paraID;
						// The add runs on the main thread through handler.post, so the list behind
						// the adapter is only changed there.
						handler.post(new Runnable() {
							public void run() {
								imgList1.add(bitmap);
								// If the second of three downloads fails, the third photo takes
								// key 2, which matches its grid position.
								imgId1.put(imgList1.size() - 1, paraID);
							}
						});
					}

				}
				// Sent after every post from this loop; the handler's queue runs them in order, so
				// the refresh of grid 1 comes after all its adds.
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			};

		}.start();

		new Thread() {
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

		new Thread() {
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
	 * Built on the main thread with the fragment, so posted adds and refresh messages run there;
	 * what 1 to 3 names the grid to refresh and other values do nothing.
	 */
	Handler handler = new Handler() {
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
		};
	};

	/**
	 * Each grid starts with the icon_photo placeholder at index 0, which getPhoto treats as the
	 * add button.
	 */
	public void initLayout() {

		gridview1 = (GridView) view.findViewById(R.id.gridview1);
		gridview2 = (GridView) view.findViewById(R.id.gridview2);
		gridview3 = (GridView) view.findViewById(R.id.gridview3);

		// These static lists are shared by every instance and are recreated here, dropping photos
		// and deletions left from a previous view.
		imgList1 = new ArrayList<>();
		imgList2 = new ArrayList<>();
		imgList3 = new ArrayList<>();
		imgId1 = new HashMap<>();
		imgId2 = new HashMap<>();
		imgId3 = new HashMap<>();
		delList = new ArrayList<>();

		// A transparent selector keeps a tapped cell from showing a highlight.
		gridview1.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList1.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter1 = new HouseImageAdapter(imgList1, getActivity());
		gridview1.setAdapter(madapter1);
		gridview1.setOnItemClickListener(this);

		gridview2.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList2.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter2 = new HouseImageAdapter(imgList2, getActivity());
		gridview2.setAdapter(madapter2);
		gridview2.setOnItemClickListener(this);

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

		((RadioButton) view.findViewById(R.id.noXueQu))
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checked means not a school district, so the school name row is hidden;
						// unchecking shows it again.
						if (isChecked) {
							((LinearLayout) view.findViewById(R.id.xuexiao))
									.setVisibility(View.GONE);
						} else {
							((LinearLayout) view.findViewById(R.id.xuexiao))
									.setVisibility(View.VISIBLE);
						}
					}
				});

	}

	/**
	 * Position 0 starts adding a photo and any other position asks to delete the photo there; the
	 * imgId, imgList and adapter passed must all belong to the tapped grid.
	 */
	public void getPhoto(View v, final int position,
			final HashMap<Integer, Integer> imgId,
			final ArrayList<Bitmap> imgList, final HouseImageAdapter adapter) {

		if (position == 0) {
			// The cap counts all three grids together through imgNum; at 15 no picker opens.
			if (imgNum == 15) {
				Toast.makeText(getActivity(), "最多只能添加15张", Toast.LENGTH_SHORT)
						.show();
			} else {
				takePhoto();
			}

		} else {
			final View view1 = v;
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
					.setTitle("提示").setMessage("确定删除吗？");

			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					imgNum--;
					ImageView img = (ImageView) view1.findViewById(R.id.img);

					Bitmap bitmap1 = ((BitmapDrawable) img.getDrawable())
							.getBitmap();
					// Records the deleted photo's server id and closes the gap in the keys.
					// Example: keys {1:a, 2:b, 3:c} with imgList size 4; deleting position 2 adds
					// b to delList, then moves c from key 3 to 2, leaving {1:a, 2:c}.
					delList.add(imgId.remove(position));
					for (int i = position + 1; i < imgList.size(); i++) {
						imgId.put(i - 1, imgId.remove(i));
					}
					// Removes the bitmap shown in the tapped cell with remove(Object), after the
					// keys have already been shifted.
					imgList.remove(bitmap1);
					adapter.notifyDataSetChanged();
				}

			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});

			dialog.create().show();
		}
	}

	/**
	 * Request code 1 is the camera and 2 the gallery; onActivityResult hands that code to
	 * HttpBase.getPhoto to read the image.
	 */
	public void takePhoto() {
		String[] items = { "相机拍摄", "手机相册" };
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
								Intent intent1 = new Intent(Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(intent1, 2);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(getActivity(), "未能找到照片",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).show();
	}

	/**
	 * intentCode is set before getPhoto so the later activity result reaches the right list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.gridview1:
			intentCode = 1;
			getPhoto(v, position, imgId1, imgList1, madapter1);
			break;
		case R.id.gridview2:
			intentCode = 2;
			getPhoto(v, position, imgId2, imgList2, madapter2);
			break;
		case R.id.gridview3:
			intentCode = 3;
			getPhoto(v, position, imgId3, imgList3, madapter3);
			break;
		}

	}

	/**
	 * Any RESULT_OK result is treated as a photo for the grid in intentCode. Results from the
	 * building search (0) and the label screens (5 and 7) are read only in the other branch, so
	 * those screens must return their extras with a result code other than RESULT_OK.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			Bitmap temp = HttpBase.getPhoto(requestCode, data, getActivity());
			String tempid = tempId;
			// In edit mode uploads are keyed by the listing id, and tempId rides along as
			// AddImgInEidt.
			if (esfID != null) {
				AddImgInEidt = tempId;
				tempid = esfID;
			}

			// Values 1 to 3 map both to a grid and to htype3; any other value drops the photo
			// without uploading it.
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

		} else {
			if (data != null) {
				switch (requestCode) {
				case 0:
					// Marks the building as chosen so getData allows a submit.
					getBuildingName = true;
					BuildingID = data.getStringExtra("BuildingCode");
					BuildingName = data.getStringExtra("XQName");
					BuildingAddress = data.getStringExtra("XQAddress");
					AreaID = data.getStringExtra("AreaID");
					AreaName = data.getStringExtra("AreaName");
					ShangQuanID = data.getStringExtra("ShangQuanID");
					ShangQuanName = data.getStringExtra("ShangQuanName");

					((TextView) view.findViewById(R.id.BuildingName))
							.setText(BuildingName); // 楼盘名称
					((TextView) view.findViewById(R.id.BuildingAddress))
							.setText(BuildingAddress); // 楼盘地址
					((TextView) view.findViewById(R.id.AreaName))
							.setText(AreaName + " " + ShangQuanName); // 城区商圈
					break;
				case 5:
					ptssid = data.getStringExtra("paraID");
					ptssName = data.getStringExtra("paraName");
					((TextView) view.findViewById(R.id.ptssName))
							.setText(ptssName); // 配套设施

					break;
				case 7:
					lablesid = data.getStringExtra("paraID");
					houseslable = data.getStringExtra("paraName");
					((TextView) view.findViewById(R.id.houseslable))
							.setText(houseslable); // 二手房标签
					break;

				}
			}
		}

	}

	/**
	 * Shows the loading overlay, sends the photo with the upload key and category htype3, and adds
	 * it to the grid only when the reply carries a positive acid; htype and htype2 are fixed at 1.
	 */
	public void UpLoadImg(final Bitmap temp, String tempid, final int htype3,
			final HashMap<Integer, Integer> imgId,
			final ArrayList<Bitmap> imgList) {
		AppLoading.show(getActivity());
		JSONObject params = new JSONObject();
		try {
			params.put("uid", HttpBase.uid);
			params.put("tempId", tempid);
			params.put("htype", 1);
			params.put("htype2", 1);
			params.put("htype3", htype3);
			params.put("AddImgInEidt", AddImgInEidt);

			// The camera or gallery bitmap is sent whole as base64; only the grid thumbnail gets
			// scaled.
			params.put("filedata", HttpBase.getBase64(temp));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		http.UpLoad(params.toString(), new ResponseHandler() {

			@Override
			public void onSuccess(String result) {

				BaseModel model = new Gson().fromJson(result,
						new TypeToken<BaseModel>() {
						}.getType());
				// acid above 0 is the new image id; otherwise acname carries the message that is
				// shown.
				if (model.acid > 0) {
					// Counted only on success, so the 15 cap and the 3-photo minimum count
					// uploaded photos.
					imgNum++;
					// the new image lands at index size(); index 0 is the add button
					imgId.put(imgList.size(), model.acid);
					imgUrl = model.acname;
					// Grid thumbnails from uploads use size 100, while photos loaded in initData
					// use 80.
					Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 100);
					// htype3 picks the same list that was passed as imgList, so the key stored
					// just above matches the new index.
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
			public void onFailure(String error) {
				AppLoading.close();
				Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Loads the option lists and the image GUID; the picker rows get their listener only after
	 * success, because getAdapter reads jsonObject, and on failure they stay without one and only
	 * a toast shows.
	 */
	public void getPara() {
		http.GetPara("GetHousePara", new ResponseHandler() {

			@Override
			public void onSuccess(String result) {
				try {
					jsonObject = new JSONObject(result);
					tempId = jsonObject.getString("ImgGuidCode");
					((RelativeLayout) view.findViewById(R.id.layout1))
							.setOnClickListener(SellHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout2))
							.setOnClickListener(SellHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout3))
							.setOnClickListener(SellHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout4))
							.setOnClickListener(SellHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout5))
							.setOnClickListener(SellHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout6))
							.setOnClickListener(SellHouseFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout7))
							.setOnClickListener(SellHouseFragment.this);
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

	// 添加二手房
	public void setPara(int iskc) {

		// New listing: the image GUID is the listing id and AddImgInEidt is empty. Edit: the
		// stored id is used and the GUID goes in AddImgInEidt.
		if (esfID == null) {
			esfData.setEsfID(tempId);
			esfData.setAddImgInEidt("");
		} else {
			esfData.setEsfID(esfID);
			esfData.setAddImgInEidt(tempId);
		}

		boolean isChecked = ((RadioButton) view.findViewById(R.id.noXueQu))
				.isChecked();
		// 1 means school district; choosing noXueQu sends 0 and blanks the school name before it
		// is read below.
		String IsXueQuFang = "1";
		if (isChecked) {
			IsXueQuFang = "0";
			((EditText) view.findViewById(R.id.XueXiaoName)).setText("");
		}
		// Builds delimg with a trailing comma, e.g. deleted ids 12 and 15 give "12,15,"; with no
		// deletions it stays empty.
		StringBuffer delImg = new StringBuffer();
		for (int i = 0; i < delList.size(); i++) {
			delImg.append(delList.get(i) + ",");
		}

		// Company and agent come from HttpBase's static session fields.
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
		esfData.setCqtypeid(cqtypeid);
		esfData.setCqname(cqname);
		esfData.setCxtypeid(cxtypeid);
		esfData.setCxname(cxname);
		esfData.setZxtypeid(zxtypeid);
		esfData.setZxname(zxname);
		esfData.setBuildingTypeID(BuildingTypeID);
		esfData.setBuildingTypeName(BuildingTypeName);
		esfData.setEsfname(((EditText) view.findViewById(R.id.esfname))
				.getText().toString());
		esfData.setImgurl(imgUrl);
		esfData.setEsfms(((EditText) view.findViewById(R.id.esfms)).getText()
				.toString());
		esfData.setPrice(((EditText) view.findViewById(R.id.price)).getText()
				.toString());
		esfData.setSfje(((EditText) view.findViewById(R.id.sfje)).getText()
				.toString());
		esfData.setFjNumber(((EditText) view.findViewById(R.id.fjNumber))
				.getText().toString());
		esfData.setKtNumber(((EditText) view.findViewById(R.id.ktNumber))
				.getText().toString());
		esfData.setWsjNumber(((EditText) view.findViewById(R.id.wsjNumber))
				.getText().toString());
		esfData.setPtssid(ptssid);
		esfData.setPtssName(ptssName);
		esfData.setLablesid(lablesid);
		esfData.setHouseslable(houseslable);
		esfData.setLc(((EditText) view.findViewById(R.id.lc)).getText()
				.toString());
		esfData.setSumlc(((EditText) view.findViewById(R.id.sumlc)).getText()
				.toString());
		esfData.setCzmj(((EditText) view.findViewById(R.id.czmj)).getText()
				.toString());
		esfData.setImgNum(String.valueOf(imgNum));
		esfData.setIskc(String.valueOf(iskc));
		esfData.setEsfmarkid(esfmarkid);
		esfData.setMarkname(markname);
		esfData.setDelimg(delImg.toString());
		esfData.setIsXueQuFang(IsXueQuFang);
		esfData.setXueXiaoName(((EditText) view.findViewById(R.id.XueXiaoName))
				.getText().toString());
		// BrandID is sent as "1" on every submission.
		esfData.setBrandID("1");
		esfData.setInternalCode(((EditText) view
				.findViewById(R.id.InternalCode)).getText().toString());

		// Checks run in order and stop at the first failure: required fields, then floor against
		// total floors, then a school name for a school district; only when all pass does addPara
		// run.
		if (esfData.getCompanyID().equals("")
				|| esfData.getCqname().equals("")
				|| esfData.getFjNumber().equals("")
				|| esfData.getKtNumber().equals("")
				|| esfData.getWsjNumber().equals("")
				|| esfData.getCzmj().equals("")
				|| esfData.getPrice().equals("")
				|| esfData.getSfje().equals("")
				|| esfData.getBuildingTypeName().equals("")
				|| esfData.getLc().equals("") || esfData.getSumlc().equals("")
				|| esfData.getCxname().equals("")
				|| esfData.getZxname().equals("")
				|| esfData.getEsfname().equals("")
				|| esfData.getEsfms().equals("")) {
			Toast.makeText(getActivity(), "请填写完整信息", Toast.LENGTH_SHORT)
					.show();
		} else if (Integer.parseInt(esfData.getLc()) > Integer.parseInt(esfData
				.getSumlc())) {
			Toast.makeText(getActivity(), "所在楼层不能大于总楼层",
					Toast.LENGTH_SHORT).show();
		}

		else if (esfData.getIsXueQuFang().equals("1")
				&& esfData.getXueXiaoName().equals("")) {
			Toast.makeText(getActivity(), "请输入学校名称", Toast.LENGTH_SHORT)
					.show();
		} else {
			addPara();
		}
	}

	/**
	 * Sends the assembled EsfData as JSON to addHouse for a new listing, or to EditHouse when
	 * esfID is set.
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
			object.put("cqtypeid", esfData.getCqtypeid());
			object.put("cqname", esfData.getCqname());
			object.put("cxtypeid", esfData.getCxtypeid());
			object.put("cxname", esfData.getCxname());
			object.put("zxtypeid", esfData.getZxtypeid());
			object.put("zxname", esfData.getZxname());
			object.put("BuildingTypeID", esfData.getBuildingTypeID());
			object.put("BuildingTypeName", esfData.getBuildingTypeName());
			object.put("esfname", esfData.getEsfname());
			object.put("imgurl", esfData.getImgurl());
			object.put("esfms", esfData.getEsfms());
			object.put("price", esfData.getPrice());
			object.put("sfje", esfData.getSfje());
			object.put("fjNumber", esfData.getFjNumber());
			object.put("ktNumber", esfData.getKtNumber());
			object.put("wsjNumber", esfData.getWsjNumber());
			object.put("ptssid", esfData.getPtssid());
			object.put("ptssName", esfData.getPtssName());
			object.put("lablesid", esfData.getLablesid());
			object.put("houseslable", esfData.getHouseslable());
			object.put("lc", esfData.getLc());
			object.put("sumlc", esfData.getSumlc());
			object.put("czmj", esfData.getCzmj());
			object.put("imgNum", esfData.getImgNum());
			object.put("iskc", esfData.getIskc());
			object.put("esfmarkid", esfData.getEsfmarkid());
			object.put("markname", esfData.getMarkname());
			object.put("delimg", esfData.getDelimg());
			object.put("IsXueQuFang", esfData.getIsXueQuFang());
			object.put("XueXiaoName", esfData.getXueXiaoName());
			object.put("BrandID", esfData.getBrandID());
			object.put("InternalCode", esfData.getInternalCode());
			object.put("AddImgInEidt", esfData.getAddImgInEidt());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("Tag", object.toString());

		String method = "addHouse";
		if (esfID != null) {
			method = "EditHouse";
		}

		http.AddPara(method, object.toString(), new ResponseHandler() {

			@Override
			public void onSuccess(String result) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					String acnamt = jsonObject.getString("acname");
					// The screen closes only when the reply's acname contains 成功; otherwise the
					// form stays open and no message is shown.
					if (acnamt.contains("成功")) {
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
				Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Shows the adapter's options in a full-size popup anchored below the tapped row;
	 * clickListener handles the choice using the chooseid set just before.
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

	/**
	 * Turns the named array of the option JSON into a TextAdapter, reading paraName and paraID
	 * from each element; returns null if the array or a key is missing.
	 */
	public TextAdapter getAdapter(String name) {
		JSONArray jsonArray;
		try {
			jsonArray = jsonObject.getJSONArray(name);
			String ParaName = "", ParaID = "";
			dataList = new ArrayList<AdapterData>();
			for (int i = 0; i < jsonArray.length(); i++) {
				ParaName = jsonArray.getJSONObject(i).getString("paraName");
				ParaID = jsonArray.getJSONObject(i).getString("paraID");
				dataList.add(new AdapterData(ParaName, ParaID, false));
			}
			return new TextAdapter(dataList, getActivity());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the chosen row back from the adapter that chooseid names and stores its item_code and
	 * item_text as that field's id and name.
	 */
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The view parameter shadows the fragment field, hence SellHouseFragment.this.view
			// below.
			popupWindow.dismiss();
			switch (chooseid) {
			case 1:
				cqtypeid = adapter1.getData().get(position).item_code;
				cqname = adapter1.getData().get(position).item_text;
				((TextView) SellHouseFragment.this.view
						.findViewById(R.id.cqname)).setText(cqname);
				break;
			case 2:
				BuildingTypeID = adapter2.getData().get(position).item_code;
				BuildingTypeName = adapter2.getData().get(position).item_text;
				((TextView) SellHouseFragment.this.view
						.findViewById(R.id.BuildingTypeName))
						.setText(BuildingTypeName);
				break;
			case 3:
				cxtypeid = adapter3.getData().get(position).item_code;
				cxname = adapter3.getData().get(position).item_text;
				((TextView) SellHouseFragment.this.view
						.findViewById(R.id.cxname)).setText(cxname);
				break;
			case 4:
				zxtypeid = adapter4.getData().get(position).item_code;
				zxname = adapter4.getData().get(position).item_text;
				((TextView) SellHouseFragment.this.view
						.findViewById(R.id.zxname)).setText(zxname);
				break;
			case 6:
				esfmarkid = adapter6.getData().get(position).item_code;
				markname = adapter6.getData().get(position).item_text;
				((TextView) SellHouseFragment.this.view
						.findViewById(R.id.markname)).setText(markname);
				break;
			}
		}

	};

	/**
	 * A chosen building and at least 3 photos are required before setPara runs its field checks;
	 * iskc is 1 from okbtn1 and 0 from okbtn2 and is passed through unchanged.
	 */
	public void getData(int iskc) {
		if (!getBuildingName) {
			Toast.makeText(getActivity(), "请选择楼盘名称", Toast.LENGTH_SHORT).show();
		} else if (imgNum < 3) {
			Toast.makeText(getActivity(), "至少上传3张图", Toast.LENGTH_SHORT).show();
		} else {
			setPara(iskc);
		}
	}

	/**
	 * Rows 1 to 4 and 6 set chooseid and open a popup; rows 5 and 7 and the house row start
	 * activities whose results return with request codes 5, 7 and 0.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout1:
			chooseid = 1;
			adapter1 = getAdapter("cqlist");
			popWindow(v, adapter1);
			break;
		case R.id.layout2:
			chooseid = 2;
			adapter2 = getAdapter("jzlblist");
			popWindow(v, adapter2);
			break;
		case R.id.layout3:
			chooseid = 3;
			adapter3 = getAdapter("cxlist");
			popWindow(v, adapter3);
			break;
		case R.id.layout4:
			chooseid = 4;
			adapter4 = getAdapter("zxlist");
			popWindow(v, adapter4);
			break;
		case R.id.layout5:
			// The returned adapter is discarded; the call only refills the static dataList from
			// ptsslist before HouseLabel opens.
			getAdapter("ptsslist");
			Intent intent5 = new Intent(getActivity(), HouseLabel.class);
			intent5.putExtra("type", 1);
			startActivityForResult(intent5, 5);
			break;

		case R.id.layout6:
			chooseid = 6;
			adapter6 = getAdapter("tglist");
			popWindow(v, adapter6);
			break;
		case R.id.layout_house:
			Intent intent = new Intent(getActivity(), HouseSearch.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, 0);
			break;
		case R.id.layout7:
			// As for row 5, this only refills dataList, here from bqlist.
			getAdapter("bqlist");
			Intent intent7 = new Intent(getActivity(), HouseLabel.class);
			intent7.putExtra("type", 1);
			intent7.putExtra("limit", "");
			startActivityForResult(intent7, 7);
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
