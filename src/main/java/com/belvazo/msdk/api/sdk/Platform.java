/*
 * Base of every platform adapter: keeps the context and the init listener, starts the platform's
 * asynchronous setup, routes login and pay to the adapter, and turns the verify server's answer
 * into a Bundle for the game. The remaining public calls are hooks an adapter may override.
 */
package com.belvazo.msdk.api.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public abstract class Platform {

	/**
	 * Holds the constructor's context. login ignores the context it is given, while pay passes its
	 * own context on to the adapter.
	 */
	protected Context context;
	/**
	 * Kept so an adapter can report the outcome of its setup to the game.
	 */
	protected SQResultListener initListener;
	protected boolean upingData25g;

	/**
	 * initPlatform runs inside this constructor after context and initListener are set, but before
	 * any subclass field initializers or constructor body run, so an adapter must not rely on its
	 * own fields there. The bean is not kept.
	 */
	public Platform(Context context, InitBean bean, SQResultListener lis) {
		this.context = context;
		this.initListener = lis;
		initPlatform();
	}

	protected abstract void initPlatform();

	protected abstract void loginPlatform(SQResultListener login);

	protected abstract void payPlatform(Context context, String orderId, String productName, String productCode,
			String serverId, String serverName, String extend,
			String roleId, String roleName, int roleLevel,
			float price, int ratio, String moid, String data,
			SQResultListener pay);

	/**
	 * The context argument is dropped; the adapter works with the constructor's context.
	 */
	public void login(Context context, SQResultListener listener) {
		loginPlatform(listener);
	}

	public void pay(Context context, String orderId, String productName, String productCode,
			String serverId, String serverName, String extend,
			String roleId, String roleName, int roleLevel,
			float price, int ratio, String moid, String data,
			SQResultListener pay) {
		payPlatform(context, orderId, productName, productCode, serverId, serverName, extend,
				roleId, roleName, roleLevel, price, ratio, moid, data, pay);
	}

	/**
	 * Each entry becomes a string member, so roleId=r1 gives {"roleId":"r1"}. Member order follows
	 * HashMap iteration and is not fixed.
	 */
	protected String mapToJson(HashMap<String, String> map) {
		return new JSONObject(map).toString();
	}

	/**
	 * Copies every top-level member into the Bundle as a string. getString coerces values, so
	 * {"puid":"alice","n":5} gives puid "alice" and n "5", and a nested object is stored as its
	 * JSON text.
	 */
	protected void loginSuccessCallBack(String data, SQResultListener listener) {
		Bundle bundle = new Bundle();
		try {
			JSONObject json = new JSONObject(data);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				bundle.putString(key, json.getString(key));
			}
		} catch (JSONException e) {
			// Unparsable data is reported as code 203 with the parser's message; the return keeps
			// onSuccess from also firing.
			listener.onFailture(203, e.getMessage());
			return;
		}
		listener.onSuccess(bundle);
	}

	/**
	 * These defaults do nothing and never call the listener, so an adapter that needs any of them
	 * must override it.
	 */
	public void changeAccount(Context context, SQResultListener listener) {}

	public void setBackToGameLoginListener(SQResultListener listener) {}

	public void showExitDailog(Context context, SQResultListener listener) {}

	public void logout(Context context, SQResultListener listener) {}

	public void submitRoleInfo(HashMap<String, String> roleInfo) {}

	public void upgradeRoleInfo(HashMap<String, String> roleInfo) {}

	public void onResume() {}

	public void onRestart() {}

	public void onStart() {}

	public void onPause() {}

	public void onStop() {}

	public void onDestroy() {}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public void onNewIntent(Intent intent) {}
}
