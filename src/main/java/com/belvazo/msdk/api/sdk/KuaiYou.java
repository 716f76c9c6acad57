/*
 * Adapts the KuaiYou game SDK to the BelvaZo platform interface. initSDK registers one Callback
 * whose methods send SDK events to listeners kept in fields. loginPlatform, payPlatform and logout
 * each store their listener before starting the SDK action, so the result arrives later through
 * that callback. A successful SDK login is checked with the 37 server by loginTo37 before the game
 * is told. Submitted role data goes to the SDK, its VIP level and balance are kept for later
 * payments, and activity lifecycle events are passed on unchanged.
 */
package com.belvazo.msdk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvazo.msdk.BaseBelvaZoCore;
import com.belvazo.msdk.BelvaZoCore;
import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.MRequestCallBack;
import com.belvazo.msdk.api.MRequestManager;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.api.SQSdkInterface;

import java.util.HashMap;

import xinkuai.mobile.framework.KyGameSdk;
import xinkuai.mobile.framework.callback.Callback;
import xinkuai.mobile.framework.object.Extra;
import xinkuai.mobile.framework.object.Order;
import xinkuai.mobile.framework.object.Pay;
import xinkuai.mobile.framework.object.User;

public class KuaiYou extends Platform implements SQSdkInterface {
	
	//登录、支付、登出状态监听
	private SQResultListener mLoginListener;
	/**
	 * Replaced on every payPlatform call, so only the most recent payment receives the pay
	 * callbacks.
	 */
	private SQResultListener mPayListener;
	/**
	 * Set by logout and read by the exit callbacks.
	 */
	private SQResultListener mLogoutListener;
	//切换帐号状态监听
	private SQResultListener mChangeAccountListener;
	
	//快游用户id
	private String uid;
		
	/**
	 * Set to true only by changeAccount and cleared once onLogout or the floating-window login path
	 * has handled it, so an SDK logout without a prior changeAccount takes the floating-window branch.
	 */
	private boolean isChangeAccount = false;
	
	//快游data获取需要vip等级以及金额，游戏sdk没有这个数据
	//故直接拿submitRoleInfo的时候的数据
	private String mVipLevel = "0";
	/**
	 * Both stay "0" until submitInfoToKuaiyou runs, so a payment made before any role data is
	 * submitted sends zero VIP and zero balance.
	 */
	private String mBalance = "0";
	
	
	//是否从后台返回到登录界面
	private boolean isFromBacktogame;
	/**
	 * Must be registered through setBackToGameLoginListener before the SDK can log the user out on
	 * its own, because onLogout calls it without a null check.
	 */
	private SQResultListener backtoGameListener;
	
	public KuaiYou(Context context, InitBean bean, SQResultListener lis) {
		super(context, bean, lis);
	}
	
	@Override
	protected void initPlatform() {
		// Setup is asynchronous, and initListener from the base class is only notified from the
		// Callback in initSDK.
		initSDK();
	}

