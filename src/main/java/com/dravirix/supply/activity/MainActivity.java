/*
 * Runs the main screen: a bottom RadioGroup chooses the page of a NoScrollViewPager, and page
 * changes check the matching button again through setRbState. onCreate sends three server requests
 * that are told apart by their `what` code: 1 for version info, 3 for the red packet, and 2 for
 * the banner, which is only requested when request 3 answers with code -1. All answers arrive in
 * onRequestSuccess. A newer server version leads to an update dialog, then a download thread, then
 * a signature check against the installed app, then an install intent. The static fields `type`,
 * `mViewPager` and `thread` are shared across instances of the class.
 */
package com.dravirix.supply.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.Activity2.AdsActivity2;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.MainViewPagerAdapter;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.IRequestCallback;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils2.ActivityUtils2;
import com.dravirix.supply.utils2.ToastUtils2;
import com.dravirix.supply.widgets.MyDialog;
import com.dravirix.supply.widgets.NoScrollViewPager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页界面
 */
public class MainActivity extends FragmentActivity implements IRequestCallback {

    /**
     * Bottom tab bar; its checked-change listener in initView switches pages and updates the
     * title.
     */
    private RadioGroup mGroupBtn;
    /**
     * Only one of mActivitiesRb and mActivitiesRb2 is shown, chosen by the "rose" value in
     * loginInfo; neither opens a ViewPager page.
     */
    private RadioButton mIndexRb, mShopRb, mActivitiesRb, mSurroundRb, mCenterRb, mActivitiesRb2;
    /**
     * Public and static, so other classes can reach the pager without an instance; each initView
     * overwrites it with the newest activity's view.
     */
    public static NoScrollViewPager mViewPager;
    /**
     * Positions 0–3 (index, shop, surround, center) match the ViewPager pages set in the
     * checked-change switch; setRbState checks buttons by position in this array.
     */
    private RadioButton[] mRbArray;
    /**
     * Index of the current page (0–3); static, so its last value is passed to the next
     * MainViewPagerAdapter that initView builds.
     */
    public static int type = 0;
    /**
     * 顶部标题栏
     */
    private RelativeLayout mTitleBar;
    /**
     * 顶部标题
     */
    private TextView mTitleTv;
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * app版本信息
     */
    private PackageInfo packInfo;
    /**
     * Download thread from loadNewVersionProgress; the "取消更新" button reaches it through this field
     * to interrupt it.
     */
    private static Thread thread;
    /**
     * url is the download address and updateInfo is the update dialog's message, both filled from
     * the version response (what == 1).
     */
    private String url, updateInfo;
    /**
     * Server version id; it stays 0 until a version response with "versions.id" is parsed.
     */
    private int versionId;
    private String banner_img;
    private String banner_url;
    /**
     * banner_img and banner_url are read from this object and then used by MyAdvertisementView.
     */
    private JSONObject bannerObject;
    /**
     * Set in onCreate and reused by onRequestSuccess to chain the banner request.
     */
    private HttpHelper httpHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there depends on it.
        super.setContentView(R.layout.activity_main);
        MyApplication.addAct(MainActivity.this);
        initView();

