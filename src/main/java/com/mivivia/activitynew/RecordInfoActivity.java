/*
 * Collects a customer's name, phone and sex plus a list of chosen buildings, submits them as a new
 * report and shows the per-building result in a dialog. The building list is a static field
 * rebuilt on each creation, seeded from an optional "list" intent extra and shown through
 * RecordInfoAdapter; returning from AddHouseActivity only refreshes that adapter. The phone can be
 * typed or picked from contacts: the contact icon asks for contact permissions through
 * PermissionGen, whose success handler opens the contact picker, and onActivityResult fills in the
 * name and one chosen number. Submission runs only after the name and phone pass validation and at
 * least one building is present.
 */
package com.mivivia.activitynew;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.RecordInfoAdapter;
import com.mivivia.entity.AddHouseInfo;
import com.mivivia.entity.RecordCustomerInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class RecordInfoActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_right;
    private EditText et_name, et_phone;
    private RadioGroup rg;
    private LinearLayout ll_add_houses;
    /**
     * Serves both as the permission request code and as the contact picker's activity request
     * code, so onActivityResult and the PermissionGen annotations all key on it.
     */
    public final static int PermissionCode = 100;
    /**
     * Request code for AddHouseActivity, matched in onActivityResult.
     */
    public final static int AddHouseCode = 200;
    private ImageView image_add_phone;
    private ListView listview, dialog_listview;
    /**
     * Static, so it outlives one instance; initView replaces it with a new list on every creation,
     * so buildings from an earlier screen carry over only if they arrive in the extra.
     */
    public static List<AddHouseInfo.DataBean> list = null;
    private RecordInfoAdapter adapter;
    /**
     * Numbers of the last picked contact; the multi-number dialog reads it by the clicked
     * position.
     */
    private List<String> numlist = new ArrayList<>();
    private View dialogview;
    private TextView bar_text;
    Dialog dialog;
    /**
     * 1 for male, 2 for female, set by the radio group; stays 1 if the user never changes the
     * selection.
     */
    private int sex = 1;//性别
    /**
     * Sent unchanged as the operation type with every report.
     */
    private String OperationType = "New";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_info);
        MyActivityManager.getActivityStack();
        initView();
    }


    private void initView() {
        list = new ArrayList<>();
        // The extra is copied into the new list rather than kept; the cast is unchecked, so a
        // wrong element type fails only when an item is read.
        if (getIntent().getSerializableExtra("list") != null) {
            list.addAll((Collection<? extends AddHouseInfo.DataBean>) getIntent()
                    .getSerializableExtra("list"));

        }
        bar_text = (TextView) findViewById(R.id.tv_top);
        tv_right = (TextView) findViewById(R.id.tv_right);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        rg = (RadioGroup) findViewById(R.id.rg);
        ll_add_houses = (LinearLayout) findViewById(R.id.ll_add_houses);
        image_add_phone = (ImageView) findViewById(R.id.image_add_phone);
        listview = (ListView) findViewById(R.id.listview);
        ll_add_houses.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_right.setVisibility(View.VISIBLE);
        bar_text.setText("报备客户");
        image_add_phone.setOnClickListener(this);
        adapter = new RecordInfoAdapter(this, list);
        listview.setAdapter(adapter);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.male:
                        sex = 1;
                        break;
                    case R.id.female:
                        sex = 2;
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // A true result from a validator stops the submission; the name is checked first,
                // then the phone, then the building count.
                if (MyUntils.EditClientName(et_name.getText().toString().trim())) {
                    return;
                }
                if (MyUntils.EditPhone(et_phone.getText().toString().trim())) {
                    return;
                }
                if (list.size() > 0) {
                    HttpRecordCustomer();
                } else {
                    JUtils.Toast("请添加楼盘");
                }
                break;
            case R.id.image_add_phone:
                // Asks for both contact permissions; on grant PermissionGen calls doSomething, on
                // refusal doFailSomething.
                PermissionGen.needPermission(this, PermissionCode, new String[]{
                        Manifest.permission.READ_CONTACTS
                        , Manifest.permission.WRITE_CONTACTS});

                break;
            case R.id.ll_add_houses:
                Intent intent = new Intent(this, AddHouseActivity.class);
                // The result comes back to onActivityResult under AddHouseCode.
                startActivityForResult(intent, AddHouseCode);
                break;
        }
    }

    public void HttpRecordCustomer() {
        MyUntils.showProgressDialog(this, true);
        HttpBase.HttpRecordCustomerNew(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                RecordCustomerInfo recordInfo = GsonUtils.toBean(result, RecordCustomerInfo.class);
                // Builds an HTML string: a header line with the name and mobile, then one line per
                // building whose result is wrapped in a font tag colored by the response, e.g. two
                // buildings give three lines separated by line-break tags.
                String nameStr = recordInfo.getData().getCustomerName() + "(" +
                        recordInfo.getData().getMobile() + ")报备的楼盘<br />";
                for (int i = 0; i < recordInfo.getData().getData().size(); i++) {
                    nameStr += recordInfo.getData().getData().get(i).getBuildingName() +
                            "<font color=" + recordInfo.getData().getData().get(i)
                            .getRecordColor() + ">" + recordInfo.getData()
                            .getData().get(i).getRecordResult() + "</font><br />";
                }
                // The dialog field is assigned before its button can be clicked, so the listener's
                // dismiss acts on this dialog.
                dialog = MyUntils.getPopWindowsDialog(RecordInfoActivity.this, nameStr, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Returns RESULT_OK to the caller and closes the screen only when the user
                        // confirms the result dialog.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailure(String result) {

            }
        }, MyUntils.getBuildingName(list), MyUntils.getBuildingID(list), et_phone.getText()
                .toString().trim(), et_name.getText().toString().trim(), sex, OperationType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled contact pick or building addition
        // changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PermissionCode:
                    // A null or empty contact name becomes an empty string.
                    et_name.setText(TextUtils.isEmpty(MyUntils.getName(this, data)) ? "" :
                            MyUntils.getName(this, data));
                    numlist = MyUntils.getPhones(this, data);
                    // Chooses by number count: none clears the phone and asks for another contact,
                    // one is used directly, several open a chooser dialog.
                    if (numlist.size() == 0) {
                        JUtils.Toast("该联系人没有保存号码，请重新选择");
                        et_phone.setText("");
                    } else if (numlist.size() == 1) {

                        // Removes all whitespace, e.g. "12 34 56" becomes "123456".
                        String num = ((numlist.get(0)).replaceAll("\\s", ""));
                        et_phone.setText(num);

                    } else if (numlist.size() > 1) {

                        // The inflated view is handed to showDialog before its list is bound; a
                        // pick fills the phone field and closes the dialog through
                        // MyUntils.closeDialog.
                        dialogview = LayoutInflater.from(this).inflate(R.layout.dialog_listview,
                                null);
                        MyUntils.showDialog(this, MyUntils.getName(this, data), dialogview);
                        dialog_listview = (ListView) dialogview.findViewById(R.id.dialog_listview);
                        dialog_listview.setAdapter(new ArrayAdapter<String>(this, R.layout
                                .city_item, R.id.text_city, numlist));
                        dialog_listview.setOnItemClickListener(new AdapterView
                                .OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int
                                    position, long id) {
                                String number = ((numlist.get(position)).replaceAll("\\s", ""));
                                et_phone.setText(number);
                                MyUntils.closeDialog();
                            }
                        });
                    }

                    break;
                case AddHouseCode:
                    // The list is not touched here; this only redraws the adapter over the shared
                    // static list.
                    adapter.notifyDataSetChanged();
                    break;

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        // Forwards the result so PermissionGen can dispatch it to the annotated success or fail
        // method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @PermissionSuccess(requestCode = PermissionCode)
    public void doSomething() {

        // Opens the system contact picker; its result returns to onActivityResult under
        // PermissionCode.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PermissionCode);


    }

    @PermissionFail(requestCode = PermissionCode)
    public void doFailSomething() {
        // Runs when the contact permissions are refused; it only shows a toast, so the phone must
        // then be typed by hand.
        JUtils.Toast("获取权限失败,请在权限管理中手动打开权限");
    }

}
