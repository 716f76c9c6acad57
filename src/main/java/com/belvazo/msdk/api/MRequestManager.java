/*
 * Posts the login data and token to the 37 verify server named by the manifest's verify_url
 * meta-data, off the main thread, and answers the callback on the main thread.
 */
package com.belvazo.msdk.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class MRequestManager {

	/**
	 * Used both to show the progress dialog and to read this package's manifest meta-data on the
	 * worker thread.
	 */
	private final Context context;

	public MRequestManager(Context context) {
		this.context = context;
	}

	public void verifyTokenRequst(String pdata, String ptoken, final MRequestCallBack callBack, boolean showProgress) {
		// The dialog is created on the calling thread before the worker starts, so with
		// showProgress true this must be called from the UI thread.
		final ProgressDialog progress = showProgress ? ProgressDialog.show(context, null, "...") : null;
		// Bound to the main looper so that dismissal and the callback always run on the main
		// thread, whichever thread made the call.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			String error = null, data = null;
			try {
				// Any failure from here on, such as a missing verify_url or a refused connection,
				// lands in the catch and reaches onRequestError.
				String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA).metaData.getString("verify_url");
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				// Enabling output makes HttpURLConnection send a POST.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = conn.getOutputStream()) {
					// Both fields are form-encoded: pdata {"a":1}, for example, is sent as
					// pdata=%7B%22a%22%3A1%7D.
					out.write(("pdata=" + URLEncoder.encode(pdata, "UTF-8")
							+ "&ptoken=" + URLEncoder.encode(ptoken, "UTF-8")).getBytes("UTF-8"));
				}
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (InputStream in = conn.getInputStream()) {
					in.transferTo(body);
				}
				JSONObject reply = new JSONObject(body.toString("UTF-8"));
				// A missing state reads as 0 and counts as failure. Success needs data to be a
				// JSON object, or getJSONObject throws into the catch. A failure reply without msg
				// gives empty error text.
				if (reply.optInt("state") == 1) {
					data = reply.getJSONObject("data").toString();
				} else {
					error = reply.optString("msg");
				}
			} catch (Exception e) {
				// String.valueOf turns a null exception message into the text "null".
				error = String.valueOf(e.getMessage());
			}
			// Copied into final locals because the lambda cannot capture data and error, which are
			// reassigned.
			final String ok = data, fail = error;
			main.post(() -> {
				if (progress != null) {
					progress.dismiss();
				}
				// The choice rests on data being non-null, so each call fires exactly one of the
				// two callbacks, after the dialog is dismissed.
				if (ok != null) {
					callBack.onRequestSuccess(ok);
				} else {
					callBack.onRequestError(fail);
				}
			});
		}).start();
	}
}
