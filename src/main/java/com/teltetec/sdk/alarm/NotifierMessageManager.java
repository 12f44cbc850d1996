/*
 * Posts one status-bar notification that shows the app name and the given message, and opens MA
 * when tapped. A null message does nothing. Any exception is caught and logged, so callers never
 * see a failure.
 */
package com.teltetec.sdk.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.teltetec.sdk.MA;
import com.teltetec.sdk.util.AppUtil;
import com.teltetec.sdk.util.LogUtil;

/**
 * show how to custom use the notification.
 */
public class NotifierMessageManager {
	
	/**
	 * The same id is used for the notification and the PendingIntent request code, so each call
	 * replaces the previous notification.
	 */
	private static final int NOTIFICATION_ID = 999;
	
	public static void showNotification(final Context context, String message){
		try{
			if(message != null){
				// Stays 0 if the lookup fails, and in that case no icon is assigned below.
				int icon = 0;
				try{
					PackageManager pm = context.getPackageManager();   
					ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
					icon = appInfo.icon;
				}catch(Exception e){
					LogUtil.e(e.getMessage());
				}
				
				NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				Intent contentIntent = new Intent(context,MA.class);
				String appText = AppUtil.getAppName(context).toString();
				// FLAG_UPDATE_CURRENT updates any existing PendingIntent with this request code
				// instead of creating another.
				PendingIntent mContentPendingIntent = 
						PendingIntent.getActivity(context, NOTIFICATION_ID, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				Notification notification = new Notification.Builder(context)
						.setContentTitle(appText).setContentText(message).build();
				if(icon != 0){
					notification.icon = icon;
				}
		        notification.defaults = Notification.DEFAULT_LIGHTS;
		        // Auto-cancel removes the notification once the user taps it.
		        notification.flags |= Notification.FLAG_AUTO_CANCEL;
		        notification.tickerText = message;
		        notification.contentIntent = mContentPendingIntent;
		       	mNotificationManager.notify(NOTIFICATION_ID, notification);
	        }
		}catch(Exception e){
			LogUtil.i(e.getMessage());
		}
	}
}
