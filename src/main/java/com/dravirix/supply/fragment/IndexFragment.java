/*
 * Builds the home screen from one POST to the index endpoint: a banner carousel, a grid of fixed
 * category tiles, a notice list and a people grid. lazyLoad hides parts of the layout according to
 * the stored "rose" value, fills the tile list and calls loadIndex. The reply reaches
 * onRequestSuccess, which replaces the banner, user and notice lists and rebinds the views. Taps
 * on tiles, panels, banners and rows open other activities, most of them CommonWebActivity with a
 * fixed int. The banner callbacks and NoticeAdapter read the fragment's list fields on every call,
 * so those fields must be replaced before the views are rebound.
 */
package com.dravirix.supply.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.ModelListActivity;
import com.dravirix.supply.activity.NoticeActivity;
import com.dravirix.supply.activity.NoticeDetailActivity;
import com.dravirix.supply.adapter.IndexAdapter;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.IRequestCallback;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Banner;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.model.Tag;
import com.dravirix.supply.model.User;
import com.dravirix.supply.parser.BannerParser;
import com.dravirix.supply.parser.NoticeParser;
import com.dravirix.supply.parser.UserParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.DynaSetListViewHeight;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.ScreenUtils;
import com.dravirix.supply.widgets.GridViewForScrollView;
import com.dravirix.supply.widgets.ListViewForScrollView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own HTTP callback, banner image loader and banner click listener, and as the item
 * listener for both the people grid and the notice list, so one instance handles every index reply
 * and tap.
 */
