/*
 * Shows the splash layout for two seconds, then routes the user: on the very first launch to
 * GuideActivity, afterwards to LoginActivity. initData queues a delayed message on the handler.
 * The handler reads and updates the stored isFirst flag and finishes the screen. onDestroy drops
 * the pending message if the screen goes away before it fires.
 */
package com.dravirix.supply.Activity2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.LoginActivity;
import com.dravirix.supply.utils2.SPUtils2;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity2 {
    private static final int msg_jump = 0;


    @Override
    protected void findViewById() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        //延迟2秒后跳转
        handler.sendEmptyMessageDelayed(msg_jump,2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        // Removing the queued message stops the jump from starting another screen after this one
        // is destroyed.
        handler.removeMessages(msg_jump);
        super.onDestroy();
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case msg_jump:
                    // A missing flag defaults to true, so a fresh install counts as first entry;
                    // it is written as false right after the guide is started.
                    boolean isFirst = (boolean)SPUtils2.get(mContext,"isFirst",true);

                    if(isFirst){
                        //是第一次进入app
                        startActivity(new Intent(SplashActivity.this,GuideActivity.class));
                        SPUtils2.put(mContext,"isFirst",false);
                    }else{
                        //不是第一次进入app
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));

                    }


                    //销毁自己的页面
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

}
