/*
 * Shows one web page, passed as the "url" intent extra, inside a WebView with a back button, and
 * closes at once when no URL is given. The page runs with JavaScript on, a marked user agent and a
 * fixed text scale, with chrome and page clients built with mode 0.
 */
package com.peldelix.btyfk.activity;

import app.welcome.ui.ActivityClickListener;
import app.welcome.ui.ChromeClient;
import app.welcome.ui.WebClient;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldelix.btyfk.R;

public class AgreeWebViewActivity extends AppCompatActivity
{
	public static final int DEFAULT_FLAG = 0;
	
	public WebView webView;
	public TextView titleView;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agree);
		webView = findViewById(R.id.agree_web_view);
		titleView = findViewById(R.id.back_title);
		ImageButton backButton = findViewById(R.id.back_previous);
		backButton.setOnClickListener(new ActivityClickListener(0, this));

		String url = getIntent().getStringExtra("url");
		// isEmpty treats both null and "" as missing, so an intent without the extra finishes the
		// activity before any WebView setup runs.
		if(org.apache.commons.lang3.StringUtils.isEmpty(url)) {
			finish();
			return;
		}
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Appending rather than replacing keeps the stock user agent and adds a " btyfb" token
		// that loaded pages can read.
		webSettings.setUserAgentString(webSettings.getUserAgentString() + " btyfb");
		webSettings.setBlockNetworkImage(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// A text zoom of 100 pins the font scale to 100 percent whatever the system font size
		// setting is.
		webSettings.setTextZoom(100);
		webSettings.setSupportZoom(false);
		webSettings.setMediaPlaybackRequiresUserGesture(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebChromeClient(new ChromeClient(this, 0));
		webView.setWebViewClient(new WebClient(this, 0));
		webView.loadUrl(url);
		
	}
}
