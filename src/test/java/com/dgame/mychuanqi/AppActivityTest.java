/*
 * Robolectric tests that drive AppActivity and its platform end to end, against VerifyServer on a
 * local port and the dialog-based KyGameSdk. Each test starts the server, sets up the activity and
 * idles the main looper so that init completes and the first login prompt shows. The tests answer
 * KyGameSdk's AlertDialogs by clicking their buttons and poll until the shared listener records a
 * Bundle or a failure string. They then check those results and the messages KyGameSdk logged.
 */
package com.dgame.mychuanqi;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.api.sdk.KuaiYou;
import com.sun.net.httpserver.HttpServer;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import verify.VerifyServer;
import xinkuai.mobile.framework.KyGameSdk;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * Started fresh for each test on a fixed port, so it must be stopped in stop before the next
	 * test binds that port again.
	 */
	HttpServer server;
	ActivityController<AppActivity> controller;
	AppActivity activity;
	/**
	 * Holds the last outcome seen by listener. press clears both fields before clicking so that
	 * stale values from an earlier step cannot end the wait.
	 */
	Bundle got;
	String failed;
	final SQResultListener listener = new SQResultListener() {
		public void onSuccess(Bundle bundle) { got = bundle; }
		public void onFailture(int code, String msg) { failed = code + " " + msg; }
	};

	@Before
	public void start() throws Exception {
		server = VerifyServer.start();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// Runs the init callback posted to the main looper, which starts the first login and shows
		// its prompt.
		shadowOf(getMainLooper()).idle();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	AlertDialog prompt() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void press(int button) throws InterruptedException {
		got = null;
		failed = null;
		prompt().getButton(button).performClick();
		// Waits up to 500 rounds of 10 ms, about five seconds, because the verify request runs on
		// a worker thread and its result is posted to the main looper, which only runs when idled
		// here. Flows that answer without a request finish in the first round.
		for (int i = 0; i < 500 && got == null && failed == null; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
	}

	void login(String account) throws InterruptedException {
		((EditText) prompt().findViewById(android.R.id.edit)).setText(account);
		press(BUTTON_POSITIVE);
	}

	List<String> sdkLog() {
		return ShadowLog.getLogsForTag("KyGameSdk").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	HashMap<String, String> role() {
		HashMap<String, String> role = new HashMap<>();
		role.put("serverId", "s1");
		role.put("roleId", "r1");
		role.put("roleLevel", "5");
		role.put("vipLevel", "3");
		role.put("balance", "100");
		return role;
	}

	void pay(String moid) {
		activity.platform.pay(activity, "o1", "Gold", "gold", "s1", "S1", "", "r1", "Role", 5, 6.5f, 10, moid, "", listener);
	}

	@Test
	public void startsAndShowsLoginPrompt() {
		// containsAll ignores order and extra entries, so this only proves that each init hook and
		// the first login ran.
		assertTrue(sdkLog().containsAll(List.of("load", "attachBaseContext", "applyGameActivity " + AppActivity.class.getName() + " 1",
				"supportChangeUser true", "onAppCreate", "onCreate", "login")));
		assertTrue(prompt().isShowing());
		assertEquals("KuaiYou login", shadowOf(prompt()).getTitle());

		// With loaded false, Game.init posts onInitFailed, which the platform reports to the new
		// listener as code 203.
		KyGameSdk.Configuration.loaded = false;
		new KuaiYou(activity, new InitBean(), listener);
		shadowOf(getMainLooper()).idle();
		assertEquals("203 初始化失败", failed);
	}

	@Test
	public void loginVerifiesAccountWithServer() throws Exception {
		activity.platform.login(activity, listener);
		login("alice");
		assertEquals("alice", got.getString("puid"));
		assertEquals("alice", got.getString("puname"));
		assertNotNull(got.getString("token"));
		// The token comes from the verify reply, not from the SDK user's access token.
		assertNotEquals(KyGameSdk.Game.user().getAccessToken(), got.getString("token"));

		activity.platform.login(activity, listener);
		press(BUTTON_NEGATIVE);
		assertEquals("203 登录取消", failed);

		// With the server down, the connection error message reaches the listener as a 203 failure
		// and no Bundle arrives.
		server.stop(0);
		activity.platform.login(activity, listener);
		login("bob");
		assertNull(got);
		assertTrue(failed, failed.matches("203 .*refused.*"));
	}

	@Test
	public void changeAccountLogsOutAndSignsInAnother() throws Exception {
		activity.platform.login(activity, listener);
		login("alice");
		activity.platform.changeAccount(activity, listener);
		login("bob");
		assertEquals("bob", got.getString("puid"));
		// Exactly one logout appears, because changeAccount signs alice out once before the new
		// prompt.
		assertEquals(List.of("logout"), sdkLog().stream().filter("logout"::equals).collect(Collectors.toList()));
	}

	@Test
	public void floatingWindowSwitchReturnsToLogin() throws Exception {
		// An SDK-side logout alone sends the game back to login through its init listener, adding
		// a second login entry after the one from setup.
		KyGameSdk.Game.logout();
		shadowOf(getMainLooper()).idle();
		assertEquals(2, sdkLog().stream().filter("login"::equals).count());

		activity.platform.changeAccount(activity, listener);
		login("carol");
		assertEquals("carol", got.getString("puid"));
		// The count is still one: with no user signed in, changeAccount adds no logout of its own.
		assertEquals(1, sdkLog().stream().filter("logout"::equals).count());

		KyGameSdk.Game.logout();
		activity.platform.changeAccount(activity, listener);
		login("dave");
		assertEquals("dave", got.getString("puid"));
		assertEquals(2, sdkLog().stream().filter("logout"::equals).count());
	}

	@Test
	public void roleDataReachesSdkAndPricesPayments() throws Exception {
		activity.platform.login(activity, listener);
		login("alice");
		activity.platform.upgradeRoleInfo(role());
		activity.platform.submitRoleInfo(role());
		List<String> log = sdkLog();
		// upgradeRoleInfo reports type 2 and submitRoleInfo type 1, and both carry the signed-in
		// uid.
		assertTrue(log.get(log.size() - 2), log.get(log.size() - 2).startsWith("submit type=2 uid=alice serverID=s1"));
		assertTrue(log.get(log.size() - 1).startsWith("submit type=1 uid=alice"));

		KyGameSdk.Game.PAID = false;
		pay("m1");
		// Price 650 equals 6.5f times 100 and order m1 is the moid; vip 3 and coins 100 match the
		// vipLevel and balance of role() reported above.
		assertEquals("gold6 price 650 vip 3 coins 100 order m1", shadowOf(prompt()).getMessage());
		press(BUTTON_POSITIVE);
		assertEquals("203 支付失败", failed);

		KyGameSdk.Game.PAID = true;
		pay("m2");
		press(BUTTON_POSITIVE);
		assertNotNull(got);

		pay("m3");
		press(BUTTON_NEGATIVE);
		assertEquals("203 支付取消", failed);
	}

	@Test
	public void backKeyShowsExitPromptAndCancelKeepsGame() throws Exception {
		activity.onBackPressed();
		assertEquals("Exit game?", shadowOf(prompt()).getTitle());
		// A second dialog is opened with the test listener, because the back key's dialog answers
		// AppActivity's own listener.
		activity.platform.showExitDailog(activity, listener);
		press(BUTTON_NEGATIVE);
		assertEquals("203 退出游戏失败", failed);
	}

	@Test
	public void lifecycleReachesSdk() {
		// Runs the activity through its lifecycle. The application's memory callbacks are checked
		// too, as the onAppLowMemory and onAppTrimMemory 5 entries.
		controller.pause().stop().restart().resume();
		activity.onNewIntent(new Intent());
		activity.onActivityResult(7, 0, null);
		RuntimeEnvironment.getApplication().onLowMemory();
		RuntimeEnvironment.getApplication().onTrimMemory(5);
		controller.pause().stop().destroy();
		assertTrue(sdkLog().containsAll(List.of("onPause", "onStop", "onRestart", "onStart", "onResume",
				"onNewIntent", "onActivityResult 7", "onAppLowMemory", "onAppTrimMemory 5", "onDestroy")));
	}
}
