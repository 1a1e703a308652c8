/*
 * Routes the start intent. An intent URI carrying S.browser_fallback_url, or a data URI with a
 * "url" query parameter, goes to openUrl, which passes the URL on to MainActivity only for http(s)
 * hosts under two allowed domains. Otherwise, a first launch (judged by a shared-preferences flag)
 * shows a consent dialog that cannot be cancelled and has policy links, and later launches go
 * straight to showSplash. showSplash runs once per instance and shows a default image with a
 * three-second skip countdown driven by a Timer task and a delayed Handler runnable.
 */
package com.peldelix.btyfk.activity;

import app.welcome.ui.ActivityClickListener;
import app.welcome.ui.AgreeCheckClickListener;
import app.welcome.ui.CountdownRunnable;
import app.welcome.ui.SkipClickListener;
import app.welcome.ui.SkipTimerTask;
import app.welcome.ui.SpanBuilderConsumer;

import services.AppServices;

import com.android.volley.RequestQueue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.peldelix.btyfk.R;
import com.peldelix.btyfk.YfkApp;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import handlers.ErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends AppCompatActivity
{
	public static final int DEFAULT_FLAG = 0;
	
	public Runnable skipRunnable;
	
	/**
	 * Seconds shown on the skip label at start. The value 3 matches the 3000 ms delay posted in
	 * showSplash.
	 */
	public int countdownSeconds = 3;
	/**
	 * The Timer and its task are final, so the task is one object for the whole instance.
	 * Scheduling it twice would throw IllegalStateException, and jumpStarted prevents that.
	 */
	public final Timer timer = new Timer(); //计时器
	public TextView skipText;
	public ImageView adImageView;
	public RelativeLayout splashLayout;
	public Handler handler;
	
	/**
	 * Makes showSplash do its scheduling only on the first call.
	 */
	public boolean jumpStarted = false;
	public final SkipTimerTask timerTask = new SkipTimerTask(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		splashLayout = findViewById(R.id.splash_layout);
		skipText = findViewById(R.id.splash_time);
		adImageView = findViewById(R.id.splash_ad_img);
		
		Window w = getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		w.setStatusBarColor(Color.TRANSPARENT);
		int marginTop = YfkApp.getStatusBarHeight(splashLayout.getContext());
		Log.i("Yfk", "marginTop:" + marginTop);
		splashLayout.setPadding(splashLayout.getPaddingLeft(), marginTop, splashLayout.getPaddingRight(),
			splashLayout.getPaddingBottom());
		
		Intent intent = getIntent();
		// toUri with URI_INTENT_SCHEME writes the intent as an "intent:" string whose extras are
		// ";"-separated entries, with string extras prefixed "S.". An entry such as
		// S.browser_fallback_url=<encoded value> splits on '=' into exactly two parts, and its
		// value is URI-decoded. A value with a raw '=' gives more parts and is skipped.
		String intentUrl = intent.toUri(Intent.URI_INTENT_SCHEME);
		if (intentUrl != null)
		{
			String browserFallbackUrl = null;
			try
			{
				String[] params = intentUrl.split(";");
				for (String param : params)
				{
					if (param.startsWith("S."))
					{
						String[] keyValuePair = param.split("=");
						if (keyValuePair.length == 2)
						{
							if (keyValuePair[0].equals("S.browser_fallback_url"))
							{
								browserFallbackUrl = Uri.decode(keyValuePair[1]);
								break;
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				// Parse errors are only logged. The fallback stays null, so routing continues with
				// the data URI.
				Log.e("WelcomeActivity", "parseIntentUrl: 解析失败" + e.getMessage());
			}
			
			Log.d("devuser.browserUrl","ddddddddd"+browserFallbackUrl);
			// A fallback URL takes priority over everything else and ends onCreate before the
			// consent dialog or the splash.
			if(browserFallbackUrl != null) {
				openUrl(browserFallbackUrl);
				return;
			}
		}
		
		Uri uri = intent.getData();
		
		// Only a data URI with a query string is checked. A link whose query contains url=X sends
		// X through openUrl, and a query without that parameter falls through to the first-launch
		// check.
		if(uri != null && uri.getQuery() != null) {
			String urlTarget = uri.getQueryParameter("url");
			if(urlTarget != null) {
				openUrl(urlTarget);
				return;
			}
		}
		
		SharedPreferences sharedPreferences = getSharedPreferences("BTyfkPrefsFile", MODE_PRIVATE);
		// The default of true means a fresh install with no stored flag counts as a first launch.
		boolean isFirstIn = sharedPreferences.getBoolean("SP_IS_FIRST_ENTER_APP", true);
		if (isFirstIn)
		{
			Log.i("WelcomeActivity", "startIntimateDialog");
			// The dialog is shown before its window content is replaced. setCancelable(false)
			// means back presses and outside taps do not dismiss it.
			introDialog = new AlertDialog.Builder(this, R.style.DialogTheme).create();
			//introDialog不处理点击返回键和点击空白地方消失弹窗
			introDialog.show();
			introDialog.setCancelable(false);
			Window window = introDialog.getWindow();
			if (window != null) {
				window.setContentView(R.layout.intimate_dialog_layout);
				
				// 宽度全屏
				window.setGravity(Gravity.CENTER);
				WindowManager.LayoutParams lp = window.getAttributes();
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				// Assigning flags replaces every existing window flag rather than adding one. A
				// dimAmount of 0.5 darkens the screen behind by half.
				lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
				lp.dimAmount = 0.5f;
				window.setAttributes(lp);
				
				TextView content = window.findViewById(R.id.intimate_dialog_content);
				CheckBox checkBox = window.findViewById(R.id.intimate_dialog_check_box);
				TextView linkText = window.findViewById(R.id.intimate_dialog_agree);
				TextView refuse = window.findViewById(R.id.intimate_dialog_refuse);
				TextView agree = window.findViewById(R.id.intimate_dialog_know);
				refuse.setOnClickListener(new ActivityClickListener(1, this));
				// The agree listener receives the checkbox so it can read the box's state when
				// clicked.
				agree.setOnClickListener(new AgreeCheckClickListener(this, checkBox));
				String introText = "尊敬的用户，欢迎您使用示例钱包。\n" +
					"根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于本地生活类，主要为用户提供优惠支付、优惠券、业务办理等功能。使用APP所需的必要个人信息为：注册用户移动电话号码。";
				content.setText(introText);
				// Link text starts with a fixed prefix, and SpanBuilderConsumer is called once per
				// map entry with the label and its address. HashMap iteration order is
				// unspecified, so the two links may appear in either order.
				SpannableStringBuilder sb = new SpannableStringBuilder("同意并接受");
				Map<String, String> links = new HashMap<>();
				links.put("隐私权政策",
					"https://prepaid-app.example/h5/pages/agree/agree?title=%E3%80%8A%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96%E3%80%8B&type=2");
				links.put("用户协议",
					"https://prepaid-app.example/h5/pages/agree/agree?title=%E3%80%8A%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE%E3%80%8B&type=3");
				links.forEach(new SpanBuilderConsumer(this, sb));
				// LinkMovementMethod is needed for clickable spans to react to taps, and the
				// SPANNABLE buffer type keeps the spans on the text.
				linkText.setMovementMethod(LinkMovementMethod.getInstance());
				linkText.setText(sb, TextView.BufferType.SPANNABLE);
			}
		}
		else
		{
			// Returning users skip consent and go straight to the splash.
			showSplash();
		}
		
	}
	
	@Override
	public boolean onKeyDown(int code, KeyEvent event)
	{
		// 屏蔽返回
		if (code == KeyEvent.KEYCODE_BACK)
		{
			// Back is consumed here without reaching super, so the key does not finish this
			// screen. Other keys go to the default handling.
			return false;
		}
		return super.onKeyDown(code, event);
	}
	
	public void showSplash()
	{
		// The flag makes repeated calls no-ops, which keeps the final timerTask from being
		// scheduled a second time.
		if (!jumpStarted)
		{
			jumpStarted = true;
			handler = new Handler();
			String img = "";
			if (org.apache.commons.lang3.StringUtils.isEmpty(img))
			{
				adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				adImageView.setImageResource(R.drawable.ad_default);
				adImageView.setOnClickListener(new SkipClickListener(this, 1));
				// The label starts at countdownSeconds, for example 3 with the "S" suffix, and the
				// timer task updates it afterwards.
				skipText.setText("跳过 " + countdownSeconds + "S"); //设置还剩秒数
				splashLayout.setVisibility(View.VISIBLE);
				// The first run comes after 1000 ms and then every 1000 ms after that. Timer tasks
				// run on the Timer's own thread, not the main thread.
				timer.schedule(timerTask, 1000, 1000);
				skipRunnable = new CountdownRunnable(2, this);
				// A 3000 ms delay equals the default 3 countdown seconds, so this runnable fires
				// at about the third timer tick. Changing one without the other puts the label and
				// the delay out of step.
				handler.postDelayed(skipRunnable, 3000);
			}
			else
			{
				
				String apiUrl = "";
				RequestQueue requestQueue = AppServices.getInstance(getApplicationContext()).getRequestQueue();
				JSONObject jsonObject = new JSONObject();
				try
				{
					jsonObject.put("shopCode", "SHOP_CODE_PLACEHOLDER");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				JsonObjectRequest req = new JsonObjectRequest(apiUrl,
					jsonObject,
					new AppServices(2, this),
					new ErrorListener(4));
				requestQueue.add(req);
			}
			// This is wired after the branch, so the skip label is clickable whichever branch ran.
			// The ad image uses mode 1 and the label uses mode 0.
			skipText.setOnClickListener(new SkipClickListener(this, 0));
		}
	}
	
	/**
	 * Passes the URL to MainActivity only when it is absolute http or https and its host is one of
	 * two allowed domains or a subdomain of them. Anything else, including a string with no host,
	 * starts MainActivity with "", which its loadUrl turns into the default home page.
	 */
	public void openUrl(String url) {
		Uri tempUri = Uri.parse(url);
		String host = tempUri.getHost();
		String scheme = tempUri.getScheme();
		Intent intent = new Intent(this, MainActivity.class);
		if(host != null && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) && (isHostOf(host, "vendor.example") || isHostOf(host, "prepaid-app.example"))) {
			intent.putExtra("url", url);
		} else {
			intent.putExtra("url", "");
		}
		startActivity(intent);
		finish();
	}
	
	/**
	 * Requires an exact match or a dot before the domain suffix. For example, a.vendor.example
	 * passes, while xvendor.example fails because no dot precedes the domain.
	 */
	private static boolean isHostOf(String host, String domain) {
		return host.equals(domain) || host.endsWith("." + domain);
	}
	
	/**
	 * startActivities builds the back stack in array order, with MainActivity at the bottom and
	 * WebviewActivity on top, both given the same URL. Finishing the launch screen removes it from
	 * the stack, and the fade-out transition applies to that exit.
	 */
	public static void openMainAndWeb(WelcomeActivity middleActivity, String url) {
		Intent intent = new Intent(middleActivity, MainActivity.class);
		intent.putExtra("url", url);
		
		Intent webIntent = new Intent(middleActivity, WebviewActivity.class);
		webIntent.putExtra("url", url);
		
		Intent[] intents = {intent, webIntent};
		middleActivity.startActivities(intents);
		middleActivity.finish();
		middleActivity.overridePendingTransition(R.anim.fade_out, R.anim.no_anim);
	}

	/**
	 * onCreate assigns this only on the first-launch path, so it stays null on fallback, query-URL
	 * and returning-user launches.
	 */
	public AlertDialog introDialog;
	
}
