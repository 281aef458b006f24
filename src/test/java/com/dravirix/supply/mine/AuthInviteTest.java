/*
 * Tests AuthActivity, which sends a name, an ID number and two uploaded photos for review, and
 * RecomendActivity, which shows the user's invitation code, link and a QR code of that link. The
 * tests log in, fill the form with auth(), upload the photos with photos(), submit, and then read
 * the server's user map to see what was stored. The Gallery shadow replaces MediaStore image
 * insertion, so the QR save path can be checked without decoding the saved file.
 */
package com.dravirix.supply.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.AuthActivity;
import com.dravirix.supply.activity.MainActivity;
import com.dravirix.supply.activity.RecomendActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/** Verification (AuthActivity) and the invitation page (RecomendActivity). */
public class AuthInviteTest extends MineBase {

    /**
     * Builds a resumed AuthActivity and types into both fields; nothing is submitted, so each
     * caller decides when to click bt_submit.
     */
    private static AuthActivity auth(String name, String number) {
        AuthActivity act = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.et_name)).setText(name);
        ((EditText) act.findViewById(R.id.et_number)).setText(number);
        return act;
    }

    /**
     * Uploads the front photo, then the back one, waiting for each reply before the next tap; each
     * pick answers the picker intent that the last click started, so the order of click, pick and
     * wait cannot change.
     */
    private static void photos(AuthActivity act) throws Exception {
        click(act.findViewById(R.id.iv_img1));
        pick(act, "front.png");
        awaitReply(act);
        click(act.findViewById(R.id.iv_img2));
        pick(act, "back.png");
        awaitReply(act);
    }

    @Test
    public void verificationSendsPhotosNameAndNumberAndMineTabShowsReview() throws Exception {
        Map<String, Object> u = user("13800000001", "123456", 1);
        login(u);
        AuthActivity act = auth("张三", "11010119900101123X");
        photos(act);
        click(act.findViewById(R.id.bt_submit));
        awaitToast("提交成功，请等待审核");
        assertTrue(act.isFinishing());
        // The server's user map holds what was posted: two distinct /Uploads/ .png paths show that
        // each upload was stored in its own slot.
        assertEquals("张三", u.get("realname"));
        assertEquals("11010119900101123X", u.get("idnumber"));
        assertTrue(u.get("zhengphoto").toString().matches("/Uploads/.*\\.png"));
        assertTrue(u.get("cephoto").toString().matches("/Uploads/.*\\.png"));
        assertFalse(u.get("zhengphoto").equals(u.get("cephoto")));
        // Opens the mine tab for the same user to read the review status that the submission set.
        MainActivity main = MineTabTest.mineTab(u);
        assertEquals("未审核", text(main, R.id.tv_status));
    }

    @Test
    public void frontPhotoWhoseReplyComesAfterTheBackSlotIsTappedStaysTheFront() throws Exception {
        Map<String, Object> u = user("13800000001", "123456", 1);
        login(u);
        AuthActivity act = auth("张三", "11010119900101123X");
        click(act.findViewById(R.id.iv_img1));
        pick(act, "front.png");
        // Calls onViewClicked directly rather than click(), which idles the main looper first and
        // would let the front reply arrive before the back slot is tapped.
        act.onViewClicked(act.findViewById(R.id.iv_img2)); // before the front upload's reply is handled
        pick(act, "back.png");
        awaitReplies();
        click(act.findViewById(R.id.bt_submit));
        awaitToast("提交成功，请等待审核");
        // Differing paths show the late front reply was still stored as the front photo and not as
        // the back.
        assertFalse(u.get("zhengphoto").equals(u.get("cephoto")));
    }

    @Test
    public void verificationNeedsEveryFieldAndAValidNumber() throws Exception {
        Map<String, Object> u = user("13800000001", "123456", 1);
        login(u);
        AuthActivity act = auth("", "");
        // Checks run in this order: empty name, empty number, missing photos, then number format;
        // the first three toasts appear right on the click.
        click(act.findViewById(R.id.bt_submit));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        act = auth("张三", "");
        click(act.findViewById(R.id.bt_submit));
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        act = auth("张三", "12345");
        click(act.findViewById(R.id.bt_submit));
        assertEquals("请上传身份证照", ShadowToast.getTextOfLatestToast());
        photos(act);
        click(act.findViewById(R.id.bt_submit));
        // The format message is awaited, so it arrives asynchronously after the photos are in,
        // unlike the earlier checks.
        awaitToast("身份证号格式不正确");
        assertFalse(act.isFinishing());
        // is_check stays 0 because no submission was accepted.
        assertEquals(0, u.get("is_check"));
    }

    /** The device's gallery: legacy graphics on API 35 cannot decode the saved file, so the insert is recorded. */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        /**
         * Path last passed to insertImage; the invitation test compares it with the file it finds
         * on disk.
         */
        static String inserted;

        @Implementation
        protected static String insertImage(ContentResolver cr, String path, String name, String description) {
            inserted = path;
            // Returns a fixed content URI so the caller sees a successful insert.
            return "content://media/external/images/media/1";
        }
    }

    @Test
    @Config(shadows = Gallery.class)
    public void invitationShowsCodeLinkAndItsQrCodeWhichSaves() throws Exception {
        Map<String, Object> u = user("13800000001", "123456", 1);
        login(u);
        RecomendActivity act = Robolectric.buildActivity(RecomendActivity.class).setup().get();
        // Link format expected both on screen and inside the QR code.
        String link = "http://app.example/index.php/Mobile/User/regn/tid/" + u.get("id") + ".html";
        assertTrue(texts(act).contains("邀请好友"));
        assertTrue(texts(act).contains(String.valueOf(u.get("id"))));
        assertTrue(texts(act).contains(link));
        ImageView qr = act.findViewById(R.id.iv_qcode);
        // Copies the QR bitmap's pixels into an ARGB array for ZXing; the decoded text must equal
        // the link, so the image encodes exactly that string.
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource src = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText());

        // A long press saves the QR image: exactly one non-empty .jpg must appear in WL_GATEWAY
        // under external storage, and its path must be the one given to the gallery.
        qr.performLongClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "WL_GATEWAY").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals(saved[0].getAbsolutePath(), Gallery.inserted);
    }
}
