/*
 * Receives the outcome of a verify request, either reply data or error text.
 */
package com.belvazo.msdk.api;

public interface MRequestCallBack {
	void onRequestSuccess(String data);

	void onRequestError(String content);
}
