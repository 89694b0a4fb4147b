/*
 * Static helpers shared by the app's screens, with no instances and no instance state. The members
 * fall into groups: broadcast action names and request codes; form validators that show a toast
 * and return true when input is rejected; converters from server parameter beans to picker label
 * lists; dialog, toast and loading-screen helpers; TextWatchers that reshape what the user types;
 * and a few encoders (cookie string, payment order string, Base64 list serialization). Shared
 * state lives in static fields, such as the one custom dialog in `builder`, the reusable `toast`,
 * and the `isopen` and `instance` flags of LoadingActivity. Those flags keep showProgressDialog
 * and closeProgressDialog in step.
 */
package com.mivivia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Contacts;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mivivia.R;
import com.mivivia.activity.LoadingActivity;
import com.mivivia.activity.LoginActivity;
import com.mivivia.entity.AddHouseInfo;
import com.mivivia.entity.CZFHouseParamInfo;
import com.mivivia.entity.GridInfo;
import com.mivivia.entity.HouseParamInfo;
import com.mivivia.entity.IndexModeInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.PayByAliPayInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.view.ViewInfo;
import com.mivivia.view.circlePicker.Pickers;
import com.jude.utils.JUtils;
import com.tencent.bugly.Bugly;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.http.cookie.DbCookieStore;

public class MyUntils {
    /**
     * The dotted strings below are intent action names, so sender and receiver must use the same
     * constant; HttpDoTask below broadcasts UpdateCode after a share task succeeds.
     */
    public static final String NetAction = "com.mivivia.net";
    public static final String ReleaseAction = "com.mivivia.release";
    public static final String CodeAction = "com.mivivia.code";
    public static final String EntrustFinshAction = "com.mivivia.entrustfinsh";
    public static final String AddHouseAction = "com.mivivia.addhouse";
    public static final String DeletePicAction = "com.mivivia.deletepic";
    public static final String AllSelecteAction = "com.mivivia.allselecte";
    public static final String DelSelecteAction = "com.mivivia.delselecte";
    public static final String showAction = "com.mivivia.showtab";
    public static final String EditeAction = "com.mivivia.edit";
    public static final String NewHouseAction = "com.mivivia.newhouse";
    public static final String deleteAction = "com.mivivia.delete";
    public static final String ProductsAction = "com.mivivia.xzproducts";
    public static final String NotifyAction = "com.mivivia.notifycode";
    public static final String BaoBeiAction = "com.mivivia.baobei";
    public static final String ClientAction = "com.mivivia.client";
    public static final String SchemeFinshAction = "com.mivivia.finsh";
    public static final String ChooseSchemeAction = "com.mivivia.scheme";
    public static final String FinshSchemeAction = "com.mivivia.finshscheme";
    public static final String OrderFinshAction = "com.mivivia.orderfinsh";
    public static final String UpdateCode = "com.mivivia.updatecode";
    public static final String NoNetAction = "com.mivivia.nonet";
    public static final String JumpShopCarAction = "com.mivivia.jumpshopcar";
    /**
     * Unlike the dotted names above, these two are not final and use Chinese text as the action
     * value, so any receiver filter must match that exact text.
     */
    public static String UpdateAction = "钱包页面更新";
    public static String AnswersDetailAction = "问答页面更新";

    public static final int JumpIndex = 1;
    public static final int JumpTwo = 2;
    public static final int JumpThree = 3;
    public static final int JumpFour = 4;
    public static final int JumpRenZheng=5;

    public static final String Allmenus="getAllmenus";
    /**
     * Request codes go up in steps of ten from 10 to 100; each value is distinct, so a result
     * handler comparing against them can tell which launch returned.
     */
    public static final int IndexRequestCode = 10;
    public static final int ReSoldSearchCode = 20;
    public static final int HouseSetSchemeCode = 30;
    public static final int ClientSetSchemeCode = 40;
    public static final int RecommendCode = 50;
    public static final int SelectedCode = 60;
    public static final int RecordRecomendCode = 70;
    public static final int HistoryRecomendCode = 80;
    public static final int RecordSelectionCode= 90;
    public static final int HistorySelectionCode = 100;

    public static final int OutLogin = 520;
    /**
     * FCTGList compares P_Mark_ID against this value: entries whose ID equals 1 get their
     * remaining count appended in parentheses.
     */
    public static final int IsFloatRecommend = 1;
    /**
     * Holds the same value, 1, as IsFloatRecommend and JumpIndex, so these constants can only be
     * told apart by the field they are compared against, not by value.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static int MoreRowId = 1;
    public static final String ZFBAPP_ID = "YOUR_ALIPAY_APP_ID";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //腾讯数据统计
    public static final String BuglyAppId = "YOUR_BUGLY_APP_ID";

    public static final String addMode = "com.mivivia.addmode";
    //地图URL
    public static final String MapUrl = "http://api.map.baidu.com/staticimage?zoom=17&markers=";

    /**
     * Evaluated once when the class loads, for example "android23" on a device running API level
     * 23.
     */
    public static final String System = "android" + Build.VERSION.SDK_INT;

    /**
     * A compile-time constant false, so javac drops any branch guarded by it from the compiled
     * code.
     */
    public static final boolean DEBUG = false;

