/*
 * Shows the inbox and marks a message read when it is opened. lazyLoadData asks for the first
 * page, and onRequestSuccess turns the reply into a MyMessageBean and hands its list to
 * InboxAdapter. Tapping a row opens the detail page. For an unread message it also sends the read
 * action through look, then flips the local flag so the badge goes away without a reload. Both
 * requests share the inherited paramsMap and this fragment's response callback, and the callback
 * tells them apart by cache key.
 */
package com.dravirix.supply.Fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.supply.Activity2.MyMessageDetailActivity;
import com.dravirix.supply.Bean.MyMessageBean;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter2.DefaultBaseAdapter;
import com.dravirix.supply.utils2.ActivityUtils2;
import com.dravirix.supply.utils2.SPUtils2;
import com.dravirix.supply.utils2.ToastUtils2;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通知：信箱消息列表，点击查看详情并标为已读
 */
public class NotificationFragment extends BaseFragment2 {
    /**
     * Endpoint base; the list and read requests append their action names to it.
     */
    private static final String URL = "http://api.example/index.php/Api/Inbox/";
    private ListView listView;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment2_list, null);
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.lv_fragment2);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void lazyLoadData() {
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        paramsMap.put("user_id", String.valueOf(MyApplication.loginInfo.getInt("user_id", 0)));
        // Page "0" is the only page requested; nothing in this fragment asks for later pages.
        paramsMap.put("p", "0");
        loadNetDataPost(URL + "getList", "inbox", "inbox", paramsMap);
    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {
        // look's reply also arrives here, under key "look", and this check drops it, so a read
        // action never rebuilds the list.
        if ("inbox".equals(finalCacheKey)) {
            try {
                MyMessageBean bean = gson.fromJson(s, MyMessageBean.class);
                if (bean.getResult() != null) {
                    listView.setAdapter(new InboxAdapter(mContext, bean.getResult()));
                } else {
                    ToastUtils2.showToast(mContext, "收件箱空空如也");
                }
            } catch (Exception e) {
            }
        }
    }

    //标为已读
    private void look(MyMessageBean.Message message) {
        // Clearing first drops the list request's "p" key, which would otherwise be sent along
        // with the read action.
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        paramsMap.put("user_id", String.valueOf(MyApplication.loginInfo.getInt("user_id", 0)));
        paramsMap.put("id", message.getId());
        paramsMap.put("type", "1");
        loadNetDataPost(URL + "do_action", "look", "look", paramsMap, false, false);
    }

    class InboxAdapter extends DefaultBaseAdapter<MyMessageBean.Message> {
        InboxAdapter(Context context, List<MyMessageBean.Message> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every view of a reused row is set again below, including the badge visibility, so a
            // recycled row never keeps the previous message's badge or click target.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_message, null);
            }
            final MyMessageBean.Message message = dataList.get(position);
            convertView.findViewById(R.id.img_message_new).setVisibility("1".equals(message.getIs_look()) ? View.GONE : View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_message)).setText(message.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_message2)).setText(message.getContent());
            ((TextView) convertView.findViewById(R.id.tv_message3)).setText(message.getAdd_time());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", message);
                    ActivityUtils2.jumpToActivity(mContext, MyMessageDetailActivity.class, bundle);
                    // Only an unread message triggers look. Setting is_look to "1" right after
                    // keeps a second tap from sending the action again.
                    if (!"1".equals(message.getIs_look())) {
                        look(message);
                        message.setIs_look("1");
                        // The redraw hides this row's badge at once, without waiting for a new
                        // list reply.
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }
}
