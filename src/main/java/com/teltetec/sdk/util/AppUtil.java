package com.teltetec.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

	/**
	 * Whether a package of that name is installed.
	 */
	public static boolean checkPackage(Context context, String packageName) {
		try {
			// Flags 0 checks presence only; NameNotFoundException means it is not installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The application's label as the launcher shows it.
	 */
	public static CharSequence getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager());
	}
}