	private void initSDK() {
		KyGameSdk.Game.init((Activity)context, new Callback() {
			//快游初始化接口监听
			@Override
			public void onInitSuccess() {
				// If initListener is missing, success is only logged and nobody is notified.
				if(initListener != null) {
					BaseBelvaZoCore.sendLog("快游初始化成功");
					initListener.onSuccess(new Bundle());
				} else {
					BelvaZoCore.sendLog("快游 --> sqsdk --> initListener --> null");
				}
			}
			@Override
			public void onInitFailed() {
				BaseBelvaZoCore.sendLog("快游初始化失败");
				if(initListener != null) {
					// Every failure reported by this class uses code 203 and differs only in the
					// message.
					initListener.onFailture(203, "初始化失败");
				} else {
					BelvaZoCore.sendLog("快游 --> sqsdk --> initListener --> null");
				}
			}
			@Override
			public void onLoginSuccess() {
				BaseBelvaZoCore.sendLog("快游登录成功");
				// uid is kept in a field because submitInfoToKuaiyou later sends it with every
				// role report.
				User user = KyGameSdk.Game.user();
				uid = user.getUserId();
				final String uname = user.getUserName();
				String token = user.getAccessToken();
				BaseBelvaZoCore.sendLog("uid:" + uid + "\nuname=" + uname);
				BaseBelvaZoCore.sendLog("登录到37...");
				loginTo37(uid, uname, token, mLoginListener);
			}
			@Override
			public void onLoginCanceled() {
				BaseBelvaZoCore.sendLog("快游登录取消");
				mLoginListener.onFailture(203, "登录取消");
			}
			@Override
			public void onLogout() {
				BaseBelvaZoCore.sendLog("kuaiyou --> logout --> success");
				// A logout started by changeAccount goes straight to a fresh login that reports to
				// the change-account listener. A logout with no prior changeAccount is treated as
				// a switch from the floating window: the game is sent back to its login screen,
				// and the next changeAccount skips the SDK logout.
				if(isChangeAccount) {
					BaseBelvaZoCore.sendLog("kuaiyou --> 游戏内切换账号");
					loginPlatform(mChangeAccountListener);
				} else {
					BaseBelvaZoCore.sendLog("kuaiyou --> 悬浮窗切换账号");
					isFromBacktogame = true;
					backtoGameListener.onSuccess(new Bundle());
				}
				isChangeAccount = false;
			}
			@Override
			public void onPaySuccess() {
				// The order is read only for the log, and the listener gets an empty Bundle with
				// no order details.
				Order order = KyGameSdk.Game.order();
				BelvaZoCore.sendLog("快游支付成功:" +
								"\norderId=" + order.getOrderId() + 
								"\norderState=" + order.getOrderState() + 
								"\nprice=" + order.getOrderPrice() + 
								"\nerrorMsg=" + order.getErrorMessage());
				mPayListener.onSuccess(new Bundle());
			}
			@Override
			public void onPayFailed() {
				Order order = KyGameSdk.Game.order();
				BelvaZoCore.sendLog("快游支付失败:" +
						"\norderId=" + order.getOrderId() + 
						"\norderState=" + order.getOrderState() + 
						"\nprice=" + order.getOrderPrice() + 
						"\nerrorMsg=" + order.getErrorMessage());
				mPayListener.onFailture(203, "支付失败");
			}
			@Override
			public void onPayCanceled() {
				BaseBelvaZoCore.sendLog("快游支付取消");
				mPayListener.onFailture(203, "支付取消");
			}
			@Override
			public void onExitSuccess() {
				BaseBelvaZoCore.sendLog("快游退出游戏成功");
				mLogoutListener.onSuccess(new Bundle());
				((Activity)context).finish();
				System.exit(0);
			}
			@Override
			public void onExitCanceled() {
				BaseBelvaZoCore.sendLog("快游退出游戏取消");
				mLogoutListener.onFailture(203, "退出游戏失败");
			}
		});
		// Called after init so the Callback is already registered when the SDK's create hook runs.
		KyGameSdk.Activity.onCreate();
		BelvaZoCore.sendLog("快游--初始化完成");
	}
	
	//登录cp
	@Override
	protected void loginPlatform(SQResultListener login) {
		// The listener must be stored before login starts, because the outcome only comes back
		// through onLoginSuccess or onLoginCanceled.
		mLoginListener = login;
		upingData25g = false;
		KyGameSdk.Game.login();
	}
	
