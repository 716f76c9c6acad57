/*
 * The calls the game makes on a platform.
 */
package com.belvazo.msdk.api;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public interface SQSdkInterface {
	/**
	 * Results come back through the listener, not a return value: onSuccess with a Bundle or
	 * onFailture with a code and message.
	 */
	void login(Context context, SQResultListener listener);

	void pay(Context context, String orderId, String productName, String productCode,
			String serverId, String serverName, String extend,
			String roleId, String roleName, int roleLevel,
			float price, int ratio, String moid, String data,
			SQResultListener pay);

	void changeAccount(Context context, SQResultListener listener);

	/**
	 * AppActivity passes its init listener here, and that listener's onSuccess starts a new login.
	 */
	void setBackToGameLoginListener(SQResultListener listener);

	void showExitDailog(Context context, SQResultListener listener);

	void logout(Context context, SQResultListener listener);

	/**
	 * Role data travels as string pairs; the tests use the keys serverId, roleId, roleLevel,
	 * vipLevel and balance.
	 */
	void submitRoleInfo(HashMap<String, String> roleInfo);

	void upgradeRoleInfo(HashMap<String, String> roleInfo);

	/**
	 * AppActivity calls each lifecycle hook right after the matching super call.
	 */
	void onResume();

	void onRestart();

	void onStart();

	void onPause();

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);
}
