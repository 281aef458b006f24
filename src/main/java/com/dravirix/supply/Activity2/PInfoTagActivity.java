/*
 * Lets the user pick tags from two server-supplied grids and sends the picks back to the caller as
 * one comma-joined string. initData and onStart post a request under the cache key "tag", and
 * onRequestSuccess parses the reply into PersonalInfoTagBean, binding list A to myGridView1
 * through TagAdapter1 and list B to myGridView2 through TagAdapter2. A tap in either grid appends
 * that string to the shared chosenTags list and rebuilds the flow layout's adapter over it, and a
 * tap on a shown tag removes it. The confirm button joins chosenTags, sets the result and
 * finishes.
 */
package com.dravirix.supply.Activity2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.supply.Bean.PersonalInfoTagBean;
import com.dravirix.supply.R;
import com.dravirix.supply.View2.MyGridView;
import com.dravirix.supply.adapter2.DefaultBaseAdapter;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils2.SPUtils2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PInfoTagActivity extends BaseActivity2 implements View.OnClickListener {
    private ImageView iv_tag_return;//返回
    private TextView tv_tag_ok;//确定
    private TagFlowLayout mFlowLayout;
    private MyGridView myGridView1;
    private MyGridView myGridView2;
    /**
     * Holds the last parsed reply; both grid listeners index into its lists by the tapped
     * position, so they rely on the grids being bound to these same lists.
     */
    PersonalInfoTagBean personalInfoTagBean;
    TagAdapter1 tagAdapter1;
    TagAdapter2 tagAdapter2;
    /**
     * Last tapped grid string, written by both grid listeners.
     */
    private String tag;
    private int resultCode = 1;
    /**
     * Shared by adapter, adapter1 and the tag-click remover, so its order is the order shown in
     * the flow layout; the contains checks keep it free of duplicates.
     */
    ArrayList<String> chosenTags;//流式布局添加标签集合
    LayoutInflater mInflater;
    /**
     * Both this and adapter1 wrap chosenTags and are replaced each time a new tag is added.
     */
    TagAdapter adapter;
    TagAdapter adapter1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pinfo_tag;
    }

    @Override
    protected void findViewById() {
        iv_tag_return = this.findViewById(R.id.iv_tag_return);
        tv_tag_ok = this.findViewById(R.id.tv_tag_ok);
        mFlowLayout = this.findViewById(R.id.id_flowlayout_tag);
        myGridView1 = this.findViewById(R.id.myGridView1);
        myGridView2 = this.findViewById(R.id.myGridView2);
    }

    @Override
    protected void initListener() {
        iv_tag_return.setOnClickListener(this);
        tv_tag_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Created before the listeners are attached, because every handler below reads or changes
        // this list.
        chosenTags = new ArrayList<>();
        // Cleared first so the request carries only the sign value read from SPUtils2.
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        // The key "tag" is what routes the reply to the matching case in onRequestSuccess.
        loadNetDataPost("http://api.example/index.php/Api/UserInfo/getTag", "tag", "tag", paramsMap, true, true, null);
        // Kept in a field because the flow layout's getView inflates a tag view on every redraw.
        mInflater = LayoutInflater.from(mContext);
        myGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid 1 has no items until its adapter is set from the reply, so any tap here
                // comes after personalInfoTagBean is assigned.
                tag = personalInfoTagBean.getResult().getA().get(position);
                LogUtils.e(tag + "888888");
                // Tapping "x" twice still leaves chosenTags as ["x"].
                if (!chosenTags.contains(tag)) {
                    chosenTags.add(tag);
                    // A fresh adapter over the whole list redraws every tag; after taps on "a"
                    // then "b", the flow layout shows "a" and "b".
                    adapter = new TagAdapter(chosenTags) {
                        @Override
                        public View getView(FlowLayout parent, int position, Object o) {
                            LogUtils.e(o.toString() + "99999");
                            // The parent is passed only for layout parameters; attachToRoot is
                            // false because the flow layout adds the returned view itself.
                            TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                    mFlowLayout, false);
                            tv.setText(o.toString());
                            return tv;
                        }


                    };
                    mFlowLayout.setAdapter(adapter);
                }


            }
        });
        myGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same steps for list B; since both grids add to one chosenTags, a string found in
                // both lists is shown only once.
                tag = personalInfoTagBean.getResult().getB().get(position);
                if (!chosenTags.contains(tag)) {
                    chosenTags.add(tag);
                    adapter1 = new TagAdapter(chosenTags) {
                        @Override
                        public View getView(FlowLayout parent, int position, Object o) {
                            LogUtils.e(o.toString() + "99999");
                            TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                    mFlowLayout, false);
                            tv.setText(o.toString());
                            return tv;
                        }


                    };
                    mFlowLayout.setAdapter(adapter1);
                }

            }
        });
        //点击消除标签
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped position is also the index in chosenTags, because the flow layout shows
                // chosenTags in list order.
                chosenTags.remove(position);
                // both adapters wrap the same list; use whichever has been created
                mFlowLayout.setAdapter(adapter != null ? adapter : adapter1);
                return true;
            }
        });
    }


    //热启动
    @Override
    protected void onStart() {
        super.onStart();
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        // Fetches the tag lists again each time the screen comes to the front. The tags already
        // chosen in chosenTags are kept.
        loadNetDataPost("http://api.example/index.php/Api/UserInfo/getTag", "tag", "tag", paramsMap, true, true, null);

    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {
        super.onRequestSuccess(finalCacheKey, s, call, response);
        // Only the "tag" key is handled; replies under other keys fall through with no effect
        // here.
        switch (finalCacheKey) {
            case "tag":
                try {
                    // A reply that Gson cannot parse throws and is caught below, leaving the grids
                    // as they were.
                    personalInfoTagBean = gson.fromJson(s, PersonalInfoTagBean.class);
                    if (personalInfoTagBean != null) {
                        // New adapters replace the grid contents on every reply, including each
                        // refresh from onStart; chosenTags is not touched.
                        tagAdapter1 = new TagAdapter1(mContext, personalInfoTagBean.getResult().getA());
                        myGridView1.setAdapter(tagAdapter1);
                        tagAdapter2 = new TagAdapter2(mContext, personalInfoTagBean.getResult().getB());
                        myGridView2.setAdapter(tagAdapter2);
                    } else {
                        tagAdapter1.setDataList(personalInfoTagBean.getResult().getA());
                        tagAdapter2.setDataList(personalInfoTagBean.getResult().getB());

                    }
                } catch (Exception e) {
                    // The error is only printed, so the screen keeps showing whatever it had
                    // before.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tag_return://返回
                finish();
                break;
            case R.id.tv_tag_ok://确定
                //输出mFlowLayout里面的字符串
                StringBuffer buffer = new StringBuffer();
                // Each tag is followed by a comma: ["a", "b"] gives "a,b,".
                if (chosenTags != null && chosenTags.size() > 0) {
                    for (int i = 0; i < chosenTags.size(); i++) {
                        buffer.append(chosenTags.get(i) + ",");
                    }
                }
                // If nothing was chosen, finish runs without setResult being called here.
                if (buffer.length() > 0) {
                    // Cuts the last character, the trailing comma, so "a,b," becomes "a,b".
                    String names = buffer.toString().substring(0, buffer.length() - 1);//去掉逗号
                    Log.e("集合", names);
                    Intent mIntent = new Intent();
                    // The caller reads the joined tags from the extra "change01".
                    mIntent.putExtra("change01", names);
                    //设置结果，并进行传送
                    setResult(resultCode, mIntent);
                }
                finish();
                break;
        }
    }

    /**
     * Renders the strings of list B as tag_item views for myGridView2, keeping its own reference
     * to the list so getView can read item i.
     */
    class TagAdapter2 extends DefaultBaseAdapter {

        private List<String> dataList;

        public TagAdapter2(Context context, List<String> dataList) {
            super(context, dataList);
            this.dataList = dataList;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // The ViewHolder stored in the view's tag lets a recycled row skip findViewById.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with no parent; the grid sizes and attaches the row itself.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
                holder.tv_tag = convertView.findViewById(R.id.tv_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_tag.setText(dataList.get(i));
            return convertView;
        }

        class ViewHolder {
            public TextView tv_tag;
        }
    }

    /**
     * Same rendering as TagAdapter2, used for list A in myGridView1.
     */
    class TagAdapter1 extends DefaultBaseAdapter {

        private List<String> dataList;

        public TagAdapter1(Context context, List<String> dataList) {
            super(context, dataList);
            this.dataList = dataList;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new holder is built only when no row is recycled; otherwise the cached one is read
            // back from getTag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
                holder.tv_tag = convertView.findViewById(R.id.tv_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_tag.setText(dataList.get(i));
            return convertView;
        }

        class ViewHolder {
            public TextView tv_tag;
        }
    }
}
