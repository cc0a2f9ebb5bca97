/*
 * Shows a web page in a WebView under a toolbar and lets that page upload an image taken with the
 * camera or picked from the gallery. initData first sets up the view through initWebView, then
 * loads either the "url" extra or a server page chosen by the "type" extra. When the page asks for
 * a file, the chrome client stores its callback and shows a chooser dialog. The camera or gallery
 * result comes back through onActivityResult, which answers the stored callback and sets the field
 * back to null; cancelling the dialog or denying the camera permission also answers it with null.
 * The back key and taps on the toolbar step back through the page history before they leave the
 * activity.
 */
package com.telrilix.rent.pro.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.ToolBarActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtil;
import unnamed.Logger;

/**
 * H5页面显示及处理
 */
public class WebViewActivity extends ToolBarActivity {

	/**
	 * Set by the generated ViewBinder and set to null on unbind, so it is only usable between
	 * those two calls.
	 */
	@Bind(R.id.webView_detail)
	WebView webView;

	Context context;
	/**
	 * Single-Uri form of the page's file callback; the cancel path and the activity-result path
	 * answer it with the Uri or with null, then reset it.
	 */
	private ValueCallback<Uri> fileUploadCallback;
	/**
	 * Array form, stored by onShowFileChooser and held until the dialog is cancelled, the picker
	 * or camera returns, or the camera permission is denied.
	 */
	private ValueCallback<Uri[]> fileUploadCallbacks;
	/**
	 * File the camera was told to write to; onActivityResult reads it back for request code 2.
	 */
	private String photoPath;
	/**
	 * Photo last returned to the page; the camera button deletes this file before it starts a new
	 * capture.
	 */
	private String lastCapturedPath;
	private Thread deleteThread;

	@Override
	protected int getLayoutId() {
		return R.layout.act_webview;
	}

