/*
 * Writes SDK messages to Android's debug log under the BelvaZoCore tag.
 */
package com.belvazo.msdk;

import android.util.Log;

public class BaseBelvaZoCore {

	public static void sendLog(String msg) {
		Log.d("BelvaZoCore", msg);
	}
}
