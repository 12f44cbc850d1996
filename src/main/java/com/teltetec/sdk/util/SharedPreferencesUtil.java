/*
 * Stores the push service's two values in one private preferences file: the index of the next
 * message and the time of the last push. Each save commits before it returns, and each read falls
 * back to 0 when nothing was saved, so a first run starts at message 0 with the last push at time
 * 0.
 */
package com.teltetec.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push service's state: which message comes next and when the last one was shown.
 */
public class SharedPreferencesUtil {

	private static final String PREFS_NAME = "teltetec_sdk";
	private static final String PUSH_MESSAGE_INDEX = "push_message_index";
	private static final String LAST_PUSH_TIME = "last_push_time";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getPushMessageIndex(Context context) {
		return prefs(context).getInt(PUSH_MESSAGE_INDEX, 0);
	}

	public static void savePushMessageIndex(Context context, int index) {
		prefs(context).edit().putInt(PUSH_MESSAGE_INDEX, index).commit();
	}

	public static long getLastPushTimeStamp(Context context) {
		return prefs(context).getLong(LAST_PUSH_TIME, 0L);
	}

	/**
	 * Records the current clock, so call it at the moment the push is shown.
	 */
	public static void saveLastPushGameTimeStamp(Context context) {
		prefs(context).edit().putLong(LAST_PUSH_TIME, System.currentTimeMillis()).commit();
	}
}
