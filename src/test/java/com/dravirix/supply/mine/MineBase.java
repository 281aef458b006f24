/*
 * Shared helpers for the mine tests: they write small files to device storage, answer picker
 * screens that an activity started, return a child screen's result, and wait for or idle the main
 * looper. A picker flow is always a click on a slot followed by pick or pickVideo. The pick takes
 * the next started intent, checks that it targets the expected picker and feeds the result back
 * through the shadow. Each pick therefore consumes exactly one started activity and must follow
 * the click that opened it.
 */
package com.dravirix.supply.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dravirix.supply.ServerTestBase;
import com.dravirix.supply.activity.BaseActivity;
import com.dravirix.supply.utils2.DialogUtils2;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small real files for the pickers, their answers, waits, views in layout order. */
abstract class MineBase extends ServerTestBase {
    /** A one-pixel PNG (a few bytes of video for .mp4) in the device's Pictures (Movies) folder. */
    static String file(String name) throws Exception {
        // .mp4 files go to the Movies folder and all others to Pictures; writing the same name
        // again overwrites the earlier file.
        String dir = name.endsWith(".mp4") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File f = new File(Environment.getExternalStoragePublicDirectory(dir), name);
        // Creates the folder first because Files.write does not create parent directories.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), name.endsWith(".mp4") ? new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'} : PNG);
        return f.getPath();
    }

    /** The image picker the activity opened answers with these files. */
    static void pick(Activity from, String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String n : names) paths.add(file(n));
        // The paths go back as a string list under the "result" key.
        answer(from, "com.yuyh.library.imgsel.ImgSelActivity", Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    /** The video picker the activity opened answers with this file. */
    static void pickVideo(Activity from, String name) throws Exception {
        // A mutable ArrayList is needed because putParcelableArrayListExtra takes an ArrayList.
        ArrayList<VideoFile> l = new ArrayList<>(Arrays.asList(new VideoFile(file(name))));
        answer(from, VideoPickActivity.class.getName(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo", l));
    }

    private static void answer(Activity from, String screen, int code, Intent data) {
        // Takes and removes the next started intent; if nothing was started it is null and the
        // next line throws, and the class check makes sure the answer goes to the screen the click
        // really opened.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, started.getComponent().getClassName());
        shadowOf(from).receiveResult(started, code, data);
    }

    /** Hands what the finished child screen set back to the screen that started it. */
    static void returnTo(Activity from, Intent started, Activity child) {
        // Only a finished child has its final result; its code and data are delivered to the
        // parent's onActivityResult together with the original intent.
        assertEquals(true, child.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A click after the main looper has run (ButterKnife ignores a second click until it has). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Waits for the replies of a BaseActivity screen (its loading dialog closes). */
    static void awaitReply(BaseActivity a) {
        await(() -> !a.mLoadingDialog.isShowing());
    }

    /** Waits for the replies of a BaseActivity2 screen. */
    static void awaitReply2() {
        // BaseActivity2 screens are done once the static DialogUtils2.pdialog is null, so the wait
        // polls for that.
        await(() -> DialogUtils2.pdialog == null);
    }

    /** Lets the screen lay out (lists create their rows). */
    static void frames() {
        // Advances the main looper clock by 100 ms so posted layout passes and delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Turns the wheels of the open picker dialog to these positions and confirms. */
    static void choose(int... positions) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Wheels are collected in layout order, so position i sets the i-th wheel: choose(0, 1)
        // sets the first wheel to 0 and the second to 1; more positions than wheels throws.
        List<NumberPicker> wheels = views(d.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < positions.length; i++) wheels.get(i).setValue(positions[i]);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the work the confirm button posts updates the screen before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows. */
    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        // Every TextView under the decor view is collected in layout order, including subclasses
        // such as EditText and Button.
        for (TextView t : views(a.getWindow().getDecorView(), TextView.class)) out.add(t.getText().toString());
        return out;
    }
}
