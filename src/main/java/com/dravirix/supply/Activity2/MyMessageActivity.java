/*
 * Shows the user's inbox. initView posts a list request with request id 1. onSuccess turns the
 * returned JSON array into MyMessageBean.Message objects and shows them in the ListView through
 * MessageAdapter. Tapping a row opens MyMessageDetailActivity with that message and posts an
 * action of type 1 for its id. Long-pressing asks for confirmation, then posts type 2 and drops
 * the row from the list. Both row actions use request id 2 and the same HttpHelper that initView
 * stores in helper.
 */
package com.dravirix.supply.Activity2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.Bean.MyMessageBean;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.BaseActivity;
import com.dravirix.supply.adapter2.DefaultBaseAdapter;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils2.ActivityUtils2;
import com.dravirix.supply.utils2.ToastUtils2;
import com.dravirix.supply.widgets.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的信箱
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv_message)
    ListView lv_message;
    /**
     * Holds the payload of the latest successful list response.
     */
    private Object data;
    private HttpHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
    }

    @Override
    protected void initView() {
        setTitle("我的信箱");
        showBackBtn(true);
        helper = HttpHelper.getInstance();
        // When offline, no request is sent and the list stays empty; only a toast reports it.
        if (NetWorkUtil.isAvailable(this)) {
            RequestParams params = RequestParameterFactory.getInstance().userId();
            // "p" is sent as 0 and is never changed anywhere in this class.
            params.put("p", 0);
            helper.reqData(1, "/index.php/Api/Inbox/getList", "post", params, new ResultParser(), this);
        }else {
            ToastUtils2.showToast("网络故障");
        }
    }

    @Override
    public void onStart(int reqId) {
    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        // Only code -1 (show the server's message) and code 1 are acted on. Any other code is
        // ignored.
        switch (result.getCode()) {
            case -1:
                ToastUtils2.showToast(result.getMessage());
                break;
            case 1:
                // Request id 1 is the list request. Replies to the row actions (id 2) with code 1
                // do nothing here.
                if (reqId == 1) {
                    data = result.getData();
                    Log.d("qqqqqqqqq", String.valueOf(data));
                    // A null payload counts as an empty inbox. Otherwise the payload's text form
                    // is parsed as a JSON array, and each element is turned back into text and
                    // parsed as one Message.
                    if (data != null) {
                        List<MyMessageBean.Message> list = new ArrayList<>();
                        JSONArray array = JSONArray.parseArray(data.toString());
                        for (int i = 0; i < array.size(); i++) {
                            MyMessageBean.Message message = JSON.parseObject(array.get(i).toString(), MyMessageBean.Message.class);
                            list.add(message);
                        }
                        // A new adapter replaces any earlier one, so each successful list reply
                        // redraws the whole list.
                        MessageAdapter adapter = new MessageAdapter(this, list);
                        lv_message.setAdapter(adapter);
                    } else {
                        ToastUtils2.showToast("收件箱空空如也");
                    }
                }
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {
    }

    /**
     * Binds messages to item_my_message rows, reusing inflated rows through the ViewHolder kept in
     * each row's tag. The click and long-click listeners are attached again on every bind, so they
     * always use the position currently shown by that row.
     */
    class MessageAdapter extends DefaultBaseAdapter<MyMessageBean.Message> {

        public MessageAdapter(Context context, List<MyMessageBean.Message> dataList) {
            super(context, dataList);
            this.dataList = dataList;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_message, null);
                holder.ll_my_order_item = convertView.findViewById(R.id.ll_my_order_item);//点击事件ll
                holder.iv_message_new = convertView.findViewById(R.id.img_message_new); //NEW标记
                holder.tv_message1 = convertView.findViewById(R.id.tv_message);//标题
                holder.tv_message2 = convertView.findViewById(R.id.tv_message2);//内容
                holder.tv_message3 = convertView.findViewById(R.id.tv_message3);//时间
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //如果已读 NEW标记不显示
            if (dataList.get(position).getIs_look().equals("1")) {
                holder.iv_message_new.setVisibility(View.GONE);
            } else {
                holder.iv_message_new.setVisibility(View.VISIBLE);
            }
                holder.tv_message1.setText(dataList.get(position).getTitle());
                holder.tv_message2.setText(dataList.get(position).getContent());
                holder.tv_message3.setText(dataList.get(position).getAdd_time());

            holder.ll_my_order_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole Message is passed as a Serializable under "data", the key
                    // MyMessageDetailActivity reads back.
                    Bundle bundle = new Bundle();
                    //传入标题，内容和时间
                    bundle.putSerializable("data", dataList.get(position));
                    ActivityUtils2.jumpToActivity(mContext, MyMessageDetailActivity.class, bundle);
                    // Type 1 is posted for the tapped id after the detail screen is launched. The
                    // local is_look value is not changed, so the row keeps its NEW mark until the
                    // list is fetched again.
                    RequestParams params = RequestParameterFactory.getInstance().userId();
                    params.put("id", dataList.get(position).getId());
                    params.put("type", 1);
                    helper.reqData(2, "/index.php/Api/Inbox/do_action", "post", params, new ResultParser(), MyMessageActivity.this);
                }
            });

            holder.ll_my_order_item.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    new MyDialog.Builder(MyMessageActivity.this)
                            .setTitle("删除确认")
                            .setMessage("确认删除本邮件吗？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    RequestParams params = RequestParameterFactory.getInstance().userId();
                                    params.put("id", dataList.get(position).getId());
                                    params.put("type", 2);
                                    helper.reqData(2, "/index.php/Api/Inbox/do_action", "post", params, new ResultParser(), MyMessageActivity.this);
                                    // The row is dropped locally right after the request is sent,
                                    // without waiting for the reply. notifyDataSetChanged then
                                    // redraws the list, and every later row moves up one position.
                                    dataList.remove(position);
                                    notifyDataSetChanged();
                                }
                            })
                            .creat().show();
                    // Consumed, so letting go does not also open the message as a tap.
                    return true;
                }
            });
            return convertView;
        }
    }

    /**
     * Caches the five views of one row, looked up once when the row is inflated.
     */
    class ViewHolder {
        public LinearLayout ll_my_order_item;
        public ImageView iv_message_new;
        public TextView tv_message1;
        public TextView tv_message2;
        public TextView tv_message3;

    }
}
