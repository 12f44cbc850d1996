/*
 * Manages one MoPub interstitial in static state, tied to whichever activity last loaded it.
 * loadingLoopInterstitialAd creates and loads the ad. The public show methods only post message
 * codes to mHandler, which shows the ad when it is ready and otherwise falls back or logs. The two
 * loop show methods share one 5-second throttle through LAST_CALL_TIME. onDestroy clears all
 * state, so loadingLoopInterstitialAd must run again before any later show can succeed.
 */
package com.evsara.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.teltetec.sdk.SDKUtil;
import com.teltetec.sdk.util.LogUtil;

public class LoopFullAd {

	/**
	 * Message codes handled by mHandler.
	 */
	private static final int SHOW_LOOP_INTERSTITIAL_AD = 1;
	private static final int SHOW_EXIT_INTERSTITIAL_AD = 2;
	private static final int RE_LOAD_LOOP_INTERSTITIAL_AD = 3;
	private static final int SHOW_SPLASH_INTERSTITIAL_AD = 4;
	/**
	 * With 3, calls that find count at 0, 3, 6 show the ad, and calls at 2, 5, 8 reload it.
	 */
	private static final int LOOP_HZ = 3;
	private static Activity mActivity;
	private static MoPubInterstitial mLoopInterstitialAd;
	/**
	 * Time in epoch ms of the last call that passed the throttle. onDestroy resets it to 0, so the
	 * next call always passes.
	 */
	private static long LAST_CALL_TIME;//ms
	/**
	 * Counts only accepted showLoopInterstitialAd calls; control calls never advance it.
	 */
	private static int count = 0;
	
	public static void loadingLoopInterstitialAd(Activity activity) {
		
		// Keeps a ready ad that belongs to the same activity; otherwise the old interstitial is
		// destroyed and a new one replaces it.
		if (mActivity != null && mActivity == activity
				&& mLoopInterstitialAd != null
				&& mLoopInterstitialAd.isReady()) {
			LogUtil.i("Exists InterstitialAd not show.");
		} else {
			mActivity = activity;
			String fullIdKey;
			if (SDKUtil.isT(activity)) {
				fullIdKey = SDKUtil.getpublisherId(activity,
						"MOPUB_FULL_TABLET_KEY");
			} else {
				fullIdKey = SDKUtil.getpublisherId(activity,
						"MOPUB_INTERSTITIAL_KEY");
			}

			// A null or empty configured id falls back to a fixed ad unit id.
			if (fullIdKey == null || fullIdKey.equals("")) {
				fullIdKey = "YOUR_MOPUB_DEFAULT_AD_UNIT_ID";
			}
			
			// This overrides whatever id was chosen above.
			if (SDKUtil.GP_STATE == -1) {
				fullIdKey = "YOUR_MOPUB_ALTERNATE_AD_UNIT_ID";
			}

			if (mLoopInterstitialAd != null) {
				mLoopInterstitialAd.destroy();
			}
			mLoopInterstitialAd = new MoPubInterstitial(activity,
					fullIdKey);
			// The listener is set before load so that the load result reaches
			// onInterstitialLoaded.
			mLoopInterstitialAd.setInterstitialAdListener(mMopubInterstitialAdListener);
			mLoopInterstitialAd.load();
		}

	}
	
	/**
	 * Splash requests skip the throttle and leave count untouched.
	 */
	public static void showSplashInterstitialAd() {
		LogUtil.i( "---Show Splash Interstitial Ad---");
		mHandler.sendEmptyMessage(SHOW_SPLASH_INTERSTITIAL_AD);
	}

	public static void showExitInterstitialAd() {
		//DO NOTHING
	}
	
	public static void showLoopInterstitialAd(){
		long now = System.currentTimeMillis();
		// Calls within 5000 ms of the last accepted call are dropped without touching count or the
		// timestamp. For example, with acceptance at t=0, a call at t=4000 is ignored and one at
		// t=6000 is accepted.
		if((now - LAST_CALL_TIME) < (1000 * 5)){
			LogUtil.i( "Call Show Loop Full Ad limint less than 5 seconds");
		}else{
			
			// Show on every LOOP_HZ-th call and preload on the call before it
			if((count%LOOP_HZ == 0)){
				LogUtil.i("---Show full ad---");
				mHandler.sendEmptyMessage(SHOW_LOOP_INTERSTITIAL_AD);
			}else if((count%LOOP_HZ == (LOOP_HZ - 1))){
				LogUtil.i( "---Loading full ad---");
				mHandler.sendEmptyMessage(RE_LOAD_LOOP_INTERSTITIAL_AD);
			}
			
			// Count rises even when count%3 is 1 and nothing is posted. The trace is: 0 shows, 1
			// does nothing, 2 reloads, 3 shows.
			count++;
			LAST_CALL_TIME = now;
		}
	}
	