        // Its return value is dropped; packInfo, which the version check reads, is set by
        // getVersionName below.
        getVersionCode();
        try {
            // Fills packInfo; onRequestSuccess compares the server versionId with
            // packInfo.versionCode when request 1 answers.
            getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpHelper = HttpHelper.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().update();
        // Request 1, the version check; its answer is handled in the `what == 1` branch of
        // onRequestSuccess.
        httpHelper.reqData(1, "/index.php/Api/Appinfo/versions", "post", params, new ResultParser(), this);

        // Runtime permission requests exist only from API 23; on older versions, permissions come
        // from the manifest at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断android版本
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS, Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR, Manifest.permission.BODY_SENSORS, Manifest.permission.SEND_SMS};//所有需要的权限
            ActivityCompat.requestPermissions(MainActivity.this, mPermissionList, 123);//权限请求
        }
        // Sends -1 as user_id when loginInfo has no "user_id".
        int userId = MyApplication.loginInfo.getInt("user_id", -1);
        RequestParams params1 = RequestParameterFactory.getInstance().update();
        params1.put("user_id", userId);
        // Request 3, the red packet: code 1 shows RedDialog with the returned amount, and code -1
        // triggers banner request 2.
        httpHelper.reqData(3, "/index.php/Api/Redpacket/getRedpacket", "post", params1, new ResultParser(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mGroupBtn = findViewById(R.id.radio_group);
        mIndexRb = findViewById(R.id.bottom_index);
        mShopRb = findViewById(R.id.bottom_shop);
        mActivitiesRb2 = findViewById(R.id.bottom_activities2);
        mActivitiesRb = findViewById(R.id.bottom_activities);
        mSurroundRb = findViewById(R.id.bottom_surround);
        mCenterRb = findViewById(R.id.bottom_center);
        // rose 1 shows the second activities button, rose 2 the first; any other value keeps the
        // visibility from the layout.
        if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
            mActivitiesRb.setVisibility(View.GONE);
            mActivitiesRb2.setVisibility(View.VISIBLE);
        } else if (MyApplication.loginInfo.getInt("rose", 0) == 2) {
            mActivitiesRb2.setVisibility(View.GONE);
            mActivitiesRb.setVisibility(View.VISIBLE);
        }

        mTitleBar = findViewById(R.id.main_title_bar_view);
        // The title bar is hidden, but mTitleTv still gets its text updated on each tab change.
        mTitleBar.setVisibility(View.GONE);
        mRbArray = new RadioButton[]{mIndexRb, mShopRb, mSurroundRb, mCenterRb, mActivitiesRb, mActivitiesRb2};

        mTitleTv = findViewById(R.id.main_titlebar_title);
        mTitleTv.setText(R.string.text_tab_title_index);

        mViewPager = findViewById(R.id.viewpager);
        // The adapter receives whatever static type holds at this moment, which may be left over
        // from an earlier instance; type is then reset to 0 to match page 0.
        mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), type);
        mViewPager.setAdapter(mainViewPagerAdapter);
        // Pages up to two positions away from the current one are kept alive instead of being
        // destroyed.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        type = 0;
        // Keeps the bottom buttons in step with the pager when the page changes, for example after
        // setCurrentItem.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setRbState(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The first button is checked before the listener is attached, so this initial check runs
        // no case of the switch.
        mRbArray[0].setChecked(true);
        mGroupBtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The four page buttons set type and move the pager to the same index, so type
                // always names the page last chosen here.
                switch (checkedId) {
                    case R.id.bottom_index:
                        //首页
                        type = 0;
                        mViewPager.setCurrentItem(0, true);
                        mTitleTv.setText(R.string.text_tab_title_index);
                        break;
                    case R.id.bottom_shop:
                        type = 1;
                        mViewPager.setCurrentItem(1, true);
                        mTitleTv.setText(R.string.text_tab_title_goods);
                        break;
                    case R.id.bottom_surround:
                        type = 2;
                        mViewPager.setCurrentItem(2, true);
                        mTitleTv.setText(R.string.text_tab_title_settlement);
                        break;
                    case R.id.bottom_center:
                        type = 3;
                        mViewPager.setCurrentItem(3, true);
                        mTitleTv.setText(R.string.text_tab_title_customer);
                        break;
                    // The activities buttons have no page of their own; setRbState(type) checks
                    // the current page's button again, so the bottom bar does not stay on this
                    // button.
                    case R.id.bottom_activities:
                        setRbState(type);
                        // Opens JobTypeActivity only for rose 2; with other values nothing else
                        // happens after the check is restored.
                        if (MyApplication.loginInfo.getInt("rose", 0) == 2) {
                            ActivityUtils.toJumpAct(MainActivity.this, JobTypeActivity.class);
                        }
                        break;
                    case R.id.bottom_activities2:
                        setRbState(type);
                        // Opens CommonWebActivity only for rose 1, passing the int 13 through
                        // ActivityUtils.
                        if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
                            ActivityUtils.toJumpActParamInt(MainActivity.this, CommonWebActivity.class, 13);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Starts at 0, so the first back press is always far past the 2000 ms window and only shows
     * the toast.
     */
    long preClickBackTime;//点击返回键的时间

    /**
     * 设置RadioButton的状态
     *
     * @param index
     */
    private void setRbState(int index) {
        // Checks the button at index and unchecks the others; an index outside 0–5 leaves every
        // button unchecked.
        for (int i = 0; i < mRbArray.length; i++) {
            RadioButton rb = mRbArray[i];
            if (i == index) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }
        }
    }

    /**
     * 2次退出应用
     */
    @Override
    public void onBackPressed() {
        // Example: presses at 10000 ms and 11500 ms differ by 1500, which is under 2000, so the
        // app exits. A second press at 12500 ms instead (2500 ms gap) shows the toast again and
        // resets the time.
        if ((System.currentTimeMillis() - preClickBackTime) < 2000) {
            // Closes the activities tracked by ActivityUtils2 before ending the process.
            ActivityUtils2.exitAll();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            ToastUtils2.showToast(MainActivity.this, "再点一次退出");
            preClickBackTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onRequestStart(int what) {

    }

    @Override
    public void onRequestSuccess(int what, int statusCode, Result<?> result) {
        // Only codes -1 and 1 are handled; any other code, for any request, is ignored.
        switch (result.getCode()) {
            // Code -1 matters only for request 3, where it starts the banner request; a -1 on
            // requests 1 or 2 does nothing.
            case -1:
                if (what == 3) {
                    RequestParams params = RequestParameterFactory.getInstance().update();
                    httpHelper.reqData(2, "/index.php/Api/Notice/getBanner", "post", params, new ResultParser(), this);
                }
                break;
            case 1:
                if (what == 1) {
                    if (result.getData() != null) {
                        // The ResultParser is expected to return a JSONObject in data for this
                        // request; any other type throws ClassCastException here.
                        JSONObject object = (JSONObject) result.getData();
                        url = JsonUtils.getString(object, "url");
                        // "describe" at the top level is a fallback; the "versions.describe" read
                        // below replaces it when present.
                        updateInfo = JsonUtils.getString(object, "describe");
                        try {
                            JSONObject versions = object.getJSONObject("versions");
                            versionId = versions.getInt("id");
                            updateInfo = versions.getString("describe");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("123123", result.getContent() + result.getData() + result.getCode());
                        // The update dialog appears only when the server id is greater than the
                        // installed versionCode. If "versions" or its "id" is absent, versionId stays 0
                        // and no dialog is shown.
                        if (versionId > packInfo.versionCode) {
                            showDialogUpdate();
                        }
                    }
                }
                if (what == 2) {
                    if (result.getData() != null) {
                        // The banner fields must be filled before MyAdvertisementView is built,
                        // because its showDialog reads them.
                        bannerObject = (JSONObject) result.getData();
                        banner_img = JsonUtils.getString(bannerObject, "banner_img");
                        banner_url = JsonUtils.getString(bannerObject, "banner_url");
                        LogUtils.e(banner_url + "+++++++");
                        MyAdvertisementView view = new MyAdvertisementView(this);
                        view.showDialog();
                    }
                }
                if (what == 3) {
                    RedDialog dialog = new RedDialog(this);
                    // The data must read as a plain integer; Integer.parseInt throws
                    // NumberFormatException for anything else, including a decimal such as "5.5".
                    dialog.showDialog(Integer.parseInt(result.getData().toString()));
                }
                break;
        }
    }

    @Override
    public void onRequestFailure(int what, Throwable error) {

    }

    /**
     * 获取版本号名称
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        LogUtils.e("版本号" + packInfo.versionCode);
        LogUtils.e("版本名" + packInfo.versionName);
        // packInfo stays in the field for the version check; a NameNotFoundException goes up to
        // onCreate, which prints it.
        return packInfo.versionName;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private int getVersionCode() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            LogUtils.e("版本号1" + info.versionCode);
            LogUtils.e("版本名1" + info.versionName);
            // Only logs the version details and returns the code; on any exception it falls back
            // to 1.
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 下载新版本的对话框
     */
    private void showDialogUpdate() {

        // The positive button starts the download; the negative one only closes the dialog, and
        // nothing asks again until the next onCreate.
        new MyDialog.Builder(this).setTitle("版本升级").setMessage(updateInfo).setPositiveButton("立刻更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // loadNewVersionProgress shows its own progress dialog before this update dialog
                // is dismissed.
                MainActivity.this.loadNewVersionProgress();
                dialog.dismiss();
            }
        }).setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).creat().show();
    }

    private void loadNewVersionProgress() {
        // Copied to a final local so the anonymous thread can read it.
        final String uri = url;
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setIcon(R.mipmap.ic_launcher);
        // Pressing an AlertDialog button closes the progress dialog, but the download thread keeps
        // running. This button also posts notification 1, which the thread cancels when it ends.
        pd.setButton(DialogInterface.BUTTON_NEGATIVE, "后台更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(MainActivity.this, "update");
                builder.setContentTitle("正在更新中..").setTicker("后台更新中").setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // From API 26, a notification needs an existing channel; creating channel "update"
                // again with the same id does not make a second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new NotificationChannel("update", "后台更新", NotificationManager.IMPORTANCE_LOW));
                }
                manager.notify(1, builder.build());
            }

        });
        // Interrupting stops the thread's three-second sleep with InterruptedException, which the
        // catch block treats as the user's cancel, so no failure toast is shown.
        pd.setButton(DialogInterface.BUTTON_POSITIVE, "取消更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                thread.interrupt();
                pd.dismiss();    //结束掉进度条对话框
            }
        });
        pd.show();    //显示进度条对话框
        /**
         * 新开一个子线程
         */
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Returns null when external storage is not mounted; isSignedLikeThisApp(null)
                    // is false, so nothing is installed or deleted.
                    File file = getFileFromServer(uri, pd);

                    // 休眠3秒
                    sleep(3000);
                    // Installs only an archive with this app's package name and the same
                    // signatures; any other file is deleted.
                    if (isSignedLikeThisApp(file)) {
                        installApk(file);
                    } else if (file != null) {
                        file.delete();
                    }
                    pd.dismiss(); //结束掉进度条对话框

                } catch (Exception e) {
                    e.printStackTrace();
                    // The progress dialog is dismissed on every failure path, including a user
                    // cancel.
                    pd.dismiss();
                    // An interrupt is the user's own cancel; anything else is a failed update.
                    if (!(e instanceof InterruptedException)) {
                        // Toasts need the UI thread, so the message is posted there from the
                        // download thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils2.showToast(MainActivity.this, "更新失败");
                            }
                        });
                    }
                }
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
            }
        };
        // Starting the thread returns right away; the progress dialog stays open until the thread
        // dismisses it.
        thread.start();
    }

    /**
     * The archive is parsed with its signatures. Any of these cases returns false: a null file, an
     * archive that cannot be parsed, a different package name, or missing signatures.
     */
    private boolean isSignedLikeThisApp(File file) {
        if (file == null) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature lists item by item in order, so both must have
            // the same signatures in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Downloads path into the file "apk" under the dialog context's files folder and reports
     * progress in KB to pd. Returns null, and downloads nothing, unless the external storage state
     * is MEDIA_MOUNTED.
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Waits up to 5000 ms to connect; a timeout throws and the caller's catch shows
            // "更新失败".
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength() / 1024);
            // The back key cannot dismiss the dialog during the transfer; only its buttons can.
            pd.setCancelable(false);
            // The first %d is the current progress and the second is the max, both in KB.
            pd.setProgressNumberFormat("%1d kb/%2d kb");
            InputStream is = conn.getInputStream();
            long s = System.currentTimeMillis();
            // Every download writes to the same file named "apk" in the app's own files, replacing
            // the previous one; no other app can replace it between the check and the install.
            File file = new File(pd.getContext().getFilesDir(), "apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            try {
                // Each 1 KB read is appended to the file; progress goes up by total/1024, so 3000
                // bytes so far shows 2.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    pd.setProgress(total / 1024);
                }
            } finally {
                fos.close();
                bis.close();
                is.close();
            }

            return file;
        } else {
            return null;
        }
    }

    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        //安卓7.0适配处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest that exposes the
            // files folder, or getUriForFile throws IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.dravirix.supply.provider", file);
            // The read grant lets the installer open the content URI without access to the app's
            // private files.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            // NEW_TASK lets the installer start from this background thread's call, outside the
            // activity's normal task flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Below API 24 a plain file URI is passed directly, so the installer must be able to
            // read the file; the app's files folder stays writable by this app alone.
            file.setReadable(true, false);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Called from the download thread; the installer screen opens on top of this activity.
        MainActivity.this.startActivity(intent);

    }

    /**
     * Full-screen, transparent banner dialog: tapping the image opens AdsActivity2 with banner_url
     * as "ads_url", and iv_ad only closes it.
     */
    public class MyAdvertisementView extends Dialog implements View.OnClickListener {

        public MyAdvertisementView(Context context) {
            super(context);
            setContentView(R.layout.view_dialog_advertisement);
            // The window is stretched to full screen after the content is set, so the layout fills
            // the display.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setCanceledOnTouchOutside(false);
        }

        public void showDialog() {
            Window window = getWindow();
            window.setWindowAnimations(R.style.style_dialog);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            // Loads banner_img, read when the dialog is shown, into the banner image.
            Glide.with(MainActivity.this).load(banner_img).asBitmap().into((ImageView) findViewById(R.id.iv_advertisement));
            findViewById(R.id.iv_advertisement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ads_url", banner_url);
                    // The dialog is dismissed after the launch, so it does not stay over the ads
                    // screen.
                    ActivityUtils2.jumpToActivity(MainActivity.this, AdsActivity2.class, bundle);
                    dismiss();
                }
            });
            findViewById(R.id.iv_ad).setOnClickListener(this);
            this.show();
        }

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    /**
     * Two-step red packet dialog: the closed packet is shown first, and tapping it replaces this
     * dialog with a new one that shows the opened packet and the amount. iv_ad closes either step.
     */
    public class RedDialog extends Dialog implements View.OnClickListener {

        public RedDialog(@NonNull Context context) {
            super(context);
            // Unlike MyAdvertisementView, the content view is set later, in showDialog or
            // showDialogWithText.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setCanceledOnTouchOutside(false);
        }

        public void showDialog(final int num) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.layout_red_pack,
                    findViewById(R.id.red_dialog));
            View iv = view.findViewById(R.id.iv_advertisement);
            // The image is set both as background and, through Glide below, as content, and Glide
            // loads it without delay.
            iv.setBackgroundResource(R.drawable.img_red);
            setContentView(view);

            Window window = getWindow();
            window.setWindowAnimations(R.style.style_dialog);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            Glide.with(MainActivity.this).load(R.drawable.img_red).asBitmap().into((ImageView) findViewById(R.id.iv_advertisement));
            findViewById(R.id.iv_advertisement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Opens a new RedDialog instead of reusing this one, which was just dismissed;
                    // num is carried over.
                    new RedDialog(MainActivity.this).showDialogWithText(num);
                }
            });
            findViewById(R.id.iv_ad).setOnClickListener(RedDialog.this);
            this.show();
        }

        private void showDialogWithText(int num) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.layout_red_pack,
                    findViewById(R.id.red_dialog));
            ImageView iv = view.findViewById(R.id.iv_advertisement);
            iv.setBackgroundResource(R.drawable.img_red_empty);
            TextView tv = view.findViewById(R.id.tv_money);
            // The whole-yuan amount gets a fixed ".00" suffix; for example, num 5 shows "5.00元".
            tv.setText(num + ".00元");
            setContentView(view);

            Window window = getWindow();
            window.setWindowAnimations(R.style.style_dialog);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            Glide.with(MainActivity.this).load(R.drawable.img_red_empty).asBitmap().into((ImageView) findViewById(R.id.iv_advertisement));
            findViewById(R.id.iv_advertisement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the opened packet only closes it; no further step follows.
                    dismiss();
                }
            });
            findViewById(R.id.iv_ad).setOnClickListener(RedDialog.this);
            this.show();
        }

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
