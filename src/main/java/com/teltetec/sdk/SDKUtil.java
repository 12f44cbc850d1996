package com.teltetec.sdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.evsara.sdk.ad.LoopFullAd;
import com.google.gson.Gson;
import com.teltetec.sdk.util.AppUtil;
import com.teltetec.sdk.util.LogUtil;
import com.teltetec.sdk.vo.ConfigDataVo;
import com.teltetec.sdk.vo.GameInfoItemVo;

import java.io.InputStreamReader;
import java.util.Random;

/**
 * The SDK's entry points for the host activities: set-up, lifecycle, banner, exit promotion, store
 * links and the push schedule.
 */
public class SDKUtil {

	/**
	 * 1 when the store app is installed, -1 when it is not, 0 before onCreate.
	 */
	public static int GP_STATE = 0;

	private static final String GP_PACKAGE = "com.android.vending";
	/**
	 * The promoted games, in the JSON form GDL prints.
	 */
	private static final String CONFIG_ASSET = "teltetec_config.json";
	private static final String PUBLISHER_KEY = "GP_PUBLISHER";
	private static final int SHOW_PROMOTE_DIALOG = 1;
	// The push service throttles itself to one message per 8 hours as well.
	private static final long PUSH_INTERVAL = 8 * 60 * 60 * 1000L;

	private static Activity mActivity;
	private static boolean resumed = false;
	private static ConfigDataVo mConfig;
	private static final Random random = new Random();

	// The promote dialog is built on the main thread, whichever thread asks for it.
	private static Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Dropped when no activity has been registered yet.
			if (msg.what == SHOW_PROMOTE_DIALOG && mActivity != null) {
				showPromoteDialog(mActivity);
			}
		}
	};

	public static void onCreate(Activity activity) {
		mActivity = activity;
		// Read once here; the Download button picks the store link from it.
		GP_STATE = AppUtil.checkPackage(activity, GP_PACKAGE) ? 1 : -1;
		try {
			// A missing or unreadable asset leaves mConfig null, and the exit dialog then offers
			// no game.
			mConfig = new Gson().fromJson(new InputStreamReader(activity.getAssets().open(CONFIG_ASSET), "UTF-8"), ConfigDataVo.class);
		} catch (Exception e) {
			LogUtil.e("No SDK config: " + e.getMessage());
		}
		LoopFullAd.loadingLoopInterstitialAd(activity);
		schedulePush(activity);
	}

	/**
	 * Starts GameService with the push action every PUSH_INTERVAL from now on.
	 */
	private static void schedulePush(Context context) {
		Intent intent = new Intent(context, GameService.class);
		intent.setAction(context.getPackageName() + ".action.PUSH");
		// Request code 0 and FLAG_UPDATE_CURRENT give the same PendingIntent on every onCreate, so
		// the alarm is replaced rather than added again.
		PendingIntent pending = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device; the first push is one interval after start-up, here 8 *
		// 3,600,000 = 28,800,000 ms.
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + PUSH_INTERVAL, PUSH_INTERVAL, pending);
	}

	public static void onPause(Activity activity) {
		resumed = false;
	}

	public static void onResume(Activity activity) {
		// Keeps mActivity on the activity in front, so the dialog attaches to it.
		mActivity = activity;
		resumed = true;
	}

	public static boolean isResume() {
		return resumed;
	}

	/**
	 * Adds the banner's container over the content; the ad service fills it when it has an ad.
	 */
	public static void addBanner(Activity activity, FrameLayout.LayoutParams layoutParams) {
		activity.addContentView(new FrameLayout(activity), layoutParams);
	}

	public static void sendShowPromoteDialogMessage() {
		mHandler.sendEmptyMessage(SHOW_PROMOTE_DIALOG);
	}

	/**
	 * Offers one promoted game with the choice to open its store page, to leave, or to stay.
	 */
	static void showPromoteDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Exit game?");
		// Without config, or with the exit ad off, the dialog offers only Exit and Cancel.
		if (mConfig != null && mConfig.isExitadOn()) {
			final GameInfoItemVo game = pickGame(mConfig.getGameInfoItemVoList(), random);
			if (game != null) {
				builder.setMessage("Try " + game.getAppName() + "!");
				builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The Play link is used only when the store app was found; both -1 and 0
						// take the other link.
						openUrl(activity, GP_STATE == 1 ? game.getGooglePlayUrl() : game.getNoGooglePlayUrl());
					}
				});
			}
		}
		builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		// A null listener just dismisses the dialog.
		builder.setNeutralButton("Cancel", null);
		builder.show();
	}

	/**
	 * Each game's chance is its weight over the sum of all weights; null when no game weighs
	 * anything.
	 */
	static GameInfoItemVo pickGame(GameInfoItemVo[] games, Random random) {
		// An empty array sums to 0 and returns null. Example: weights 1 and 3 give total 4; roll 0
		// picks the first, rolls 1 to 3 the second.
		int total = 0;
		for (GameInfoItemVo game : games) {
			total += game.getWeight();
		}
		if (total <= 0) {
			return null;
		}
		int roll = random.nextInt(total);
		for (GameInfoItemVo game : games) {
			roll -= game.getWeight();
			// A weight of 0 leaves roll unchanged, so that game is never returned.
			if (roll < 0) {
				return game;
			}
		}
		return null;
	}

	public static void showSpalshAd() {
		LoopFullAd.showSplashInterstitialAd();
	}

	public static void rateMe(Activity activity) {
		openUrl(activity, "market://details?id=" + activity.getPackageName());
	}

	public static void moreGame(Activity activity) {
		openUrl(activity, "market://search?q=pub:" + getpublisherId(activity, PUBLISHER_KEY));
	}

	private static void openUrl(Activity activity, String url) {
		try {
			// With no app to handle the URL, the error is logged and nothing else happens.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			LogUtil.e(e.getMessage());
		}
	}

	/**
	 * Tablets are screens of the large size class and up.
	 */
	public static boolean isT(Activity activity) {
		// The mask keeps only the size-class bits of screenLayout.
		int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * A string from the application's meta-data in the manifest, or null when it has none.
	 */
	public static String getpublisherId(Activity activity, String key) {
		try {
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			// Also null when the key is absent or not a string.
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
