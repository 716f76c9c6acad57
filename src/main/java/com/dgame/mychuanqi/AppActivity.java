/*
 * The game activity registered by KuiYouApplication. It creates the KuaiYou platform, starts login
 * once init succeeds or the SDK sends the player back to the login screen, and passes the back key
 * and its lifecycle on to the platform.
 */
package com.dgame.mychuanqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvazo.msdk.BelvaZoCore;
import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.api.SQSdkInterface;
import com.belvazo.msdk.api.sdk.KuaiYou;

public class AppActivity extends Activity {

	SQSdkInterface platform;

	private final SQResultListener resultListener = new SQResultListener() {
		@Override
		public void onSuccess(Bundle bundle) {
			BelvaZoCore.sendLog("game <-- " + bundle);
		}

		@Override
		public void onFailture(int code, String msg) {
			BelvaZoCore.sendLog("game <-- " + code + " " + msg);
		}
	};

	// Heard on init and when the SDK sends the player back to the game's login screen.
	private final SQResultListener initListener = new SQResultListener() {
		@Override
		public void onSuccess(Bundle bundle) {
			platform.login(AppActivity.this, resultListener);
		}

		@Override
		public void onFailture(int code, String msg) {
			resultListener.onFailture(code, msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		platform = new KuaiYou(this, new InitBean(), initListener);
		platform.setBackToGameLoginListener(initListener);
	}

	@Override
	public void onBackPressed() {
		platform.showExitDailog(this, resultListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		platform.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		platform.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		platform.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		platform.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		platform.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		platform.onNewIntent(intent);
	}
}
