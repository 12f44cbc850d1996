/*
 * Full-screen activity that forwards its lifecycle events to SDKUtil and GameHelperApi. It
 * includes sample calls for leaderboard scores and for top or bottom banners. The back key is
 * routed to SDKUtil's promote dialog, and onBackPressed only logs, so back does not close the
 * activity.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.teltetec.gpgame.GameHelper;
import com.teltetec.gpgame.GameHelperApi;
import com.teltetec.sdk.util.LogUtil;

public class MA extends Activity implements GameHelper.GameHelperListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		
		SDKUtil.onCreate(this);
		GameHelperApi.initGameHelper(this, this);
	}	
	
	/**
	 * Sends the same score to both the default leaderboard and leaderboard1.
	 */
	public void demoSubmitScore(long score){
		/**
		 * this submit to default leaderboard
		 */
		GameHelperApi.submitLeaderboardDefault(score);
		/**
		 * this submit leaderboard1
		 */
		GameHelperApi.submitLeaderboard1(score);
	}
	
	public void demoSubmitScoreInt(int score){
		/**
		 * this submit to default leaderboard
		 */
		GameHelperApi.submitLeaderboardDefaultByInt(score);
		/**
		 * this submit leaderboard1
		 */
		GameHelperApi.submitLeaderboard1ByInt(score);
	}
	
	/**
	 * Calls both show methods in turn, one for a single leaderboard and one for all of them.
	 */
	public void demoOpenLeadbord() {
		/**
		 * show default leaderboard
		 */
		GameHelperApi.showLeaderboardById();
		/**
		 * OR show all leaderboard
		 */
		GameHelperApi.onShowLeaderboardsRequested();
	}
	
	/**
	 * add banner
	 */
	private void addBanner(){
		// The banner spans full width at content height, pinned to the top centre.
		FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);  
        mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        SDKUtil.addBanner(this,mLayoutParams);
	}
	/**
	 * add banner
	 */
	private void addBannerBottom(){
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);  
        mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        SDKUtil.addBanner(this,mLayoutParams);
		
	}
	
	/**
	 * Back returns true, so the key counts as handled and only the promote dialog message is sent.
	 * Every other key gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			SDKUtil.sendShowPromoteDialogMessage();
			break;
		default:
			result =  super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public void onBackPressed() {
		
		LogUtil.i("onBackPressed");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwarded after super so SDKUtil sees the pause once the activity itself is paused.
		SDKUtil.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		SDKUtil.onResume(this);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.i("onStart");
		// GameHelperApi follows the visible lifecycle, started here and stopped in onStop.
		GameHelperApi.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.i("onStop");
		GameHelperApi.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Forwarded so GameHelperApi receives the results of activities it launches.
		GameHelperApi.onActivityResult(requestCode, responseCode, intent);
	}

	@Override
	public void onSignInFailed() {
		// The sign-in callbacks only log.
		LogUtil.i("onSignInFailed");
		
	}

	@Override
	public void onSignInSucceeded() {
		LogUtil.i("onSignInSucceeded");
		
	}
	

}
