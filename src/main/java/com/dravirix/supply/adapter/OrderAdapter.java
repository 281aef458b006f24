/*
 * Binds Order items into recycler rows showing the order code, the type, and a summary of the
 * amount, total and first payment. The row's complete button opens the common web screen for the
 * order's act id. The button bar is hidden only for status 2, so every other status shows it.
 */
package com.dravirix.supply.adapter;

import android.content.Context;
import android.view.View;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.model.Order;
import com.dravirix.supply.utils.ActivityUtils;

import java.util.List;

public class OrderAdapter extends BaseRecycleViewAdapter<Order> {
    private Context mContext;

    public OrderAdapter(Context context, List<Order> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    protected void onBindData(BaseViewHolder holder, final Order order, int position) {
        // Visibility is set in both branches because rows are reused; a recycled row that last
        // held a status-2 order would otherwise keep its buttons hidden.
        if (order.getStatus() == 2) {
            holder.getView(R.id.ll_buttonLay).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_buttonLay).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_orderCode, "订单编号：" + order.getOrderCode());
        holder.setText(R.id.tv_type, "类型：" + order.getType());
        holder.setText(R.id.tv_total, "合计：" + order.getAmount() + "人,共" + order.getTotal() + "元,已付：" + order.getFirstPay() + "元");
        holder.getView(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The listener is replaced on every bind and captures the final order, so a reused row's
        // button always acts on the order bound most recently.
        holder.getView(R.id.bt_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 8, order.getActId());
            }
        });

    }
}