	/**
	 * Shows on every accepted call and schedules a reload 60 s later. Because LAST_CALL_TIME is
	 * shared, this method and showLoopInterstitialAd throttle each other.
	 */
	public static void showControlLoopInterstitialAd(){
		long now = System.currentTimeMillis();
		if((now - LAST_CALL_TIME) < (1000 * 5)){
			LogUtil.i( "Call Show Control Loop Full Ad limint less than 5 seconds");
		}else{
			LogUtil.i("---Show Control full ad---");
			mHandler.sendEmptyMessage(SHOW_LOOP_INTERSTITIAL_AD);
			mHandler.postDelayed(new ReloadFullAdTask(), 60*1000);
			LAST_CALL_TIME = now;
		}
	}

	/**
	 * Runs on mHandler's thread after the delay. It asks for a reload only while an activity is
	 * held and SDKUtil.isResume() is true.
	 */
	private static class ReloadFullAdTask implements Runnable {

		@Override
		public void run() {
			if(mActivity != null && SDKUtil.isResume()){
				LogUtil.i("---ReloadFullAdTask loading full ad---");
				mHandler.sendEmptyMessage(RE_LOAD_LOOP_INTERSTITIAL_AD);
			}else{
				LogUtil.i("---ReloadFullAdTask activity not activated---");
			}
		}
	}

	private static void reLoadLoopInterstitialAd() {
	}
	
	public static void onDestroy(){
		count = 0;
		LAST_CALL_TIME = 0;
		if(mActivity != null){
			mActivity = null;
		}
		// If destroy throws, the exception is only logged and the field keeps its old reference.
		try{
			if(mLoopInterstitialAd != null){
				mLoopInterstitialAd.destroy();
				mLoopInterstitialAd = null;
			}
		}catch(Exception e){
			LogUtil.e(e.getMessage());
		}
		
	}

	/**
	 * A failed load is ignored, so the ad stays not ready and later loop show requests fall back
	 * to SDKUtil.showSpalshAd.
	 */
	private static MoPubInterstitial.InterstitialAdListener mMopubInterstitialAdListener = new MoPubInterstitial.InterstitialAdListener() {
		@Override
		public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
			// no need to do anything here
		}

		@Override
		public void onInterstitialLoaded(MoPubInterstitial interstitial) {
			if (interstitial.isReady()) {
				mLoopInterstitialAd = interstitial;
				LogUtil.i("Loading exitInterstitial succeed!");
			} else {
				LogUtil.i("Loading exitInterstitial failed!");
			}
		}

		@Override
		public void onInterstitialShown(MoPubInterstitial interstitial) {
		}

		@Override
		public void onInterstitialClicked(MoPubInterstitial interstitial) {
			
		}

		@Override
		public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		}
	};

	/**
	 * The no-argument Handler binds to the looper of the thread that first initializes this class.
	 * All show and reload work runs there.
	 */
	private static Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case SHOW_SPLASH_INTERSTITIAL_AD:
			case SHOW_LOOP_INTERSTITIAL_AD:
				try {
					if (mLoopInterstitialAd != null && mActivity != null && mLoopInterstitialAd.isReady()) {
						mLoopInterstitialAd.show();
					} else {
						// When the ad is not ready, splash requests only log, while loop requests
						// show SDKUtil's splash ad instead.
						if(msg.what == SHOW_SPLASH_INTERSTITIAL_AD){
							LogUtil.i("Splash Interstitial Ad not'd loaded.");
						}else{
							SDKUtil.showSpalshAd();
						}
					}
				} catch (Exception e) {
					LogUtil.e(e.toString());
				}
				break;
			case SHOW_EXIT_INTERSTITIAL_AD:
				LogUtil.e("Exit Full Ad is @deprecated, you can't call this function.");
				break;
			case RE_LOAD_LOOP_INTERSTITIAL_AD:
				try{
					// Loading only when not ready keeps a loaded ad from being reloaded. It also
					// requires loadingLoopInterstitialAd since the last onDestroy.
					if(mLoopInterstitialAd!=null&&mActivity!=null&&!mLoopInterstitialAd.isReady()){
							mLoopInterstitialAd.load();
					}
				}catch(Exception e){
					LogUtil.e(e.toString());
				}
				break;
			}
		}
		
	};
}
