/*
 * Turns the activity's message codes into SDKUtil calls with the activity as argument: 2 calls
 * rateMe, 13 calls moreGame, and other codes are ignored.
 */
package com.telneria.jellyworlds;

import android.os.Handler;
import android.os.Message;

import com.teltetec.sdk.SDKUtil;

class MessageHandler extends Handler {
    final MainActivity activity;

    MessageHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                SDKUtil.rateMe(this.activity);
                return;
            case 13:
                SDKUtil.moreGame(this.activity);
                return;
            default:
                return;
        }
    }
}