    /**
     * Maps each header bean one to one and in the same order, with all three boolean flags false;
     * an empty list gives an empty result, and a null list throws NullPointerException.
     */
    public static List<GridInfo> toGridInfos(List<IndexModeInfo.DataBean.NotSortBean> headers) {
        List<GridInfo> datas = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            datas.add(new GridInfo(headers.get(i).getMenuName(), false, false, false, headers.get(i).getRowId(),headers.get(i).getMenuImageUrl(), headers.get(i).getMenuDescription(), headers.get(i).getIsEnable()));
        }
        return datas;
    }

    /**
     * @param headers
     * @return 多出的Gridview
     */
    public static List<GridInfo> moreMode(List<IndexModeInfo.DataBean.NotSortBean> headers) {
        // Builds exactly the same mapping as toGridInfos, so a change to the GridInfo constructor
        // arguments has to be made in both methods.
        List<GridInfo> datas = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            datas.add(new GridInfo(headers.get(i).getMenuName(), false, false, false, headers.get(i).getRowId(),headers.get(i).getMenuImageUrl(), headers.get(i).getMenuDescription(), headers.get(i).getIsEnable()));
        }
        return datas;
    }

    /**
     * The one custom dialog opened by showDialog. A non-null value means a dialog was created and
     * closeDialog has not yet run. It keeps a reference to the creating screen's Context until
     * then.
     */
    public static Dialog builder;

    /**
     * 弹出带取消和确定按钮的Dialog
     *
     * @param context 上下文
     * @param Title   标题
     * @param Content 内容
     */
    public static void showAlertDialog(Context context, String Title, String Content, DialogInterface.OnClickListener positiveButton) {
        // This local builder shadows the static Dialog field of the same name, so this method
        // never touches the shared dialog. The negative button has a null listener, so it only
        // dismisses. show() creates and displays in one call.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Title).setMessage(Content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", positiveButton)
                .show();
    }

    /**
     * 提示dialog
     *
     * @param context  上下文
     * @param Content  内容
     * @param listener 点击事件
     */
    public static void showAlertDialog2(Context context, String Content, DialogInterface.OnClickListener listener) {
        // Same pattern as showAlertDialog but with no title, and with the buttons labelled yes and
        // no; only the positive button runs the caller's listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(Content)
                .setNegativeButton("否", null)
                .setPositiveButton("是", listener)
                .show();
    }


    public static void showDialog(Context context, String title,
                                  View view) {
        // If a dialog is already held, the call does nothing and the new title and view are
        // dropped, so closeDialog must run before a different dialog can be shown.
        if (builder == null) {
            builder = new Dialog(context);
            builder.setTitle(title);

            // The view must not already have a parent; Android throws IllegalStateException when a
            // view that has one is added again.
            builder.setContentView(view);
            builder.setCanceledOnTouchOutside(false);
            // With both cancel paths disabled, neither back nor an outside touch dismisses it;
            // closeDialog is the only way to close it and reset the field.
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Safe to call when nothing is open, in which case it does nothing. Otherwise it cancels a
     * visible dialog and then clears the field.
     */
    public static void closeDialog() {
        if (builder != null) {
            if (builder.isShowing()) {
                builder.cancel();
            }
            // The field is cleared even if the dialog was already hidden; this is what lets the
            // next showDialog create a fresh one.
            builder = null;
        }
    }

    public static void showProgressDialog(Context context, boolean isCancelable) {
        // The loading indicator is a whole LoadingActivity rather than a dialog. The static isopen
        // flag stops a second copy from stacking while one is up, and the cancel flag travels as
        // the "isCancelable" extra.
        if (!LoadingActivity.isopen) {
            Intent intent = new Intent(context, LoadingActivity.class);
            intent.putExtra("isCancelable", isCancelable);
            context.startActivity(intent);
        }
    }


    public static ProgressDialog progressDialog;

    /**
     * Each call returns a new, unshown dialog built with the R.style.dialog theme; the caller must
     * call show() and later dismiss(). The spinner is indeterminate, and the user cannot dismiss
     * it by touch or back.
     */
    public static ProgressDialog getProgressDialog(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity,
                R.style.dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("数据加载中...");
        return progressDialog;
    }

    public static void closeProgressDialog() {
        // Pairs with showProgressDialog. isopen is reset before finishing so that the next show
        // call is allowed through; if no instance is set, nothing changes, and isopen keeps its
        // old value.
        if (LoadingActivity.instance != null) {
            LoadingActivity.isopen = false;
            LoadingActivity.instance.finish();
        }
    }

    // 判断帐号是否符合规则
    static Pattern p = Pattern.compile("^[a-zA-Z0-9_-]{5,19}$");


    /**
     * Toast 时间间隔
     */
    public static int indexCountTime = 5000;
    /**
     * Plain mutable statics in milliseconds, so an assignment anywhere changes the value seen by
     * every reader.
     */
    public static int ToastDurationMin = 800;
    public static int ToastDuration = 1000;
    /**
     * Holds the last toast built by toastShow, so the next call can cancel it before showing a new
     * one.
     */
    public static Toast toast = null;


    /**
     * 数据格式验证
     */


    public static boolean EditPwd(String Pwd) {
        // Like every Edit* check here, true means the input was rejected and a toast was already
        // shown. The accepted length is 1 to 20; for example, a 21-character password returns
        // true.
        if (TextUtils.isEmpty(Pwd)) {
            JUtils.Toast("请输入密码");
            return true;
        }
        else if (Pwd.length() > 20 || Pwd.length() < 1) {
            JUtils.Toast("密码必须为1-20位字符");
            return true;
        } else
            return false;
    }

    public static boolean EditTwoPwd(String Pwd) {
        // The confirmation field is checked against 6 to 16 characters, a different range from the
        // 1 to 20 that EditPwd accepts.
        if (TextUtils.isEmpty(Pwd)) {
            JUtils.Toast("请输入确认密码");
            return true;
        }
        else if (Pwd.length() > 16 || Pwd.length() < 6) {
            JUtils.Toast("确认密码必须为6-16位字符");
            return true;
        } else
            return false;
    }

    public static boolean PwdFit(String Pwd, String ReplPwd) {
        // Exact, case-sensitive comparison. Pwd must not be null because equals is called on it; a
        // null ReplPwd simply counts as a mismatch and returns true.
        if (!Pwd.equals(ReplPwd)) {
            JUtils.Toast("两次输入密码不一致");
            return true;
        } else
            return false;
    }

    public static boolean EditUserName(String UserName) {
        // Accepts 1 to 32 characters counted as UTF-16 code units, so a character outside the
        // Basic Multilingual Plane counts as two.
        if (TextUtils.isEmpty(UserName)) {
            JUtils.Toast("请输入账号");
            return true;
        } else if (UserName.length() > 32 || UserName.length() < 1) {
            JUtils.Toast("账号必须为1-32位字符");
            return true;
        } else
            return false;
    }

    public static boolean EditName(String Name) {
        // The checks run in order: empty, then every character a CJK ideograph, then at least two
        // characters. Emptiness must come first because checkNameChese returns true for an empty
        // string. Only the lower bound is enforced; a six-character all-Chinese name returns
        // false.
        if (TextUtils.isEmpty(Name)) {
            JUtils.Toast("请输入真实姓名");
            return true;
        } else if (!checkNameChese(Name)) {
            JUtils.Toast("真实姓名只能输汉字");
            return true;
        } else if (Name.length() < 2) {
            JUtils.Toast("真实姓名必须为2-5中文字符");
            return true;
        } else
            return false;
    }

    public static boolean EditPhone(String Phone) {
        // Only the length is checked, so any 11 characters pass, including ones that are not
        // digits.
        if (TextUtils.isEmpty(Phone)) {
            JUtils.Toast("请输入手机号");
            return true;
        } else if (Phone.length() != 11) {
            JUtils.Toast("请输入正确的手机号");
            return true;
        } else
            return false;
    }


    public static boolean EditClientName(String ClientName) {
        // Relies on isAbcAndrCn, so a name mixing Chinese and Latin letters passes, while one
        // containing a space or a digit is rejected.
        if (TextUtils.isEmpty(ClientName)) {
            JUtils.Toast("请输入客户姓名");
            return true;
        } else if (!isAbcAndrCn(ClientName)) {
            JUtils.Toast("客户姓名必须为中文或字母");
            return true;
        } else
            return false;
    }

    /**
     * 判断一段字符串是否含有中文
     *
     * @param chinese 待判断字符串
     * @return 是否含有中文
     */
    public static boolean isChinese(String chinese) {
        // matches() requires the whole input to be a single character in this range. For example,
        // "中" returns true but "中国" returns false, so this tests one-character strings rather than
        // whether a string contains Chinese. The pattern is recompiled on every call.
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        if (pattern.matcher(chinese).matches()) {
            return true;
        }
        return false;
    }

    /**
     * 是否包含英文或字母
     *
     * @param checkstr
     * @return
     */
    public static boolean isAbc(String checkstr) {
        // Also a whole-string match of a single character: "a" returns true and "ab" returns
        // false.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        if (pattern.matcher(checkstr).matches()) {
            return true;
        }
        return false;
    }

    /**
     * 只能是中文和英文或字母
     *
     * @param chinese
     * @return
     */
    public static boolean isAbcAndrCn(String chinese) {
        // The anchors and the + require one or more characters, all Chinese ideographs or Latin
        // letters; an empty string returns false, and so does any digit, space or punctuation
        // mark.
        Pattern pattern = Pattern.compile("^[\u4E00-\u9FA5a-zA-Z]+$");
        if (pattern.matcher(chinese).matches()) {
            return true;
        }
        return false;
    }


    public static boolean EditYzm(String Phone) {
        // Only checks that a code was entered; its length and content are not checked.
        if (TextUtils.isEmpty(Phone)) {
            JUtils.Toast("请输入验证码");
            return true;
        } else
            return false;
    }

    public static List<String> getPhones(Activity activity, Intent data) {
        // Uses two queries: the picked contact's URI gives its _id, then the phone table is
        // filtered by CONTACT_ID. A contact can hold several numbers, and each one is added. Null
        // data gives an empty list.
        List<String> contacts = new ArrayList<String>();
//          ContentProvider展示数据类似一个单个数据库表
        if (data != null) {
            try {
                ContentResolver reContentResolverol = activity.getContentResolver();
                // On an empty cursor, moveToFirst leaves it before the first row, so getString
                // throws CursorIndexOutOfBoundsException, which the catch below turns into the
                // permission toast. Other exception types are not caught here.
                Cursor cursor = activity.managedQuery(data.getData(), null, null, null, null);
                cursor.moveToFirst();
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));

                //得到手机号码
                //得到联系人id后查询联系人电话的电话表
                Cursor phone = reContentResolverol.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId, null, null);
                //一个联系人可能有多个号码，需要遍历
                while (phone.moveToNext()) {
                    String phoneNumber = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                    contacts.add(phoneNumber);
                }
            } catch (CursorIndexOutOfBoundsException e) {
                JUtils.Toast("请在权限管理中开启读取联系人权限");
            }
        }
        return contacts;
    }

    public static String getName(Activity activity, Intent data) {
        // Reads the display-name column of the picked contact's first row. Any exception, or null
        // data, leaves the result as an empty string; on an exception the permission toast is also
        // shown.
        String name = "";
        if (data != null) {
            try {
                Cursor c = activity.managedQuery(data.getData(), null, null, null, null);
                if (c != null) {
                    c.moveToFirst();
                    name = c.getString(c.getColumnIndex(Contacts.PeopleColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                JUtils.Toast("请在权限管理中开启读取联系人权限");
                name = "";
            }
        }
        return name;
    }

    /**
     * 关联小区ID
     *
     * @param houseRelevances
     * @return
     */
    public static String getBuildingID(List<AddHouseInfo.DataBean> houseRelevances) {
        // Joins the IDs with commas and no trailing comma; for example, IDs 12 and 34 give
        // "12,34". A null or empty list gives an empty string.
        if (houseRelevances != null) {
            if (houseRelevances.size() != 0) {
                StringBuffer bf = new StringBuffer();
                for (int i = 0; i < houseRelevances.size(); i++) {
                    bf.append(houseRelevances.get(i).getBuildingID());
                    // The separator is only added between items: for a size of 3 it is added after
                    // indexes 0 and 1 but not after 2.
                    if (i < (houseRelevances.size() - 1)) {
                        bf.append(",");
                    }
                }
                return bf.toString();
            } else
                return "";
        } else
            return "";
    }

    /**
     * 关联小区名称
     *
     * @param houseRelevances
     * @return
     */
    public static String getBuildingName(List<AddHouseInfo.DataBean> houseRelevances) {
        // Same join as getBuildingID but over names, so position k in both strings refers to the
        // same entry, as long as no name itself contains a comma.
        if (houseRelevances != null) {
            if (houseRelevances.size() != 0) {
                StringBuffer bf = new StringBuffer();
                for (int i = 0; i < houseRelevances.size(); i++) {
                    bf.append(houseRelevances.get(i).getBuildingName());
                    if (i < (houseRelevances.size() - 1)) {
                        bf.append(",");
                    }
                }
                return bf.toString();
            } else
                return "";
        } else
            return "";
    }


    public static void CallPhone(Context context, String Phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed; a null number becomes "tel:null".
        Intent ToCallPhone = new Intent(Intent.ACTION_DIAL);
        ToCallPhone.setData(Uri.parse("tel:" + Phone));
        context.startActivity(ToCallPhone);
    }


    /**
     * 验证邮箱地址是否合法
     *
     * @param email
     * @return true合法，false不合法
     */
    public static boolean isEmail(String email) {
        Pattern p;
        Matcher m;
        boolean result = false;
        // A null, empty or whitespace-only input returns false before the regex runs.
        if (email == null || email.trim().equalsIgnoreCase("")) {
            result = false;
        } else {
            // The local part is runs of letters or digits, each optionally followed by one of -,
            // |, _ or ., and it must end with a letter or digit. The domain is labels with at most
            // one hyphenated segment each, then a top-level part of two or more letters. For
            // example, "a.b@c-d.com" matches.
            String regex = "^([a-z0-9A-Z]+[-|\\_.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            //规则 判断是否是邮箱
            p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            m = p.matcher(email);
            result = m.matches();
        }
        return result;
    }


    public static boolean isQQOrWX(String account) {
        // Null or empty input returns false; otherwise the shared pattern p decides, for example
        // "wx_user1" returns true.
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        return p.matcher(account).matches();
    }


    public static void showShare(final Context context, String text, String Url, String ShareUrl,
                                 String share_descriptet, final int houseId,
                                 final int shareType) {
        // ShareSDK is initialized again on every call before the one-key share panel is configured
        // and shown.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(text);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(share_descriptet);
        // url仅在微信（包括好友和朋友圈）中使用
        if (!TextUtils.isEmpty(Url) && !"null".equals(Url)) {
            oks.setUrl(Url);
            oks.setTitleUrl(Url);
        } else {
            // The same default link is used as both the shared URL and the title link.
            oks.setUrl("http://m.realty.example/");
            oks.setTitleUrl("http://m.realty.example/");
        }
        // 分享图片的网络地址
        oks.setImageUrl(ShareUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
                JUtils.Toast("分享成功");
                // Only share types 12 and 13 are reported to the server; for any other type a
                // completed share just shows the toast.
                if (shareType == 12 || shareType == 13) {
                    HttpDoTask(houseId, shareType);
                }
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                JUtils.Toast("分享异常");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                JUtils.Toast("分享取消");
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    public static void HttpDoTask(int houseId, int shareType) {
        // Posts houseId and shareType through HttpBase. Every onOkSuccess broadcasts UpdateCode,
        // whatever the parsed SuccessInfo contains; a failure only shows a toast.
        HttpBase.HttpDoTask(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                SuccessInfo successInfo = GsonUtils.toBean(json, SuccessInfo.class);
                Intent intent = new Intent();
                intent.setAction(MyUntils.UpdateCode);
                // There is no Context parameter, so the static application context held by Bugly
                // is used; it has to be set before a share completes.
                Bugly.applicationContext.sendBroadcast(intent);
            }

            @Override
            public void onFailure(String ex) {
                JUtils.Toast("获取积分失败");
            }
        }, houseId, shareType);
    }

    public static void MyToast(Context context, View loading) {
        // A new Toast is built on each call, so calls made close together queue rather than
        // replace each other. The given view must not already have a parent.
        Toast toast = new Toast(context);
        toast.setView(loading);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static List<String> HXList() {
        // Returns the ten strings "0" to "9"; SList below starts at 1 and so returns nine.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }
        return list;
    }

    public static List<String> SList() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            list.add(i + "");
        }
        return list;
    }

    public static List<String> TimeList() {
        List<String> list = new ArrayList<>();
        // Hours 8 to 23 inclusive give 16 entries; single-digit hours are zero-padded, so the list
        // runs "08:00", "09:00", "10:00" … "23:00".
        for (int i = 8; i <= 23; i++) {
            if (String.valueOf(i).length() == 1) {
                list.add("0" + i + ":00");
            } else
                list.add(i + ":00");
        }
        return list;
    }

    public static List<Pickers> getList() {
        // Covers the same hours as TimeList, so positions line up, but the labels are not padded:
        // "8:00" carries the value 8, and "23:00" carries 23.
        List<Pickers> list = new ArrayList<>();
        for (int i = 8; i <= 23; i++) {
            list.add(new Pickers(i + ":00", i));
        }
        return list;
    }

    /**
     * 产权性质
     *
     * @return
     */
    public static List<String> CQXZList(HouseParamInfo paramInfo) {
        // Copies the names in server order, so index i of the result is index i of getCqType() and
        // a picker position can be mapped back to its bean. A null getData() throws
        // NullPointerException. The log line prints only the count.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getCqType().size(); i++) {
            list.add(paramInfo.getData().getCqType().get(i).getCqname());
        }
        JUtils.Log("CQXZList===========================" + list.size());
        return list;
    }

    /**
     * 装修类别
     *
     * @return
     */
    public static List<String> ZXLBList(HouseParamInfo paramInfo) {
        // Same index-preserving copy as CQXZList, over the decoration types.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getZxType().size(); i++) {
            list.add(paramInfo.getData().getZxType().get(i).getZxname());
        }
        JUtils.Log("ZXLBList===========================" + list.size());
        return list;
    }

    /**
     * 房源促销
     *
     * @return
     */
    public static List<String> FYCXList(HouseParamInfo paramInfo) {
        List<String> list = new ArrayList<>();
        // This variant logs the source size before the loop rather than the result size
        // afterwards; the two are equal because every entry is added.
        JUtils.Log("FYCXList===========================" + paramInfo.getData().getCxType().size());
        for (int i = 0; i < paramInfo.getData().getCxType().size(); i++) {
            list.add(paramInfo.getData().getCxType().get(i).getCxname());
        }
        return list;
    }

    /**
     * 推广标签
     *
     * @param paramInfo
     * @return
     */
    public static List<String> TGBQList(HouseParamInfo paramInfo) {
        // Labels whose P_Mark_ID is 0 are shown as the bare name; any other ID adds the remaining
        // count, for example a name "Top" with CanUseNum 3 becomes "Top(3)".
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getRecommendLabel().size(); i++) {
            if (paramInfo.getData().getRecommendLabel().get(i).getP_Mark_ID() == 0) {
                list.add(paramInfo.getData().getRecommendLabel().get(i).getP_Mark_Name());
            } else {
                list.add(paramInfo.getData().getRecommendLabel().get(i).getP_Mark_Name() + "(" + paramInfo.getData().getRecommendLabel().get(i).getCanUseNum() + ")");

            }
        }
        JUtils.Log("TGBQList===========================" + list.size());
        return list;
    }

    /**
     * 房程推广
     *
     * @param paramInfo
     * @return
     */
    public static List<String> FCTGList(HouseParamInfo paramInfo) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getFloatRecommend().size(); i++) {
            // The test is the reverse of TGBQList: the count is added only when P_Mark_ID equals
            // IsFloatRecommend (1), so IDs 0 and 2 both show the bare name.
            list.add(paramInfo.getData().getFloatRecommend().get(i).getP_Mark_ID() == IsFloatRecommend ? paramInfo.getData().getFloatRecommend().get(i).getP_Mark_Name() + "(" + paramInfo.getData().getFloatRecommend().get(i).getCanUseNum() + ")" : paramInfo.getData().getFloatRecommend().get(i).getP_Mark_Name());
        }
        JUtils.Log("FCTGList===========================" + list.size());
        return list;
    }

    public static List<String> SPLBList(HouseParamInfo paramInfo) {
        List<String> list = new ArrayList<>();
        // Index-preserving copy of the shop type names.
        for (int i = 0; i < paramInfo.getData().getShopType().size(); i++) {
            list.add(paramInfo.getData().getShopType().get(i).getSpTypesName());
        }
        JUtils.Log("SPLBList===========================" + list.size());
        return list;
    }

    public static List<String> XZLLXList(HouseParamInfo paramInfo) {
        List<String> list = new ArrayList<>();
        // Index-preserving copy of the office type names.
        for (int i = 0; i < paramInfo.getData().getXzlType().size(); i++) {
            list.add(paramInfo.getData().getXzlType().get(i).getXzlTypesName());
        }
        JUtils.Log("XZLLXList===========================" + list.size());
        return list;
    }

    public static List<String> XZLDJList(HouseParamInfo paramInfo) {
        List<String> list = new ArrayList<>();
        // Index-preserving copy of the office level names.
        for (int i = 0; i < paramInfo.getData().getXzlLevel().size(); i++) {
            list.add(paramInfo.getData().getXzlLevel().get(i).getParamName());
        }
        JUtils.Log("XZLLXList===========================" + list.size());
        return list;
    }

    public static List<String> FKFSList(CZFHouseParamInfo paramInfo) {
        // The CZFHouseParamInfo overloads below mirror the HouseParamInfo ones; the compile-time
        // type of the argument decides which one runs. This one copies the payment way names in
        // order.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getPaymentWay().size(); i++) {
            list.add(paramInfo.getData().getPaymentWay().get(i).getParamName());
        }
        JUtils.Log("FKFSList===========================" + list.size());
        return list;
    }

    public static List<String> CZFSList(CZFHouseParamInfo paramInfo) {
        // Index-preserving copy of the rent way names.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getRentWay().size(); i++) {
            list.add(paramInfo.getData().getRentWay().get(i).getParamName());
        }
        JUtils.Log("CZFSList===========================" + list.size());
        return list;
    }

    public static List<String> XBYQList(CZFHouseParamInfo paramInfo) {
        // Index-preserving copy of the sex requirement names.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getSex().size(); i++) {
            list.add(paramInfo.getData().getSex().get(i).getParamName());
        }
        JUtils.Log("XBYQList===========================" + list.size());
        return list;
    }

    public static List<String> FYCXList(CZFHouseParamInfo paramInfo) {
        // Same logic as FYCXList(HouseParamInfo), except that it logs the result size afterwards.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getCxType().size(); i++) {
            list.add(paramInfo.getData().getCxType().get(i).getCxname());
        }
        JUtils.Log("FYCXList===========================" + list.size());
        return list;
    }

    public static List<String> FCTGList(CZFHouseParamInfo paramInfo) {
        List<String> list = new ArrayList<>();
        // Logs the source size before the loop and the result size after it; the two always match,
        // because every entry produces exactly one label.
        JUtils.Log("FCTGList===========================" + paramInfo.getData().getFloatRecommend().size());
        for (int i = 0; i < paramInfo.getData().getFloatRecommend().size(); i++) {
            // The count is added only for P_Mark_ID equal to IsFloatRecommend, the same rule as
            // the HouseParamInfo version.
            list.add(paramInfo.getData().getFloatRecommend().get(i).getP_Mark_ID() == IsFloatRecommend ? paramInfo.getData().getFloatRecommend().get(i).getP_Mark_Name() + "(" + paramInfo.getData().getFloatRecommend().get(i).getCanUseNum() + ")" : paramInfo.getData().getFloatRecommend().get(i).getP_Mark_Name());
        }
        JUtils.Log("FCTGList===========================" + list.size());
        return list;
    }

    public static List<String> ZXQKList(CZFHouseParamInfo paramInfo) {
        // Index-preserving copy of the decoration type names.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getZxType().size(); i++) {
            list.add(paramInfo.getData().getZxType().get(i).getZxname());
        }
        JUtils.Log("ZXQKList===========================" + list.size());
        return list;
    }

    public static List<String> TGBQList(CZFHouseParamInfo paramInfo) {
        List<String> list = new ArrayList<>();
        // Same labelling rule as TGBQList(HouseParamInfo): ID 0 gives the bare name; any other ID
        // adds "(CanUseNum)".
        for (int i = 0; i < paramInfo.getData().getRecommendLabel().size(); i++) {
            if (paramInfo.getData().getRecommendLabel().get(i).getP_Mark_ID() == 0) {
                list.add(paramInfo.getData().getRecommendLabel().get(i).getP_Mark_Name());
            } else {
                list.add(paramInfo.getData().getRecommendLabel().get(i).getP_Mark_Name() + "(" + paramInfo.getData().getRecommendLabel().get(i).getCanUseNum() + ")");
            }

        }
        JUtils.Log("TGBQList===========================" + list.size());
        return list;
    }

    public static List<String> SPLXList(CZFHouseParamInfo paramInfo) {
        // Index-preserving copy of the shop type names.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getShopType().size(); i++) {
            list.add(paramInfo.getData().getShopType().get(i).getSpTypesName());
        }
        JUtils.Log("SPLXList===========================" + list.size());
        return list;
    }

    public static List<String> SPZTList(CZFHouseParamInfo paramInfo) {
        // Index-preserving copy of the business state names.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getBusinessState().size(); i++) {
            list.add(paramInfo.getData().getBusinessState().get(i).getParamName());
        }
        JUtils.Log("SPZTList===========================" + list.size());
        return list;
    }

    public static List<String> XZLLXList(CZFHouseParamInfo paramInfo) {
        // Index-preserving copy of the office type names.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getXzlType().size(); i++) {
            list.add(paramInfo.getData().getXzlType().get(i).getXzlTypesName());
        }
        JUtils.Log("XZLLXList===========================" + list.size());
        return list;
    }

    public static List<String> XZLDJList(CZFHouseParamInfo paramInfo) {
        // Index-preserving copy of the office level names.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getXzlLevel().size(); i++) {
            list.add(paramInfo.getData().getXzlLevel().get(i).getParamName());
        }
        JUtils.Log("XZLLXList===========================" + list.size());
        return list;
    }

    /**
     * 计价公式View
     *
     * @return
     */
    public static List<ViewInfo> getMyViewList(View priceOne, View priceTwo, View priceTree, View managOne, View managTwo, View managTree, View managFour, View kfOne, View kfTwo, ImageView jtPriceOne, ImageView jtPriceTwo,
                                               ImageView jtPriceTree, ImageView jtmanaOne, ImageView jtmanaTwo, ImageView jtmanaTree, ImageView jtmanaFour,
                                               ImageView jtkfOne, ImageView jtkfTwo, TextView finshPriceOne, TextView finshPriceTwo, TextView finshPriceTree, TextView finshMangrOne, TextView finshMangrTwo, TextView finshMangrTree,
                                               TextView finshMangrFour, TextView finshKfOne, TextView finshKfTwo) {
        // Builds nine rows in a fixed order: positions 0–2 are the price views, 3–6 the manag
        // views and 7–8 the kf views. Each row starts not visible and groups a content view, its
        // finish TextView and its jt ImageView, so a caller indexing the list relies on this
        // order.
        List<ViewInfo> viewInfos = new ArrayList<>();
        ViewInfo onePriceinfo = new ViewInfo();
        onePriceinfo.setIsvisble(false);
        onePriceinfo.setMyview(priceOne);
        onePriceinfo.setFinsh(finshPriceOne);
        onePriceinfo.setJt(jtPriceOne);
        viewInfos.add(onePriceinfo);
        ViewInfo twoPriceinfo = new ViewInfo();
        twoPriceinfo.setIsvisble(false);
        twoPriceinfo.setMyview(priceTwo);
        twoPriceinfo.setFinsh(finshPriceTwo);
        twoPriceinfo.setJt(jtPriceTwo);
        viewInfos.add(twoPriceinfo);
        ViewInfo treePriceinfo = new ViewInfo();
        treePriceinfo.setIsvisble(false);
        treePriceinfo.setMyview(priceTree);
        treePriceinfo.setFinsh(finshPriceTree);
        treePriceinfo.setJt(jtPriceTree);
        viewInfos.add(treePriceinfo);
        ViewInfo oneManamaginfo = new ViewInfo();
        oneManamaginfo.setIsvisble(false);
        oneManamaginfo.setMyview(managOne);
        oneManamaginfo.setFinsh(finshMangrOne);
        oneManamaginfo.setJt(jtmanaOne);
        viewInfos.add(oneManamaginfo);
        ViewInfo twoManamaginfo = new ViewInfo();
        twoManamaginfo.setIsvisble(false);
        twoManamaginfo.setMyview(managTwo);
        twoManamaginfo.setFinsh(finshMangrTwo);
        twoManamaginfo.setJt(jtmanaTwo);
        viewInfos.add(twoManamaginfo);
        ViewInfo treeManamaginfo = new ViewInfo();
        treeManamaginfo.setIsvisble(false);
        treeManamaginfo.setMyview(managTree);
        treeManamaginfo.setFinsh(finshMangrTree);
        treeManamaginfo.setJt(jtmanaTree);
        viewInfos.add(treeManamaginfo);
        ViewInfo fourManamaginfo = new ViewInfo();
        fourManamaginfo.setIsvisble(false);
        fourManamaginfo.setMyview(managFour);
        fourManamaginfo.setFinsh(finshMangrFour);
        fourManamaginfo.setJt(jtmanaFour);
        viewInfos.add(fourManamaginfo);
        ViewInfo oneKFinfo = new ViewInfo();
        oneKFinfo.setIsvisble(false);
        oneKFinfo.setMyview(kfOne);
        oneKFinfo.setFinsh(finshKfOne);
        oneKFinfo.setJt(jtkfOne);
        viewInfos.add(oneKFinfo);
        ViewInfo twoKFinfo = new ViewInfo();
        twoKFinfo.setIsvisble(false);
        twoKFinfo.setMyview(kfTwo);
        twoKFinfo.setFinsh(finshKfTwo);
        twoKFinfo.setJt(jtkfTwo);
        viewInfos.add(twoKFinfo);

        return viewInfos;
    }

    public static List<ViewInfo> getCZFMyViewList(View houseOne, View houseTwo, View houseTree, View houseFour, View houseFive, View managOne, View managTwo, View managTree, View managFour, View kfOne, View kfTwo, View kfTree,
                                                  ImageView jtHouseOne, ImageView jtHouseTwo, ImageView jtHouseTree, ImageView jtHouseFour, ImageView jtHouseFive,
                                                  ImageView jtmanaOne, ImageView jtmanaTwo, ImageView jtmanaTree, ImageView jtmanaFour, ImageView jtkfOne, ImageView jtkfTwo, ImageView jtkfTree,
                                                  TextView finshHouseOne, TextView finshHouseTwo, TextView finshHouseTree, TextView finshHouseFour, TextView finshHouseFive, TextView finshMangrOne, TextView finshMangrTwo, TextView finshMangrTree,
                                                  TextView finshMangrFour, TextView finshKfOne, TextView finshKfTwo, TextView finshKfTree) {
        // Builds twelve rows in a fixed order: positions 0–4 are the house views, 5–8 the manag
        // views and 9–11 the kf views. Each row starts not visible and groups a content view, its
        // finish TextView and its jt ImageView.
        List<ViewInfo> viewInfos = new ArrayList<>();
        ViewInfo onePriceinfo = new ViewInfo();
        onePriceinfo.setIsvisble(false);
        onePriceinfo.setMyview(houseOne);
        onePriceinfo.setFinsh(finshHouseOne);
        onePriceinfo.setJt(jtHouseOne);
        viewInfos.add(onePriceinfo);
        ViewInfo twoPriceinfo = new ViewInfo();
        twoPriceinfo.setIsvisble(false);
        twoPriceinfo.setMyview(houseTwo);
        twoPriceinfo.setFinsh(finshHouseTwo);
        twoPriceinfo.setJt(jtHouseTwo);
        viewInfos.add(twoPriceinfo);
        ViewInfo treePriceinfo = new ViewInfo();
        treePriceinfo.setIsvisble(false);
        treePriceinfo.setMyview(houseTree);
        treePriceinfo.setFinsh(finshHouseTree);
        treePriceinfo.setJt(jtHouseTree);
        viewInfos.add(treePriceinfo);
        ViewInfo fourPriceinfo = new ViewInfo();
        fourPriceinfo.setIsvisble(false);
        fourPriceinfo.setMyview(houseFour);
        fourPriceinfo.setFinsh(finshHouseFour);
        fourPriceinfo.setJt(jtHouseFour);
        viewInfos.add(fourPriceinfo);
        ViewInfo fivePriceinfo = new ViewInfo();
        fivePriceinfo.setIsvisble(false);
        fivePriceinfo.setMyview(houseFive);
        fivePriceinfo.setFinsh(finshHouseFive);
        fivePriceinfo.setJt(jtHouseFive);
        viewInfos.add(fivePriceinfo);
        ViewInfo oneManamaginfo = new ViewInfo();
        oneManamaginfo.setIsvisble(false);
        oneManamaginfo.setMyview(managOne);
        oneManamaginfo.setFinsh(finshMangrOne);
        oneManamaginfo.setJt(jtmanaOne);
        viewInfos.add(oneManamaginfo);
        ViewInfo twoManamaginfo = new ViewInfo();
        twoManamaginfo.setIsvisble(false);
        twoManamaginfo.setMyview(managTwo);
        twoManamaginfo.setFinsh(finshMangrTwo);
        twoManamaginfo.setJt(jtmanaTwo);
        viewInfos.add(twoManamaginfo);
        ViewInfo treeManamaginfo = new ViewInfo();
        treeManamaginfo.setIsvisble(false);
        treeManamaginfo.setMyview(managTree);
        treeManamaginfo.setFinsh(finshMangrTree);
        treeManamaginfo.setJt(jtmanaTree);
        viewInfos.add(treeManamaginfo);
        ViewInfo fourManamaginfo = new ViewInfo();
        fourManamaginfo.setIsvisble(false);
        fourManamaginfo.setMyview(managFour);
        fourManamaginfo.setFinsh(finshMangrFour);
        fourManamaginfo.setJt(jtmanaFour);
        viewInfos.add(fourManamaginfo);
        ViewInfo oneKFinfo = new ViewInfo();
        oneKFinfo.setIsvisble(false);
        oneKFinfo.setMyview(kfOne);
        oneKFinfo.setFinsh(finshKfOne);
        oneKFinfo.setJt(jtkfOne);
        viewInfos.add(oneKFinfo);
        ViewInfo twoKFinfo = new ViewInfo();
        twoKFinfo.setIsvisble(false);
        twoKFinfo.setMyview(kfTwo);
        twoKFinfo.setFinsh(finshKfTwo);
        twoKFinfo.setJt(jtkfTwo);
        viewInfos.add(twoKFinfo);
        ViewInfo treeKFinfo = new ViewInfo();
        treeKFinfo.setIsvisble(false);
        treeKFinfo.setMyview(kfTree);
        treeKFinfo.setFinsh(finshKfTree);
        treeKFinfo.setJt(jtkfTree);
        viewInfos.add(treeKFinfo);


        return viewInfos;
    }


    public static int num(String string) {
        // Removes every non-digit and parses what is left, so "3室2厅" becomes "32" and then 32, and
        // a minus sign is lost. Input with no digits leaves an empty string and throws
        // NumberFormatException, as do more than ten digits that overflow int.
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(string);
        return Integer.parseInt(m.replaceAll("").trim());
    }

    public static String[] nums(String string) {
        // Splits at each single CJK ideograph, so "3室2厅1卫" gives ["3", "2", "1"]. Trailing empty
        // pieces are dropped by split, but a leading ideograph produces a leading empty string.
        return string.split("[\u4e00-\u9fa5]");
    }

    /**
     * EditText是否为空
     *
     * @param text EditText
     * @return
     */
    public static boolean isEmpty(TextView text) {
        // Whitespace-only text counts as not empty.
        return TextUtils.isEmpty(text.getText().toString());
    }

    public static String clearLength(String str) {
        // Drops the last character, or returns an empty string for empty input; a character
        // outside the Basic Multilingual Plane loses only one of its two code units.
        return str.length() > 0 ? str.substring(0, str.length() - 1) : "";
    }


    public static double getDouble(String str) {
        // An empty or null string gives 0.0; non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(str))
            return 0.0;
        else {
            // The BigDecimal is built from the binary double rather than the text, so "2.675",
            // stored as 2.67499999…, rounds half-up to 2.67 rather than 2.68.
            BigDecimal a = new BigDecimal(Double.valueOf(str));
            return a.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    public static int getInt(String str) {
        // Empty or null gives 0; decimal text such as "3.5", and values beyond the int range,
        // throw NumberFormatException.
        if (TextUtils.isEmpty(str))
            return 0;
        else {
            return Integer.valueOf(str);
        }
    }


    /**
     * double类型的数据转换
     *
     * @param number
     * @return
     */
    public static String formatNum(double number) {
        // Keeps up to two decimals and drops trailing zeros: 5.0 becomes "5". The default
        // HALF_EVEN rounding turns 0.125 into "0.12". Grouping commas are stripped, so 1234567.891
        // becomes "1234567.89".
        DecimalFormat df2 = new DecimalFormat();
        df2.setMinimumFractionDigits(0);//小数点后保留小数位数
        df2.setMaximumFractionDigits(2);//最大小数位数
        return df2.format(number).replaceAll(",", "");
    }


    public static boolean AllPrice(TextView allPrice) {
        String sAllprice = allPrice.getText().toString();
        // Bounds are inclusive, in the ten-thousand units the message uses: 8 to 10000, meaning
        // eighty thousand to one hundred million. Non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(sAllprice)) {
            JUtils.Toast("请输入总价");
            return true;
        } else if (Double.valueOf(sAllprice) < 8 || Double.valueOf(sAllprice) > 10000) {
            JUtils.Toast("总价范围为8万—1亿");
            return true;
        } else
            return false;
    }

    public static boolean FristPrice(TextView allPrice, TextView Fristprice) {
        String sAllprice = allPrice.getText().toString();
        String sfristprice = Fristprice.getText().toString();
        // An empty total makes Double.valueOf throw on the next check, so AllPrice must pass
        // first; a down payment equal to the total is accepted.
        if (TextUtils.isEmpty(sfristprice)) {
            JUtils.Toast("请输入参考首付");
            return true;
        } else if (Double.valueOf(sfristprice) > Double.valueOf(sAllprice)) {
            JUtils.Toast("首付请不超过总价");
            return true;
        } else
            return false;
    }

    public static boolean floor(TextView floor, TextView totalfloor) {
        String sfloor = floor.getText().toString();
        String stotalfloor = totalfloor.getText().toString();

        // getInt turns an empty field into 0, so an empty floor reports the zero message. Negative
        // values pass both zero checks. Floor 5 of a total of 3 is rejected; floor 3 of 3 is
        // accepted.
        if (getInt(sfloor) == 0) {
            JUtils.Toast("楼层不能为0");
            return true;
        } else if (getInt(stotalfloor) == 0) {
            JUtils.Toast("总楼层不能为0");
            return true;
        } else if (getInt(sfloor) > getInt(stotalfloor)) {
            JUtils.Toast("楼层应小于或者等于总楼层");
            return true;
        } else
            return false;
    }

    public static boolean Area(TextView area) {
        String sarea = area.getText().toString();
        // Inclusive range 10 to 10000; non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(sarea)) {
            JUtils.Toast("请输入面积");
            return true;
        } else if (Double.valueOf(sarea) > 10000 || Double.valueOf(sarea) < 10) {
            JUtils.Toast("面积范围10-10000㎡以内");
            return true;
        } else
            return false;
    }

    public static boolean RentalPrice(TextView Rentalprice) {
        String sRentalprice = Rentalprice.getText().toString();
        // Inclusive range 100 to 300000; non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(sRentalprice)) {
            JUtils.Toast("请输入租金");
            return true;
        } else if (Double.valueOf(sRentalprice) < 100 || Double.valueOf(sRentalprice) > 300000) {
            JUtils.Toast("租金范围为100—30万");
            return true;
        } else
            return false;
    }


    /**
     * 判断是否为中文
     *
     * @param c
     * @return
     */
    public static boolean isChinese(char c) {
        // A char argument selects this overload rather than the String one. Only the basic CJK
        // Unified Ideographs block counts; ideographs in the Extension A or compatibility blocks
        // return false.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return true;
        }
        return false;
    }

    /**
     * 是否为汉字
     *
     * @param strName
     * @return
     */
    public static boolean checkNameChese(String strName) {
        // Stops at the first character outside the block. An empty string never enters the loop
        // and returns true, which is why EditName tests emptiness first.
        char[] ch = strName.toCharArray();
        boolean isChese = true;
        for (int i = 0; i < strName.length(); i++) {
            char c = ch[i];
            if (!isChinese(c)) {
                isChese = false;
                break;
            }
        }
        return isChese;
    }

    public static SpannableStringBuilder getText(String source, String targtText) {
        SpannableStringBuilder style = null;
        // Only the first occurrence is coloured red. For example, source "Total 300" with target
        // "300" colours indexes 6 to 9. An empty target is always contained and gives a
        // zero-length span at index 0.
        if (source.contains(targtText)) {
            int beginIndex = source.indexOf(targtText);

            style = new SpannableStringBuilder(source);
            style.setSpan(new ForegroundColorSpan(Color.RED), beginIndex,
                    beginIndex + targtText.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return style;
        } else {
            style = new SpannableStringBuilder(source);
            return style;
        }
    }

    public static void saveCookies(Context context) {
        // Builds a cookie string from the cookies held in xUtils' DbCookieStore and stores it
        // under the "Cookie" key. No cookies shows a toast and stores an empty string.
        DbCookieStore instance = DbCookieStore.INSTANCE;
        //最终获取到的Cookie值
        StringBuffer sbCookie = new StringBuffer();
        if (instance.getCookies().size() == 1) {
            // A single cookie is written as plain "name=value" with no separator.
            sbCookie.append(instance.getCookies().get(0).getName()).append("=").append(instance.getCookies().get(0).getValue());
        } else if (instance.getCookies().size() > 1) {
            for (int i = 0; i < instance.getCookies().size(); i++) {
                // Each pair is inserted at the front, followed by ";", so cookies a=1 then b=2
                // come out as "b=2;a=1;", in reverse order.
                sbCookie.insert(0, ";").insert(0, instance.getCookies().get(i).getValue()).insert(0, "=").insert(0, instance.getCookies().get(i).getName());
            }
            sbCookie.substring(0, sbCookie.lastIndexOf(";") - 1);
        } else if (instance.getCookies().size() == 0) {
            JUtils.Toast("服务端没有返回Cookie");
        }
        // 只记录数量，不把Cookie内容写入日志
        JUtils.Log("CookieCount=====" + instance.getCookies().size());
        // What is stored is the buffer exactly as built above.
        SPUtils.put(context, "Cookie", sbCookie.toString());
    }


    /**
     * @param payByAliPayInfo
     * @return 支付宝参数
     */
    public static String getOrderInfo(PayByAliPayInfo payByAliPayInfo) {
        final StringBuffer buffer = new StringBuffer();
        // Joins the fields as key=value pairs with &, keys in alphabetical order from app_id to
        // version, and sign last. Values are added as they are, without URL encoding, and a null
        // field is written as "null".
        buffer.append("app_id=").append(payByAliPayInfo.getData().getApp_id()).append("&")
                .append("biz_content=").append(payByAliPayInfo.getData().getBiz_content()).append("&")
                .append("charset=").append(payByAliPayInfo.getData().getCharset()).append("&")
                .append("format=").append(payByAliPayInfo.getData().getFormat()).append("&")
                .append("method=").append(payByAliPayInfo.getData().getMethod()).append("&")
                .append("notify_url=").append(payByAliPayInfo.getData().getNotify_url()).append("&")
                .append("sign_type=").append(payByAliPayInfo.getData().getSign_type())
                .append("&timestamp=").append(payByAliPayInfo.getData().getTimestamp())
                .append("&version=").append(payByAliPayInfo.getData().getVersion())
                .append("&sign=").append(payByAliPayInfo.getData().getSign());
        return buffer.toString();
    }

    /**
     * 序列化对象为String
     *
     * @param sceneInfos
     * @return
     * @throws IOException
     */
    public static String SceneList2String(List sceneInfos) throws IOException {
        // 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // 然后将得到的字符数据装载到ObjectOutputStream
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
// writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
        objectOutputStream.writeObject(sceneInfos);
// 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
        String temp = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));

        // Every element of the list must be Serializable, or writeObject throws
        // NotSerializableException. Base64.DEFAULT wraps lines at 76 characters and adds a
        // trailing newline; String2SceneList decodes with the same flag, so the two round-trip.
        objectOutputStream.close();
