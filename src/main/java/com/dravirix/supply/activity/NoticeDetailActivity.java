/*
 * Shows one notice fetched from the server by the id in the "intent_type" extra. loadInfo posts
 * request code 1, and onSuccess parses the reply. That reply's "act" object becomes the shared
 * notice field, with its poster and member list attached. The reply's "is_check" and "status"
 * values are kept in is_auth and status. setView then fills the rows according to the notice's
 * from value, and the member grid's adapter reads its users straight from that same notice. The
 * join button sends the current notice to profile editing, the deposit page or PayActivity,
 * depending on is_auth and status.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.Activity2.ClothingDetailsActivity;
import com.dravirix.supply.Activity2.PersonalInfoActivity2;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.model.User;
import com.dravirix.supply.parser.NoticeParser;
import com.dravirix.supply.parser.UserParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.URLConstant;
import com.dravirix.supply.utils2.ActivityUtils2;
import com.dravirix.supply.widgets.GridViewForScrollView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tangxiaolv.com.library.EffectiveShapeView;

public class NoticeDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.ll_Avatar)
    LinearLayout ll_Avatar;
    @BindView(R.id.ll_start)
    LinearLayout ll_start;
    @BindView(R.id.ll_end)
    LinearLayout ll_end;
    @BindView(R.id.ll_stop)
    LinearLayout ll_stop;
    @BindView(R.id.ll_Place)
    LinearLayout ll_Place;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_Number)
    LinearLayout ll_Number;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_emergency)
    LinearLayout ll_emergency;
    @BindView(R.id.ll_interview)
    LinearLayout ll_interview;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.ll_team)
    LinearLayout ll_team;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.bt_join)
    Button btJoin;
    @BindView(R.id.bt_question)
    Button btQuestion;
    @BindView(R.id.iv_photo)
    EffectiveShapeView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_face)
    TextView tvFace;
    @BindView(R.id.tv_jiaji)
    TextView tvJiaji;
    @BindView(R.id.et_request)
    EditText etRequest;
    @BindView(R.id.gv_member)
    GridViewForScrollView gvMember;
    @BindView(R.id.ll_noticeinfo_clothing)
    LinearLayout ll_noticeinfo_clothing;
    @BindView(R.id.ll_bottomLay)
    LinearLayout llBottomLay;
    @BindView(R.id.tv_noticeinfo_clothing)
    TextView tv_noticeinfo_clothing;
    /**
     * Holds the parser output for the "act" object; only its first element is ever used.
     */
    private List<Notice> notices;
    /**
     * Read from the "intent_type" extra, 0 when absent, and sent with every detail request.
     */
    private int noticeId = 0;
    /**
     * Replaced by the first parsed notice on each successful load. Until then the click handlers
     * pass on this default instance.
     */
    private Notice notice = new Notice();
    private JSONArray member;
    /**
     * Copied from the notice in setView only when its face value is present and not the text
     * "null".
     */
    private String isFace;
    /**
     * 1 when setView found a face value, else 0; it picks the 是/否 text of the interview row.
     */
    private int hasInterview;
    private NoticeMemberAdapter mAdapter;
    /**
     * Taken from the act object's "is_group". 1 shows 是, 0 shows 否, and any other value leaves the
     * team text unchanged.
     */
    private int isGroup = 0;
    /**
     * Taken from the reply's top-level "is_check". The join button treats 0 as no profile yet and
     * 1 as under review; any other value moves on to the deposit check.
     */
    private int is_auth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticeinfo_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("通告详情");
        showBackBtn(true);
        mAdapter = new NoticeMemberAdapter();
        // Not focusable, so the request text can be read but not edited.
        etRequest.setFocusable(false);
        noticeId = getIntent().getIntExtra("intent_type", 0);
        gvMember.setOnItemClickListener(this);
        // The bottom bar with the join and question buttons stays only when the stored "rose"
        // value is 1. A missing key reads as 0 and hides it.
        if(MyApplication.loginInfo.getInt("rose", 0) != 1){
            llBottomLay.setVisibility(View.GONE);
        }

        // onResume calls loadInfo as well, so returning from the pages the join button opens
        // fetches is_apply, is_check and status again.
        loadInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInfo();
        
    }

    private void loadInfo() {
        // Without a network nothing is sent and the screen keeps its old content, with no message.
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().noticeInfo2(noticeId);
            // Request code 1 is the code onSuccess checks before parsing this reply.
            httpHelper.reqData(1, "/index.php/Api/Index/getActInfo", "post", params, new ResultParser(), this);

        }
    }

    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onSuccess(int requestCode, int responseCode, Result<?> result) {
        LogUtils.d(result);
        // Code -1 shows the server message; any code other than -1 or 1 is ignored.
        switch (result.getCode()) {
            case -1:
                showToast(result.getMessage());
                break;

            case 1:
                if (requestCode == 1 && result.getData() != null) {
                    JSONObject jsonObject = ((JSONObject) result.getData());
                    // The notice fields, username, head_pic, is_apply and is_group sit inside
                    // "act". member, is_check and status are read from the top level.
                    JSONObject object = JsonUtils.getJsonObject(jsonObject, "act");
                    notices = new NoticeParser().parserData(object);
                    notice = notices.get(0);
                    User user = new User();
                    user.setName(JsonUtils.getString(object, "username"));
                    // head_pic is relative, so the base URL from URLConstant is put in front of
                    // it.
                    user.setUserImg(URLConstant.getUrl()+JsonUtils.getString(object, "head_pic"));
                    notice.setUser(user);
                    member = JsonUtils.getJsonArray(jsonObject, "member");
                    List<User> users = new UserParser().parserData(member);
                    notice.setUsers(users);

                    is_auth = JsonUtils.getInt(jsonObject, "is_check");

                    // Stored in the field declared lower down; a value of 0 makes the join button
                    // open the deposit page.
                    status = JsonUtils.getInt(jsonObject, "status");

                    // An is_apply of 1 disables the join button and relabels it. Nothing
                    // re-enables it on a later reload, even if the value changes.
                    if (JsonUtils.getInt(object, "is_apply")==1){
                        btJoin.setClickable(false);
                        btJoin.setText("您已报名");
                        btJoin.setBackgroundResource(R.drawable.bt_unclick);
                    }
                    isGroup = JsonUtils.getInt(object, "is_group");
                    // Must run after setUsers, because the adapter attached in setView counts and
                    // draws notice.getUsers().
                    setView(notice);
                    /**
                     * 获取是否需要服装
                     */
                    if (notice.getIs_dress()==0){
                        // Only the row is hidden when is_dress is 0; its text is still set just
                        // below.
                        ll_noticeinfo_clothing.setVisibility(View.GONE);
                    }
                    tv_noticeinfo_clothing.setText("服装ID:"+notice.getDress_id());

                }
                break;
        }
    }

    private void setView(Notice notice) {
        // from 0 fills every row. from 1 keeps only the title and request and hides the other rows
        // and the bottom bar. Any other value changes nothing.
        if (notice.getFrom() == 0) {
            tvName.setText(notice.getUser().getName());
            Glide.with(mContext).load(notice.getUser().getUserImg()).into(ivPhoto);
            tvTitle.setText(notice.getTitle());
            tvBegin.setText(notice.getBeginTime());
            tvEnd.setText(notice.getEndTime());
            tvClose.setText(notice.getCloseTime());
            tvAddress.setText(notice.getAddress());
            tvType.setText(notice.getType());
            tvCount.setText(notice.getUserCount() + "");
            tvPrice.setText(notice.getPrice() + "元");
            etRequest.setText(notice.getRequest());
            com.dravirix.supply.utils2.LogUtils.e("89",notice.getIstm()+"");
            com.dravirix.supply.utils2.LogUtils.e("899",notice.getIs_group()+"");

            // The literal string "null" counts as absent, just as a real null does.
            if (notice.getIsFace() == null || notice.getIsFace().equals("null")) {
                hasInterview = 0;

            }else{
                isFace = notice.getIsFace();
                hasInterview = 1;
            }

            if(isGroup==1){
                tv_team.setText("是");
            }else if(isGroup==0){
                tv_team.setText("否");

            }

            // An istm of "N" disables join and relabels it; "Y" leaves the button as is.
            if (notice.getIstm().equals("N")){
                btJoin.setClickable(false);
                btJoin.setText("您不是团队长");
                btJoin.setBackgroundResource(R.drawable.bt_unclick);
            }else if (notice.getIstm().equals("Y")){

            }

            tvFace.setText(hasInterview == 1 ? "是" : "否");
            tvJiaji.setText(notice.getJiajifei());
            // The adapter is set again on every load, so the grid re-reads the count of the new
            // notice's users.
            gvMember.setAdapter(mAdapter);
        } else if (notice.getFrom() == 1) {
            // Notices with from 1 show no poster, dates, place, type, count, price, fees,
            // interview, VIP, team or bottom bar.
            ll_Avatar.setVisibility(View.GONE);
            ll_start.setVisibility(View.GONE);
            ll_end.setVisibility(View.GONE);
            ll_stop.setVisibility(View.GONE);
            ll_Place.setVisibility(View.GONE);
            ll_type.setVisibility(View.GONE);
            ll_Number.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            ll_emergency.setVisibility(View.GONE);
            ll_interview.setVisibility(View.GONE);
            ll_vip.setVisibility(View.GONE);
            llBottomLay.setVisibility(View.GONE);
            ll_team.setVisibility(View.GONE);

            tvTitle.setText(notice.getTitle());
            etRequest.setText(notice.getRequest());
        }


    }

    @Override
    public void onFailure(int requestCode, Throwable error) {

    }

    @OnClick({R.id.ll_noticeinfo_clothing,R.id.bt_join, R.id.bt_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_noticeinfo_clothing:
                Bundle bundle = new Bundle();
                // The clothing page gets only the dress URL, under the key "dress_url".
                bundle.putString("dress_url", notice.getDress_url());
                ActivityUtils2.jumpToActivity(mContext, ClothingDetailsActivity.class,bundle);
                break;
            case R.id.bt_join:
                // Each branch returns except the last, so only a cleared profile with a paid
                // deposit reaches PayActivity.
                if (is_auth == 0) {
                    LogUtils.e(is_auth + "+++++555555");
                    DialogUtils.showToast(mContext, "您还未编辑资料请先编辑资料");
                    // The notice goes with the jump, so the profile page knows which notice to
                    // return to.
                    ActivityUtils.toJumpActParamSerializable(mContext, PersonalInfoActivity2.class, notice);
                    return;
                } else if (is_auth == 1) {
                    LogUtils.e(is_auth + "+++++999999");
                    DialogUtils.showToast(mContext, "正在审核,请耐心等待!");
                    return;
                } else {
                    // Reached only when is_check is neither 0 nor 1. status 0 means no deposit
                    // yet.
                    if (status == 0) {
                        DialogUtils.showToast(mContext, "您还未缴押金!");
                        ActivityUtils.toJumpActParamSerializable(mContext, YaJinActivity.class, notice);
                        return;
                    } else {
                        // PayActivity reads this notice from its "intent_obj" extra and
                        // dereferences it at once.
                        ActivityUtils.toJumpActParamSerializable(mContext, PayActivity.class, notice);
                    }
                }
                break;
            case R.id.bt_question:
                ActivityUtils.toJumpActParamSerializable(mContext, ConsultationActivity.class, notice);
                break;
        }
    }

    /**
     * 组队报名
     */
    private void teamEnroll() {
        // Posts request code 3 to the enroll endpoint with the notice id, using the team
        // parameters.
        if (NetWorkUtil.isAvailable(mContext)) {
            RequestParams params = RequestParameterFactory.getInstance().team(notice.getId());
            HttpHelper.getInstance().reqData(3, "/index.php/Api/Notice/enroll", "post", params, new ResultParser(), NoticeDetailActivity.this);
        }
    }

    /**
     * Keeps the "status" value of the last successful load, and stays 0 until a load succeeds.
     */
    private int status = 0;

    private void showToast(String tip) {
        DialogUtils.showToast(mContext, tip);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight to the index in notice.getUsers().
        User user = (User) mAdapter.getItem(position);
    }

    /**
     * 团队列表显示adapter
     */
    private class NoticeMemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the current notice each time, so a reload's member list is picked up once the
            // adapter is set again.
            return notice.getUsers().size();
        }

        @Override
        public Object getItem(int position) {
            return notice.getUsers().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row's holder so findViewById runs only when a row is first
            // inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_layout, null);
                holder.tvTitle = convertView.findViewById(R.id.tv_title);
                holder.ivImg = convertView.findViewById(R.id.iv_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The title is hidden, so each member cell shows only the avatar.
            holder.tvTitle.setVisibility(View.GONE);
            // head1 shows while an avatar loads, and Glide caches it on disk under every strategy.
            Glide.with(mContext).load(notice.getUsers().get(position).getUserImg()).placeholder(R.drawable.head1).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImg);
            return convertView;
        }

        class ViewHolder {
            private TextView tvTitle;
            private ImageView ivImg;
        }
    }
}
