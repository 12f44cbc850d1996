/*
 * Android entry point that runs MainGame in a libGDX view and wires it to SDKUtil calls. onCreate
 * hands the game this activity as its Activatable, builds a full-screen RelativeLayout holding the
 * game view and a bottom ad container, then starts SDKUtil and adds a bottom banner. The game's
 * activate and deactivate become messages 2 and 13 on a MessageHandler, which makes the SDKUtil
 * calls on the handler's thread. Pause and resume are forwarded to SDKUtil, and the back key is
 * routed to the game.
 */
package com.telneria.jellyworlds;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.b.b.layout.Activatable;
import com.game.screen.MainGame;
import com.teltetec.sdk.SDKUtil;

import org.json.JSONObject;

public class MainActivity extends AndroidApplication implements Activatable {
    private MainGame gameCore;
    private View gameView;
    final private int codeZero;
    final private int codeThree;
    final private int codeTwo;
    final private int codeOne;
    final private int codeEleven;
    protected Handler handler;
    Time timeStamp;
    Time pauseStamp;
    int retryCount;
    private LinearLayout adContainer;

    /**
     * The banner spans the width at its own height; this variant pins it top-centre, while
     * addBannerBottom, the one onCreate uses, pins it bottom-centre.
     */
    private void addBanner() {
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        SDKUtil.addBanner(this, mLayoutParams);
    }

    private void addBannerBottom() {
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        SDKUtil.addBanner(this, mLayoutParams);
    }

    public MainActivity() {
        this.codeZero = 0;
        this.codeThree = 3;
        this.codeTwo = 2;
        this.codeOne = 1;
        this.codeEleven = 11;
        // MessageHandler uses Handler's no-argument constructor, so it is bound to the Looper of
        // the thread that builds the activity.
        this.handler = new MessageHandler(this);
        this.timeStamp = new Time();
        this.pauseStamp = new Time();
        this.retryCount = 3;
    }

    @Override
    public void activate() {
        // Code 2 must match the case in MessageHandler that calls SDKUtil.rateMe; sending a
        // message moves that call onto the handler's thread.
        this.handler.sendEmptyMessage(2);
    }

    public void onJsonReceived(JSONObject appObjects) {
        // The JSON is ignored; the posted EmptyTask does nothing on the UI thread.
        runOnUiThread(new EmptyTask(this));
    }

    @Override
    public void deactivate() {
        // Code 13 maps to SDKUtil.moreGame in MessageHandler.
        this.handler.sendEmptyMessage(13);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        gameCore = new MainGame();
        // Set before the view is created, so the game already holds this activity when it starts
        // running.
        gameCore.assets = this;
        gameView = initializeForView(gameCore, config);
        RelativeLayout.LayoutParams adParams;
        RelativeLayout layout = new RelativeLayout(this);
        // Window features must be requested before setContentView, which comes only after the
        // layout is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        layout.addView(gameView);
        adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The ad container is pinned to the bottom and stretched between left and right edges.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adContainer = new LinearLayout(this);
        layout.addView(adContainer, adParams);
        adContainer.setVisibility(View.VISIBLE);
        setContentView(layout);
        SDKUtil.onCreate(this);
        addBannerBottom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // The event is always reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the menu screen the promote dialog is requested first; switchScreen then gets
            // null on every back press.
            if (this.gameCore.isMenuScreen()) {
                SDKUtil.sendShowPromoteDialogMessage();
            }
            this.gameCore.switchScreen((Screen) null);
        }
        return false;
    }

    @Override
    protected void onPause() {
        SDKUtil.onPause(this);
        super.onPause();
    }


    @Override
    protected void onResume() {
        // SDKUtil resumes before the superclass, mirroring onPause where it pauses first; both
        // time stamps are then reset to now.
        SDKUtil.onResume(this);
        super.onResume();
        this.timeStamp.setToNow();
        this.pauseStamp.setToNow();
    }
}
