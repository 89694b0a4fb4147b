/*
 * Splash screen that plays a frame animation and then, after a 1.5-second countdown, loads the
 * agent protocol. Depending on the saved isLogin flag, it then logs in again with the stored
 * credentials or opens the login screen. At the same time, unless the isUpdate flag is set, it
 * asks the server for version information. When the reply's status is "yes" it offers an update
 * dialog; declining sets the flag and schedules an alarm to MyAlarmReceiver 20 hours later. A
 * successful login stores the session and routes to MainActivity or NewHouseIndexActivtiy by agent
 * parent type, and every failure falls back to LoginActivity. initVariable prepares the progress
 * dialog and main-thread Handler that the download helpers rely on.
 */
package com.mivivia.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;
import com.mivivia.activityba.activtiynewba.NewHouseIndexActivtiy;
import com.mivivia.broadcastreceiver.MyAlarmReceiver;
import com.mivivia.entity.AgentProtocolInfo;
import com.mivivia.entity.AppVersionInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.LonginInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.CommonUpdate;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.SPUtils;
import com.mivivia.utils.XUtil;
import com.jude.utils.JUtils;
import com.tencent.bugly.Bugly;

import org.xutils.common.Callback;

import java.io.File;
import java.util.Calendar;

/**
 * App启动界面
 */
