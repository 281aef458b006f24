/*
 * Base for Robolectric tests run against StubServer. Before each test it starts and empties the
 * server, turns ButterKnife clicks back on and puts HttpHelper's loopj client on one single-thread
 * executor. After each test it waits until that executor, the xUtils and OkGo dispatchers and the
 * main looper are all idle. Tests wait through await, which alternates idling the main looper with
 * short real sleeps until a condition holds, and through helpers built on it for replies, started
 * activities, toasts and the main screen. The remaining helpers seed rows, post forms, read views
 * and save a login.
 */
package com.dravirix.supply;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import com.dravirix.supply.activity.MainActivity;
import com.dravirix.supply.fragment.IndexFragment;
import com.dravirix.supply.http.HttpHelper;
import com.lidroid.xutils.HttpUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.AccountApi;
import stubserver.Store;
import stubserver.StubServer;

/** Starts the server stand-in, empties it before each test, and waits for asynchronous replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /**
     * Its one worker runs queued tasks in order, so an empty task submitted later completes only
     * after every earlier request; awaitReplies and awaitLastReplies rely on that.
     */
    private static final ExecutorService ONE_AT_A_TIME = Executors.newSingleThreadExecutor();

    /** A one-pixel PNG. */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * Set by resetServer before every test; subclasses use its store to seed and check rows.
     */
    protected StubServer server;

    @Before
    public void resetServer() {
        server = StubServer.start();
        // Empties the server so rows from an earlier test cannot show up in this one.
        server.reset();
        // ButterKnife ignores clicks until a posted runnable re-enables them (a static flag): a looper
        // dropped at the end of an earlier test must not leave them off
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
            // loopj's client shares one HttpContext between concurrent requests, so a reply that comes
            // back between another request's two steps hands that one a released connection ("Connection
            // has been shut down"): the tests let HttpHelper's requests run one at a time
            Field c = HttpHelper.class.getDeclaredField("client");
            c.setAccessible(true);
            ((AsyncHttpClient) c.get(null)).setThreadPool(ONE_AT_A_TIME);
        } catch (ReflectiveOperationException e) {
            // A missing field fails setup instead of running with clicks off or with requests
            // overlapping.
            throw new IllegalStateException(e);
        }
    }

    /** Ends no test with a reply of its own on its way: it would be handled in the next test's start, before that has an application. */
    @After
    public void awaitLastReplies() throws ReflectiveOperationException {
        // xUtils' HttpUtils keeps its OkHttpClient in a private static CLIENT field, reached by
        // reflection for its dispatcher.
        Field x = HttpUtils.class.getDeclaredField("CLIENT");
        x.setAccessible(true);
        Dispatcher xUtils = ((OkHttpClient) x.get(null)).dispatcher();
        Dispatcher okGo = OkGo.getInstance().getOkHttpClient().dispatcher();
        await(() -> {
            try {
                // Blocks until every loopj request queued before this empty task has run.
                ONE_AT_A_TIME.submit(() -> { }).get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // True only when no OkHttp call of either client is running or queued and the main
            // looper has nothing due, so the callbacks of the last replies have run.
            return xUtils.runningCallsCount() + xUtils.queuedCallsCount() + okGo.runningCallsCount() + okGo.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    protected static void await(BooleanSupplier condition) {
        // Real time, not looper time, since requests run on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first lets replies already posted to the main thread run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Fails with "timed out" once ten real seconds pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the requests HttpHelper has sent so far are answered and their replies handled. */
    protected static void awaitReplies() {
        Future<?> done = ONE_AT_A_TIME.submit(() -> { });
        await(done::isDone);
        // One more idle runs main-thread work that the last reply posted just as the future
        // completed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen once its home tab has its reply: a tab switched away from is removed, and a late reply would find no activity. */
    protected static MainActivity mainScreen() {
        // setup takes the activity through create, start and resume.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> {
            // Stops at the first IndexFragment that has a view, and is true once its recyclerView
            // adapter view has an adapter.
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f instanceof IndexFragment && f.getView() != null)
                    return ((AdapterView<?>) f.getView().findViewById(R.id.recyclerView)).getAdapter() != null;
            return false;
        });
        return a;
    }

    /** Waits for the next activity the given one starts. */
    protected static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda; getNextStartedActivity dequeues it, so
        // it is read only once.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a toast with this text. */
    protected static void awaitToast(String text) {
        // Uses text.equals, so a null toast text just keeps it waiting.
        await(() -> text.equals(toastText()));
    }

    /** The text of the latest toast, ToastUtils2's own toast view included. */
    protected static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        // A toast whose custom view holds text_to is read from that view; otherwise the shadow's
        // recorded text is used.
        View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.text_to);
        return v != null ? String.valueOf(((TextView) v).getText()) : ShadowToast.getTextOfLatestToast();
    }

    /** A user the server knows, made as its sign-up makes one (the app sends passwords as typed). */
    protected Map<String, Object> user(String mobile, String password, int rose) {
        // LoginTest changes the returned map and expects the server's reply to show the change.
        return AccountApi.newUser(server.store(), mobile, password, rose);
    }

    /** Posts a form to the server as the app would (user_id and the given pairs), returns the reply body. */
    protected static String post(String path, int userId, String... kv) {
        // user_id always goes first; kv alternates names and values, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        FormBody.Builder f = new FormBody.Builder().add("user_id", String.valueOf(userId));
        for (int i = 0; i < kv.length; i += 2) f.add(kv[i], kv[i + 1]);
        try {
            // A fresh OkHttpClient called synchronously on the test thread, outside the app's
            // clients, so awaitLastReplies never waits on it.
            return new OkHttpClient().newCall(new Request.Builder().url("http://api.example/index.php/Api/" + path).post(f.build()).build())
                    .execute().body().string();
        } catch (java.io.IOException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** A notice as WorkApi's Notice/publishAct stores what an employer posts; key/value pairs replace its fields. */
    protected Map<String, Object> notice(Map<String, Object> boss, String title, Object... kv) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("user_id", boss.get("id"));
        n.put("activity", title);
        n.put("type_name", "礼仪模特");
        n.put("start_time", "2030-01-02 09:00");
        n.put("ming_time", "2030-01-02 18:00");
        n.put("end_time", "2030-01-01 12:00");
        n.put("amount", "3");
        n.put("price", "300");
        n.put("huoress", "北京朝阳");
        n.put("require", title + "的要求");
        n.put("is_show", 1);
        n.put("status", 1);
        n.put("add_time", Store.now());
        // Applied last, so kv pairs override any default, e.g. "status", 0; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) n.put((String) kv[i], kv[i + 1]);
        // Returns the map that insert gives back, which callers pass to id().
        return server.store().insert("notices", n);
    }

    protected static int id(Map<String, Object> row) {
        // Read through Number, since a row may hold the id as any numeric type.
        return ((Number) row.get("id")).intValue();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The views of a type under root, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Depth-first, with each parent before its children, matching the view tree's order.
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    /** Logs the user in the way LoginActivity saves a login. */
    protected static void login(Map<String, Object> user) {
        // apply updates the preferences in memory at once, so activities built next see the login;
        // lever is saved as rose, and tuan_id as 0.
        MyApplication.loginInfo.edit()
                .putInt("user_id", ((Number) user.get("id")).intValue())
                .putInt("rose", ((Number) user.get("lever")).intValue())
                .putInt("tuan_id", 0).apply();
    }
}
