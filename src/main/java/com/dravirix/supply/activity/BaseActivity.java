/*
 * Provides a shared screen frame: a title bar layout whose content slot holds each subclass's
 * layout, a loading dialog, and request callbacks. onCreate installs the base layout and looks up
 * the title and content views. A subclass then calls setContentView, which puts its view into the
 * content slot, binds ButterKnife fields and calls initView. Request start, success and failure
 * show or dismiss the shared loading dialog before passing control to the subclass's abstract
 * hooks.
 */
package com.dravirix.supply.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravirix.supply.R;
import com.dravirix.supply.http.IRequestCallback;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.utils.DialogUtils;

public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener, IRequestCallback {

	public Intent mIntent;
	private TextView mTitleTv;
	private Button mBackBtn;
	private ImageView mMessageBtn;
	private TextView mNum;
	private RelativeLayout mNumRL;
	public Dialog mLoadingDialog;
	public Context mContext;
	private FrameLayout mContentLayout;
	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// super is called here because the overridden setContentView fills mContentLayout, which
		// is only looked up afterwards in initTitleView; that call must follow this one.
		super.setContentView(R.layout.activity_base_title_layout);
		mContext = this;
		mLoadingDialog = DialogUtils.createLoadingDialog(mContext);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		initTitleView();
	}

	/**
	 * Dismisses the loading dialog when the screen closes, so a request still pending at close
	 * does not leave it showing over a finishing window.
	 */
	@Override
	public void finish() {
		super.finish();
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unbinder is set only once setContentView has run, so a subclass that never sets content
		// skips the unbind.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void setTitle(int textId) {
		mTitleTv.setText(textId);
	}

	@Override
	public void setTitle(CharSequence text) {
		mTitleTv.setText(text);
	}

	@Override
	public void setTitleColor(int textColor) {
		mTitleTv.setTextColor(textColor);
	}

	public void updateTitleView() {
	}

	/**
	 * Every setContentView variant clears the content slot first, then binds ButterKnife against
	 * the whole activity so title bar and content views are both reachable. initView runs last so
	 * subclasses can use bound fields; each call rebinds and overwrites unbinder.
	 */
	@Override
	public void setContentView(View contentView) {
		mContentLayout.removeAllViews();
		mContentLayout.addView(contentView);
		onContentChanged();
		unbinder = ButterKnife.bind(this);
		initView();
	}

	@Override
	public void setContentView(View contentView, ViewGroup.LayoutParams params) {
		mContentLayout.removeAllViews();
		mContentLayout.addView(contentView, params);
		onContentChanged();
		unbinder = ButterKnife.bind(this);
		initView();
	}

	@Override
	public void setContentView(int layoutResID) {
		mContentLayout.removeAllViews();
		View.inflate(this, layoutResID, mContentLayout);
		onContentChanged();
		unbinder = ButterKnife.bind(this);
		initView();
	}

	private void initTitleView() {
		mIntent = getIntent();
		mTitleTv = findViewById(R.id.main_titlebar_title);
		mBackBtn = findViewById(R.id.main_titlebar_backward_button);

		mContentLayout = findViewById(R.id.layout_content);
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the button keeps its space and the title does not shift
	 * sideways.
	 */
	public void showBackBtn(boolean isShow) {
		if (mBackBtn != null) {
			if (isShow) {
				mBackBtn.setVisibility(View.VISIBLE);
			} else {
				mBackBtn.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void showMsgBtn(boolean isShow) {
		if (mMessageBtn != null) {
			if (isShow) {
				mMessageBtn.setVisibility(View.VISIBLE);
			} else {
				mMessageBtn.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_titlebar_backward_button:
			finish();
			break;
		default:
			break;
		}
	}

	public abstract void onStart(int reqId);

	public abstract void onSuccess(int reqId, int statusCode, Result<?> result);

	public abstract void onFailure(int reqId, Throwable error);

	protected abstract void initView();

	@Override
	public void onRequestStart(int reqId) {
		mLoadingDialog.show();
		onStart(reqId);
	}

	@Override
	public void onRequestSuccess(int reqId, int statusCode, Result<?> result) {
		mLoadingDialog.dismiss();
		onSuccess(reqId, statusCode, result);
	}

	@Override
	public void onRequestFailure(int reqId, Throwable error) {
		mLoadingDialog.dismiss();
		onFailure(reqId, error);
	}
}
