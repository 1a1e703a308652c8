/*
 * An Application subclass that publishes itself, a shared Gson and the display density through
 * static fields set in onCreate, so readers of those fields get values only after the application
 * has been created. getStatusBarHeight reads the system status bar dimension by reflection and
 * falls back to an estimate based on density.
 */
package com.peldelix.btyfk;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Field;

public class YfkApp extends Application
{
	public static YfkApp instance;
	public static Gson gson;
	public static float density;

	/**
	 * Looks up internal dimension resource ids by reflection. The navigation bar height is only
	 * logged. Any exception, including a missing field, yields 24dp scaled by density: for
	 * example, 24 * 2.75 gives 66 pixels. The result is 0 if density has not been set yet.
	 */
	public static int getStatusBarHeight(Context context)
	{
		int result = 0;
		try {
			Class<?> r = Class.forName("com.android.internal.R$dimen");
			Object rInstance = r.newInstance();
			Field status_bar_height = r.getField("status_bar_height");
			
			int h = Integer.parseInt(status_bar_height.get(rInstance).toString());
			int statusHeight = context.getResources().getDimensionPixelSize(h);
			Log.i("Yfk", "status_bar_height:" + statusHeight);
			
			Field navigation_bar_height = r.getField("navigation_bar_height");
			int nh = Integer.parseInt(navigation_bar_height.get(rInstance).toString());
			int navigationHeight = context.getResources().getDimensionPixelSize(nh);
			Log.i("Yfk", "navigation_bar_height:" + navigationHeight);
			
			result = statusHeight;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("-------无法获取到状态栏高度");
			result = (int) (24 * YfkApp.density);
		}
		return result;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		// default Gson configuration
		gson = new Gson();
		Resources res = instance.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		density = dm.density;
		
	}
}
