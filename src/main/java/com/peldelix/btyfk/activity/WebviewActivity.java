/*
 * Opens the "url" extra in a WebView with JavaScript and DOM storage on. It uses a
 * UrlLoadingClient given that starting URL and a back button wired to BackClickListener mode 1.
 * WelcomeActivity.openMainAndWeb places it on top of MainActivity.
 */
package com.peldelix.btyfk.activity;

import app.welcome.ui.BackClickListener;
import app.welcome.ui.ChromeClient;
import app.welcome.ui.UrlLoadingClient;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldelix.btyfk.R;

public class WebviewActivity extends AppCompatActivity
{
	public ImageButton backButton;
	public TextView titleText;
	public WebView webView;
	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_web);
		
		String url = getIntent().getStringExtra("url");
		backButton = findViewById(R.id.left_button);
		titleText = findViewById(R.id.page_title);
		webView = findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// DOM storage must be on for pages to use localStorage and sessionStorage.
		webSettings.setDomStorageEnabled(true);
		webView.setWebChromeClient(new ChromeClient(this, 2));
		// The page client receives the launch URL together with this activity.
		webView.setWebViewClient(new UrlLoadingClient(this, url));
		webView.loadUrl(url);
		
		backButton.setOnClickListener(new BackClickListener(1, this));
		
	}

}
