package com.teltetec.sdk.util;

import android.util.Log;

/**
 * The SDK's log lines, all under one tag.
 */
public class LogUtil {

	private static final String TAG = "TeltetecSDK";

	public static void i(String msg) {
		// String.valueOf logs a null message as the text null.
		Log.i(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
