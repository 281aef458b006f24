/*
 * Hosts a WebView under the shared title bar, picking a title and page address from the
 * intent_type and intent_id extras, and fetches share data for a share button. Order matters:
 * setContentView triggers initView, which builds the address, loads it and installs its own
 * clients and a JavaScript bridge. Only afterwards does onCreate read the url extra, call
 * initWebView, which installs the tel: handler and fullscreen-video client in place of initView's,
 * and request share data. The share response fills the fields the share button reads. The back key
 * closes fullscreen video first, then steps back in history, then finishes.
 */
package com.dravirix.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils2.ToastUtils2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;

/**
 * webview控制器
 *
 */
public class CommonWebActivity extends BaseActivity {
	@BindView(R.id.webview)
	WebView webView;
	@BindView(R.id.swipe_container)
	SwipeRefreshLayout swipeRefresh;
	private String url = "";
	private String head_pic;
	private String title;
	private String content;
	private String share_url;
	private JSONObject shareObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Through BaseActivity this also runs initView, so the page load and the first set of
		// clients happen here, before the extras below are read.
		setContentView(R.layout.actvity_webview_layout);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Assigned after initView has already handed its own url to loadUrl.
			url = extras.getString("url");
		}
		initWebView();
		share();
	}


	/**
	 * Skipped when offline, which leaves shareObject null so the share button does nothing.
	 * Request id 1 is the id onSuccess checks to recognize this response; intent_id falls back to
	 * 0 when absent.
	 */
	private void share() {
		if (NetWorkUtil.isAvailable(mContext)) {
			HttpHelper http = HttpHelper.getInstance();
			RequestParams pm = RequestParameterFactory.getInstance().share(
					getIntent().getIntExtra("intent_id", 0 ));
			http.reqData(1, "/index.php/Api/Notice/share",
					"post", pm, new ResultParser(), this);
		}
	}


	@Override
	public void onStart(int reqId) {

	}

	@Override
	public void onSuccess(int reqId, int statusCode, Result<?> result) {
		LogUtils.d(result);
		// Only code 1 with request id 1 and non-null data is handled; any other code, request or
		// empty payload leaves the share fields unchanged.
		switch (result.getCode()) {
		case 1:
			if (reqId == 1) {
				if (result.getData() != null ) {
					// Once shareObject is non-null, the share button click handler proceeds
					// instead of returning early.
					shareObject = (JSONObject) result.getData();
					LogUtils.e(shareObject.toString());
					head_pic = JsonUtils.getString(shareObject, "head_pic");
					title = JsonUtils.getString(shareObject, "title");
					content = JsonUtils.getString(shareObject, "content");
					share_url = JsonUtils.getString(shareObject, "url");
					return;
				}
			}
			break;

		}
	}

	@Override
	public void onFailure(int reqId, Throwable error) {
	}


	/**
	 * Shared by the fullscreen holder and the decor view so the video container fills the whole
	 * window.
	 */
	protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	private View customView;
	private FrameLayout fullscreenContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Black backdrop for fullscreen video; onTouchEvent returns true so touches are consumed here
	 * and never reach the page beneath.
	 */
	static class FullscreenHolder extends FrameLayout {

		public FullscreenHolder(Context ctx) {
			super(ctx);
			setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
		}

		@Override
		public boolean onTouchEvent(MotionEvent evt) {
			return true;
		}

	}
	/**
	 * Runs after initView, so the clients set here replace the ones initView installed. A WebView
	 * keeps only the last client passed to each setter, so within this method the second
	 * WebChromeClient and the second WebViewClient are the ones in effect.
	 */
	private void initWebView() {
		final WebChromeClient wvcc = new WebChromeClient();
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(wvcc);
		WebViewClient wvc = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webView.loadUrl(url);
				return true;
			}
		};
		webView.setWebViewClient(wvc);


		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public View getVideoLoadingProgressView() {
				FrameLayout frameLayout = new FrameLayout(CommonWebActivity.this.mContext);
				frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				return frameLayout;
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				showCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				hideCustomView();
			}
		});



		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,  String url) {

				// Phone links open the dialer with the number filled in instead of loading in the
				// page; every other address returns false so the WebView loads it itself.
				if (url.startsWith("tel:")) {
					final Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse(url));
					startActivity(intent);
					return true;
				}

				return false;
			}
		});
	}

	/**
	 * A second request while a video is already fullscreen is refused by reporting the new view as
	 * hidden. Otherwise the view is wrapped in a FullscreenHolder laid over the decor view, the
	 * status bar is hidden, and the callback is saved for hideCustomView.
	 */
	private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		Window window = getWindow();
		FrameLayout decorView = (FrameLayout) window.getDecorView();
		fullscreenContainer = new FullscreenHolder(this);
		fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
		decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
		customView = view;
		setStatusBarVisibility(false);
		customViewCallback = callback;
	}

	private void hideCustomView() {
		// Does nothing when no video is fullscreen, which lets both the back key and the chrome
		// client call this.
		if (customView == null) {
			return;
		}
		setStatusBarVisibility(true);
		FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
		decorView.removeView(fullscreenContainer);
		fullscreenContainer = null;
		customView = null;
		// Notifies the WebView through the callback saved in showCustomView that its fullscreen
		// view has been removed.
		customViewCallback.onCustomViewHidden();
		webView.setVisibility(View.VISIBLE);
	}

	private void setStatusBarVisibility(boolean visible) {
		// setFlags with mask FLAG_FULLSCREEN changes only that bit: 0 clears it and shows the
		// status bar, the flag itself sets it and hides the bar.
		int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled in priority order: leave fullscreen video, else go back in page history,
		// else finish; returning true consumes the key. Other keys fall through to the default
		// handling.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (customView != null) {
					hideCustomView();
				} else if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}



	@Override
	protected void onStop() {
		super.onStop();
		// Reloads the page every time the activity stops, so coming back shows a freshly fetched
		// copy.
		webView.reload();
	}

	/**
	 * For intent_type 7 the back button opens MyOrderActivity instead of closing; for every other
	 * type it stops loading and finishes.
	 */
	@OnClick(R.id.main_titlebar_backward_button)
	public void onClick() {
		if(getIntent().getIntExtra("intent_type", 0)==7){
			ActivityUtils.toJumpAct(mContext, MyOrderActivity.class);
		}else{
			webView.stopLoading();
			finish();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results on to the UMShare SDK so it can report the outcome of share
		// screens it opened.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Runs from setContentView, before onCreate reads extras. The title starts as webView and the
	 * url keeps its field value unless a case below sets it; type 15 and unlisted types only
	 * change the title or nothing.
	 */
	@Override
	protected void initView() {
		showMsgBtn(false);
		findViewById(R.id.main_titlebar_backward_button).setVisibility(
				View.VISIBLE);
		setTitle("webView");

		// Each intent_type picks a title and page. Ids come from intent_id (default 0, or 1169 for
		// type 14) and user values from MyApplication.loginInfo with 0 as fallback; for example
		// type 4 with intent_id 57 loads the dd_orderDetail address ending in /id/57.
		switch (getIntent().getIntExtra("intent_type", 0)) {
			case 1:
				setTitle("聊天");
				showBackBtn(true);
				url = "";
				break;
			case 2:
				url = getIntent().getStringExtra("intent_url");
				// Type 2 takes the whole address from intent_url and hides the title bar, so the
				// page fills the screen.
				findViewById(R.id.main_title_bar_view).setVisibility(View.GONE);
				break;
			case 3:
				setTitle("模特详情");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/Index/modelDetail/device/1/id/"
						+ getIntent().getIntExtra("intent_id", 0)
						+ "/app_user_id/"
						+MyApplication.loginInfo.getInt("user_id", 0)+".html";
				LogUtils.e(getIntent().getIntExtra("intent_id", 0)+"*-");
				LogUtils.e(MyApplication.loginInfo.getInt("user_id", 0)+"+*-");
				// Only type 3 shows the share button; its click reads the fields filled by
				// onSuccess.
				findViewById(R.id.bt_share).setVisibility(View.VISIBLE);
				findViewById(R.id.bt_share).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// 分享信息未返回时不分享
						if (shareObject == null) return;
						UMShareListener umShareListener = new UMShareListener() {

							@Override
							public void onStart(SHARE_MEDIA share_media) {
							}

							@Override
							public void onResult(SHARE_MEDIA platform) {
								//分享成功的回调
								Log.d("plat", "platform" + platform);
								ToastUtils2.showToast(mContext," 分享成功啦!");
							}

							@Override
							public void onError(SHARE_MEDIA platform, Throwable t) {
								//分享失败的回调
								ToastUtils2.showToast(mContext," 分享失败啦!");
								if (t != null) {
									Log.d("throw", "throw:" + t.getMessage());
								}
							}

							@Override
							public void onCancel(SHARE_MEDIA platform) {
								ToastUtils2.showToast(mContext," 分享取消了!");
							}
						};
						LogUtils.e(head_pic);
						LogUtils.e(title);
						LogUtils.e(content);
						LogUtils.e(share_url);
						// Thumbnail, title and description come from the share response; the panel
						// offers only the three platforms in setDisplayList, and the listener
						// reports success, failure or cancel with a toast.
						UMImage image = new UMImage(CommonWebActivity.this, head_pic);
						UMWeb web = new UMWeb(share_url);
						web.setTitle(title);//标题
						web.setThumb(image);  //缩略图
						web.setDescription(content);//描述
						new ShareAction(CommonWebActivity.this).withMedia(web)
								.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
								.setCallback(umShareListener)
								.open();
					}
				});
				break;
			case 4:
				setTitle("订单详情");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/User/dd_orderDetail/device/1/id/"
						+ getIntent().getIntExtra("intent_id", 0);
				break;

			case 5:
				setTitle("推荐组合");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/Index/teamDetail/id/"
						+ getIntent().getIntExtra("intent_id", 0);
				break;


			case 6:
				setTitle("服务商家");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/Index/merchant/device/1";
				break;
			case 7:
				setTitle("订单详情");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/User/app_orderDetail/device/1/id/"
						+ getIntent().getIntExtra("intent_id", 0);
				break;
			case 8:
				setTitle("支付订单");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/User/app_payBalance/device/1/id/"
						+ getIntent().getIntExtra("intent_id", 0);
				break;
			case 9:
				setTitle("带队");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/Index/dd_sy_list/type/2";
				break;

			case 10:
				setTitle("摄影师");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/Index/dd_sy_list/type/1";
				break;

			case 11:
				setTitle("新手引导");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/Index/fishGuide";
				break;

			case 12:
				setTitle("美美直聘兼职");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/Index/timeJob";
				break;

			case 13:
				setTitle("美美直聘学堂");
				showBackBtn(true);
				url = "http://app.example/index.php/Mobile/Index/mylesson";
				break;

			case 14:
				setTitle("通告详情");
				url = "http://app.example/index.php/Mobile/User/list_content/id/"
						+ getIntent().getIntExtra("intent_id", 1169)
						+ "/app_user_id/"
						+MyApplication.loginInfo.getInt("user_id", 0)+".html";
				break;

			case 15:
				setTitle("团友收益");
				break;
			case 16:
				setTitle("充值");
				url = "http://app.example/index.php/Mobile/User/dopay/user_id/"
						+MyApplication.loginInfo.getInt("user_id", 0)+".html";
				break;
			case 17:
				setTitle("帮助与反馈");
				url = "http://app.example/index.php/Mobile/User/feedback";
				break;
			case 18:
				setTitle("关于我们");
				url = "http://app.example/index.php/Mobile/User/aboutUs";
				break;
			case 19:
				setTitle("联系我们");
				url = "http://app.example/index.php/Mobile/Index/fishGuide";
				break;
			// Cases 20 and 21 build the same doPay address and differ only in the act_type suffix;
			// case 22 leaves out the type segment.
			case 20:
				setTitle("结算");
				url =  "http://app.example/index.php/Mobile/Userdopay/doPay"+"/act_id/"+ MyApplication.loginInfo.getInt("act_id", 0)+"/user_id/"+MyApplication.loginInfo.getInt("user_id", 0) +"/type/"+MyApplication.loginInfo.getInt("type", 0)+"/act_type/"+"3.html";
				LogUtils.e(MyApplication.loginInfo.getInt("act_id", 0) + "6666");
				break;

			case 21:

				setTitle("结算");
				url =  "http://app.example/index.php/Mobile/Userdopay/doPay"+"/act_id/"+ MyApplication.loginInfo.getInt("act_id", 0)+"/user_id/"+MyApplication.loginInfo.getInt("user_id", 0) +"/type/"+MyApplication.loginInfo.getInt("type", 0)+"/act_type/"+"1.html";
				LogUtils.e(MyApplication.loginInfo.getInt("act_id", 0) + "6666");
				break;
			case 22:
				setTitle("结算");
				url =  "http://app.example/index.php/Mobile/Userdopay/doPay"+"/act_id/"+ MyApplication.loginInfo.getInt("act_id", 0)+"/user_id/"+MyApplication.loginInfo.getInt("user_id", 0) +"/act_type/"+"2.html";
				LogUtils.e(MyApplication.loginInfo.getInt("act_id", 0) + "6666");
				break;
		}
		LogUtils.d(url);
		webView = findViewById(R.id.webview);
		webView.loadUrl(url);
		LogUtils.e(url);
		// 设置支持javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置加载模式
		webView.getSettings().setDomStorageEnabled(true);
		//判断是否公告详情的接口调用
		if(getIntent().getIntExtra("intent_type", 0)==14){
			// Notice-detail pages get JSNoticeDetail under the name test; every other page gets
			// JSInterface under wx, so page script must call window.test or window.wx to match.
			webView.addJavascriptInterface(new JSNoticeDetail(), "test");
		}else{
			webView.addJavascriptInterface(new JSInterface(), "wx");
		}
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocus();
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// http and https stay inside this WebView. Any other scheme is parsed as an intent
				// URI with BROWSABLE added and component and selector cleared, so only apps
				// accepting browsable links can handle it; parse or launch failures are printed
				// and dropped. Returning true in both branches keeps the WebView from loading the
				// address on its own.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
				} else { // 调起对应APP应用
					try {
						Uri.parse(url);
						Intent localIntent = Intent.parseUri(url,
								Intent.URI_INTENT_SCHEME);
						localIntent.addCategory(Intent.CATEGORY_BROWSABLE);
						localIntent.setComponent(null);
						localIntent.setSelector(null);
						startActivity(localIntent);
					} catch (Exception e) {
						System.out.print(e.getMessage());
					}
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				view.getSettings().setJavaScriptEnabled(true);
				super.onPageFinished(view, url);
				// The image click script is injected after every finished page, since each load
				// starts with a fresh document and earlier handlers are gone.
				addImageClickListner();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Drives the swipe spinner from load progress: on for anything below 100, off at
				// 100; the isRefreshing check avoids setting it again on every progress tick.
				if (swipeRefresh != null)
					if (newProgress == 100) {
						swipeRefresh.setRefreshing(false);
					} else {
						if (!swipeRefresh.isRefreshing()) {
							swipeRefresh.setRefreshing(true);
						}
					}
			}
		});
	}

	// 注入js函数监听,这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
	private void addImageClickListner() {
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.imagelistner.openImage(this.src);  " +
				"    }  " + "}" + "})()");
	}

	private class JSInterface {
		@JavascriptInterface
		public void test() {
			ActivityUtils.toJumpAct(CommonWebActivity.this.mContext,
					NoticeActivity.class);
		}

		@JavascriptInterface
		public void test(String position, String pics) {
		}
		@JavascriptInterface
		public void test(String time) {
		}

		@JavascriptInterface
		public void preview() {
		}

		@JavascriptInterface
		public void paybalance() {
			ActivityUtils.toJumpActParamInt(
					CommonWebActivity.this.mContext,
					SurePayActivity.class, getIntent().getIntExtra("intent_id", 0),1);
		}
	}

	/**
	 * Exposed to page script as window.test on notice-detail pages; each method logs a marker and
	 * shows a toast naming the call and its argument.
	 */
	private class JSNoticeDetail {
		@JavascriptInterface
		public void qf(int  id) {
			LogUtils.d("--------");
			DialogUtils.showToast(mContext, "dsfas"+id);
		}

		@JavascriptInterface
		public void qf(String id) {
			LogUtils.d("--------");
			DialogUtils.showToast(mContext, "dsfas11111111"+id);
		}
		@JavascriptInterface
		public void baoming() {
			LogUtils.d("--------");
			DialogUtils.showToast(mContext, "dsfas11111111baiming "+"");
		}
		@JavascriptInterface
		public void click(){
			LogUtils.d("--------");
			DialogUtils.showToast(mContext, "click "+ "");
		}

	}

}