	/**
	 * Sends the KuaiYou user id and name as JSON, with the token as a separate argument, to the 37
	 * verify request. The server's response data goes to loginSuccessCallBack, and an error passes
	 * its content on with code 203.
	 */
	private void loginTo37(String puid, String puname, final String ptoken, final SQResultListener loginCallBack) {
		HashMap<String, String> loginMap = new HashMap<String, String>();
		loginMap.put("puid", puid);
		loginMap.put("puname", puname);
		String pdata = mapToJson(loginMap);
		MRequestManager mRequestManager = new MRequestManager(context);
		mRequestManager.verifyTokenRequst(pdata, ptoken,
				new MRequestCallBack() {
					@Override
					public void onRequestSuccess(String data) {
						upingData25g = false;
						loginSuccessCallBack(data, loginCallBack);
					}

					@Override
					public void onRequestError(String content) {
						upingData25g = false;
						loginCallBack.onFailture(203, content);
					}
				}, true);
	}
	
	
	//切换账号
	@Override
	public void changeAccount(Context context, SQResultListener data) {
		super.changeAccount(context, data);
		BaseBelvaZoCore.sendLog("kuaiyou--->切换账号啦");
		mChangeAccountListener = data;
		// onLogout reads this flag to choose the in-game switch path.
		isChangeAccount = true;
		// After a floating-window logout the user is already signed out, so login starts directly
		// and both flags are cleared for the next switch.
		if(!isFromBacktogame) {
			BaseBelvaZoCore.sendLog("kuaiyou--->普通切换账号");
			KyGameSdk.Game.logout();
		} else {
			BaseBelvaZoCore.sendLog("kuaiyou--->悬浮窗切换账号啊.......");
			loginPlatform(data);
			isFromBacktogame = false;
			isChangeAccount = false;
		}
	}

	//从平台页面返回到登录界面
	@Override
	public void setBackToGameLoginListener(SQResultListener sqResultListener) {
		super.setBackToGameLoginListener(sqResultListener);
		backtoGameListener = sqResultListener;
	}
	
	//退出游戏
	@Override
	public void showExitDailog(Context context, SQResultListener mExitListener) {
		super.showExitDailog(context, mExitListener);
		// Exiting and logging out share one path: both send a back press to the SDK, and the
		// answer comes back through onExitSuccess or onExitCanceled.
		logout(context, mExitListener);
	}

	//退出游戏
	@Override
	public void logout(Context context, SQResultListener mLogoutListener) {
		super.logout(context, mLogoutListener);
		BaseBelvaZoCore.sendLog("快游--退出游戏");
		this.mLogoutListener = mLogoutListener;
		// The result reaches the listener stored just above through the exit callbacks in initSDK.
		KyGameSdk.Activity.onBackPressed();
	}
	
	//支付
	@Override
	protected void payPlatform(Context context, String orderId, String productName, String productCode, 
			String serverId, String serverName, String extend,
			String roleId, String roleName, int roleLevel,
			float price, int ratio, String moid, String data,
			SQResultListener pay) {
		
		// The SDK order id is taken from moid, not from orderId.
		this.mPayListener = pay;
		
		// The product id uses the price with its fraction cut off, and the price string is in cents.
		// For price 6.5 and productCode "gold", they are "gold6" and "650". VIP and coin values come
		// from the last role submission.
		Pay payInfo = new Pay()
				.setOrderId(moid)
				.setProductId(productCode + (int)price)
				.setProductName(productCode)
				.setProductDesc(productName)
				.setPrice("" + Math.round(price * 100))
				.setBuyNum(1)
				.setServerName(serverName)
				.setServerID(serverId)
				.setRoleName(roleName)
				.setRoleID(roleId)
				.setRoleLevel("" + roleLevel)
				.setVip(mVipLevel)
				.setCoinNum("" + mBalance);
		
		BelvaZoCore.sendLog("pay.getOrderId()=" + payInfo.getOrderId() + "\n"
				+ "pay.getProductId()=" + payInfo.getProductId() + "\n"
				+ "pay.getProductName()=" + payInfo.getProductName() + "\n"
				+ "pay.getProductDesc()=" + payInfo.getProductDesc() + "\n"
				+ "pay.getPrice()=" + payInfo.getPrice() + "\n"
				+ "pay.getBuyNum()=" + payInfo.getBuyNum() + "\n"
				+ "pay.getServerID()=" + payInfo.getServerID() + "\n"
				+ "pay.getServerName()=" + payInfo.getServerName() + "\n"
				+ "pay.getRoleName()=" + payInfo.getRoleName() + "\n"
				+ "pay.getRoleID()=" + payInfo.getRoleID() + "\n"
				+ "pay.getRoleLevel()=" + payInfo.getRoleLevel() + "\n"
				+ "pay.getVip()=" + payInfo.getVip() + "\n"
				+ "pay.getCoinNum()=" + payInfo.getCoinNum() + "\n");
		
		KyGameSdk.Game.pay(payInfo);
	}
	
