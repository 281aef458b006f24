/*
 * Shows the user's orders in a list with two tabs, one per order type, loaded from the server.
 * initView sets up the list and tabs and makes the first request. Each tab change sets type and
 * isClear and requests again. onSuccess parses the returned array into orders, then either creates
 * the adapter or notifies it. orders is the one list shared by the adapter and the item click
 * handler, so item positions index straight into it.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.OrderAdapter;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Order;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.OrderParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyOrderActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener{
	@BindView(R.id.recyclerView)
	XRecyclerView recyclerView;
	@BindView(R.id.rg_tab)
	RadioGroup rgTab;

	@BindView(R.id.rb_tab1)
	RadioButton rb_tab1;
	@BindView(R.id.rb_tab2)
	RadioButton rb_tab2;
	@BindView(R.id.rb_tab3)
	RadioButton rb_tab3;

	private List<Order> orders=new ArrayList<Order>();
	private OrderAdapter orderAdapter;
	/**
	 * Sent with each request; the tab listener only sets 1 or 2, and the first load uses 1 to
	 * match the tab checked in initView.
	 */
	private int type=1;//1为进行中订单 2为已完成订单
	/**
	 * When true, the next successful response replaces orders instead of appending to them; only a
	 * tab change sets it.
	 */
	private boolean isClear=false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_myorder_layout);
		ButterKnife.bind(this);
	}

	@Override
	protected void initView() {
		setTitle("我的订单");
		showBackBtn(true);

		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setLoadingMoreEnabled(false);


		// The first tab is checked before the listener is attached, so this does not start a
		// second load on top of the one at the end of initView.
		rgTab.check(R.id.rb_tab1);
		rb_tab3.setVisibility(View.GONE);
		rb_tab1.setText("进行中订单");
		rb_tab2.setText("已完成订单");
		rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_tab1:
					type=1;
					isClear=true;
					loadOrder();
					break;
				case R.id.rb_tab2:
					type=2;
					isClear=true;
					loadOrder();
					break;
				default:
					break;
				}
				
			}
		});
		loadOrder();
	}
	
	
	private void loadOrder() {
		if (NetWorkUtil.isAvailable(mContext)) {
			HttpHelper httpHelper=HttpHelper.getInstance();
			// The factory builds the POST body from type, so the two tabs' requests differ only in
			// that value.
			RequestParams params=RequestParameterFactory.getInstance().userId(type);
			// When the network is unavailable nothing is sent and the list keeps what it already
			// shows.
			httpHelper.reqData(1, "/index.php/Api/Index/myOrder", "post", params, new ResultParser(), this);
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
				JSONArray jsonArray=(JSONArray) result.getData();
				List<Order> list=new OrderParser().parserData(jsonArray);
				// An empty result still reaches the clear below, so switching to a tab with no
				// orders empties the list as well as showing the toast.
				if (list.size()<=0) {
					DialogUtils.showToast(mContext, "暂无更多数据");
				}
				if (isClear) {
					orders.clear();
					orders.addAll(list);
				}else {
					orders.addAll(list);
				}
				// The adapter holds the orders list itself, so it is built once on the first
				// success and later responses only need a notify.
				if (orderAdapter==null) {
					orderAdapter=new OrderAdapter(mContext,orders,R.layout.item_myorder_layout);
					orderAdapter.setOnItemClickListner(this);
					recyclerView.setAdapter(orderAdapter);
				}else {
					orderAdapter.notifyDataSetChanged();
				}
			}
			break;
		case -1:
			DialogUtils.showToast(mContext, result.getMessage());
			break;
		}
	}

	@Override
	public void onFailure(int reqId, Throwable error) {
		
	}


	@Override
	public void onItemClickListener(View v, int position) {
		// position indexes orders directly, which holds because the adapter was given that same
		// list.
		ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class,7, orders.get(position).getActId());
	}
}