// 返回Base64编码过的字节数组字符串
        return temp;
    }

    /**
     * 反序列化对象为List
     *
     * @param str
     * @return
     * @throws StreamCorruptedException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static List String2SceneList(String str) throws StreamCorruptedException, IOException, ClassNotFoundException {
// 首先对字符串进行转换
        byte[] mobileBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
// 将字符串转换成输入流方式
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
        // Malformed Base64 makes decode throw IllegalArgumentException. A class missing from the
        // classpath, or one with a changed serialVersionUID, fails in readObject. A stored object
        // that is not a List fails the cast with ClassCastException.
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
// readObject() 从 ObjectInputStream 读取对象。应该使用 writeObject 方法将它们写入到流。
        List sceneInfos = (List) objectInputStream.readObject();
        objectInputStream.close();
// 返回 其实只有一个sceneInfos
        return sceneInfos;
    }

    /**
     * 发布页点击跳转后发布的内容清除
     */
    public static void clearPublish(Context context){
        // Removes the six saved draft keys; these names must match the ones used when the draft is
        // saved, and a newly saved draft field needs its own remove here.
        SPUtils.remove(context, "tittlePicPos");
        SPUtils.remove(context, "tittle");
        SPUtils.remove(context, "content");
        SPUtils.remove(context, "list");
        SPUtils.remove(context, "snlist");
        SPUtils.remove(context, "wjlist");

    }

    /**
     * 判断是否包含标点符号、特殊字符
     *
     * @param str
     * @return
     */
    public static boolean istszf(String str){
        // find() looks for any single character of this set anywhere in the input, covering ASCII
        // and full-width punctuation. Space, hyphen, underscore, backslash and the ASCII double
        // quote are not in the set, so "a b_c" returns false. True means rejected, and a toast is
        // shown.
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(str);
        if (m.find()){
            JUtils.Toast("您的输入包含特殊字符去,请重新输入");
            return true;
        }
        return false;
    }

    /**
     * 判断是否只包含字母、数字和汉字
     *
     * @param str
     * @return
     */
    public static boolean description(String str){
        // The anchors and the + make find() act like a whole-string match. The result is the
        // opposite way round from istszf and the Edit* checks: true means valid, and false means
        // rejected with a toast. An empty string or a space returns false.
        Pattern p = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$");
        Matcher m = p.matcher(str);
        if (m.find()){
           return true;
        }
        JUtils.Toast("您的输入包含特殊字符,请重新输入");
        return false;
    }


    public static boolean Renzheng(){
        // True only when the stored authentication state is exactly 200.
        if (LonginData.AuthenticationState==200){
            return true;
        }
        else {
           return false;
        }

    }

    /**
     * 主动退出登录(初始化数据)
     */
    public static void LoginOut(Activity activity,int code){
        // Acts only for code 100; any other code does nothing. In order, it clears the login data,
        // saves isLogin as false, starts LoginActivity and then asks MyActivityManager to close
        // its tracked activities.
        if(code==100){
            LonginData.clear();
            SPUtils.put(activity, "isLogin", false);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            MyActivityManager.closeAllMyActivity();
        }
    }



    /**
     * EditText竟然添加对输入的监听
     */
    public static void setEditRule(final EditText editText, final int xiaoshuNo){

        // Runs on every change. It trims extra decimals, fixes a leading point, drops a leading
        // zero and then caps the value. Each setText calls this method again, and the loop ends
        // because the new text no longer meets the condition that changed it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().contains(".")) {
                    //  如果是小数点保留后位数
                    if (s.length() - 1 - s.toString().indexOf(".") > xiaoshuNo) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + xiaoshuNo+1);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                //  如果是小数以"."打头，进行小数处理
                if(s.toString().trim().substring(0).equals(".")){
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero followed by anything but a point is dropped, so "05" becomes "5",
                // while "0.5" is kept; the cursor is put at 1.
                if (s.toString().startsWith("0")&&s.toString().trim().length()>1){
                    if (!s.toString().substring(1, 2).equals(".")){
                        editText.setText(s.toString().substring(1) );
                        editText.setSelection(1);
                    }
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    // parseDouble throws on text that is not a number, such as "-", so the
                    // EditText's input type must limit input to digits and a point. Values above
                    // 99999999 are replaced by 99999999.
                    double num = Double.parseDouble(s.toString());
                    //  输入超过99999999时截断为99999999
                    if (num > 99999999) {
                        editText.setText("99999999");
                        editText.setSelection(editText.getText().length());
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    public static String getCount(Double double1){
        // Going through Double.toString keeps the short decimal form, and toPlainString avoids
        // exponent notation: 1.0E8 gives "100000000", and 100.0 gives "100.0". A null argument
        // throws NullPointerException on unboxing.
        BigDecimal bd = new BigDecimal(Double.toString(double1));
        return bd.toPlainString();
    }


    public static void ChangeEdittextLocation(final EditText editText, final LinearLayout linearLayout){

        // Non-empty text right-aligns both the field and its container; empty text centres the
        // container and left-aligns the field. The alignment only changes as the text changes.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    editText.setGravity(Gravity.RIGHT);
                    linearLayout.setGravity(Gravity.RIGHT);
                }else {
                    linearLayout.setGravity(Gravity.CENTER);
                    editText.setGravity(Gravity.LEFT);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void changeTextViewLocation(final TextView textView){
        // The listener reads textView.getText() rather than the Editable it is passed. The text
        // present at registration is not aligned until the next change.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(textView.getText())){
                    textView.setGravity(Gravity.RIGHT);
                }
                else {
                    textView.setGravity(Gravity.CENTER);
                }
            }
        });
    }
    /**
     * 连续输入时的Toast
     *
     */
    public static void showMyToast(final Toast toast, final int cnt) {
        //间隔3秒继续显示当前Toast
        final Timer timer = new Timer();
        // Shows the toast at once and again every 3000 ms until the second timer fires. For
        // example, cnt 7000 shows it at 0, 3000 and 6000 and cancels it at 7000.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                    toast.show();
            }
        }, 0, 3000);
        //设置总显示时长
        Timer timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the toast alone would not stop the repeat; the first timer must also
                // be cancelled, while the second timer's task runs only once.
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }


    /**
     * 系统自带的Toast
     * @param context
     * @param message
     */
    public static void showSystemToast(Context context,CharSequence message,int duration){
        // duration is passed on as the total display time in milliseconds for showMyToast; the
        // Toast's own length is always LENGTH_LONG.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        showMyToast(toast, duration);
    }

    public static void toastShow(Context mContext,View view,CharSequence msg,int duration) {
        // Any earlier shared toast is cancelled first, so only the latest one shows. setView
        // replaces the default text view that makeText built, so msg only appears if the given
        // view shows it.
        if (toast == null) {
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        }else {
            toast.cancel();
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        }
        toast.setView(view);
        toast.setGravity(Gravity.CENTER,0,0);
        showMyToast(toast,duration);
    }


    public static String getIMEI() {
        // getDeviceId needs the phone-state permission. When it returns null or an empty string, a
        // fixed fallback value is returned, so a call that returns never gives an empty result.
        TelephonyManager tM = (TelephonyManager) Bugly.applicationContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String result = tM.getDeviceId();
        if (TextUtils.isEmpty(result)) {
            result = "12345678987654";
        }
        return result;
    }



    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha){
        // The attributes are changed in place and only take effect once setAttributes runs. The
        // alpha is compared exactly with 1: at 1 the dim flag is cleared, and any other value,
        // such as 0.5, sets it.
        WindowManager.LayoutParams lp =context. getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1){
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else{
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Twelve frames that pair by index with image_duration below; the two arrays must stay the
     * same length, and at 150 ms a frame one pass takes 12 × 150 = 1800 ms.
     */
    public static final int[] image_resource = {R.drawable.self_check_img00,R.drawable.self_check_img01,
            R.drawable.self_check_img02,R.drawable.self_check_img04,
            R.drawable.self_check_img06,R.drawable.self_check_img08,
            R.drawable.self_check_img10,R.drawable.self_check_img12,
            R.drawable.self_check_img14,R.drawable.self_check_img16,
            R.drawable.self_check_img20,R.drawable.self_check_img24,};
    public static final int duration = 150;
    public static final int[] image_duration = {duration,duration,duration,duration,duration,duration,duration,duration,duration,duration,duration,duration};


    public static Dialog getPopWindowsDialog(Activity activity,String result,
                                             View.OnClickListener onClickListener){
        // Returns an unshown dialog built from dialog_ok_layout; the caller calls show(). The
        // dialog cannot be cancelled, so the pop_cancel listener must dismiss it itself. The
        // message is parsed as HTML, so tags such as <b> are rendered. Inflating with a null
        // parent ignores the layout's root layout parameters.
        LayoutInflater factory = LayoutInflater.from(activity);
        final View confirm_view = factory.inflate(R.layout.dialog_ok_layout, null);
        TextView text_message=(TextView)confirm_view.findViewById(R.id.text_message);
        text_message.setText(Html.fromHtml(result));
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setView(confirm_view);
        builder.setCancelable(false);
        View pop_cancel=confirm_view.findViewById(R.id.pop_cancel);
        pop_cancel.setOnClickListener(onClickListener);
        return builder.create();
    }

}
