/*
 * Started service that shows one of three rotating reminder notifications when it receives the
 * package's PUSH action. An intent carrying that action shows the next message at once. A null
 * intent, or one without an action, is treated as the same action but goes ahead only if at least
 * eight hours have passed since the last saved push. The message index and the push time are
 * stored through SharedPreferencesUtil, so the rotation and the time limit carry over across
 * restarts.
 */
package com.teltetec.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.teltetec.sdk.alarm.NotifierMessageManager;
import com.teltetec.sdk.util.LogUtil;
import com.teltetec.sdk.util.SharedPreferencesUtil;

public class GameService extends Service {
    
    private final String[] PUSH_MESSAGE_LIST = {"Hero, come on!",
            "The dragon's egg has released",
            "Find the dragon's Treasure"};
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        
        String str = "";
        String pkgName = getPackageName();
        if (intent != null && intent.getAction() != null) {
            str = intent.getAction();
        } else {
            LogUtil.e("GameService intent is null");
            str = pkgName + ".action.PUSH";
            
            
            long lastTimeStamp = SharedPreferencesUtil.getLastPushTimeStamp(this);
            long nowTimeStamp = System.currentTimeMillis();
            // 8*60*60*1000 = 28,800,000 ms; a last push three hours ago returns here without a
            // notification.
            if ((nowTimeStamp - lastTimeStamp) < 8*60*60*1000L) {
                LogUtil.d("Last push time less than 8 hours");
                return Service.START_STICKY;
            }            
        }
        
        String cmp = pkgName + ".action.PUSH";
        
        if (str != null && str.equals(cmp)) {
            // 读取当前要推送的消息序号
            int index = SharedPreferencesUtil.getPushMessageIndex(this);
            String message = "";
            // An out-of-range stored index still shows a notification, but with an empty message.
            // The wrap below then moves the index back into range: for example, 2 becomes 3, which
            // resets to 0.
            if (index >= 0 && index < PUSH_MESSAGE_LIST.length) {
                message = PUSH_MESSAGE_LIST[index];
            }
            
            NotifierMessageManager.showNotification(this, message);
            index++;
            if (index >= PUSH_MESSAGE_LIST.length) {
                index = 0;
            }
            // 保存index
            SharedPreferencesUtil.savePushMessageIndex(this, index);
            
            
            // 保存推送时间戳
            SharedPreferencesUtil.saveLastPushGameTimeStamp(this);
        } else {
            LogUtil.i("Failed" + str);
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
