/*
 * Stand-in for the KuaiYou SDK's event callback.
 */
package xinkuai.mobile.framework.callback;

public interface Callback {
	void onInitSuccess();
	void onInitFailed();
	void onLoginSuccess();
	void onLoginCanceled();
	void onLogout();
	void onPaySuccess();
	void onPayFailed();
	void onPayCanceled();
	void onExitSuccess();
	void onExitCanceled();
}
