/*
 * Team or friends screen that asks the server for the user's team status each time it resumes,
 * then shows either an info panel or an operation panel from the answer. All three requests share
 * onSuccess and are told apart by reqId: 1 loads the status, 3 fills the info panel, and 2 leaves
 * the team. The isGroup, tuanId and check values set by request 1 decide both the panel and where
 * the create-team entry leads. A click before the first response therefore uses their initial
 * values. The tuan extra picks the team or friends wording and is forwarded to the member and
 * recommend screens.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils2.ActivityUtils2;

import org.json.JSONObject;

public class MyTeamActivity extends BaseActivity{

	@BindView(R.id.ll_showInfo)
	LinearLayout llShowInfo;
	@BindView(R.id.iv_photo)
	ImageView ivPhoto;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_des)
	TextView tvDes;
	@BindView(R.id.tv_count)
	TextView tvCount;
	@BindView(R.id.tv_teamTitle)
	TextView tvTeamTitle;
	@BindView(R.id.ll_op)
	LinearLayout llOp;
	@BindView(R.id.ll_createTeam)
	LinearLayout llCreateTeam;
	@BindView(R.id.ll_myMember)
	LinearLayout llMyMember;
	@BindView(R.id.ll_recomendMember)
	LinearLayout llRecomendMember;
	@BindView(R.id.team_tv_haoyou)
	TextView team_tv_haoyou;
	@BindView(R.id.team_tv_my)
	TextView team_tv_my;

	private int isGroup=-1;//是否是团长 1是团长 0不是 -1尚未申请
	/**
	 * Team id from the last status load; it is 0 until then, and every check here treats only
	 * values above 0 as having a team.
	 */
	private int tuanId=0;
	private int check = 2;//审核状态1 为通过 2 为失败 3为提交未审核
	/**
	 * Stays 0 when no extras arrive, which gives the friends wording.
	 */
	private int tuan;//tuan=1 添加团队  tuan=0表示是添加好友


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_team);
		ButterKnife.bind(this);
	}

	@Override
	protected void initView() {
		Bundle bundle=getIntent().getExtras();
		if (bundle!=null){
			// getInt returns 0 for a missing key, so a bundle without tuan also selects friends
			// mode; any value other than 0 or 1 leaves the layout's own title.
			tuan=bundle.getInt("tuan");
		}
		if (tuan==1){
			setTitle("我的团队");
		}else if (tuan==0){
			setTitle("我的好友");
			team_tv_haoyou.setText("邀请好友");
			team_tv_my.setText("我的好友");
		}
		showBackBtn(true);
		// The submit button is shown in both modes and sends the leave request with id 2.
		findViewById(R.id.bt_submit).setVisibility(View.VISIBLE);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume keeps the panels in step with the status after returning from
		// the screens this one opens.
		loadTeam();
	}

	private void loadTeam() {
		RequestParams params= RequestParameterFactory.getInstance().userId();
		HttpHelper.getInstance().reqData(1,"/index.php/Api/Notice/createTuana","post",params,new ResultParser(),this);
	}

	@Override
	public void onStart(int reqId) {

	}

	@Override
	public void onSuccess(int reqId, int statusCode, Result<?> result) {
		LogUtils.d(result);
		switch (result.getCode()) {
			case 1:
				if (reqId==1){
					if (result.getData()!=null){
						JSONObject jsonObject= (JSONObject) result.getData();
						isGroup= JsonUtils.getInt(jsonObject,"status");
						tuanId=JsonUtils.getInt(jsonObject,"tuanid");
						check=JsonUtils.getInt(jsonObject,"shenhe");
						// The team id is written to the shared login preferences with a
						// synchronous commit, including 0 when there is no team.
						MyApplication.loginInfo.edit().putInt("tuan_id",tuanId).commit();
						if (isGroup==1&&tuanId>0){
							tvTeamTitle.setText("我的团队");
						}

						// Worked case: status -1 with tuanid 12 shows the info panel and fetches
						// its details with request 3; status 1 or 0, or tuanid 0, shows the
						// operation panel instead.
						if (isGroup==-1&&tuanId>0){
							llShowInfo.setVisibility(View.VISIBLE);
							llOp.setVisibility(View.GONE);
							loadInfo();
						}else {
							llShowInfo.setVisibility(View.GONE);
							llOp.setVisibility(View.VISIBLE);
						}
					}
				}

				// Leaving counts as done only when the response carries data; the screen then
				// shows the message and closes.
				if (reqId==2){
					if (result.getData()!=null){
						DialogUtils.showToast(mContext,result.getMessage());
						finish();

					}
				}


				if (reqId==3){
					if (result.getData()!=null){
						JSONObject jsonObject= (JSONObject) result.getData();
						// Each field is read by key from the response object, and Glide caches the
						// photo on disk.
						tvCount.setText(JsonUtils.getString(jsonObject,"tuannum"));
						tvDes.setText(JsonUtils.getString(jsonObject,"tuantese"));
						tvTitle.setText(JsonUtils.getString(jsonObject,"tuanname"));
						Glide.with(mContext).load(JsonUtils.getString(jsonObject,"tuanphoto"))
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.into(ivPhoto);
					}
				}

				break;
		}
	}

	private void loadInfo() {
		if (NetWorkUtil.isAvailable(mContext)) {
			RequestParams params=RequestParameterFactory.getInstance().userId();
			HttpHelper.getInstance().reqData(3, "/index.php/Api/Notice/showTuana", "post", params, new ResultParser(), this);
		}
	}

	@Override
	public void onFailure(int reqId, Throwable error) {

	}

	@Override
	@OnClick({R.id.ll_createTeam,R.id.ll_myMember,R.id.ll_recomendMember,R.id.bt_submit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_createTeam:
				// A leader with a team goes straight to the team info. Otherwise the review state
				// decides: 3 shows an under-review toast, 1 opens team info, and anything else,
				// including the initial 2, opens the editor.
				if (tuanId>0&&isGroup==1){
					ActivityUtils.toJumpAct(mContext,TeamInfoActivity.class);
				}else {
					if (check==3){
						DialogUtils.showToast(mContext,"您的团队资料正在审核...");
					}else  if (check==1){
						ActivityUtils.toJumpAct(mContext,TeamInfoActivity.class);
					}else {
						ActivityUtils.toJumpAct(mContext,EditTeamActivity.class);
					}
				}

				break;
			case R.id.ll_myMember:
				Bundle bundle=new Bundle();
				// tuan is forwarded so the next screen uses the same team or friends mode.
				bundle.putInt("tuan",tuan);
				ActivityUtils2.jumpToActivity(mContext,MyMemberActivity.class,bundle);
				break;
			case R.id.ll_recomendMember:
				Bundle bundle2=new Bundle();
				bundle2.putInt("tuan",tuan);
				ActivityUtils2.jumpToActivity(mContext,RecomendActivity.class,bundle2);
				break;
			case R.id.main_titlebar_backward_button:
				finish();
				break;
			case R.id.bt_submit:
				//退出团队
				if (NetWorkUtil.isAvailable(mContext)){
					RequestParams params= RequestParameterFactory.getInstance().userId();
					HttpHelper.getInstance().reqData(2,"/index.php/Api/Notice/exitTuandui","post",params,new ResultParser(),this);
				}

				break;

		}
	}


}
