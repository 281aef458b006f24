/*
 * Paged list of notices loaded from the server, 15 at a time, appended as the user scrolls.
 * Scrolling to the end calls onLoadMore, which posts runnable with a two-second delay. runnable
 * advances to the next page and calls loadNotice while pages remain; otherwise it ends the loading
 * state. onSuccess records the page count and appends the parsed items, while onFailure steps
 * currentPage back. currentPage and totalPages together decide whether another page is requested.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.NoticeAdapter;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.NoticeParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener,XRecyclerView.LoadingListener{

	@BindView(R.id.recyclerView)
	XRecyclerView recyclerView;

	private List<Notice> notices=new ArrayList<Notice>();
	private NoticeAdapter noticeAdapter;
	private Handler handler=new Handler();
	/**
	 * Page size sent with every request.
	 */
	private int pageSize=15;
	private int currentPage=1;
	/**
	 * Starts at 1 and is replaced by totalP from each successful response, so before any reply
	 * only the first page is assumed to exist.
	 */
	private int totalPages=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notice_layout);
		ButterKnife.bind(this);
	}

	@Override
	protected void initView() {
		setTitle("通告");
		showBackBtn(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setLoadingMoreEnabled(true);
		recyclerView.setLoadingMoreProgressStyle(17);
		recyclerView.setLoadingListener(this);



		loadNotice();

	}
	
	
	@Override
	public void finish() {
		super.finish();
		// Removing the pending runnable stops a delayed page load from firing after the screen
		// closes; mLoadingDialog comes from the base class.
		handler.removeCallbacks(runnable);
		if (mLoadingDialog!=null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public void onStart(int reqId) {
		
	}

	@Override
	public void onSuccess(int reqId, int statusCode, Result<?> result) {
		LogUtils.d(result);
		switch (result.getCode()) {
		case 1:
			if (result.getData()!=null) {
				JSONObject jsonObject=(JSONObject) result.getData();
				LogUtils.e(jsonObject.toString());
				// Worked case: totalP is 3 after page 1, so two more scrolls load pages 2 and 3,
				// and a fourth shows the no-data toast.
				totalPages=JsonUtils.getInt(jsonObject, "totalP");
				JSONArray jsonArray=JsonUtils.getJsonArray(jsonObject, "act");
				List<Notice> list=new NoticeParser().parserData(jsonArray);
				// Items are only appended, so the list keeps every page loaded so far.
				if (list.size()>0) {
					notices.addAll(list);
				}
				if (noticeAdapter==null) {
					noticeAdapter=new NoticeAdapter(mContext,notices,R.layout.item_notice_layout);
					noticeAdapter.setOnItemClickListner(this);
					recyclerView.setAdapter(noticeAdapter);
				}else {
					noticeAdapter.notifyDataSetChanged();
				}
				// Ends the list's loading-more state once the page is shown.
				recyclerView.refreshComplete();
			}
			break;
		case -1:
			showToast(result.getMessage());
			break;
		}
		
	}



	@Override
	public void onFailure(int reqId, Throwable error) {
		// The page asked for did not come: step back to the last page shown and end the loading
		// state, so the next scroll asks for the same page again.
		currentPage--;
		recyclerView.refreshComplete();
	}




	@Override
	public void onItemClickListener(View v, int position) {
		ActivityUtils.toJumpActParamInt(mContext, NoticeDetailActivity.class, notices.get(position).getId());
	}
	
	private void showToast(String title) {
		DialogUtils.showToast(mContext, title);
	}


	Runnable runnable=new Runnable() {
		@Override
		public void run() {
			// For example, currentPage 2 with totalPages 2 takes the else branch and asks for
			// nothing.
			if (currentPage<totalPages){
				currentPage++;
				loadNotice();
			}else {
				DialogUtils.showToast(mContext,R.string.toast_no_data);
				recyclerView.refreshComplete();
			}

		}
	};

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The page change and the request happen only when the runnable runs, two seconds after
		// the scroll.
		handler.postDelayed(runnable, 2000);
	}


	private void loadNotice() {
		if (NetWorkUtil.isAvailable(mContext)) {
			HttpHelper httpHelper=HttpHelper.getInstance();
			RequestParams params=RequestParameterFactory.getInstance().notices(pageSize,currentPage);
			httpHelper.reqData(1, "/index.php/Api/Index/getActs", "post", params, new ResultParser(), this);
		} else {
			// Without network the failure path runs at once, so currentPage steps back: asking for
			// page 2 offline leaves currentPage at 1, and the next scroll asks for page 2 again.
			onFailure(1, null);
		}
	}
}
