/*
 * A settings screen with a back image, two entries that open CommonWebActivity, a contact entry
 * that places a phone call, and a logout button. The contact entry first checks the CALL_PHONE
 * runtime permission. If granted, it calls at once. Otherwise it either requests the permission
 * or, when Android says a rationale should be shown, sends the user to this app's system settings
 * page. Logout zeroes the stored login keys and opens LoginActivity.
 */
package com.dravirix.supply.Activity2;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.LoginActivity;
import com.dravirix.supply.utils.ActivityUtils;

public class OptionsActivity2 extends BaseActivity2 implements View.OnClickListener {
    private ImageView ivFanhui;
    private LinearLayout help;
    private LinearLayout prep;
    private LinearLayout contact;
    private Button btExit;
    /**
     * Request code sent with the CALL_PHONE permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0x01;

    @Override
    public int getLayoutId() {
        return R.layout.activity_options;
    }

    @Override
    protected void findViewById() {
        ivFanhui = findViewById(R.id.iv_fanhui);
        help = findViewById(R.id.help);
        prep = findViewById(R.id.prep);

        contact = findViewById(R.id.contact);
        btExit = findViewById(R.id.bt_exit);
    }
    @Override
    protected void initListener() {
        ivFanhui.setOnClickListener(this);
        help.setOnClickListener(this);
        prep.setOnClickListener(this);
        contact.setOnClickListener(this);
        btExit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.help:
                // The int handed to CommonWebActivity differs per entry: 17 for help and 18 for
                // prep.
                ActivityUtils.toJumpActParamInt(mContext,CommonWebActivity.class,17);
                break;
            case R.id.prep:
                ActivityUtils.toJumpActParamInt(mContext,CommonWebActivity.class,18);
                break;
            case R.id.contact:

                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    // This is true after the user has denied the permission once without choosing
                    // "don't ask again". In that case the user is sent to this app's details page
                    // in system settings instead of being asked again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CALL_PHONE)) {

                        Toast.makeText(mContext, "请授权！", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        // Shows the system permission dialog. If the user chose "don't ask again"
                        // earlier, the request is denied at once without a dialog.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                }else {
                    CallPhone();
                }
                break;
            case R.id.bt_exit:
                // Logout writes 0 to user_id, rose and tuan_id, which is the same default that
                // MyOrderAct reads when a key is missing. commit saves synchronously before
                // LoginActivity starts.
                SharedPreferences.Editor edit = MyApplication.loginInfo.edit();
                edit.putInt("user_id", 0);
                edit.putInt("rose", 0);
                edit.putInt("tuan_id", 0);
                edit.commit();
                ActivityUtils.toJumpAct(mContext, LoginActivity.class);
                MyApplication.finishAct();
                break;
        }
    }

    private void CallPhone() {

        Intent intent = new Intent();
        // ACTION_CALL dials straight away with no confirmation screen, which is why onClick checks
        // CALL_PHONE before calling this.
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:01234567890");
        intent.setData(data);
        startActivity(intent);
    }
}
