/*
 * Handles VIEW intents: a deep link whose host is "jump" has its path appended to a fixed web base
 * and passed to MainActivity as "url". Any other intent opens MainActivity with no extra. The
 * activity then finishes.
 */
package com.peldelix.btyfk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class JumpActivity extends AppCompatActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = this.getIntent();
		Intent targetIntent = new Intent(this, MainActivity.class);
	
		if(Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if(uri != null && "jump".equals(uri.getHost())) {
				targetIntent.putExtra("url", "https://prepaid-app.example" + uri.getPath());
			}
		}
		
		startActivity(targetIntent);
		finish();
	}
}