	/**
	 * Created on the activity's thread, so the camera opens there after the background delete
	 * thread posts its message.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			openCamera();
		}
	};

	@Override
	protected void initData() {
		context = this;
		setToolBarTitle("");
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		final String title = intent.getStringExtra("title");
		// Falls back to -1 when the extra is absent.
		final int type = intent.getIntExtra("type", -1);
		final Map<String, String> header = new HashMap<>();
		// The same Referer value is sent with the first load and with each navigation that
		// shouldOverrideUrlLoading reloads.
		header.put("Referer", "http://www.carportal.example");

		Integer userId = BaseApplication.getInstance().getUserId();
		initWebView();
		tvToolbarTitle.setText("" + title);
		// A tap sends a synthetic back key, which onKeyDown turns into WebView history navigation
		// when there is history.
		toolbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				simulateKeyPress(KeyEvent.KEYCODE_BACK);
			}
		});

		if (!TextUtils.isEmpty(url)) {
			// Joined with "&", so the incoming url needs an existing query for this to form a
			// parameter, e.g. "p?x=1" becomes "p?x=1&userId=7".
			String userUrl = url + "&userId=" + userId;
			// For type 100 the url is kept as given, without userId.
			if (type != 100) {
				url = userUrl;
			}
			// On releases 4.4.3 and 4.4.4 the page is reached through a script that sets
			// window.location, instead of loadUrl, so the Referer map is not passed to that first
			// request.
			if ("4.4.3".equals(android.os.Build.VERSION.RELEASE)
					|| "4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
				webView.loadDataWithBaseURL("http://www.carportal.example", "<script>"
						+ "window.location.href=\"" + url + "\";" + "</script>", "text/html", "utf-8", null);
			} else {
				webView.loadUrl(url, header);
			}

		} else {
			// With no url, type picks a fixed toolbar title for 0 to 28 (12 and 26 share one); any
			// other value keeps the title from the intent.
			switch (type) {
				case 0: tvToolbarTitle.setText("用户协议"); break;
				case 1: tvToolbarTitle.setText("使用指南"); break;
				case 2: tvToolbarTitle.setText("邀请有奖"); break;
				case 3: tvToolbarTitle.setText("联系客服"); break;
				case 4: tvToolbarTitle.setText("我的收藏"); break;
				case 5: tvToolbarTitle.setText("我的足迹"); break;
				case 6: tvToolbarTitle.setText("寻车"); break;
				case 7: tvToolbarTitle.setText("竟价"); break;
				case 8:	tvToolbarTitle.setText("收货地址"); break;
				case 9:	tvToolbarTitle.setText("优惠券"); break;
				case 10: tvToolbarTitle.setText("我的发布"); break;
				case 11: tvToolbarTitle.setText("车监控"); break;
				case 12: tvToolbarTitle.setText("保险"); break;
				case 13: tvToolbarTitle.setText("违章查询"); break;
				case 14: tvToolbarTitle.setText("买车订单"); break;
				case 15: tvToolbarTitle.setText("卖车订单"); break;
				case 16: tvToolbarTitle.setText("商品订单"); break;
				case 17: tvToolbarTitle.setText("物流订单"); break;
				case 18: tvToolbarTitle.setText("发布定金寻车"); break;
				case 19: tvToolbarTitle.setText("发布车源"); break;
				case 20: tvToolbarTitle.setText("发布闲置租车"); break;
				case 21: tvToolbarTitle.setText("王者商城"); break;
				case 22: tvToolbarTitle.setText("最新发现"); break;
				case 23: tvToolbarTitle.setText("行业资讯"); break;
				case 24: tvToolbarTitle.setText("秒杀"); break;
				case 25:tvToolbarTitle.setText("新能源车"); break;
				case 26: tvToolbarTitle.setText("保险"); break;
				case 27: tvToolbarTitle.setText("王者自营"); break;
				case 28: tvToolbarTitle.setText("搜索"); break;
			}
			// Example: type 3 with userId 7 ends with "type=3&userId=7"; when userId is -1 the
			// userId parameter is left out.
			url = "http://www.carportal.example:8080/wzqc/api/system/getHtml.wz?type=" + type + "&userId=" + userId;
			if (userId == -1) {
				url = "http://www.carportal.example:8080/wzqc/api/system/getHtml.wz?type=" + type;
			}
			if ("4.4.3".equals(android.os.Build.VERSION.RELEASE)
					|| "4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
				webView.loadDataWithBaseURL("http://www.carportal.example", "<script>"
						+ "window.location.href=\"" + url + "\";" + "</script>", "text/html", "utf-8", null);
			} else {
				webView.loadUrl(url, header);
			}
		}
	}

	/**
	 * initData calls this before any load, so JavaScript, the layout and the no-cache mode already
	 * apply to the first page.
	 */
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Map<String, String> header = new HashMap<>();
				header.put("Referer", "http://www.carportal.example");
				try {
					if(url.startsWith("tel:") || url.startsWith("weixin://") || url.indexOf("app://") != -1){
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						return true;
					}
				} catch (Exception e) {
					return false;
				}
				// Other URLs are loaded again here with the Referer header, and true stops the
				// WebView from also loading them.
				webView.loadUrl(url, header);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				AppUtil.logInfo("onPageFinished:" + url);
				// An exception from hideLoading is logged rather than thrown out of the WebView
				// callback; onPageStarted does the same for showLoading.
				try {
					hideLoading();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				AppUtil.logInfo("onPageStarted:" + url);
				try {
					showLoading();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				fileUploadCallbacks = filePathCallback;
				showImageChooserDialog();
				return true;
			}
		});

		// setMixedContentMode only exists from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
	}

	/**
	 * Cancelling the dialog answers whichever callback is pending with null, so the page is not
	 * left waiting.
	 */
	public void showImageChooserDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
		builder.setTitle("请选择图片上传方式");
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (fileUploadCallback != null) {
					fileUploadCallback.onReceiveValue(null);
					fileUploadCallback = null;
				}

				if (fileUploadCallbacks != null) {
					fileUploadCallbacks.onReceiveValue(null);
					fileUploadCallbacks = null;
				}
			}
		});

		builder.setPositiveButton("相机", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 相机拍照

					if (!TextUtils.isEmpty(lastCapturedPath)) {
						// 先删除上次拍摄的照片，再打开相机
						deleteThread = new Thread(new Runnable() {
							@Override
							public void run() {
								File file = new File(lastCapturedPath);
								if (file != null) {
									file.delete();
								}
								handler.sendEmptyMessage(1);
							}
						});

						// When an earlier photo exists, it is deleted on a background thread, and
						// the handler message then opens the camera.
						deleteThread.start();
					} else {
						// Request code 3 is matched in onRequestPermissionsResult, which opens the
						// camera once the permission is granted.
						if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							// 未获取到权限
							ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{
									Manifest.permission.CAMERA
							}, 3);
						} else {
							openCamera();
						}
					}
			}
		});

		builder.setNegativeButton("相册", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 相册
				openGallery();
			}
		});

		builder.create().show();

	}

	private void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A random UUID gives each capture its own file name in the app's external pictures
		// directory.
		String uuid = String.valueOf(java.util.UUID.randomUUID());
		//设置存储文件
		File photo = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				uuid + "_upload.png");
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri uri = FileProvider.getUriForFile(context, "com.telrilix.rent.pro.fileProvider", photo);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
		}else {
			Uri uri = Uri.fromFile(photo);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}

		// Saved before the camera starts, because the result for code 2 is read from this path,
		// not from the returned Intent.
		photoPath = photo.getAbsolutePath();
		//跳转到系统相机程序然后返回拍照结果到当前程序
		startActivityForResult(intent, 2);
	}

	private void openGallery() {
		// 跳转到相册
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// Request code 1 marks the gallery pick in onActivityResult.
		startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 (gallery) and 2 (camera) are this class's uploads; other codes are left to the
		// superclass alone.
		if (requestCode == 1 || requestCode == 2) {
			if (fileUploadCallback == null && fileUploadCallbacks == null) {
				return;
			}

			// A cancelled or failed pick answers both callbacks with null and clears them, so the
			// page can ask again.
			if (resultCode != RESULT_OK) {
				if (fileUploadCallback != null) {
					fileUploadCallback.onReceiveValue(null);
					fileUploadCallback = null;
				}

				if (fileUploadCallbacks != null) {
					fileUploadCallbacks.onReceiveValue(null);
					fileUploadCallbacks = null;
				}
			}

			if (resultCode == RESULT_OK) {
				Uri result = null;
				switch (requestCode) {
					case 1:
						// 图片选择器
						if (data != null) {
							result = data.getData();
						}
						break;
					case 2:
						// 相机拍摄的照片
						if (!TextUtils.isEmpty(photoPath)) {
							File file = new File(photoPath);
							Uri pUri = Uri.fromFile(file);
							Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, pUri);
							sendBroadcast(mediaScanIntent);

							result = Uri.fromFile(new File(photoPath));
							lastCapturedPath = photoPath;
						}
						break;
				}
				if (fileUploadCallback != null) {
					fileUploadCallback.onReceiveValue(result);
					fileUploadCallback = null;
				}

				if (fileUploadCallbacks != null) {
					// The array callback receives a one-element array holding the result.
					fileUploadCallbacks.onReceiveValue(new Uri[]{result});
					fileUploadCallbacks = null;
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 相机权限的结果：允许则打开相机，拒绝则按取消回复页面
		if (requestCode == 3) {
			// Granted opens the camera; otherwise the array callback is answered with null so the
			// page is not left waiting.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openCamera();
			} else if (fileUploadCallbacks != null) {
				fileUploadCallbacks.onReceiveValue(null);
				fileUploadCallbacks = null;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history first; the superclass handles the key only when
		// there is none.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 模拟按键事件
	 */
	public void simulateKeyPress(final int keyCode) {
		// sendKeyDownUpSync cannot run on the main thread, so the key is sent from a new thread
		// and then reaches onKeyDown like a real press.
		new Thread() {
			@Override
			public void run() {
				try {
					Instrumentation inst = new Instrumentation();
					inst.sendKeyDownUpSync(keyCode);
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}.start();
	}
}