public class IndexFragment extends BaseFragment implements IRequestCallback, XRecyclerView.LoadingListener, XBanner.XBannerAdapter, XBanner.OnItemClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_areaLay)
    LinearLayout llAreaLay;
    @BindView(R.id.search_content)
    TextView searchContent;
    @BindView(R.id.ll_searchLay)
    LinearLayout llSearchLay;
    @BindView(R.id.banner_viewpager)
    XBanner bannerViewpager;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    /**
     * Holds the notice rows; its adapter is set in onRequestSuccess and its row taps go to
     * onItemClick.
     */
    @BindView(R.id.recyclerView)
    ListViewForScrollView recyclerView;
    @BindView(R.id.ll_moreNotice)
    LinearLayout llMoreNotice;
    @BindView(R.id.tv_right1Title)
    TextView tvRight1Title;
    @BindView(R.id.gv_topCategory)
    GridViewForScrollView gvTopCategory;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.gv_people)
    GridViewForScrollView gvPeople;
    @BindView(R.id.ll_morePeople)
    LinearLayout llMorePeople;
    @BindView(R.id.line)
    View line;

    /**
     * Replaced, not refilled, by each successful index reply; NoticeAdapter reads this field
     * directly, so it sees the new list without needing a new adapter.
     */
    private List<Notice> notices = new ArrayList<>();
    /**
     * Replaced on each reply; loadBanner and the banner click look items up here by position, so
     * it must be the same list that was last passed to setData.
     */
    private List<Banner> bannerList = new ArrayList<>();
    /**
     * Tile data for the top grid; rebuilt in lazyLoad from categoryTitles and iconResId at
     * matching indexes.
     */
    private List<Tag> tagList = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment; onLoadMore posts the delayed
     * reload through it.
     */
    private Handler handler = new Handler();
    /**
     * The tile loop runs once per title, so with two titles only the first two entries of
     * iconResId are used.
     */
    private String[] categoryTitles = {"兼职", "全职"};
    private Integer[] iconResId = {R.drawable.model, R.drawable.dai, R.drawable.net, R.drawable.shang};
    private List<User> userList = new ArrayList<>();
    @BindView(R.id.ll_right1)
    LinearLayout llRight1;
    @BindView(R.id.ll_right2)
    LinearLayout llRight2;
    private CategoryAdapter categoryAdapter;
    /**
     * Built once in initViews and reused for every reply; onItemClick recognises the notice list
     * by comparing the tapped list's adapter with this instance.
     */
    private NoticeAdapter noticeAdapter;
    private IndexAdapter indexAdapter;
    /**
     * Recreated for each reply's user list; onItemClick compares against whichever instance is
     * current.
     */
    private PeopleAdapter peopleAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.main_titlebar_title)).setText("首页");
        categoryAdapter = new CategoryAdapter();
        noticeAdapter = new NoticeAdapter();
        // The fragment supplies the banner images through loadBanner and handles banner taps in
        // onItemClick(XBanner, int).
        bannerViewpager.setmAdapter(this);
        bannerViewpager.setOnItemClickListener(this);
        bannerViewpager.getLayoutParams().width = ScreenUtils.getScreenWidth(getActivity());
        // Height is 15/32 of the screen width with integer division; for example, a width of 1080
        // gives 16200 / 32 = 506 pixels.
        bannerViewpager.getLayoutParams().height = ScreenUtils.getScreenWidth(getActivity()) * 15 / 32;

        gvPeople.setOnItemClickListener(this);
        gvTopCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the model list, positions 1 to 3 open CommonWebActivity with a
                // fixed int each, and any other position does nothing.
                switch (position) {
                    case 0:
                        ActivityUtils.toJumpAct(getActivity(), ModelListActivity.class);
                        break;
                    case 1:
                        ActivityUtils.toJumpActParamInt(getActivity(), CommonWebActivity.class, 9);
                        break;
                    case 2:
                        ActivityUtils.toJumpActParamInt(getActivity(), CommonWebActivity.class, 10);
                        break;
                    case 3:
                        ActivityUtils.toJumpActParamInt(getActivity(), CommonWebActivity.class, 6);
                        break;

                }
            }
        });
        // Notice rows share the fragment's onItemClick with the people grid.
        recyclerView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopAutoPlay in onStop, so the carousel advances only between onResume and
        // onStop.
        bannerViewpager.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerViewpager.stopAutoPlay();
    }

    @Override
    protected void lazyLoad() {
        // Role 1 hides the tile grid, the second right panel and the divider. Role 2 hides the
        // panel and divider and retitles the first panel. Any other value, including the default 0
        // when the key is missing, leaves the layout as inflated.
        if(MyApplication.loginInfo.getInt("rose",0) == 1 ){
            gvTopCategory.setVisibility(View.GONE);
            llRight2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else if(MyApplication.loginInfo.getInt("rose",0) == 2){
            llRight2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvRight1Title.setText("合作咨询");
        }
        // Cleared first, so repeated lazyLoad calls rebuild the tiles instead of appending
        // duplicates.
        tagList.clear();
        for (int i = 0; i < categoryTitles.length; i++) {
            Tag tag = new Tag();
            tag.setTitle(categoryTitles[i]);
            tag.setBackgroundResId(iconResId[i]);
            tagList.add(tag);
        }
        // A new adapter over the rebuilt tagList; the grid's height is recomputed later, in
        // onRequestSuccess.
        gvTopCategory.setAdapter(new CategoryAdapter());
        loadIndex();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    /**
     * One handler for the header and section panels; each case opens another activity, some with a
     * fixed int argument for CommonWebActivity.
     */
    @OnClick({R.id.ll_areaLay, R.id.ll_searchLay, R.id.banner_layout, R.id.ll_morePeople, R.id.ll_moreNotice, R.id.ll_guide, R.id.ll_right1, R.id.ll_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_moreNotice:
                ActivityUtils.toJumpAct(getActivity(), NoticeActivity.class);
                break;
            case R.id.ll_right1:
                ActivityUtils.toJumpActParamInt(getActivity(), CommonWebActivity.class, 6);
                break;
            case R.id.ll_guide:
                ActivityUtils.toJumpActParamInt(getActivity(), CommonWebActivity.class, 11);
                break;
            case R.id.ll_morePeople:
                ActivityUtils.toJumpAct(getActivity(), ModelListActivity.class);
                break;
            case R.id.ll_right2:
                ActivityUtils.toJumpActParamInt(getActivity(), CommonWebActivity.class, 13);
                break;

        }
    }

    @Override
    public void onRequestStart(int reqId) {

    }

    @Override
    public void onRequestSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        // Code -1 shows the server's message as a toast. Code 1 with data rebuilds the screen. Any
        // other code, or code 1 with null data, leaves everything as it was.
        switch (result.getCode()) {
            case -1:
                DialogUtils.showToast(getActivity(), result.getMessage());
                break;
            case 1:
                if (result.getData() != null) {
                    // The data is a JSON object whose arrays under "flash", "talent" and "act"
                    // feed the banners, the people and the notices respectively.
                    JSONObject jsonObject = (JSONObject) result.getData();
                    bannerList = new BannerParser().parserData(JsonUtils.getJsonArray(jsonObject, "flash"));
                    userList = new UserParser().parserData(JsonUtils.getJsonArray(jsonObject, "talent"));
                    notices = new NoticeParser().parserData(JsonUtils.getJsonArray(jsonObject, "act"));
                    // A new adapter is needed here because PeopleAdapter keeps the list it was
                    // built with instead of reading userList.
                    peopleAdapter = new PeopleAdapter(userList);
                    // Setting the same noticeAdapter again makes the list query it, and so the
                    // replaced notices field, from scratch.
                    recyclerView.setAdapter(noticeAdapter);
                    // loadBanner indexes bannerList, so bannerList is assigned above, before the
                    // banner is given its data.
                    bannerViewpager.setData(bannerList, null);
                    gvPeople.setAdapter(peopleAdapter);
                    // Heights are recomputed only after all three adapters are in place, including
                    // the tile grid's adapter set in lazyLoad.
                    DynaSetListViewHeight.setListViewHeightBasedOnChildren(gvPeople);
                    DynaSetListViewHeight.setListViewHeightBasedOnChildren(gvTopCategory);
                    DynaSetListViewHeight.setListViewHeightBasedOnChildren(recyclerView);
                }
                break;
        }

    }

    @Override
    public void onRequestFailure(int reqId, Throwable error) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Reloads the whole index after 2000 ms through handler; the reply replaces every list
        // rather than appending a page.
        handler.postDelayed(runnable, 2000);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadIndex();
        }
    };

    /**
     * Request id 1 is answered on this fragment's own callbacks; ResultParser turns the reply into
     * the Result that onRequestSuccess handles.
     */
    private void loadIndex() {
        HttpHelper httpHelper = HttpHelper.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().index();
        httpHelper.reqData(1, "/index.php/Api/Index/getIndex", "post", params, new ResultParser(), this);
    }

    private void showToast(String msg) {
        DialogUtils.showToast(getActivity(), msg);
    }

    @Override
    public void onItemClick(XBanner banner, int position) {
        // The position picks the banner item, and its URL goes to CommonWebActivity together with
        // a fixed int.
        ActivityUtils.toJumpActParamInt(getActivity(), CommonWebActivity.class, 2, bannerList.get(position).getUrl());
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, final int position) {
        // Loads the image path of the banner item at this position into the supplied ImageView,
        // showing a placeholder until it arrives; Glide's ALL strategy caches both the source and
        // the resized image on disk.
        Glide.with(getActivity()).load(bannerList.get(position).getImgPath()).placeholder(R.drawable.banner_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(((ImageView) view));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both the people grid and the notice list call this method. The tapped list's adapter,
        // compared by identity with the current instances, decides which kind of row was tapped,
        // and taps from any other adapter are ignored.
        if (parent.getAdapter() == peopleAdapter) {
            User user = (User) peopleAdapter.getItem(position);
            ActivityUtils.toJumpActParamInt(getActivity(), CommonWebActivity.class, 3, user.getId());
        } else if (parent.getAdapter() == noticeAdapter) {
            Notice notice = (Notice) noticeAdapter.getItem(position);
            // The notice id is passed as the int argument to the detail screen.
            ActivityUtils.toJumpActParamInt(getActivity(), NoticeDetailActivity.class, notice.getId());
        }
    }

    /**
     * 置顶数据adapter
     */
    private class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The tile count follows tagList, so the grid shows exactly the tiles built in
            // lazyLoad.
            return tagList.size();
        }

        @Override
        public Object getItem(int position) {
            return tagList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycling: a new row is inflated and its views are cached in a ViewHolder stored as
            // the row's tag; a reused row takes its holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_category_layout, null);
                holder.tvTitle = convertView.findViewById(R.id.tv_title);
                holder.ivImg = convertView.findViewById(R.id.iv_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon resource and title come from the Tag at the same position.
            holder.ivImg.setImageResource(tagList.get(position).getBackgroundResId());
            holder.tvTitle.setText(tagList.get(position).getTitle());
            return convertView;
        }

        class ViewHolder {
            private ImageView ivImg;
            private TextView tvTitle;
        }
    }

    /**
     * 通告列表adapter
     */
    private class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Same recycling scheme as CategoryAdapter, with four cached views per row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_notice_layout, null);
                holder.tvTitle = convertView.findViewById(R.id.tv_title);
                holder.ivImg = convertView.findViewById(R.id.iv_logo);
                holder.tvContent = convertView.findViewById(R.id.tv_content);
                holder.tvTime = convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Shows the image, title, request text and begin time of the notice at this position,
            // with a placeholder while Glide loads the image.
            Glide.with(getActivity())
                    .load(notices.get(position).getImgUrl())
                    .placeholder(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImg);
            holder.tvTitle.setText(notices.get(position).getTitle());
            holder.tvContent.setText(notices.get(position).getRequest());
            holder.tvTime.setText(notices.get(position).getBeginTime());
            return convertView;
        }

        class ViewHolder {
            private ImageView ivImg;
            private TextView tvTitle;
            private TextView tvContent;
            private TextView tvTime;
        }
    }

    /**
     * Unlike the other two adapters, this one keeps the list it was given, so onRequestSuccess
     * builds a new instance for each reply.
     */
    private class PeopleAdapter extends BaseAdapter {
        private List<User> datas;

        public PeopleAdapter(List<User> users) {
            datas = users;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Same recycling scheme as CategoryAdapter.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_people_layout, null);
                holder.tvTitle = convertView.findViewById(R.id.tv_title);
                holder.ivImg = convertView.findViewById(R.id.iv_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Shows the picture path and the name of the user at this position.
            Glide.with(getActivity())
                    .load(datas.get(position).getPicPath())
                    .placeholder(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImg);
            holder.tvTitle.setText(datas.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            private ImageView ivImg;
            private TextView tvTitle;
        }
    }
}
