/*
 * Invitation screen that shows the signed-in user's id as an invite code, turns an invitation link
 * holding that id into a QR code, and saves the QR image to shared storage on a long press.
 * onCreate fills the binding from the user_id stored in loginInfo, using 0 when it is absent.
 * initView picks the title from the tuan extra and renders the bitmap. The long-press listener
 * then writes that same bitmap through saveCroppedImage.
 */
package com.dravirix.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityRecomendBinding;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.utils.BitmapUtil;
import com.dravirix.supply.utils.ScreenUtils;
import com.vincent.filepicker.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RecomendActivity extends BaseActivity {
    private ActivityRecomendBinding binding;
    private ImageView iv_qcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_recomend, null, false);
        iv_qcode = rootView.findViewById(R.id.iv_qcode);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setCode(MyApplication.loginInfo.getInt("user_id",0) + "");
        binding.setCodeURL("http://app.example/index.php/Mobile/User/regn/tid/" + MyApplication.loginInfo.getInt("user_id",0) + ".html" );
    }

    /**
     * Holds the QR image made in initView so the long-press handler can save it later.
     */
    Bitmap bitmap;

    /**
     * Writes bmp as a quality-100 JPEG named fileName + ".jpg" inside a WL_GATEWAY folder at the
     * external storage root, inserts it into the MediaStore images table, and broadcasts a media
     * scan of the file. Returns false as soon as the file write or the MediaStore insert throws,
     * and true only when every step has run.
     */
    private static boolean saveCroppedImage(Context context, Bitmap bmp, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), "WL_GATEWAY");
        if (!file.exists()) {
            // mkdir makes just this single folder under the storage root.
            file.mkdir();
        }
        fileName = fileName + ".jpg";
        File file2 = new File(file, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file2);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file2.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        //通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file2)));
        return true;
    }

    /**
     * A value of 1 or 0 each selects its own title. With no extras or no key the value stays 0,
     * and any other value leaves the title unset.
     */
    private int tuan;

    @Override
    protected void initView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            tuan = b.getInt("tuan");
        }
        if (tuan == 1) {
            setTitle("邀请团员");
        } else if (tuan == 0) {
            setTitle("邀请好友");
        }
        showBackBtn(true);
        try {
            // The QR side is half the screen width in pixels, and the encoded text is the same
            // link bound in onCreate.
            bitmap = BitmapUtil.createQRCode("http://app.example/index.php/Mobile/User/regn/tid/" + MyApplication.loginInfo.getInt("user_id",0) + ".html", ScreenUtils.getScreenWidth(mContext) / 2);
            binding.ivQcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        //保存二维码
        iv_qcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Calendar currentDate = new GregorianCalendar();
                // Names the file from the current local time as a 14-digit yyyyMMddHHmmss stamp,
                // so saves made in different seconds get distinct names.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String dateStr = sdf.format(currentDate.getTime());
                if (saveCroppedImage(mContext, bitmap, dateStr)) ToastUtil.getInstance(mContext).showToast("保存成功");
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
    }


    @Override
    public void onStart(int reqCode) {

    }

    @Override
    public void onSuccess(int reqCode, int statusCode, Result<?> result) {

    }

    @Override
    public void onFailure(int reqCode, Throwable error) {

    }

}
