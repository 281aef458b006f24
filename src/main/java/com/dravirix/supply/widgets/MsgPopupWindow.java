/*
 * A drop-down menu popup with three entries. The constructor inflates the layout, sets
 * wrap-content size and focus so an outside tap dismisses it, and wires every entry to one click
 * handler; showPopupWindow toggles it open or closed against a parent view. Each click forwards to
 * the listener given to setOnClickPopWindowListener, which must be set before the menu is used,
 * then closes the popup.
 */
package com.dravirix.supply.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dravirix.supply.R;
import com.dravirix.supply.utils.PixelFormatUtils;

public class MsgPopupWindow extends PopupWindow {

    private View contentView;
    private int xOffset, yOffset;

    private Context mContext;
    private OnClickPopWindowListener mListener;



    public MsgPopupWindow(Activity context) {

        super();
        mContext=context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.msg_popwindow_layout, null);

        Rect frame = new Rect();
        context.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        xOffset = PixelFormatUtils.dip2px(context, 24f);
        yOffset = PixelFormatUtils.dip2px(context, 10f);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        // An empty drawable gives the popup a non-null background, which PopupWindow needs on
        // older platform versions to dismiss on outside touches and the back key.
        BitmapDrawable dw = new BitmapDrawable();
        this.setBackgroundDrawable(dw);

        LinearLayout msg = contentView
                .findViewById(R.id.top_menu_msg_view);
        msg.setOnClickListener(onDetailClickListener);

        LinearLayout homepage = contentView
                .findViewById(R.id.top_menu_homepage_view);
        homepage.setOnClickListener(onDetailClickListener);

        View goods = contentView
                .findViewById(R.id.top_menu_goods_view);
        goods.setOnClickListener(onDetailClickListener);
    }

    private void dismissWindow(){
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public void showPopupWindow(View parent) {
        // A call while it is shown closes it, so one button can both open and close the menu.
        if (!this.isShowing()) {
            int marginRight = PixelFormatUtils.dp2px(mContext,12f);
            // The top offset is half the parent's height plus dp2px(50f); for a 96-pixel parent
            // that is 48 pixels plus that value, counted down from the window top.
            int marginTop= parent.getHeight()/2+PixelFormatUtils.dp2px(mContext,50f);
            this.showAtLocation(parent, Gravity.TOP|Gravity.RIGHT, marginRight, marginTop);

        } else {
            this.dismiss();
        }
    }

    View.OnClickListener onDetailClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            // Ids not listed do nothing; each listed one calls its callback before dismissing.
            switch (v.getId()) {
                case R.id.top_menu_msg_view://消息界面
                    mListener.onClickChat();
                    dismissWindow();
                    break;

                case R.id.top_menu_homepage_view://店铺界面
                    mListener.onClickSystem();
                    dismissWindow();
                    break;

                case R.id.top_menu_goods_view://头条动态
                    mListener.onClickGoodsNews();
                    dismissWindow();
                    break;
            }

        }

    };

    public void setOnClickPopWindowListener(OnClickPopWindowListener listener) {
        this.mListener = listener;

    }

    /**
     * Callbacks for the three menu entries, invoked on the UI thread from the click handler.
     */
    public interface OnClickPopWindowListener {


        void onClickChat(); //用于跳回消息页面
        void onClickSystem();//用于跳回店铺
        void onClickGoodsNews();
    }
}
