/*
 * Drives a form for creating or editing a villa sale listing, with three photo grids and option
 * fields filled from server lists and picker activities. On creation it wires the grids, requests
 * the option lists and an image code (getPara), and, when the launching intent carries an esfID
 * with item 2, loads that listing and fills the form (getDetail, initData). Each chosen photo is
 * uploaded at once, and its server id is stored against its grid position so later deletions can
 * be reported by id. The fields intentCode and chooseid carry which grid or popup list was tapped
 * to the callback that handles the result. On submit, getData checks the building and the photo
 * count, setPara copies the fields and form text into esfData and validates them, and addPara
 * posts everything as JSON.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
 * Serves as its own click listener for the option rows, the building row, both submit buttons and
 * all three grids, and tells them apart by view id.
 */
public class SellVillaFragment extends Fragment implements OnClickListener, OnItemClickListener {

	private View view;
	private MainHttp http = new MainHttp();
	private JSONObject jsonObject; // 参数
	private PopupWindow popupWindow;
	/**
	 * Replaced on every getAdapter call, so it holds the list built most recently; the layout4 and
	 * layout6 branches call getAdapter only for this side effect before they launch HouseLabel.
	 */
	public static ArrayList<AdapterData> dataList;
	private TextAdapter adapter1, adapter2, adapter3, adapter5;
	private HouseImageAdapter madapter1, madapter2, madapter3; // 图片适配器
	private GridView gridview1, gridview2, gridview3; // 图片网格
	/**
	 * Becomes true once a building is known, either from the HouseSearch result or from a loaded
	 * listing; getData refuses to submit while it is false.
	 */
	private Boolean getBuildingName = false;
	private EsfData esfData = new EsfData();
	/**
	 * Overwritten by the acname of each successful upload, and set from the loaded listing when
	 * editing; sent as imgurl.
	 */
	private String imgUrl = "";
	private String BuildingID = "";
	private String BuildingName = "";
	private String BuildingAddress = "";
	private String AreaID = "";
	private String AreaName = "";
	private String ShangQuanID = "";
	private String ShangQuanName = "";
	private String cxtypeid = "";
	private String cxname = "";
	private String zxtypeid = "";
	private String zxname = "";
	private String jzxsid = "";
	private String jzxsName = "";
	private String ptssid = "";
	private String ptssName = "";
	private String esfmarkid = "";
	private String markname = "";
	private String lablesid = "";
	private String houseslable = "";
	/**
	 * Which popup list is open (1, 2, 3 or 5), so the shared clickListener knows which id and name
	 * pair to set.
	 */
	private int chooseid;
	/**
	 * Grid last tapped (1 to 3). onActivityResult needs it because the request codes 1 and 2 only
	 * distinguish camera from gallery, not the grid.
	 */
	private int intentCode;
	/**
	 * Photo count across all grids: starts at the loaded listing's total when editing, rises by
	 * one per successful upload and falls by one per confirmed delete; adding stops at 15, and
	 * submitting needs at least 3.
	 */
	private int imgNum;
	/**
	 * Null for a new listing. When set, uploads are keyed by it instead of tempId, and addPara
	 * calls EditVilla instead of addVilla.
	 */
	private String esfID;
	private EsfData model;
	/**
	 * Index 0 of each list is the add-photo icon placed by initLayout, so a photo shown at grid
	 * position p sits at list index p.
	 */
	private static ArrayList<Bitmap> imgList1, imgList2, imgList3;
	/**
	 * Keys are grid positions starting at 1. Position 0, the icon, never gets an entry.
	 */
	private HashMap<Integer, Integer> imgId1, imgId2, imgId3; // 照片id
	private static ArrayList<Integer> delList; // 待删除照片id
	private String tempId; // 图片临时编码
	private String AddImgInEidt = ""; // 新增编辑图片tempId

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initLayout must run first, because initData and the download threads started from
		// getDetail write to the lists and adapters it creates; getPara and getDetail only start
		// asynchronous requests.
		view = inflater.inflate(R.layout.edit_sell_villa, container, false);
		initLayout();
		getPara();
		getDetail();
		return view;
	}

	/**
	 * Acts only in edit mode, that is with an esfID extra and item equal to 2. It hides okbtn2,
	 * fetches the listing, parses it into model and hands over to initData.
	 */
	public void getDetail() {
		esfID = getActivity().getIntent().getStringExtra("esfID");
		int item = getActivity().getIntent().getIntExtra("item", 0);
		if (esfID != null && item == 2) {
			((Button) view.findViewById(R.id.okbtn2))
					.setVisibility(View.GONE);
			http.GetFbInfo(esfID, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {
					model = new Gson().fromJson(response,
							new TypeToken<EsfData>() {
							}.getType());
					initData();
				}

				@Override
				public void onFailure(String message) {

				}
			});
		}
	}

	/**
	 * Copies the loaded ids and names into the fields so that an unchanged resubmit sends them
	 * back, fills every input, and starts one download thread per grid.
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
		cxtypeid = model.cxtypeid;
		cxname = model.cxname;
		zxtypeid = model.zxtypeid;
		zxname = model.zxname;
		jzxsid = model.jzxsid;
		jzxsName = model.jzxsName;
		ptssid = model.ptssid;
		ptssName = model.ptssName;
		esfmarkid = model.esfmarkid;
		markname = model.markname;
		lablesid = model.lablesid;
		houseslable = model.houseslable;
		imgUrl = model.imgurl;
		// Counts the photos the server lists, including any that later fail to download, so the
		// limit of 15 and the minimum of 3 apply to the stored set.
		imgNum = model.hxtlist.size() + model.sntlist.size()
				+ model.wjtlist.size();
		// Stops the building row and layout5 from responding to taps while a loaded listing is
		// being edited.
		view.findViewById(R.id.layout_house).setClickable(false);
		view.findViewById(R.id.layout5).setClickable(false);
		((TextView) view.findViewById(R.id.BuildingName))
				.setText(BuildingName);
		((TextView) view.findViewById(R.id.BuildingAddress))
				.setText(BuildingAddress);
		((TextView) view.findViewById(R.id.AreaName)).setText(AreaName
				+ ShangQuanName);
		((EditText) view.findViewById(R.id.fjNumber))
				.setText(model.fjNumber);
		((EditText) view.findViewById(R.id.ktNumber))
				.setText(model.ktNumber);
		((EditText) view.findViewById(R.id.wsjNumber))
				.setText(model.wsjNumber);
		((EditText) view.findViewById(R.id.czmj)).setText(model.czmj);
		((EditText) view.findViewById(R.id.price)).setText(model.price);
		((EditText) view.findViewById(R.id.sfje)).setText(model.sfje);
		((EditText) view.findViewById(R.id.sumlc)).setText(model.sumlc);
		((TextView) view.findViewById(R.id.cxname)).setText(cxname);
		((TextView) view.findViewById(R.id.zxname)).setText(zxname);
		((TextView) view.findViewById(R.id.jzxsName))
				.setText(jzxsName);
		((TextView) view.findViewById(R.id.ptssName))
				.setText(ptssName);
		((TextView) view.findViewById(R.id.markname)).setText(markname);
		((TextView) view.findViewById(R.id.houseslable))
				.setText(houseslable);
		((EditText) view.findViewById(R.id.XueXiaoName))
				.setText(model.XueXiaoName);
		((EditText) view.findViewById(R.id.InternalCode))
				.setText(model.InternalCode);
		((EditText) view.findViewById(R.id.esfname))
				.setText(model.esfname);
		((EditText) view.findViewById(R.id.esfms)).setText(model.esfms);
		// Only "0" checks the negative radio button; any other value leaves the layout's default
		// selection.
		if (model.IsXueQuFang.equals("0")) {
			((RadioButton) view.findViewById(R.id.noXueQu))
					.setChecked(true);
		}
		if (model.IsBasement.equals("0")) {
			((RadioButton) view.findViewById(R.id.radioBtn2))
					.setChecked(true);
		}
		if (model.IsGarden.equals("0")) {
			((RadioButton) view.findViewById(R.id.radioBtn4))
					.setChecked(true);
		}
		if (model.IsCarbarn.equals("0")) {
			((RadioButton) view.findViewById(R.id.radioBtn6))
					.setChecked(true);
		}
		if (model.IsParkingLot.equals("0")) {
			((RadioButton) view.findViewById(R.id.radioBtn8))
					.setChecked(true);
		}
		// Each grid is downloaded on its own thread. Photos that fail to load are skipped. Keys
		// are the bitmap's position in its grid, so a skipped photo leaves no gap in the keys.
		new Thread() {
			// Downloads on a worker thread but posts each add to handler, so the list and its map
			// change only on the handler's thread. The position key is read there after the add,
			// so the first photo loaded gets key 1, right after the icon.
			public void run() {
				for (int i = 0; i < model.hxtlist.size(); i++) {
					String path = model.hxtlist.get(i).paraName;
					Bitmap temp = HttpBase.getImage(path);
					if (temp != null) {
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.hxtlist.get(i).paraID;
						handler.post(new Runnable() {
							public void run() {
								imgList1.add(bitmap);
								imgId1.put(imgList1.size() - 1, paraID);
							}
						});
					}
				}
				// Goes through the same handler queue as the posted adds, behind them, so
				// notifyDataSetChanged runs after every photo of this grid has been added.
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}.start();

		// Same as the first thread, for sntlist into grid 2, ending with message 2.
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
			}
		}.start();

		// Same again, for wjtlist into grid 3, ending with message 3.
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
			}
		}.start();
	}

	/**
	 * Built with no looper argument, so it runs on the thread that constructs the fragment.
	 * Message codes 1 to 3 refresh the adapter of the grid with the same number.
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
		}
	};

	/**
	 * Creates the lists, the id maps and delList fresh for each view, gives every grid its icon
	 * cell and adapter, and wires the listeners that do not depend on server data.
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
		gridview1.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 背景透明
		// This icon is the grid's position 0, which getPhoto treats as the add-photo button.
		imgList1.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter1 = new HouseImageAdapter(imgList1, getActivity());
		gridview1.setAdapter(madapter1);
		gridview1.setOnItemClickListener(this);

		gridview2.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 背景透明
		imgList2.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter2 = new HouseImageAdapter(imgList2, getActivity());
		gridview2.setAdapter(madapter2);
		gridview2.setOnItemClickListener(this);

		gridview3.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 背景透明
		imgList3.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_photo));
		madapter3 = new HouseImageAdapter(imgList3, getActivity());
		gridview3.setAdapter(madapter3);
		gridview3.setOnItemClickListener(this);

		view.findViewById(R.id.layout_house)
				.setOnClickListener(this);
		((Button) view.findViewById(R.id.okbtn1))
				.setOnClickListener(this);
		((Button) view.findViewById(R.id.okbtn2))
				.setOnClickListener(this);
		((RadioButton) view.findViewById(R.id.noXueQu))
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Choosing no school district hides the school-name row; setPara also
						// blanks that name in this case.
						if (isChecked) {
							((LinearLayout) view
									.findViewById(R.id.xuexiao))
									.setVisibility(View.GONE);
						} else {
							((LinearLayout) view
									.findViewById(R.id.xuexiao))
									.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	/**
	 * Position 0 opens the photo source chooser. Any other position asks for confirmation and then
	 * deletes the tapped photo, records its server id in delList and shifts the later keys down.
	 */
	public void getPhoto(final View itemView, final int position,
			final HashMap<Integer, Integer> imgId,
			final ArrayList<Bitmap> imgList, final HouseImageAdapter adapter) {
		if (position == 0) { // 选择照片
			// Checked for equality, so the count stops at exactly 15 as uploads add one at a time.
			if (imgNum == 15) { // 图片数量限制
				Toast.makeText(getActivity(), "最多只能添加15张", Toast.LENGTH_SHORT)
						.show();
			} else {
				takePhoto();
			}
		} else { // 删除照片
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
					.setTitle("提示").setMessage("确定删除吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							imgNum--;
							ImageView img = (ImageView) itemView
									.findViewById(R.id.img);
							Bitmap bitmap = ((BitmapDrawable) img.getDrawable())
									.getBitmap();
							// The id leaves the map here and waits in delList until setPara sends
							// it as delimg.
							delList.add(imgId.remove(position));
							// imgList still holds the removed bitmap at this point, so the loop
							// reaches the last key. Example: with [icon,a,b,c] and keys 1,2,3,
							// deleting position 2 moves key 3 to 2.
							for (int i = position + 1; i < imgList.size(); i++) {
								imgId.put(i - 1, imgId.remove(i));
							}
							// Removes the bitmap taken from the tapped cell, which leaves the list
							// matching the renumbered keys.
							imgList.remove(bitmap);
							adapter.notifyDataSetChanged();
						}
					}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
			dialog.create().show();
		}
	}

	/**
	 * Request code 1 is the camera and 2 the gallery; onActivityResult passes the code on to
	 * HttpBase.getPhoto.
	 */
	public void takePhoto() {
		String[] items = { "相机拍摄", "手机相册" };
		new AlertDialog.Builder(getActivity()).setTitle("设置")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent getImageByCamera = new Intent(
									"android.media.action.IMAGE_CAPTURE");
							startActivityForResult(getImageByCamera, 1);
						} else {
							try {
								Intent getImage = new Intent(
										"android.intent.action.PICK",
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(getImage, 2);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(getActivity(), "未能找到照片",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).show();
	}

	/**
	 * Records the grid in intentCode before getPhoto, because the camera or gallery result arrives
	 * later without it.
	 */
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.gridview1:
			intentCode = 1;
			getPhoto(itemView, position, imgId1, imgList1, madapter1);
			break;
		case R.id.gridview2:
			intentCode = 2;
			getPhoto(itemView, position, imgId2, imgList2, madapter2);
			break;
		case R.id.gridview3:
			intentCode = 3;
			getPhoto(itemView, position, imgId3, imgList3, madapter3);
			break;
		}
	}

	/**
	 * Every RESULT_OK result is handled as a photo for the grid in intentCode. The building (0)
	 * and label (4, 6) picker results are read in the else branch, so they are used only when they
	 * return some other result code together with data.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == getActivity().RESULT_OK) {
			Bitmap temp = HttpBase.getPhoto(requestCode, data, getActivity());
			String tempid = tempId;
			// When editing, the upload is keyed by the listing's esfID and tempId travels
			// separately as AddImgInEidt.
			if (esfID != null) {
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
		} else if (data != null) {
			switch (requestCode) {
			case 0:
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
				// Unlike initData, this puts a space between the area and business-district names.
				break;
			case 4:
				ptssid = data.getStringExtra("paraID");
				ptssName = data.getStringExtra("paraName");
				((TextView) view.findViewById(R.id.ptssName))
						.setText(ptssName);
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

	/**
	 * Sends one photo as base64 with its grid number in htype3. On success it stores the returned
	 * id under the position the new bitmap will take and appends a square thumbnail to the
	 * matching grid.
	 */
	public void UpLoadImg(final Bitmap temp, String tempid, final int htype3,
			final HashMap<Integer, Integer> imgId,
			final ArrayList<Bitmap> imgList) {
		AppLoading.show(getActivity());
		JSONObject params = new JSONObject();
		try {
			params.put("uid", HttpBase.uid);
			params.put("tempId", tempid);
			params.put("htype", 2);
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
				// A positive acid means success and is the photo's server id; otherwise acname
				// holds the message to show.
				if (model.acid > 0) {
					imgNum++;
					// the new bitmap is appended next, so its grid position is the current size
					imgId.put(imgList.size(), model.acid);
					imgUrl = model.acname;
					// Uploaded thumbnails are scaled to 100 while downloaded ones are scaled to
					// 80.
					Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 100);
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

	/**
	 * Keeps the whole option response in jsonObject for getAdapter and its ImgGuidCode as tempId.
	 * The option rows get their listener only here, so none can open a popup before jsonObject
	 * exists.
	 */
	public void getPara() {
		http.GetPara("GetVillaPara", new ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				try {
					jsonObject = new JSONObject(response);
					tempId = jsonObject.getString("ImgGuidCode");
					((RelativeLayout) view.findViewById(R.id.layout1))
							.setOnClickListener(SellVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout2))
							.setOnClickListener(SellVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout3))
							.setOnClickListener(SellVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout4))
							.setOnClickListener(SellVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout5))
							.setOnClickListener(SellVillaFragment.this);
					((RelativeLayout) view.findViewById(R.id.layout6))
							.setOnClickListener(SellVillaFragment.this);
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
	 * Gathers every value into esfData, then checks the required fields and the school name before
	 * calling addPara. iskc comes from the button that was pressed.
	 */
	public void setPara(int iskc) {
		// A new listing uses tempId as its id with an empty AddImgInEidt; an edit uses esfID and
		// sends tempId as AddImgInEidt.
		if (esfID == null) {
			esfData.setEsfID(tempId);
			esfData.setAddImgInEidt("");
		} else {
			esfData.setEsfID(esfID);
			esfData.setAddImgInEidt(tempId);
		}
		// Each flag is "1" unless its negative radio button is checked, which gives "0", matching
		// how initData reads them.
		String IsXueQuFang = "1";
		if (((RadioButton) view.findViewById(R.id.noXueQu))
				.isChecked()) {
			IsXueQuFang = "0";
			((EditText) view.findViewById(R.id.XueXiaoName))
					.setText("");
		}
		String IsBasement = "1";
		if (((RadioButton) view.findViewById(R.id.radioBtn2))
				.isChecked()) {
			IsBasement = "0";
		}
		String IsGarden = "1";
		if (((RadioButton) view.findViewById(R.id.radioBtn4))
				.isChecked()) {
			IsGarden = "0";
		}
		String IsCarbarn = "1";
		if (((RadioButton) view.findViewById(R.id.radioBtn6))
				.isChecked()) {
			IsCarbarn = "0";
		}
		String IsParkingLot = "1";
		if (((RadioButton) view.findViewById(R.id.radioBtn8))
				.isChecked()) {
			IsParkingLot = "0";
		}
		// Joins the deleted ids with a comma after each one, so ids 12 and 15 give "12,15,", and
		// none gives an empty string.
		StringBuffer delImg = new StringBuffer();
		for (int i = 0; i < delList.size(); i++) {
			delImg.append(String.valueOf(delList.get(i)) + ",");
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
		esfData.setCxtypeid(cxtypeid);
		esfData.setCxname(cxname);
		esfData.setZxtypeid(zxtypeid);
		esfData.setZxname(zxname);
		esfData.setJzxsid(jzxsid);
		esfData.setJzxsName(jzxsName);
		esfData.setEsfname(((EditText) view.findViewById(R.id.esfname))
				.getText().toString());
		esfData.setImgurl(imgUrl);
		esfData.setEsfms(((EditText) view.findViewById(R.id.esfms))
				.getText().toString());
		esfData.setPrice(((EditText) view.findViewById(R.id.price))
				.getText().toString());
		esfData.setSfje(((EditText) view.findViewById(R.id.sfje))
				.getText().toString());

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
		esfData.setSumlc(((EditText) view.findViewById(R.id.sumlc)).getText()
				.toString());
		esfData.setCzmj(((EditText) view.findViewById(R.id.czmj)).getText()
				.toString());

		esfData.setIsBasement(IsBasement);
		esfData.setIsGarden(IsGarden);
		esfData.setIsCarbarn(IsCarbarn);
		esfData.setIsParkingLot(IsParkingLot);
		esfData.setImgNum(String.valueOf(imgNum));
		esfData.setIskc(String.valueOf(iskc));
		esfData.setEsfmarkid(esfmarkid);
		esfData.setMarkname(markname);
		esfData.setDelimg(delImg.toString());
		esfData.setIsXueQuFang(IsXueQuFang);
		esfData.setXueXiaoName(((EditText) view.findViewById(R.id.XueXiaoName))
				.getText().toString());
		esfData.setBrandID("1");
		esfData.setInternalCode(((EditText) view
				.findViewById(R.id.InternalCode)).getText().toString());

		// Any of these fields empty stops submission with a toast. The option names count as
		// filled only after a popup choice or a loaded listing.
		if (esfData.getCompanyID().equals("") || esfData.getFjNumber().equals("")
				|| esfData.getKtNumber().equals("")
				|| esfData.getWsjNumber().equals("")
				|| esfData.getCzmj().equals("") || esfData.getPrice().equals("")
				|| esfData.getSfje().equals("") || esfData.getSumlc().equals("")
				|| esfData.getCxname().equals("") || esfData.getZxname().equals("")
				|| esfData.getJzxsName().equals("") || esfData.getEsfname().equals("")
				|| esfData.getEsfms().equals("")) {
			Toast.makeText(getActivity(), "请填写完整信息", Toast.LENGTH_SHORT).show();
		} else {
			// A school-district listing ("1") also needs a school name.
			if (esfData.getIsXueQuFang().equals("1")
					&& esfData.getXueXiaoName().equals("")) {
				Toast.makeText(getActivity(), "请输入学校名称", Toast.LENGTH_SHORT)
						.show();
			} else {
				addPara();
			}
		}
	}

	/**
	 * Serialises esfData field by field under the server's key names and posts it; the endpoint
	 * depends on whether esfID is set.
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
			object.put("cxtypeid", esfData.getCxtypeid());
			object.put("cxname", esfData.getCxname());
			object.put("zxtypeid", esfData.getZxtypeid());
			object.put("zxname", esfData.getZxname());
			object.put("jzxsid", esfData.getJzxsid());
			object.put("jzxsName", esfData.getJzxsName());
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
			object.put("sumlc", esfData.getSumlc());
			object.put("czmj", esfData.getCzmj());
			object.put("IsBasement", esfData.getIsBasement());
			object.put("IsGarden", esfData.getIsGarden());
			object.put("IsCarbarn", esfData.getIsCarbarn());
			object.put("IsParkingLot", esfData.getIsParkingLot());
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
		String method = "addVilla";
		if (esfID != null) {
			method = "EditVilla";
		}
		http.AddPara(method, object.toString(), new ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				try {
					String result = new JSONObject(response).getString("acname");
					Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
					// The activity closes only when the returned message contains this marker
					// text; every other message is shown and the form stays open.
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
				Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Shared by all popup lists: it closes the popup, then uses chooseid to pick which adapter to
	 * read and which id, name and label to set.
	 */
	private OnItemClickListener clickListener = new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			popupWindow.dismiss();
			switch (chooseid) {
			case 1:
				cxtypeid = adapter1.getData().get(position).item_code;
				cxname = adapter1.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.cxname))
						.setText(cxname);
				break;
			case 2:
				zxtypeid = adapter2.getData().get(position).item_code;
				zxname = adapter2.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.zxname))
						.setText(zxname);
				break;
			case 3:
				jzxsid = adapter3.getData().get(position).item_code;
				jzxsName = adapter3.getData().get(position).item_text;
				((TextView) view.findViewById(R.id.jzxsName))
						.setText(jzxsName);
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
	 * The local view is the popup content and shadows the fragment's view field. popupWindow is
	 * kept in a field so that clickListener can dismiss it.
	 */
	public void popWindow(View v, TextAdapter adapter) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.text_list, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.mobile_grey30_bg));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);
	}

	/**
	 * Turns the option array stored under type into AdapterData rows of name and id; returns null
	 * if jsonObject lacks that key.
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
	 * Runs the cheap checks before setPara: a building must be chosen, and at least 3 photos must
	 * exist (imgNum 2 is refused).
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
	 * Popup rows rebuild their adapter on every tap, while the building and label rows launch
	 * activities whose results onActivityResult reads by request code 0, 4 or 6.
	 */
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.layout1:
			chooseid = 1;
			adapter1 = getAdapter("cxlist");
			popWindow(v, adapter1);
			break;
		case R.id.layout2:
			chooseid = 2;
			adapter2 = getAdapter("zxlist");
			popWindow(v, adapter2);
			break;
		case R.id.layout3:
			chooseid = 3;
			adapter3 = getAdapter("jzxslist");
			popWindow(v, adapter3);
			break;
		case R.id.layout5:
			chooseid = 5;
			adapter5 = getAdapter("tglist");
			popWindow(v, adapter5);
			break;
		case R.id.layout_house:
			intent = new Intent(getActivity(), HouseSearch.class);
			intent.putExtra("type", 2);
			startActivityForResult(intent, 0);
			break;
		case R.id.layout4:
			getAdapter("ptsslist");
			intent = new Intent(getActivity(), HouseLabel.class);
			intent.putExtra("type", 2);
			startActivityForResult(intent, 4);
			break;
		case R.id.layout6:
			getAdapter("bqlist");
			intent = new Intent(getActivity(), HouseLabel.class);
			intent.putExtra("type", 2);
			intent.putExtra("limit", "");
			startActivityForResult(intent, 6);
			break;
		// okbtn1 submits with iskc 1 and okbtn2 with iskc 0; okbtn2 is hidden in edit mode.
		case R.id.okbtn1:
			getData(1);
			break;
		case R.id.okbtn2:
			getData(0);
			break;
		}
	}
}
