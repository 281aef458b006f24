/*
 * Loads the clothing list with a signed POST, turns the JSON "result" array into a grid of
 * name-and-picture cells, and returns the chosen cell's id to the caller. initData starts the
 * request under cache key "clothing". onRequestSuccess builds the row list and installs
 * ClothingAdapter. The grid's item listener then reads the tapped JSONObject back out of the
 * adapter. The adapter holds the raw JSONObjects, so the id returned is the server's "id" string
 * with nothing converted.
 */
package com.dravirix.supply.Activity2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter2.DefaultBaseAdapter;
import com.dravirix.supply.utils.URLConstant;
import com.dravirix.supply.utils2.SPUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择服装：点选一套，把服装编号（change01）以 resultCode 1 带回发布通告页
 */
public class ClothingActivity extends BaseActivity2 implements View.OnClickListener {
    private ImageView iv_clothing_return;
    private GridView gv_clothing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clothing;
    }

    @Override
    protected void findViewById() {
        iv_clothing_return = findViewById(R.id.iv_clothing_return);
        gv_clothing = findViewById(R.id.gv_clothing);
    }

    @Override
    protected void initListener() {
        iv_clothing_return.setOnClickListener(this);
        gv_clothing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // optString gives "" when the row has no "id", so the caller can receive an empty
                // string rather than null. The cast relies on the adapter item being that row's
                // JSONObject.
                intent.putExtra("change01", ((JSONObject) parent.getItemAtPosition(position)).optString("id"));
                // The caller recognises this page's answer by result code 1, and finish follows at
                // once so the result goes back as the page closes.
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // paramsMap is inherited and reused across requests, so it is emptied before the sign is
        // put in.
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        loadNetDataPost("http://api.example/index.php/Api/Index/getClothing", "clothing", "clothing", paramsMap);
    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {
        // super runs first so the base handling still happens for every response; this override
        // only adds the "clothing" case.
        super.onRequestSuccess(finalCacheKey, s, call, response);
        if ("clothing".equals(finalCacheKey)) {
            try {
                JSONArray array = new JSONObject(s).optJSONArray("result");
                List<JSONObject> list = new ArrayList<>();
                // The null check in the loop condition makes a missing or non-array "result" give
                // an empty list instead of an exception.
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }
                // The adapter is still installed when the list is empty, so a reply with no rows
                // clears the grid after the message.
                if (list.isEmpty()) {
                    showMsg("暂无数据");
                }
                gv_clothing.setAdapter(new ClothingAdapter(mContext, list));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clothing_return) {
            finish();
        }
    }

    class ClothingAdapter extends DefaultBaseAdapter<JSONObject> {
        ClothingAdapter(Context context, List<JSONObject> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled: a new one is inflated only when no old one is offered, and both
            // fields are set again below, so a reused cell shows this row's data.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clothing, null);
            }
            JSONObject item = dataList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_clothing_item)).setText(item.optString("name"));
            // The base from URLConstant and the row's "img" path are joined with no separator
            // added, so the path must carry any slash the base lacks. The placeholder shows until
            // Glide finishes loading.
            Glide.with(mContext).load(URLConstant.getUrl() + item.optString("img")).placeholder(R.drawable.ic_default_image)
                    .into((ImageView) convertView.findViewById(R.id.iv_clothing_item));
            return convertView;
        }
    }
}
