/*
 * Drives the post screen under Robolectric from picture choice to feed. The png helper writes
 * distinct picture files. The pick helper feeds them to the screen through the picker's result and
 * waits for the loading dialog to close, so uploads are over before send is tapped. The first test
 * then checks the stub server's "talks" row, the bytes served back for each stored path, and the
 * feed tab. The second test checks that blank text is refused without a row, and that picking
 * again replaces the earlier pictures.
 */
package com.dravirix.supply.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.AddDynamicActivity;
import com.dravirix.supply.fragment.DynamicFragment;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** AddDynamicActivity: text and pictures from the picker, uploaded, then posted. */
public class PostTest extends CircleBase {
    /** A one-pixel PNG in a temp folder; `tag` bytes after its end tell the files apart. */
    private static String png(String name, String tag) throws Exception {
        // Each call makes its own temp folder, so two files with the same name never collide.
        File f = new File(Files.createTempDirectory("pics").toFile(), name);
        Files.write(f.toPath(), PNG);
        // The tag is appended after the PNG bytes, so every file still starts as the same image
        // but has different contents, letting served bytes be matched to one file.
        Files.write(f.toPath(), tag.getBytes(), java.nio.file.StandardOpenOption.APPEND);
        return f.getPath();
    }

    /** Taps the grid, and the picker answers with these files; waits for their upload. */
    private static void pick(AddDynamicActivity screen, String... paths) {
        // The grid is laid out first so its children exist. It holds one item beyond the pictures,
        // and its last child is the one tapped to open the picker.
        RecyclerView grid = laid(screen.findViewById(R.id.rv_selectImg));
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The shadow records started activities, and this takes the next one, which must be the
        // picker.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer carries the paths as an ArrayList under the "result" extra, in the
        // order given.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(paths))));
        // The count is the pictures plus one extra item: two paths give 3, and a repick of one
        // path gives 2, which shows that earlier pictures were replaced rather than added to.
        assertEquals(paths.length + 1, grid.getAdapter().getItemCount());
        await(() -> !screen.mLoadingDialog.isShowing());
    }

    private static byte[] served(String path) throws Exception {
        // Stored image paths are relative to the stub host, so fetching one returns the bytes the
        // server kept.
        return new URL("http://api.example" + path).openStream().readAllBytes();
    }

    @Test
    public void postWithPicturesReachesServerAndFeed() throws Exception {
        Map<String, Object> me = user("13800000001", "123456", 1);
        login(me);
        AddDynamicActivity screen = Robolectric.buildActivity(AddDynamicActivity.class).setup().get();
        String a = png("a.png", "a"), b = png("b.png", "b");
        pick(screen, a, b);
        ((TextView) screen.findViewById(R.id.et_content)).setText("新的动态");
        screen.findViewById(R.id.bt_sendDynamic).performClick();
        // The screen only finishes after the post succeeds, so the server row exists past this
        // point.
        await(screen::isFinishing);

        Map<String, Object> talk = server.store().find("talks", "user_id", me.get("id"));
        assertEquals("新的动态", talk.get("content"));
        // img_str holds the uploaded paths joined by commas, in pick order, so imgs[0] belongs to
        // a and imgs[1] to b.
        String[] imgs = String.valueOf(talk.get("img_str")).split(",");
        assertEquals(2, imgs.length);
        assertArrayEquals(Files.readAllBytes(new File(a).toPath()), served(imgs[0]));
        assertArrayEquals(Files.readAllBytes(new File(b).toPath()), served(imgs[1]));

        // The feed is the DynamicFragment opened by the bottom_shop button, and the new post is
        // its first row.
        View first = list(tab(R.id.bottom_shop, DynamicFragment.class), R.id.recyclerView, 1).getChildAt(0);
        assertEquals("新的动态", text(first, R.id.tv_content));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.gv_img)).getAdapter().getItemCount());
    }

    @Test
    public void blankTextIsRefusedAndRepickedPicturesReplaceEarlierOnes() throws Exception {
        login(user("13800000001", "123456", 1));
        AddDynamicActivity screen = Robolectric.buildActivity(AddDynamicActivity.class).setup().get();
        pick(screen, png("a.png", "a"), png("b.png", "b"));
        // No text has been typed, so send must be refused.
        screen.findViewById(R.id.bt_sendDynamic).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The refusal happens before any request, so the table stays empty.
        assertTrue(server.store().table("talks").isEmpty());

        String c = png("c.png", "c");
        pick(screen, c);
        ((TextView) screen.findViewById(R.id.et_content)).setText("只要这张");
        screen.findViewById(R.id.bt_sendDynamic).performClick();
        await(screen::isFinishing);
        String imgs = String.valueOf(server.store().table("talks").get(0).get("img_str"));
        // A single path without a comma proves that a and b were dropped and only c was uploaded.
        assertFalse(imgs.contains(","));
        assertArrayEquals(Files.readAllBytes(new File(c).toPath()), served(imgs));
    }
}
