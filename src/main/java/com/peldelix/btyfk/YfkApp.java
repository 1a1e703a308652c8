package com.peldelix.btyfk;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class YfkApp extends Application
{
	public static YfkApp instance;
	public static Gson gson;
	public static float density;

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
		Excluder excluder = Excluder.DEFAULT;
		LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
		FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
		HashMap instanceCreators = new HashMap<>();
		ArrayList factories = new ArrayList<>();
		ArrayList hierarchyFactories = new ArrayList<>();
		int factoryCount = hierarchyFactories.size() + factories.size() + 3;
		ArrayList allFactories = new ArrayList<>(factoryCount);
		allFactories.addAll(factories);
		Collections.reverse(allFactories);
		ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
		Collections.reverse(reversedHierarchyFactories);
		allFactories.addAll(reversedHierarchyFactories);
		gson = new Gson();
		Resources res = instance.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		density = dm.density;
		
	}
}