	//创建新角色
	@Override
	public void submitRoleInfo(HashMap<String, String> roleInfo) {
		super.submitRoleInfo(roleInfo);
		// Type 1 marks a newly created role and type 2 a level-up, and this value becomes the
		// Extra data type.
		submitInfoToKuaiyou(1, roleInfo);
	}

	//角色升级
	@Override
	public void upgradeRoleInfo(HashMap<String, String> roleInfo) {
		super.upgradeRoleInfo(roleInfo);
		submitInfoToKuaiyou(2, roleInfo);
	}
	
	//提交角色数据
	private void submitInfoToKuaiyou(int type, HashMap<String, String> roleInfo) {
		
//		type:1、创建新角色；2、角色升级
//		uid:用户ID
//		serverID:服务器ID
//		serverName:服务器名称
//		roleID:角色ID
//		roleName:角色名称
//		roleLevel:角色等级
//		vip:VIP等级。(非VIP填0)
//		moneyNum:用户当前账户余额。
		
		String serverId = roleInfo.get("serverId");
		String serverName = roleInfo.get("serverName");
		String roleName = roleInfo.get("roleName");
		String roleId = roleInfo.get("roleId"); 
		String roleLevel = roleInfo.get("roleLevel");
		// A missing key gives null, and that null then also replaces the cached value used by
		// payPlatform.
		String vipLevel = roleInfo.get("vipLevel");
		String balance = roleInfo.get("balance");
		
		// These are cached here because payments need VIP level and balance but the pay request
		// from the game does not carry them.
		mVipLevel = vipLevel;
		mBalance = balance;
		
		Extra mExtra = new Extra();
		mExtra.setDataType(type);
		mExtra.setUid(uid);
		mExtra.setServerID(serverId);
		mExtra.setServerName(serverName);
		mExtra.setRoleID(roleId);
		mExtra.setRoleName(roleName);
		mExtra.setRoleLevel(roleLevel);
		mExtra.setVip(vipLevel); 
		mExtra.setMoneyNum(balance);
		
		BaseBelvaZoCore.sendLog("type=" + type
				+ "\nuid=" + uid
				+ "\nserverId=" + serverId
				+ "\nserverName=" + serverName
				+ "\nroleId=" + roleId
				+ "\nroleName=" + roleName
				+ "\nroleLevel=" + roleLevel
				+ "\nvipLevel=" + vipLevel
				+ "\nMoneyNum=" + balance
				+ "\n");
		
		KyGameSdk.Game.submit(mExtra);
	}

	
	
	//------- 生命周期 -------//
	@Override
	public void onResume() {
		super.onResume();
		// Every lifecycle override calls the base class first and then passes the same event to
		// the SDK's Activity hooks.
		KyGameSdk.Activity.onResume();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		KyGameSdk.Activity.onRestart();
	}

	@Override
	public void onStart() {
		super.onStart();
		KyGameSdk.Activity.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		KyGameSdk.Activity.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		KyGameSdk.Activity.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		KyGameSdk.Activity.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		KyGameSdk.Activity.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		KyGameSdk.Activity.onNewIntent(intent);
	}

}
