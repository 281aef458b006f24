/*
 * Shows a feed of posts fetched from the server and lets the user comment on one of them through a
 * bottom input bar. loadDynamic sends request 1, and onRequestSuccess builds a new adapter from
 * the parsed array. Tapping a row's comment button calls onClickComment, which saves that post and
 * shows the bar. The send button checks the text, and comment() sends request 2 with the saved
 * post's id. A successful reply appends the returned comment locally and hides the bar again. The
 * dynamic field links these steps, so onClickComment must run before a comment is sent.
 */
package com.dravirix.supply.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.AddDynamicActivity;
import com.dravirix.supply.adapter.DynamicAdapter;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.IRequestCallback;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Comment;
import com.dravirix.supply.model.Dynamic;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.DynamicParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.StringUtils;
import com.dravirix.supply.utils2.SPUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicFragment extends BaseFragment implements XRecyclerView.LoadingListener,
        IRequestCallback, DynamicAdapter.OnClickCommentListener, View.OnTouchListener {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.bt_addDynamic)
    Button btAddDynamic;

    @BindView(R.id.main_titlebar_title)
    TextView mainTitlebarTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_send)
    Button btSend;
    /**
     * Shown by onClickComment, and hidden by any touch on the list and after a successful comment.
     */
    private View bottomInputView;  //底部评论视图

    private Handler handler = new Handler();
    private DynamicAdapter dynamicAdapter;
    private List<Dynamic> dynamics = new ArrayList<>();
    private int position = 0;//当前点击评论按钮的position
    /**
     * inputBarPos holds the screen position of the comment bar, taken in initViews; editTextPos
     * holds that of the edit text. commentRunnable scrolls the list by their vertical gap:
     * inputBarPos[1]=1500 and editTextPos[1]=900 gives scrollBy(0, 600).
     */
    private int inputBarPos[] = new int[2];
    private int editTextPos[] = new int[2];
    /**
     * Null until onClickComment runs. comment() and the request 2 reply branch both dereference
     * it.
     */
    private Dynamic dynamic;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initViews(View view) {
        mainTitlebarTitle.setText("圈子");
        btAddDynamic.setVisibility(View.VISIBLE);
        bottomInputView = view.findViewById(R.id.ll_inputComment);
        bottomInputView.getLocationOnScreen(inputBarPos);
        // With this listener registered, any touch on the list hides the comment bar.
        recyclerView.setOnTouchListener(this);
    }

    @Override
    protected void lazyLoad() {
        loadDynamic();
    }

    @Override
    public void onResume() {
        super.onResume();

        // QZ is read from preferences and defaults to 0. When it is 1, it is reset to 0 and this
        // resume skips the reload once. For example, QZ=1 means no request now, and the next
        // resume reloads.
        int qz = (Integer) SPUtils2.get(getActivity(), "QZ", 0);
        LogUtils.e(qz + "**///");
        if (qz == 1) {
            SPUtils2.put(getActivity(), "QZ", 0);
        } else {
            loadDynamic();
            // This refreshes the old adapter right away. The reload's response later replaces the
            // adapter entirely.
            if (dynamicAdapter != null) {
                dynamicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    Runnable commentRunnable=new Runnable() {
        @Override
        public void run() {
            // The edit text's position is read when this runs, while inputBarPos was captured once
            // during setup.
            etContent.getLocationOnScreen(editTextPos);
            recyclerView.scrollBy(0,inputBarPos[1]-editTextPos[1] );
        }
    };

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRequestStart(int reqId) {

    }

    @Override
    public void onRequestSuccess(int reqId, int statusCode, Result<?> result) {
        // Code -1 shows the server's message, code 1 is handled per request id, and any other code
        // is ignored.
        switch (result.getCode()) {
            case -1:
                showToast(result.getMessage());
                break;
            case 1://请求成功
                // Each successful load replaces dynamics and builds a new adapter, so a comment's
                // reply goes to the post saved by onClickComment, not to an index of this list.
                if (reqId == 1 && result.getData() != null) {
                    JSONArray jsonArray = (JSONArray) result.getData();
                    // The field is pointed at a new list, so the previous adapter's list is no
                    // longer updated.
                    dynamics = new DynamicParser().parserData(jsonArray);
                    dynamicAdapter = new DynamicAdapter(getActivity(), dynamics, R.layout.item_dynamic_layout);
                    dynamicAdapter.setOnClickCommentListener(this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setLoadingListener(this);
                    // Pull-to-refresh and load-more are switched off here, which matches the empty
                    // onRefresh and onLoadMore bodies.
                    recyclerView.setPullRefreshEnabled(false);
                    recyclerView.setLoadingMoreEnabled(false);
                    recyclerView.setLoadingMoreProgressStyle(17);
                    recyclerView.setAdapter(dynamicAdapter);
                }
                if (reqId == 2) {
                    // The bar is hidden and the typed text cleared before the reply body is
                    // checked, so this happens even if the server returns no comment data.
                    bottomInputView.setVisibility(View.GONE);
                    etContent.getText().clear();
                    // Toggles the keyboard once, so it is hidden after the comment is sent.
                    showSoftInput(getActivity(), null);
                    if (result.getData() != null) {
                        JSONObject object = (JSONObject) result.getData();
                        Comment comment = new Comment();
                        comment.setUserName(JsonUtils.getString(object, "username"));
                        comment.setContent(JsonUtils.getString(object, "comment"));
                        // dynamic is the post saved by the last onClickComment. The comment is
                        // appended locally instead of reloading the whole feed.
                        dynamic.getComment().add(comment);
                        dynamicAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failures of either request are not shown to the user. The list, the bar and any typed text
     * stay as they were.
     */
    @Override
    public void onRequestFailure(int reqId, Throwable error) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        bottomInputView.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the list still scrolls after hiding the
        // bar.
        return false;
    }

    private void loadDynamic() {
        // Without a network the request is skipped silently and the current list stays.
        if (NetWorkUtil.isAvailable(getActivity())) {
            HttpHelper helper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().userId();
            helper.reqData(1, "/index.php/Api/Index/getShare", "post", params, new ResultParser(), this);
        }
    }

    private void showToast(String mess) {
        DialogUtils.showToast(getActivity(), mess);
    }

    @OnClick({R.id.bt_addDynamic, R.id.bt_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_addDynamic:
                ActivityUtils.toJumpAct(getActivity(), AddDynamicActivity.class);
                break;
            case R.id.bt_send:
                // Blank input, such as only spaces, is rejected with a prompt. Otherwise the text
                // is sent as typed, without trimming.
                if (!StringUtils.isBlank(etContent.getText().toString())) {
                    comment();
                } else {
                    showToast("请输入评论内容");
                }
                break;
            default:
                break;
        }
    }

    private void comment() {
        if (NetWorkUtil.isAvailable(getActivity())) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance()
                    .comment(dynamic.getId(), etContent.getText().toString());
            httpHelper.reqData(2, "/index.php/Api/Index/commentTalk", "post", params, new ResultParser(), this);
        }
    }

    @Override
    public void onClickComment(Dynamic dynamic, int position) {
        // Both the position and the post are saved. Only the post is used when sending a comment.
        this.position = position;
        this.dynamic=dynamic;
        bottomInputView.setVisibility(View.VISIBLE);

    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling flips the keyboard's current state, so whether it ends up shown or hidden
        // depends on its state before the call.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The second call asks to show the keyboard for the given view, which is null at the only
        // call site here.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
