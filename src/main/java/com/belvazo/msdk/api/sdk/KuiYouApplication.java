/*
 * Connects the KuaiYou SDK to the app process. As soon as the base context exists, it loads the
 * SDK configuration and attaches the application. In onCreate it registers the game activity and
 * enables account switching. It then forwards terminate, configuration-change and memory-pressure
 * events to the SDK.
 */
package com.belvazo.msdk.api.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.dgame.mychuanqi.AppActivity;

import xinkuai.mobile.framework.KyGameSdk;

public class KuiYouApplication extends Application {
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		
		// The configuration is loaded before the SDK attaches, and this runs before onCreate.
		KyGameSdk.Configuration.load(this);
		KyGameSdk.Application.attachBaseContext(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Registration happens before onAppCreate, so the SDK has its settings when its app-create
		// hook runs.
		KyGameSdk.Configuration.applyGameActivity(AppActivity.class, 1);
		KyGameSdk.Configuration.supportChangeUser(true);
		
		KyGameSdk.Application.onAppCreate();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		KyGameSdk.Application.onAppTerminate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		KyGameSdk.Application.onAppConfigurationChanged(newConfig);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		KyGameSdk.Application.onAppLowMemory();
	}
	
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		KyGameSdk.Application.onAppTrimMemory(level);
	}
}
