/*
 * Lets the user pick job types. Names are fetched under the key "workname" and listed in a
 * ListView; tapping a row adds that name as a tag in a flow layout, and tapping a tag removes it.
 * The confirm button returns the chosen names joined by commas in the extra "change01". chosenJobs
 * is the one list shared by the tag adapter, both click handlers and the confirm step. The name
 * list is requested in initData and again in onStart, and each response builds a new list adapter.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.supply.Bean.PersonalInfoWorkNameBean;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter2.DefaultBaseAdapter;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils2.SPUtils2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 工种
 */
public class JobsActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Always 0; this is the code passed to setResult.
     */
    private int resultCode = 0;
    private ImageView iv_jobs_return;
    private TextView tv_jobs_ok;
    private ArrayList<Map<String, Object>> listMap;
    private ListView lv_jobs1;
    private TagFlowLayout mFlowLayout;
    private String tag;
    LayoutInflater mInflater;
    TagAdapter adapter;
    /**
     * Names picked so far, in tap order; the contains check keeps it free of duplicates.
     */
    ArrayList<String> chosenJobs;
    private int length;
    private JobsAdapter jobsAdapter;
    /**
     * Latest parsed name list; row taps index into its result, so taps rely on a response having
     * arrived.
     */
    private PersonalInfoWorkNameBean personalInfoWorkNameBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jobs;
    }

    @Override
    protected void findViewById() {

        iv_jobs_return = findViewById(R.id.iv_jobs_return);


        tv_jobs_ok = findViewById(R.id.tv_jobs_ok);

        lv_jobs1 = findViewById(R.id.lv_jobs1);

        mFlowLayout = findViewById(R.id.id_flowlayout);

        listMap = new ArrayList<>();
    }

    @Override
    protected void initListener() {

        iv_jobs_return.setOnClickListener(this);

        tv_jobs_ok.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        chosenJobs = new ArrayList<>();

        //获取工种列表
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);

        loadNetDataPost("http://app.example/index.php/Api/UserInfo/getWorkName", "workname", "workname", paramsMap);

        //初始化LayoutInflater对象
        mInflater = LayoutInflater.from(mContext);

        lv_jobs1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index matches getResult order because the list adapter is built from
                // that same list.
                tag = personalInfoWorkNameBean.getResult().get(position);
                LogUtils.e(tag + "888888");

                // Tapping a name already chosen does nothing, so each job appears as one tag.
                if (!chosenJobs.contains(tag)) {  //列表中是否已经存在
                    chosenJobs.add(tag);

                    // A new TagAdapter over the same chosenJobs list is built on each add, and the
                    // field keeps the latest for the tag-removal handler to reuse.
                    adapter = new TagAdapter(chosenJobs) {
                        //对每条Tag标签进行数据适配
                        @Override
                        public View getView(FlowLayout parent, final int position, Object o) {
                            // Passing mFlowLayout with false gives the tag the flow layout's
                            // params without attaching it; the layout adds the returned view
                            // itself.
                            TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                            tv.setText(o.toString());
                            return tv;
                        }
                    };
                    mFlowLayout.setAdapter(adapter);

                }
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag index equals its index in chosenJobs, so removal by position drops the
                // tapped name; setting the adapter again redraws the remaining tags.
                chosenJobs.remove(position);
                mFlowLayout.setAdapter(adapter);

                return true;
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        //获取工种列表
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);

        loadNetDataPost("http://app.example/index.php/Api/UserInfo/getWorkName", "workname", "workname", paramsMap);
    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String json, Call call, Response response) {
        super.onRequestSuccess(finalCacheKey, json, call, response);
        switch (finalCacheKey) {
            case "workname":
                // A parse error is caught and printed, leaving the previously shown list in place.
                try {
                    personalInfoWorkNameBean = gson.fromJson(json, PersonalInfoWorkNameBean.class);
                    if (personalInfoWorkNameBean != null) {
                        // Each successful response replaces the list adapter with one built on the
                        // new names.
                        jobsAdapter = new JobsAdapter(mContext, personalInfoWorkNameBean.getResult());
                        lv_jobs1.setAdapter(jobsAdapter);
                    }else{
                        jobsAdapter.setDataList(personalInfoWorkNameBean.getResult());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_jobs_return:
                finish();
                break;
            case R.id.tv_jobs_ok:
                StringBuffer buffer = new StringBuffer();

                // Every name is followed by a comma and the substring drops the last character,
                // e.g. ["A","B"] gives "A,B," then "A,B".
                if (chosenJobs != null && chosenJobs.size() > 0) {
                    for (int i = 0; i < chosenJobs.size(); i++) {
                        buffer.append(chosenJobs.get(i) + ",");
                    }
                }
                // With nothing chosen no result intent is set, and the screen still closes.
                if (buffer.length() > 0) {
                    String names = buffer.toString().substring(0, buffer.length() - 1);
                    Log.e("集合", names);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("change01", names);
                    setResult(resultCode, mIntent);
                }
                finish();

                break;


        }
    }

    /**
     * Converts dp to pixels using screen density, with +0.5f to round to nearest, e.g. 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 下拉按钮的弹窗工种适配器
    class JobsAdapter extends DefaultBaseAdapter {
        /**
         * Row index drawn as selected; it starts at 0 and changes only through refreshColor.
         */
        private int choosePosition = 0;
        private List<String> dataList;

        public JobsAdapter(Context context, List<String> dataList) {
            super(context, dataList);
            this.dataList = dataList;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder = null;
            // A holder is created once per inflated row and stored in its tag, so recycled rows
            // skip the findViewById lookups.
            if (view == null) {
                //创建ViewHolder
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.jobs_item1, null);
                holder.llItem = view.findViewById(R.id.llItem);
                holder.pop_place_item = view.findViewById(R.id.pop_place_item);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            //赋值操作
            holder.pop_place_item.setText(dataList.get(i));
            // The selected row gets the title color on white, every other row gray text on a light
            // gray background.
            if (choosePosition == i) {
                holder.pop_place_item.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color_title_bg));
                holder.pop_place_item.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
            } else {
                holder.pop_place_item.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color_50000000));
                holder.pop_place_item.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.color_f0f0f0));
            }

            return view;
        }

        class ViewHolder {
            public TextView pop_place_item;
            public LinearLayout llItem;
        }

        /**
         * 更新背景色
         *
         * @param position
         */
        public void refreshColor(int position) {
            //更新选中item背景色
            choosePosition = position;
            // Redraws visible rows so the highlight moves to the new position.
            notifyDataSetChanged();


        }
    }

}
