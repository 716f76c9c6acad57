/*
 * Stand-in for the KuaiYou channel SDK, which no registry serves: its hooks write their names to
 * the log under the tag KyGameSdk, and login, pay and exit show plain prompts that answer the
 * registered Callback. As a billing stand-in, pay answers unpaid unless a test sets PAID.
 */
package xinkuai.mobile.framework;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

import xinkuai.mobile.framework.callback.Callback;
import xinkuai.mobile.framework.object.Extra;
import xinkuai.mobile.framework.object.Order;
import xinkuai.mobile.framework.object.Pay;
import xinkuai.mobile.framework.object.User;

public class KyGameSdk {

	static void log(String msg) {
		Log.d("KyGameSdk", msg);
	}

	static void prompt(String title, String message, Context context, Runnable ok, Runnable cancel, EditText field) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(field).setCancelable(false)
				.setPositiveButton("OK", (d, w) -> ok.run())
				.setNegativeButton("Cancel", (d, w) -> cancel.run()).show();
	}

	public static class Configuration {
		public static boolean loaded;

		public static void load(Context context) {
			loaded = true;
			log("load");
		}

		public static void applyGameActivity(Class<?> activity, int orientation) {
			log("applyGameActivity " + activity.getName() + " " + orientation);
		}

		public static void supportChangeUser(boolean support) {
			log("supportChangeUser " + support);
		}
	}

	public static class Application {
		public static void attachBaseContext(Context context) { log("attachBaseContext"); }
		public static void onAppCreate() { log("onAppCreate"); }
		public static void onAppTerminate() { log("onAppTerminate"); }
		public static void onAppConfigurationChanged(android.content.res.Configuration config) { log("onAppConfigurationChanged"); }
		public static void onAppLowMemory() { log("onAppLowMemory"); }
		public static void onAppTrimMemory(int level) { log("onAppTrimMemory " + level); }
	}

	public static class Activity {
		public static void onCreate() { log("onCreate"); }
		public static void onResume() { log("onResume"); }
		public static void onRestart() { log("onRestart"); }
		public static void onStart() { log("onStart"); }
		public static void onPause() { log("onPause"); }
		public static void onStop() { log("onStop"); }
		public static void onDestroy() { log("onDestroy"); }
		public static void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult " + requestCode); }
		public static void onNewIntent(Intent intent) { log("onNewIntent"); }

		public static void onBackPressed() {
			log("onBackPressed");
			prompt("Exit game?", null, Game.activity, Game.callback::onExitSuccess, Game.callback::onExitCanceled, null);
		}
	}

	public static class Game {
		/** Set by tests only: pay then answers paid. */
		public static boolean PAID;
		static android.app.Activity activity;
		static Callback callback;
		static User user;
		static Order order;

		public static void init(android.app.Activity gameActivity, Callback cb) {
			activity = gameActivity;
			callback = cb;
			new Handler(Looper.getMainLooper()).post(Configuration.loaded ? cb::onInitSuccess : cb::onInitFailed);
		}

		public static void login() {
			log("login");
			EditText account = new EditText(activity);
			account.setId(android.R.id.edit);
			prompt("KuaiYou login", "Account", activity, () -> {
				String name = account.getText().toString();
				user = new User(name, name, UUID.randomUUID().toString());
				callback.onLoginSuccess();
			}, callback::onLoginCanceled, account);
		}

		public static User user() {
			return user;
		}

		public static void logout() {
			log("logout");
			user = null;
			callback.onLogout();
		}

		public static void pay(Pay pay) {
			log("pay");
			prompt("KuaiYou pay", pay.getProductId() + " price " + pay.getPrice() + " vip " + pay.getVip()
					+ " coins " + pay.getCoinNum() + " order " + pay.getOrderId(), activity, () -> {
				order = new Order(pay.getOrderId(), PAID ? 1 : 0, pay.getPrice(), PAID ? null : "unpaid");
				if (PAID) {
					callback.onPaySuccess();
				} else {
					callback.onPayFailed();
				}
			}, callback::onPayCanceled, null);
		}

		public static Order order() {
			return order;
		}

		public static void submit(Extra extra) {
			log("submit " + extra);
		}
	}
}
