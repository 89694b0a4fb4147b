/*
 * Runs a form that creates or edits an office listing for sale. onCreateView calls init to set up
 * three photo grids, each headed by an add-photo placeholder. It then calls getPara, which fetches
 * option lists and a temporary image id and only then wires the option rows, and getDetail, which
 * in edit mode fills the form from the existing listing and downloads its photos. Picks from
 * popups and from the HouseSearch and HouseLabel results are held in string fields, and photos are
 * uploaded one at a time as they are chosen. On submit, getData checks the building and photo
 * count, setPara validates and fills esfData, and addPara posts it.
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
import com.veldetix.agent.model.EsfData;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the option rows, the building row and both submit buttons, and
 * as the item click listener for all three photo grids; each callback tells the sources apart by
 * view id.
 */
public class SellOfficeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private View view;
	private MainHttp http = new MainHttp();
	private JSONObject jsonObject;
	/**
	 * Becomes true only when a building arrives from HouseSearch (request 0) or from an existing
	 * listing; getData refuses to submit while it is false.
	 */
	private Boolean getBuildingName = false;
	/**
	 * Null for a new listing; when set, it replaces tempId as the upload target, fills
	 * AddImgInEidt and switches addPara to the EditOffice call.
	 */
	private String esfID;
	private EsfData model;
	/**
	 * setPara refills this single instance on every submit attempt, so each attempt overwrites the
	 * values of the one before.
	 */
	private EsfData esfData = new EsfData();
	/**
	 * Each ID/name pair below holds one current selection; setPara sends both the code and the
	 * display text.
	 */
	private String BuildingID = "";
	private String BuildingName = "";
	private String BuildingAddress = "";
	private String AreaID = "";
	private String AreaName = "";
	private String ShangQuanID = "";
	private String ShangQuanName = "";
	private String xzltypesID = "";
	private String xzlTypesName = "";
	private String OfficeLevel = "";
	private String LevelName = "";
	private String zxtypeid = "";
	private String zxname = "";
	private String esfmarkid = "";
	private String markname = "";
	private String lablesid = "";
	private String houseslable = "";
	/**
	 * Rebuilt from jsonObject each time its row is tapped; clickListener reads the adapter that
	 * matches chooseid.
	 */
	private TextAdapter adapter1;
	private TextAdapter adapter2;
	private TextAdapter adapter3;
	private TextAdapter adapter4;
	private PopupWindow popupWindow;
	/**
	 * Holds 1 to 4 to mark which option popup is open, set in onClick before popWindow runs.
	 */
	private int chooseid;
	/**
	 * Counts photos across all three grids: seeded from the listing's three lists in edit mode,
	 * raised on each successful upload and lowered on each delete. Adding stops at 15, and
	 * submitting needs at least 3.
	 */
	private int imgNum;
	/**
	 * Holds the acname of the most recent successful upload, or the listing's imgurl in edit mode.
	 */
	private String imgUrl = "";
	/**
	 * Comes from ImgGuidCode in the GetOfficePara reply. It is the upload target for a new listing
	 * and is sent as AddImgInEidt when editing.
	 */
	private String tempId;
	private GridView gridview1, gridview2, gridview3;
	private HouseImageAdapter madapter1, madapter2, madapter3;
	/**
	 * Static, so every instance shares them; init replaces them with fresh lists whose index 0 is
	 * the placeholder bitmap.
	 */
	private static ArrayList<Bitmap> imgList1, imgList2, imgList3;
	/**
	 * Server ids of deleted photos; setPara joins them into the delimg field.
	 */
	private static ArrayList<Integer> delList;
	/**
	 * Map a grid position to the server id of the photo shown there; position 0, the placeholder,
	 * has no entry.
	 */
	private HashMap<Integer, Integer> imgId1, imgId2, imgId3;
	/**
	 * Replaced with a new list on every getAdapter call.
	 */
	public static ArrayList<AdapterData> dataList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.edit_sell_office, container, false);
		// init must run first, because initData's download threads add into the lists and adapters
		// that init creates.
		init();
		getPara();
		getDetail();
		return view;
	}

	/**
	 * Only an esfID together with item 4 counts as edit mode; otherwise the form stays empty for a
	 * new listing.
	 */
	public void getDetail() {
		esfID = getActivity().getIntent().getStringExtra("esfID");
		int item = getActivity().getIntent().getIntExtra("item", 0);
		if (esfID != null && item == 4) {
			Button okbtn2 = (Button) view.findViewById(R.id.okbtn2);
			// okbtn2, which submits with iskc 0, is hidden while editing.
			okbtn2.setVisibility(View.GONE);
			http.GetFbInfo(esfID, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {
					// Gson fills an EsfData from the whole reply; initData then copies it into the
					// fields and views.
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

	public void initData() {
		// An existing listing already has a building, so the building check in getData passes
		// without a new pick.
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
		OfficeLevel = model.OfficeLevel;
		LevelName = model.LevelName;
		zxtypeid = model.zxtypeid;
		zxname = model.zxname;
		esfmarkid = model.esfmarkid;
		markname = model.markname;
		lablesid = model.lablesid;
		houseslable = model.houseslable;
		imgUrl = model.imgurl;
		// Counts the listed photos before any download, so a photo whose download fails still
		// counts toward imgNum.
		imgNum = model.hxtlist.size() + model.sntlist.size() + model.wjtlist.size();

		// In edit mode the building row and the layout4 row have clicks turned off.
		RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.layout_house);
		layout1.setClickable(false);
		RelativeLayout layout4 = (RelativeLayout) view.findViewById(R.id.layout4);
		layout4.setClickable(false);

		TextView tv_name = (TextView) view.findViewById(R.id.BuildingName);
		tv_name.setText(BuildingName);

		TextView tv_address = (TextView) view.findViewById(R.id.BuildingAddress);
		tv_address.setText(BuildingAddress);

		TextView tv_area = (TextView) view.findViewById(R.id.AreaName);
		// Area and ShangQuan names share one view, joined by a space, in the same format as the
		// HouseSearch result.
		tv_area.setText(AreaName + " " + ShangQuanName);

		EditText czmj = (EditText) view.findViewById(R.id.czmj);
		czmj.setText(model.czmj);

		EditText price = (EditText) view.findViewById(R.id.price);
		price.setText(model.price);

		EditText sfje = (EditText) view.findViewById(R.id.sfje);
		sfje.setText(model.sfje);

		EditText wyfPrice = (EditText) view.findViewById(R.id.WYFPrice);
		wyfPrice.setText(model.WYFPrice);

		TextView xzlTypesName = (TextView) view.findViewById(R.id.xzlTypesName);
		xzlTypesName.setText(this.xzlTypesName);

		TextView levelName = (TextView) view.findViewById(R.id.LevelName);
		levelName.setText(LevelName);

		EditText lc = (EditText) view.findViewById(R.id.lc);
		lc.setText(model.lc);

		EditText sumlc = (EditText) view.findViewById(R.id.sumlc);
		sumlc.setText(model.sumlc);

		TextView zxnameTv = (TextView) view.findViewById(R.id.zxname);
		zxnameTv.setText(zxname);

		TextView markname_tv = (TextView) view.findViewById(R.id.markname);
		markname_tv.setText(markname);

		TextView houseslableTv = (TextView) view.findViewById(R.id.houseslable);
		houseslableTv.setText(houseslable);

		EditText InternalCode = (EditText) view.findViewById(R.id.InternalCode);
		InternalCode.setText(model.InternalCode);

		EditText esfname = (EditText) view.findViewById(R.id.esfname);
		esfname.setText(model.esfname);

		EditText esfmsTv = (EditText) view.findViewById(R.id.esfms);
		esfmsTv.setText(model.esfms);

		// Only "1" checks rbtn2; setPara later reads rbtn2 to send IsDivision as "1" or "0".
		if (model.IsDivision.equals("1")) {
			RadioButton rbtn2 = (RadioButton) view.findViewById(R.id.rbtn2);
			rbtn2.setChecked(true);
		}

		// Each list's images are downloaded on its own background thread and added and refreshed
		// only through the handler, because the lists and adapters are used on the main thread.
		Thread thread1 = new Thread() {

			@Override
			public void run() {
				// Downloads run one after another on this thread; a null result from getImage is
				// skipped without adding a grid cell.
				for (int i = 0; i < model.hxtlist.size(); i++) {
					String path = model.hxtlist.get(i).paraName;
					Bitmap temp;
					temp = HttpBase.getImage(path);
					if (temp != null) {
						// Downloaded photos are cut to an 80-pixel square, while freshly uploaded
						// ones use 100.
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.hxtlist.get(i).paraID;
						handler.post(new Runnable() {
							public void run() {
								imgList1.add(bitmap);
								// Keys start at 1 because position 0 of the grid is the add-photo
								// placeholder added in init(); each key is the grid position of the
								// bitmap just added, so a failed download leaves no gap in the
								// keys.
								imgId1.put(imgList1.size() - 1, paraID);
							}
						});

					}
				}
				// Posts and this message share the handler's queue in order, so the refresh for
				// grid 1 runs after every bitmap from this thread has been added.
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			}

		};
		thread1.start();

		Thread thread2 = new Thread() {

			@Override
			public void run() {
				for (int i = 0; i < model.sntlist.size(); i++) {
					String path = model.sntlist.get(i).paraName;
					Bitmap temp;
					temp = HttpBase.getImage(path);
					if (temp != null) {
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.sntlist.get(i).paraID;
						handler.post(new Runnable() {
							public void run() {
								imgList2.add(bitmap);
								// Same position-keyed mapping as grid 1, for the second list.
								imgId2.put(imgList2.size() - 1, paraID);
							}
						});
					}
				}
				Message msg = Message.obtain();
				msg.what = 2;
				handler.sendMessage(msg);
			}

		};
		thread2.start();

		Thread thread3 = new Thread() {

			@Override
			public void run() {
				for (int i = 0; i < model.wjtlist.size(); i++) {
					String path = model.wjtlist.get(i).paraName;
					Bitmap temp;
					temp = HttpBase.getImage(path);
					if (temp != null) {
						final Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 80);
						final Integer paraID = model.wjtlist.get(i).paraID;
						handler.post(new Runnable() {
							public void run() {
								imgList3.add(bitmap);
								// Same position-keyed mapping as grid 1, for the third list.
								imgId3.put(imgList3.size() - 1, paraID);
							}
						});
					}
				}
				Message msg = Message.obtain();
				msg.what = 3;
				handler.sendMessage(msg);
			}

		};
		thread3.start();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment; the
	 * message codes 1 to 3 select which grid's adapter refreshes.
	 */
	Handler handler = new Handler() {
		@Override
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
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Each grid gets the placeholder bitmap at index 0 before its adapter is attached, so position
	 * 0 always means "add photo" in getPhoto.
	 */
	public void init() {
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

		// A transparent selector hides the grid's default press highlight.
		gridview1.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList1.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_photo));
		madapter1 = new HouseImageAdapter(imgList1, getActivity());
		gridview1.setAdapter(madapter1);
		gridview1.setOnItemClickListener(this);

		gridview2.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList2.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_photo));
		madapter2 = new HouseImageAdapter(imgList2, getActivity());
		gridview2.setAdapter(madapter2);
		gridview2.setOnItemClickListener(this);

		gridview3.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imgList3.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_photo));
		madapter3 = new HouseImageAdapter(imgList3, getActivity());
		gridview3.setAdapter(madapter3);
		gridview3.setOnItemClickListener(this);

		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_house);
		layout.setOnClickListener(this);

		Button btn1 = (Button) view.findViewById(R.id.okbtn1);
		btn1.setOnClickListener(this);

		Button btn2 = (Button) view.findViewById(R.id.okbtn2);
		btn2.setOnClickListener(this);
	}

	/**
	 * Position 0 starts the add flow; any other position asks to delete that photo. The map, list
	 * and adapter passed in must all belong to the tapped grid.
	 */
	public void getPhoto(View view, final int position, final HashMap<Integer, Integer> imgId,
			final ArrayList<Bitmap> imgList, final HouseImageAdapter adapter) {
		final View itemView = view;
		if (position == 0) {
			// The limit applies to the total across all three grids, not per grid.
			if (imgNum == 15) {
				Toast.makeText(getActivity(), "最多只能添加15张", 0).show();
			} else {
				takePhoto();
			}
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确定删除吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Deleting only reduces the local count; the server id goes into delList and
					// is reported in delimg on the next submit.
					imgNum--;
					ImageView img = (ImageView) itemView.findViewById(R.id.img);
					BitmapDrawable bd = (BitmapDrawable) img.getDrawable();
					Bitmap deletebitmap = bd.getBitmap();
					// Records the tapped photo's server id, then shifts every later key down by
					// one to match the list after removal.
					delList.add(imgId.remove(position));
					// Example: keys {1:a, 2:b, 3:c} with a list size of 4, delete at position 2: b
					// goes to delList, c moves from key 3 to key 2, and the list drops to size 3,
					// giving {1:a, 2:c}.
					for (int i = position; i < imgList.size() - 1; i++) {
						Integer next = imgId.remove(i + 1);
						if (next != null) {
							imgId.put(i, next);
						}
					}
					// Removal goes by object rather than by index, using the bitmap taken from the
					// tapped cell.
					imgList.remove(deletebitmap);
					adapter.notifyDataSetChanged();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			}).create().show();
		}
	}

	public void takePhoto() {

		// The choice sets the request code to 1 for the camera or 2 for the gallery; intentCode,
		// not the request code, records which grid receives the photo.
		String[] items = { "相机拍摄", "手机相册" };
		AlertDialog alettdialog = new AlertDialog.Builder(getActivity()).setTitle("设置")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							// 调用照相机
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(intent, 1);
						} else {
							// 到手机相册选择图片
							try {
								Intent photointent = new Intent(Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(photointent, 2);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(getActivity(), "未能找到照片", 0).show();
							}
						}
					}
				}).create();
		alettdialog.show();
	}

	/**
	 * Set on every grid tap, delete taps included, so the photo result goes to the grid that was
	 * tapped last.
	 */
	private int intentCode;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
		default:
			break;
		}
	}

	private String AddImgInEidt = "";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK result is treated as a photo. Building and label picks are applied only
		// when the result code is not RESULT_OK and data is present.
		if (resultCode == Activity.RESULT_OK) {
			Bitmap temp = HttpBase.getPhoto(requestCode, data, getActivity());
			// A new listing uploads under tempId; when editing, uploads go under esfID and tempId
			// travels as AddImgInEidt.
			String tempid = tempId;
			if (esfID != null) {
				this.AddImgInEidt = tempId;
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
			default:
				break;
			}
		} else if (data != null) {
			switch (requestCode) {
			case 0:
				// Request 0 is the HouseSearch result and request 5 the HouseLabel result; only
				// the building pick sets getBuildingName.
				getBuildingName = true;
				BuildingID = data.getStringExtra("BuildingCode");
				BuildingName = data.getStringExtra("XQName");
				BuildingAddress = data.getStringExtra("XQAddress");
				AreaID = data.getStringExtra("AreaID");
				AreaName = data.getStringExtra("AreaName");
				ShangQuanID = data.getStringExtra("ShangQuanID");
				ShangQuanName = data.getStringExtra("ShangQuanName");

				TextView tv_name = (TextView) view.findViewById(R.id.BuildingName);
				tv_name.setText(BuildingName);

				TextView tv_address = (TextView) view.findViewById(R.id.BuildingAddress);
				tv_address.setText(BuildingAddress);

				TextView tv_area = (TextView) view.findViewById(R.id.AreaName);
				tv_area.setText(AreaName + " " + ShangQuanName);
				break;
			case 5:
				lablesid = data.getStringExtra("paraID");
				houseslable = data.getStringExtra("paraName");
				TextView houseslableTv = (TextView) view.findViewById(R.id.houseslable);
				houseslableTv.setText(houseslable);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * htype3 is the grid number, 1 to 3. The imgId and imgList arguments must be that same grid's,
	 * because the id is keyed into imgId while the bitmap is added by htype3.
	 */
	public void UpLoadImg(final Bitmap temp, final String tempid, final int htype3,
			final HashMap<Integer, Integer> imgId, final ArrayList<Bitmap> imgList) {
		// Each loading indicator opened here is closed in onSuccess or onFailure.
		AppLoading.show(getActivity());
		JSONObject params = new JSONObject();
		try {
			params.put("uid", HttpBase.uid);
			params.put("tempId", tempid);
			params.put("htype", 4);
			params.put("htype2", 1);
			params.put("htype3", htype3);
			params.put("AddImgInEidt", AddImgInEidt);
			// The image travels inside the JSON body as a base64 string.
			params.put("filedata", HttpBase.getBase64(temp));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		http.UpLoad(params.toString(), new ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				BaseModel model = new Gson().fromJson(response, new TypeToken<BaseModel>() {
				}.getType());
				// A positive acid counts as success and is the new photo's server id; otherwise
				// acname carries the message shown to the user.
				if (model.acid > 0) {
					imgNum++;
					// the new bitmap is appended next, so its grid position is the current size
					imgId.put(imgList.size(), model.acid);
					// Only the most recent successful upload's acname is kept in imgUrl.
					imgUrl = model.acname;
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
					default:
						break;
					}
					Toast.makeText(getActivity(), "上传成功", 0).show();
				} else {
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
	 * The reply supplies both the option lists kept in jsonObject and the ImgGuidCode stored in
	 * tempId.
	 */
	public void getPara() {
		http.GetPara("GetOfficePara", new ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				try {
					jsonObject = new JSONObject(response);
					tempId = jsonObject.getString("ImgGuidCode");
					// The option rows get their listeners only here, after jsonObject is set, so
					// getAdapter cannot be reached before the lists exist; if parsing fails
					// partway, the remaining rows stay unwired.
					RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.layout1);
					layout1.setOnClickListener(SellOfficeFragment.this);

					RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.layout2);
					layout2.setOnClickListener(SellOfficeFragment.this);

					RelativeLayout layout3 = (RelativeLayout) view.findViewById(R.id.layout3);
					layout3.setOnClickListener(SellOfficeFragment.this);

					RelativeLayout layout4 = (RelativeLayout) view.findViewById(R.id.layout4);
					layout4.setOnClickListener(SellOfficeFragment.this);

					RelativeLayout layout5 = (RelativeLayout) view.findViewById(R.id.layout5);
					layout5.setOnClickListener(SellOfficeFragment.this);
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
	 * iskc is passed straight through from the button: 1 from okbtn1 and 0 from okbtn2.
	 */
	public void setPara(int iskc) {
		if (esfID == null) {
			esfData.setEsfID(tempId);
			esfData.setAddImgInEidt("");
		} else {
			esfData.setEsfID(esfID);
			esfData.setAddImgInEidt(tempId);
		}

		String IsDivision = "0";
		RadioButton Radioyes = (RadioButton) view.findViewById(R.id.rbtn2);
		if (Radioyes.isChecked()) {
			IsDivision = "1";
		}
		// Example: delList [7, 9] becomes "7,9,", with a comma after every id.
		StringBuffer sb_delimg = new StringBuffer();
		for (int i = 0; i < delList.size(); i++) {
			sb_delimg.append(delList.get(i) + ",");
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
		esfData.setXzltypesID(xzltypesID);
		esfData.setXzlTypesName(xzlTypesName);
		esfData.setEsfname(((EditText) view.findViewById(R.id.esfname)).getText().toString());
		esfData.setImgurl(imgUrl);
		esfData.setEsfms(((EditText) view.findViewById(R.id.esfms)).getText().toString());
		esfData.setPrice(((EditText) view.findViewById(R.id.price)).getText().toString());
		esfData.setSfje(((EditText) view.findViewById(R.id.sfje)).getText().toString());
		esfData.setLablesid(lablesid);
		esfData.setHouseslable(houseslable);
		esfData.setLc(((EditText) view.findViewById(R.id.lc)).getText().toString());
		esfData.setSumlc(((EditText) view.findViewById(R.id.sumlc)).getText().toString());
		esfData.setCzmj(((EditText) view.findViewById(R.id.czmj)).getText().toString());
		esfData.setWYFPrice(((EditText) view.findViewById(R.id.WYFPrice)).getText().toString());
		esfData.setIsDivision(IsDivision);
		esfData.setOfficeLevel(OfficeLevel);
		esfData.setLevelName(LevelName);
		esfData.setImgNum(imgNum + "");
		esfData.setIskc(iskc + "");
		esfData.setEsfmarkid(esfmarkid);
		esfData.setMarkname(markname);
		esfData.setDelimg(sb_delimg.toString());
		esfData.setBrandID("1");
		esfData.setInternalCode(((EditText) view.findViewById(R.id.InternalCode)).getText().toString());

		// Every field here must be non-empty text; the building, the mark and the labels are not
		// checked here.
		if (esfData.getCompanyID().equals("") || esfData.getCzmj().equals("") || esfData.getPrice().equals("")
				|| esfData.getSfje().equals("") || esfData.getWYFPrice().equals("") || esfData.getXzlTypesName().equals("")
				|| esfData.getLevelName().equals("") || esfData.getLc().equals("") || esfData.getSumlc().equals("")
				|| esfData.getZxname().equals("") || esfData.getEsfname().equals("") || esfData.getEsfms().equals("")){
			Toast.makeText(getActivity(), "请填写完整信息", 0).show();
		}else if(Integer.parseInt(esfData.getLc())>Integer.parseInt(esfData.getSumlc())){
			Toast.makeText(getActivity(), "所在楼层不能大于总楼层", 0).show();
		} else{
			addPara();
		}
	}

	/**
	 * The keys below are the request's field names; only the method name differs between adding
	 * and editing.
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
			object.put("xzltypesID", esfData.getXzltypesID());
			object.put("xzlTypesName", esfData.getXzlTypesName());
			object.put("esfname", esfData.getEsfname());
			object.put("imgurl", esfData.getImgurl());
			object.put("esfms", esfData.getEsfms());
			object.put("price", esfData.getPrice());
			object.put("sfje", esfData.getSfje());
			object.put("lablesid", esfData.getLablesid());
			object.put("houseslable", esfData.getHouseslable());
			object.put("lc", esfData.getLc());
			object.put("sumlc", esfData.getSumlc());
			object.put("czmj", esfData.getCzmj());
			object.put("WYFPrice", esfData.getWYFPrice());
			object.put("IsDivision", esfData.getIsDivision());
			object.put("OfficeLevel", esfData.getOfficeLevel());
			object.put("LevelName", esfData.getLevelName());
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
		String method = "addOffice";
		// A non-null esfID sends EditOffice instead of addOffice.
		if (esfID != null) {
			method = "EditOffice";
		}
		http.AddPara(method, object.toString(), new ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String result = jsonObject.getString("acname");
					Toast.makeText(getActivity(), result, 0).show();
					// The activity closes only when the returned acname contains the success text;
					// any other reply leaves the form open for another try.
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
	 * Closes the popup, then stores the tapped entry's code and text in the pair chosen by
	 * chooseid and shows the text in its row.
	 */
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			popupWindow.dismiss();
			switch (chooseid) {
			case 1:
				xzltypesID = adapter1.getData().get(position).item_code;
				xzlTypesName = adapter1.getData().get(position).item_text;
				TextView tv_type = (TextView) view.findViewById(R.id.xzlTypesName);
				tv_type.setText(xzlTypesName);
				break;
			case 2:
				OfficeLevel = adapter2.getData().get(position).item_code;
				LevelName = adapter2.getData().get(position).item_text;
				TextView tv_level = (TextView) view.findViewById(R.id.LevelName);
				tv_level.setText(LevelName);
				break;
			case 3:
				zxtypeid = adapter3.getData().get(position).item_code;
				zxname = adapter3.getData().get(position).item_text;
				TextView tv_zxname = (TextView) view.findViewById(R.id.zxname);
				tv_zxname.setText(zxname);
				break;
			case 4:
				esfmarkid = adapter4.getData().get(position).item_code;
				markname = adapter4.getData().get(position).item_text;
				TextView markname_tv = (TextView) view.findViewById(R.id.markname);
				markname_tv.setText(markname);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Opens a full-size list popup below the tapped row. All four option lists share
	 * clickListener, which chooseid steers.
	 */
	public void popWindow(View v, TextAdapter adapter) {
		View iView = LayoutInflater.from(getActivity()).inflate(R.layout.text_list, null);
		ListView listView = (ListView) iView.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);
		popupWindow = new PopupWindow(iView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
		// A focusable popup receives key input such as the back key.
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);
	}

	/**
	 * Builds entries from each element's paraName and paraID strings in the named jsonObject
	 * array. Returns null if the array or a field is missing.
	 */
	public TextAdapter getAdapter(String ParaName) {
		try {
			JSONArray array = jsonObject.getJSONArray(ParaName);
			dataList = new ArrayList<AdapterData>();
			for (int i = 0; i < array.length(); i++) {
				String ParaName_paraName = array.getJSONObject(i).getString("paraName");
				String ParaName_paraId = array.getJSONObject(i).getString("paraID");
				dataList.add(new AdapterData(ParaName_paraName, ParaName_paraId, false));
			}
			return new TextAdapter(dataList, getActivity());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The checks run in order: building first, then at least 3 photos, then setPara's field
	 * checks.
	 */
	public void getData(int iskc) {
		if (!getBuildingName) {
			Toast.makeText(getActivity(), "请选择楼盘名称", 0).show();
		} else if (imgNum < 3) {
			Toast.makeText(getActivity(), "至少上传3张图", 0).show();
		} else {
			setPara(iskc);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.layout1:
			chooseid = 1;
			adapter1 = getAdapter("lxlist");
			popWindow(v, adapter1);
			break;
		case R.id.layout2:
			chooseid = 2;
			adapter2 = getAdapter("jblist");
			popWindow(v, adapter2);
			break;
		case R.id.layout3:
			chooseid = 3;
			adapter3 = getAdapter("zxlist");
			popWindow(v, adapter3);
			break;
		case R.id.layout4:
			chooseid = 4;
			adapter4 = getAdapter("tglist");
			popWindow(v, adapter4);
			break;
		case R.id.layout5:
			// The result is discarded; the call only replaces the static dataList with the bqlist
			// entries before HouseLabel opens.
			getAdapter("bqlist");
			Intent intent5 = new Intent(getActivity(), HouseLabel.class);
			intent5.putExtra("type", 4);
			intent5.putExtra("limit", "");
			startActivityForResult(intent5, 5);
			break;
		case R.id.layout_house:
			intent = new Intent(getActivity(), HouseSearch.class);
			intent.putExtra("type", 4);
			startActivityForResult(intent, 0);
			break;
		case R.id.okbtn1:
			// okbtn1 submits with iskc 1 and okbtn2 with iskc 0; only okbtn1 stays visible in edit
			// mode.
			getData(1);
			break;
		case R.id.okbtn2:
			getData(0);
			break;
		default:
			break;
		}
	}
}