public class StartActivity extends BaseActivity {
    private ImageView image;
    private TextView tv_start_text;
    /**
     * Countdown whose end starts the protocol request, which in turn decides the next screen.
     */
    private MyCount mc;
    /**
     * Saved login flag read in onCreate; the protocol callbacks use it to choose between HttpLogin
     * and the login screen.
     */
    private boolean islogin;
    private String userName;
    private String passWord;
    String m_newVerName; // 最新版本号
    String m_appNameStr; // 文件的名称
    String currentVerName; // 当前版本号
    /**
     * Created on the main thread in initVariable; down posts to it so dialog and activity calls
     * run on the UI thread.
     */
    Handler m_mainHandler; // 更新UI用的
    ProgressDialog m_progressDlg; // 进度条
    /**
     * Set by the success callback in httpGetAppVersion before the check task and the dialog read
     * it.
     */
    AppVersionInfo APPInfo; // 版本更新信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        tv_start_text  = (TextView) findViewById(R.id.tv_start_text);
        image  = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.anim_frame);
        AnimationDrawable animationDrawable = (AnimationDrawable) image.getDrawable();
        animationDrawable.start();
        tv_start_text.setText("中房宝  V"+ JUtils.getAppVersionName());
        islogin = (boolean) SPUtils.get(StartActivity.this,"isLogin",false);
        userName = (String) SPUtils.get(StartActivity.this,"userName","");
        passWord = (String) SPUtils.get(StartActivity.this,"passWord","");

        // 构造CountDownTimer对象
        mc = new MyCount(1500, 1000);
        mc.start();
        // 获取版本号
        currentVerName = CommonUpdate.getVerName(getApplicationContext());
        // 变量初始化
        initVariable();
        // App更新
        Boolean isUpdate = (Boolean) SPUtils.get(Bugly.applicationContext,"isUpdate",false);
        if (!isUpdate){
            httpGetAppVersion();
        }
    }

    // App接口:登录接口
    private void HttpLogin(){
        // Drops the stored Cookie entry before the login request; saveCookies runs again on
        // success.
        SPUtils.remove(Bugly.applicationContext,"Cookie");
        HttpBase.HttpLogin(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                MyUntils.saveCookies(StartActivity.this);
                LonginInfo info = GsonUtils.toBean(result, LonginInfo.class);
                // Re-saves the login flag and credentials, and LonginData keeps the parsed reply.
                SPUtils.put(StartActivity.this,"isLogin",true);
                SPUtils.put(StartActivity.this,"userName",userName);
                SPUtils.put(StartActivity.this,"passWord",passWord);
                LonginData.setInfo(info);
                Intent intent = new Intent();
                // An AgentParentType of 0 routes to MainActivity; any other value routes to
                // NewHouseIndexActivtiy.
                if (info.getData().getAgentParentType()==0){
                    intent.setClass(StartActivity.this, MainActivity.class);
                }else {
                    intent.setClass(StartActivity.this, NewHouseIndexActivtiy.class);
                }
                startActivity(intent);
                finish();
            }
            @Override
            public void onFailure(String error) {
                // Any login failure sends the user to the manual login screen.
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                finish();
            }
        },userName,passWord);
    }

    // App接口: 代理协议
    public void HttpAgentProtocol() {
        HttpBase.HttpAgentProtocol(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                if (result != null) {
                    LonginData.setInfo(GsonUtils.toBean(result, AgentProtocolInfo.class));
                    if (islogin){
                        HttpLogin();
                    }else {
                        startActivity(new Intent(StartActivity.this, LoginActivity.class));
                        finish();
                    }
                }
            }
            @Override
            public boolean onCache(String result) {
                // A cached protocol reply is parsed and routed exactly like a network reply.
                LonginData.setInfo(GsonUtils.toBean(result, AgentProtocolInfo.class));
                if (islogin){
                    HttpLogin();
                }else {
                    startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    finish();
                }
                 return true;
            }

            @Override
            public void onFailure(String error) {
                // If the protocol request fails, login is skipped and the login screen opens.
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    // 变量初始化
    private void initVariable(){
        m_mainHandler = new Handler();
        m_progressDlg = new ProgressDialog(this);
        m_progressDlg.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        // A horizontal determinate bar, so onLoading can set the maximum and progress in bytes.
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_progressDlg.setIndeterminate(false);
        // File name the download is saved under at the external storage root.
        m_appNameStr = "HouseAgent.apk";
    }
    // App更新版本提示
    private void doNewVersionUpdate() {
        String verName = CommonUpdate.getVerName(getApplicationContext());
        m_newVerName = this.APPInfo.getData().getVersionNum();
        // Puts the installed version name next to the server's version number.
        String str = "当前版本：" + verName + " ，发现新版本：" + m_newVerName + " ，是否更新？";
        Dialog dialog = new AlertDialog.Builder(StartActivity.this)
                .setTitle("软件更新")
                .setMessage(str)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        m_progressDlg.setTitle("正在下载");
                        m_progressDlg.setMessage("请稍候...");

                        // Tapping update passes the server's update address to whichever app
                        // handles ACTION_VIEW for it.
                        Uri url = Uri.parse(APPInfo.getData().getUpdateAddress());
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        startActivity(intent);

                    }
                })
                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining sets isUpdate so onCreate skips the version check, and
                        // schedules the alarm.
                        SPUtils.put(Bugly.applicationContext,"isUpdate",true);
                        scheduleUpdatePromptReset();
                    }
                })
                .create();

        dialog.show();
    }

    public void scheduleUpdatePromptReset() {
        // Schedules a one-shot RTC_WAKEUP broadcast to MyAlarmReceiver 20 hours from now. Because
        // request code 0 and the same intent are reused, a later call replaces the pending alarm
        // rather than adding a second one.
        Intent intent = new Intent(StartActivity.this, MyAlarmReceiver.class);
        //创建PendingIntent对象
        PendingIntent sender = PendingIntent.getBroadcast(StartActivity.this, 0, intent, 0);
        //Calendar类用来设置具体的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.HOUR, 20);//从当前时间算起20小时之后
        //通过AlarmManager来管理闹铃
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        //设置闹铃，第一个参数是闹铃类型，第二个是闹铃时间，第三个参数是Broadcast的pending
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }

    private void downFile(final String url) {
        // Shows the progress dialog, then downloads to m_appNameStr on a new thread. onFinished
        // hands the file to down whatever the outcome.
        m_progressDlg.show();
        new Thread() {
            public void run() {
                final File file = new File(Environment.getExternalStorageDirectory(), m_appNameStr);
                XUtil.DownLoadFile(url, file.getAbsolutePath(), new Callback.ProgressCallback<File>() {
                    @Override
                    public void onWaiting() {
                    }
                    @Override
                    public void onStarted() {
                    }
                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        if (isDownloading){
                            // total and current are byte counts, narrowed to int for the dialog.
                            m_progressDlg.setMax((int) total);
                            m_progressDlg.setProgress((int) current);
                        }
                    }
                    @Override
                    public void onSuccess(File result) {
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }
                    @Override
                    public void onFinished() {
                        down(file,getApplicationContext());
                    }
                });
            }
        }.start();
    }

    private void down(final File file,final Context context) {
        // Cancels the progress dialog and starts the installer from the main-thread handler, not
        // from the download callback's thread.
        m_mainHandler.post(new Runnable() {
            public void run() {
                m_progressDlg.cancel();
                update(file,context);
            }
        });
    }
    void update(File file,Context mContext) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName()+".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri ,  mContext.getContentResolver().getType(contentUri));
        } else {
            // Older versions pass a plain file URI with the MIME type taken from the extension,
            // for example "apk" from HouseAgent.apk.
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        }

        // If no app can open the file, the exception is caught and a toast is shown instead.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    public String getMIMEType(File f) {
        String fName = f.getName();
        // Takes the lowercased text after the last dot and looks it up in MimeTypeMap, which
        // returns null for an extension it does not know.
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.getMimeTypeFromExtension(end);
    }

    // App接口:获取App更新版本号
    public void httpGetAppVersion(){
        // Sends the installed version name with the request.
        HttpBase.HttpGetAppVersion(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                StartActivity.this.APPInfo = GsonUtils.toBean(result, AppVersionInfo.class);
                // Only a status of "yes" leads on to the check task and the dialog.
                if (StartActivity.this.APPInfo.getData().getStatus().equals("yes")) {
                    new checkNewestVersionAsyncTask().execute(new Void[0]);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, currentVerName );
    }

    /**
     * Re-checks the same status on a background thread and makes no network call. onPostExecute
     * runs on the UI thread and shows the dialog when the status was "yes".
     */
    class checkNewestVersionAsyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... arg0) {
            boolean isNewestVer = false;
            if (StartActivity.this.APPInfo.getData().getStatus().equals("yes")) {
                isNewestVer = true;
            }
            return isNewestVer;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            if (isSuccess) {
                StartActivity.this.doNewVersionUpdate();// 更新操作
            }
            super.onPostExecute(isSuccess);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Only onFinish does anything; ticks are ignored.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            HttpAgentProtocol();
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
