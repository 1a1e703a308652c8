/*
 * Hosts the main WebView screen. It sets up the settings, a JavaScript bridge named "JSBridge",
 * pull-to-refresh, title-bar buttons, a loading dialog and a back-press callback, then loads the
 * start URL and queues a startup request on the shared Volley queue. The target URL travels in the
 * intent's "url" extra. loadUrl blanks the extra after use, and onStart, onResume and urlHandled
 * together make sure a URL arriving with a later intent is loaded once. Permission results for
 * code 106 save imageUrl, and requestRecordPermission asks for microphone access under code 101.
 */
package com.peldelix.btyfk.activity;

import app.welcome.ui.ChromeClient;
import app.welcome.ui.NavClickListener;
import app.welcome.ui.LongPressListener;
import app.welcome.ui.RefreshListener;
import app.welcome.ui.ResultObserver;
import app.welcome.ui.WebClient;

import services.AppServices;

import app.webbridge.JsBridge;

import androidx.core.content.ContextCompat;

import handlers.ErrorListener;

import loading.LoadingDismissListener;
import loading.LoadingShowListener;

import util.ActivityHelper;

import com.android.volley.RequestQueue;

import androidx.core.app.ActivityCompat;

import requests.StartupRequest;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.peldelix.btyfk.R;
import com.peldelix.btyfk.ui.page.RefreshLayout;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public class MainActivity extends AppCompatActivity
{
	public Runnable pendingRunnable;
	public Handler handler;
	public WebView webView;
	public TextView titleText;
	public ImageButton leftButton;
	public ImageButton rightButton;
	public LinearLayout loadingLayout;
	public RefreshLayout refreshLayout;
	public String currentUrl;
	/**
	 * Image address handed to ActivityHelper.saveImage once the permissions for request 106 are
	 * all granted.
	 */
	public String imageUrl = "";
	/**
	 * Guards Handler creation so it happens once per activity instance.
	 */
	public boolean handlerReady = false;
	public int retryCount = 0;
	public String lastUrl;
	public String homeUrl;
	public String loadingUrl;
	/**
	 * Set by onResume when it loads an intent URL and cleared by onStart, so pause/resume pairs
	 * without a stop do not load the same URL again.
	 */
	public boolean urlHandled = false;
	public String tempUrl;

	public String retryUrl;
	public Dialog loadingDialog;

	public long exitTime = 0;
	public final long exitInterval = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (!handlerReady) {
			handlerReady = true;
			handler = new Handler();
		}
		tempUrl = null;

		ImageButton extraButton = findViewById(R.id.extra_button);
		leftButton = findViewById(R.id.left_button);
		rightButton = findViewById(R.id.right_button);
		titleText = findViewById(R.id.page_title);
		loadingLayout = findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);
		webView = findViewById(R.id.web_view);
		refreshLayout = findViewById(R.id.swipe_refresh_layout);
		
		refreshLayout.setProgressViewOffset(true, 0, 100);
		refreshLayout.setProgressViewEndTarget(true, 180);

		refreshLayout.setColorSchemeColors(Color.RED, Color.BLACK, Color.GREEN, Color.RED,
			Color.YELLOW, Color.BLUE);
		refreshLayout.setOnRefreshListener(new RefreshListener(this, 2));
		leftButton.setOnClickListener(new NavClickListener(this, 0));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setUserAgentString(webSettings.getUserAgentString() + " btyfb");
		// Blocks http subresources on https pages.
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		webSettings.setBlockNetworkImage(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setTextZoom(100);
		webSettings.setSupportZoom(false);
		webSettings.setMediaPlaybackRequiresUserGesture(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// LOAD_NO_CACHE makes every load go to the network, so pages are never served from the
		// HTTP cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);

		// The bridge gets its activity before it is exposed under the name "JSBridge". Page
		// scripts reach it as window.JSBridge from the next page load on.
		JsBridge jsBridge = new JsBridge();
		jsBridge.activity = this;
		
		webView.addJavascriptInterface(jsBridge, "JSBridge");
		webView.setWebChromeClient(new ChromeClient(this, 1));
		webView.setWebViewClient(new WebClient(this, 1));

		WindowManager.LayoutParams wl = getWindow().getAttributes();
		// The long-press listener is given the window's layout attributes obtained just above.
		webView.setOnLongClickListener(new LongPressListener(this, wl));
		rightButton.setOnClickListener(new NavClickListener(this, 1));
		
		// loading dialog with a looping frame animation
		AppServices loadingHelper = new AppServices(3);
		loadingHelper.animation = null;
		View loadingView = View.inflate(this, R.layout.dialog_loading, null);
		ImageView loadingImage = loadingView.findViewById(R.id.loading_image);
		loadingImage.setImageResource(R.drawable.loading_animation);
		// The cast requires loading_animation to be an animation-list drawable and throws
		// ClassCastException otherwise. setOneShot(false) makes the frames loop.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
		loadingHelper.animation = animationDrawable;
		animationDrawable.setOneShot(false);
		// The dialog cannot be closed by an outside touch, and its show and dismiss listeners
		// share the helper that holds the animation.
		Dialog dialog = loadingDialog = new Dialog(this, R.style.LoadingDialog);
		dialog.setContentView(loadingView);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new LoadingDismissListener(loadingHelper));
		dialog.setOnShowListener(new LoadingShowListener(loadingHelper));
		// Registers a back-press callback bound to this activity's lifecycle. While enabled, it
		// gets back presses ahead of the default finish behaviour.
		getOnBackPressedDispatcher().addCallback(this, new ResultObserver(this, 0));
		// Loads the launch URL, or the default home page when the extra is missing or empty.
		// loadUrl then blanks the extra so the onResume check finds nothing to load.
		loadUrl(getIntent().getStringExtra("url"));
		
		// Volley sends the startup request asynchronously on the shared queue, so it runs
		// alongside the page load that has just begun.
		RequestQueue requestQueue = AppServices.getInstance(getApplicationContext()).getRequestQueue();
		StartupRequest req = new StartupRequest(new RefreshListener(this, 0),
			new ErrorListener(3));
		requestQueue.add(req);
		
	}
	
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent replaces the stored intent so that onResume reads the new "url" extra. Without
		// it, getIntent keeps returning the launch intent.
		setIntent(intent);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String[] permissions,
	                                       int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 106 is handled here. Other codes, including 101 from
		// requestRecordPermission, go only to super.
		if(requestCode == 106) {
			boolean allGranted = true;
			for (int i = 0; i < grantResults.length; i++)
			{
				// A single denied permission among the results is enough to skip saving the image.
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
				}
			}
			if (allGranted) {
				ActivityHelper.saveImage(this, imageUrl);
			}
			else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				String rationale = "需要相册访问权限才能保存图片，请在设置中打开权限";
				// The literal rationale and title are non-empty, so they are kept. The null button
				// labels are replaced with the platform OK and Cancel strings.
				if (TextUtils.isEmpty("需要相册访问权限才能保存图片，请在设置中打开权限")) {
					rationale = getString(R.string.rationale_ask_again);
				}
				String title = "提示";
				if (TextUtils.isEmpty("提示")) {
					title = getString(R.string.title_settings_dialog);
				}
				String positiveButton = null;
				if (TextUtils.isEmpty(null)) {
					positiveButton = getString(android.R.string.ok);
				}
				String negativeButton = null;
				if (TextUtils.isEmpty(null)) {
					negativeButton = getString(android.R.string.cancel);
				}
				AppSettingsDialog appSettingsDialog = new AppSettingsDialog.Builder(this)
					.setRationale(rationale)
					.setTitle(title).setPositiveButton(positiveButton)
					.setNegativeButton(negativeButton)
					.setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build();
				// open the app settings screen through the holder activity
				Context dialogContext = this;
				// The built settings dialog is carried as the "extra_app_settings" extra to
				// EasyPermissions' holder activity. Its result returns to this activity under
				// DEFAULT_SETTINGS_REQ_CODE.
				Intent settingsIntent = new Intent(dialogContext, AppSettingsDialogHolderActivity.class);
				settingsIntent.putExtra("extra_app_settings", appSettingsDialog);
				Object host = this;
				int settingsRequestCode = AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;
				if (host instanceof Activity) {
					((Activity) host).startActivityForResult(settingsIntent, settingsRequestCode);
				} else if (host instanceof Fragment) {
					((Fragment) host).startActivityForResult(settingsIntent, settingsRequestCode);
				}
			}
		
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Loads a URL left in the current intent only if it is non-empty and not yet handled since
		// the last onStart. For example, a new intent with a page URL loads once, even across
		// several resumes.
		String url = getIntent().getStringExtra("url");
		if(!org.apache.commons.lang3.StringUtils.isEmpty(url) && !urlHandled) {
			urlHandled = true;
			loadUrl(url);
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Clearing the flag here lets a URL delivered while the activity was stopped be loaded on
		// the next resume.
		urlHandled = false;
	}

	/**
	 * Null or empty input loads the default home page. After a non-empty load, the intent's extra
	 * is overwritten with "", which isEmpty treats as absent, so later onResume calls skip it.
	 */
	public void loadUrl(String url)
	{
		if(!org.apache.commons.lang3.StringUtils.isEmpty(url)) {
			webView.loadUrl(url);
			getIntent().putExtra("url", "");
		} else {
			webView.loadUrl("https://prepaid-app.example/h5/");
		}
	}
	
	/**
	 * Does nothing when RECORD_AUDIO is already granted. Otherwise, when no rationale is due (as
	 * on a first request), it asks directly for RECORD_AUDIO and MODIFY_AUDIO_SETTINGS under code
	 * 101. When a rationale is due, it shows an EasyPermissions rationale dialog with the same
	 * permissions, the same code and platform OK and Cancel buttons.
	 */
	public void requestRecordPermission()
	{
		if (ContextCompat.checkSelfPermission(getApplicationContext(),
			Manifest.permission.RECORD_AUDIO)
			!= PackageManager.PERMISSION_GRANTED)
		{
			boolean skipRationale;
			if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS,
				Manifest.permission.RECORD_AUDIO))
			{
				skipRationale = true;
			}
			else
			{
				skipRationale = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
			}
			if (skipRationale)
			{
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
					Manifest.permission.MODIFY_AUDIO_SETTINGS},
					101);
			}
			else
			{
				RationaleDialogFragmentCompat.newInstance("需要麦克风权限才能录音，请允许访问麦克风",
					getString(android.R.string.ok), getString(android.R.string.cancel), 0, 101,
					new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS})
					.showAllowingStateLoss(getSupportFragmentManager(), RationaleDialogFragmentCompat.TAG);
			}
		}
	}
}
