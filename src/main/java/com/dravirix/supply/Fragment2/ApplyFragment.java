/*
 * Lists the applications for one item, whose id arrives in the fragment arguments, and renders
 * each applicant as a row with photo, name, ID, body measurements and a check box. BaseFragment2
 * calls lazyLoadData once the view exists and the fragment is visible. That method posts sign, id
 * and style to the apply endpoint under the key "apply". onRequestSuccess parses the reply into
 * ApplyBean and installs a new ApplyAdapter2 on the list. The static nested adapter owns the row
 * layout, binds fields per position and toggles a row's check box when its area is tapped.
 */
package com.dravirix.supply.Fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravirix.supply.Bean.ApplyBean;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter2.DefaultBaseAdapter;
import com.dravirix.supply.utils2.LogUtils;
import com.dravirix.supply.utils2.SPUtils2;
import com.dravirix.supply.utils2.ToastUtils2;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请页面的Fragment
 */

public class ApplyFragment extends BaseFragment2 implements View.OnClickListener {
    private ListView applyLvTuan;
    private ApplyAdapter2 applyAdapter2;
    private LinearLayout llApplyCb;
    private CheckBox cbApplyCb;
    private TextView applyTextTentative;
    private TextView applyTextHire;

    private ApplyBean.ResultBean result;
    private int selectPosition =-1;
    /**
     * Id read from the "ID" argument; it stays 0 when no arguments were set, and is sent as a
     * string in the request.
     */
    private int id;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_apply,null);
        Bundle arguments = getArguments();
        if(arguments !=null){
            id = arguments.getInt("ID",0);
            LogUtils.e(getContext(),id+"++++");

        }



        return view;
    }

    @Override
    public void initView(View view) {


        applyLvTuan = view.findViewById(R.id.apply_lv_tuan);
        llApplyCb = view.findViewById(R.id.ll_apply_cb);
        cbApplyCb = view.findViewById(R.id.cb_apply_cb);
        applyTextTentative = view.findViewById(R.id.apply_text_Tentative);
        applyTextHire = view.findViewById(R.id.apply_text_Hire);


    }

    @Override
    public void initListener() {
            llApplyCb.setOnClickListener(this);
            applyTextTentative.setOnClickListener(this);
            applyTextHire.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoadData() {
        // Runs at most once per created view, as guarded in BaseFragment2.lazyLoad; the shared map
        // is cleared before the three fields are put in, and style is always 1 here.
        paramsMap.clear();
        paramsMap.put("sign",SPUtils2.sign);
        paramsMap.put("id",String.valueOf(id));
        paramsMap.put("style",String.valueOf(1));
        loadNetDataPost("http://api.example/index.php/Api/Annunciate/get_applys","apply","apply",paramsMap);

    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {
        super.onRequestSuccess(finalCacheKey, s, call, response);

        switch(finalCacheKey){

            case "apply":

                // Status -1 shows the server's msg and status 1 fills the list; any other status
                // leaves the screen unchanged with no notice, and a parse error or any exception
                // below is caught and only printed.
                try {
                    //解析
                    ApplyBean applyBean = gson.fromJson(s, ApplyBean.class);
                    //判断
                    if(applyBean.getStatus() == -1){
                        ToastUtils2.showToast(mContext,applyBean.getMsg());
                    }else if(applyBean.getStatus() == 1){
                        result = applyBean.getResult();
                        // A null result leaves the list as it was; otherwise every successful
                        // reply builds a fresh adapter that replaces the earlier one.
                        if(result !=null){
                            List<ApplyBean.ResultBean.ApplyBeanT> apply = result.getApply();

                            applyAdapter2 = new ApplyAdapter2(mContext,apply);
                            applyLvTuan.setAdapter(applyAdapter2);

                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                break;



        }

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){

            case R.id.ll_apply_cb:

                ToastUtils2.showToast(mContext,"4");
                break;

            case R.id.apply_text_Tentative:

                ToastUtils2.showToast(mContext,"5");

                break;

            case R.id.apply_text_Hire:
                ToastUtils2.showToast(mContext,"6");
                break;
        }

    }

    /***************************************************************************/
    //申请页面的adapter
    public static class ApplyAdapter2 extends DefaultBaseAdapter<ApplyBean.ResultBean.ApplyBeanT>{
        private int choosePosition = 0;//记录点击的位置，默认位置为0
        private static HashMap<Integer,Boolean> isSelected;
        /**
         * Hands the list to DefaultBaseAdapter, whose dataList and mContext fields getView reads.
         */
        public ApplyAdapter2(Context context, List<ApplyBean.ResultBean.ApplyBeanT> dataList) {
            super(context, dataList);
        }
        /**
         * Caches a row's child views so a recycled row skips the findViewById lookups.
         */
        class Holder {
            private LinearLayout modelItem1_ad2;
            private LinearLayout ll_applyad2;
            private CheckBox ivCheck_ad2;
            private ImageView ivHead_ad2;
            private LinearLayout lay1_ad2;
            private TextView tvName_ad2;
            private TextView tvId_ad2;
            private LinearLayout lay2_ad2;
            private TextView tvHeight_ad2;
            private TextView tvSanwei_ad2;
            private TextView tvWeight_ad2;
            private TextView tvShoes_ad2;
            private LinearLayout llCall_ad2;
            private ImageView btCall_ad2;
            private ImageView ivSureLogo_ad2;

        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // A new row is inflated and its views looked up once, then the holder is stored as the
            // view's tag; a recycled row gets its holder back from that tag.
            if(convertView == null){
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.apply_adapter_list2, null);
                holder.modelItem1_ad2 = convertView.findViewById(R.id.model_item_1_ad2);
                holder.ll_applyad2 = convertView.findViewById(R.id.ll_applyad2);
                holder.ivCheck_ad2 = convertView.findViewById(R.id.iv_check_ad2);
                holder.ivHead_ad2 = convertView.findViewById(R.id.iv_head_ad2);
                holder.lay1_ad2 = convertView.findViewById(R.id.lay1_ad2);
                holder.tvName_ad2 = convertView.findViewById(R.id.tv_name_ad2);
                holder.tvId_ad2 = convertView.findViewById(R.id.tv_id_ad2);
                holder.lay2_ad2 = convertView.findViewById(R.id.lay2_ad2);
                holder.tvHeight_ad2 = convertView.findViewById(R.id.tv_height_ad2);
                holder.tvSanwei_ad2 = convertView.findViewById(R.id.tv_sanwei_ad2);
                holder.tvWeight_ad2 = convertView.findViewById(R.id.tv_weight_ad2);
                holder.tvShoes_ad2 = convertView.findViewById(R.id.tv_shoes_ad2);
                holder.llCall_ad2 = convertView.findViewById(R.id.ll_call_ad2);
                holder.btCall_ad2 = convertView.findViewById(R.id.bt_call_ad2);
                holder.ivSureLogo_ad2 = convertView.findViewById(R.id.iv_sureLogo_ad2);

                convertView.setTag(holder);
            }else{
                holder = (Holder)convertView.getTag();
            }


            // The head_pic value is appended to a fixed host prefix to form the image address; the
            // launcher icon is shown as a placeholder until the image loads.
            Glide.with(mContext).load("http://api.example"+ dataList.get(position).getHead_pic()).fitCenter()
                    .placeholder(R.mipmap.ic_launcher).into(holder.ivHead_ad2);
            holder.tvName_ad2.setText("\u540d\u5b57:"+dataList.get(position).getNickname());
            holder.tvId_ad2.setText("ID:"+dataList.get(position).getUser_id());
            holder.tvHeight_ad2.setText("\u8eab\u9ad8:"+dataList.get(position).getHeight());
            // The three measurements are joined with hyphens after the label, e.g. chest 86, waist
            // 60 and hipline 88 give "86-60-88".
            holder.tvSanwei_ad2.setText("\u4e09\u56f4:"+dataList.get(position).getChest()+"-"+dataList.get(position).getWaist()+"-"+dataList.get(position).getHipline());
            holder.tvWeight_ad2.setText("\u4f53\u91cd:"+dataList.get(position).getWeight());
            holder.tvShoes_ad2.setText("\u978b\u7801:"+dataList.get(position).getShoesize());

            // The call area is hidden on every row, whatever the data says.
            holder.llCall_ad2.setVisibility(View.GONE);
            // A type of "1" hides the confirmation logo and any other value shows it; both
            // branches set visibility, so a recycled row never keeps the previous item's setting.
            if(dataList.get(position).getType().equals("1")){
               holder.ivSureLogo_ad2.setVisibility(View.GONE);
            }else{
               holder.ivSureLogo_ad2.setVisibility(View.VISIBLE);
            }
            holder.modelItem1_ad2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils2.showToast(mContext,"4444");
                }
            });
            // Tapping the row area flips the check box, checked to unchecked and the reverse; the
            // state is held only by the view, and nothing is written back to dataList.
            holder.ll_applyad2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.ivCheck_ad2.isChecked()){
                        holder.ivCheck_ad2.setChecked(false);
                    }else  if (!holder.ivCheck_ad2.isChecked()){
                        holder.ivCheck_ad2.setChecked(true);
                    }
                }
            });

            return convertView;
        }
    }
}
