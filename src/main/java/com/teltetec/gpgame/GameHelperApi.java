/*
 * Wraps one static GameHelper so game code can sign in to Google Play Games, submit scores to four
 * leaderboards and open the achievements and leaderboard screens through static calls.
 * initGameHelper must run first: it checks that the Play services package is installed, stores the
 * Activity and listener, creates the helper and runs setup. Until then, every wrapper falls back
 * to a no-op or a default value. The screen and submit calls do not touch the helper directly but
 * post a message to mHandler, whose handleMessage checks sign-in and then calls the Games API. The
 * host Activity forwards onStart, onStop and onActivityResult here so the helper can follow the
 * session.
 */
package com.teltetec.gpgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.teltetec.sdk.util.AppUtil;
import com.teltetec.sdk.util.LogUtil;

public class GameHelperApi {
    
    /**
     * Passed to AppUtil.checkPackage in initGameHelper; if this package is absent, setup stops and
     * mHelper stays null.
     */
    private static final String GMS_PACKAGE = "com.google.android.gms";
    
    /**
     * Leaderboard IDs used by handleMessage: the default and int submits go to LEADRBORD_ID, and
     * each numbered submit goes to its matching constant.
     */
    private static final String LEADRBORD_ID = "YOUR_LEADERBOARD_ID";
    private static final String LEADBORD_ID_001 = "YOUR_LEADERBOARD_ID";
    private static final String LEADBORD_ID_002 = "YOUR_LEADERBOARD_ID";
    private static final String LEADBORD_ID_003 = "YOUR_LEADERBOARD_ID";
    
    /**
     * Highest score queued so far for each leaderboard in this process. They start at 0 and are
     * not persisted, so they reset when the process restarts. Because a score must be strictly
     * greater, 0 and negative scores are never submitted.
     */
    private static long lastAllScore = 0;
    private static long lastAllScore001 = 0;
    private static long lastAllScore002 = 0;
    private static long lastAllScore003 = 0;

    /**
     * Set only by initGameHelper; the handler needs it to start the Games UI, and getGameHelper
     * builds the helper from it.
     */
    private static Activity mActivity = null;
    private static GameHelper mHelper;
    private static GameHelper.GameHelperListener mGameHelperListener = null;

    /**
     * Message what codes; each distinct value selects one case in handleMessage.
     */
    private static final int SHOW_LEADERBOARD_BYID = 9001;
    private static final int SUBMIT_SCORE_LONG = 9002;
    private static final int SUBMIT_SCORE_INT = 9003;
    private static final int SHOW_ACHIEVEMENTS_REQUESTED = 9004;
    private static final int SHOW_LEADERBOARDS_REQUESTED = 9005;
    private static final int SUBMIT_SCORE_001_LONG = 9006;
    private static final int SUBMIT_SCORE_002_LONG = 9007;
    private static final int SUBMIT_SCORE_003_LONG = 9008;

    // 打开Games UI时使用的requestCode
    private static final int RC_REQUEST = 5001;
    
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first loads
     * this class; that thread must have a Looper or construction throws. Every message then runs
     * on that thread, so callers on other threads only queue work and the Activity calls happen
     * there.
     */
    private static Handler mHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_LEADERBOARD_BYID:
                    // Unlike the achievements and all-leaderboards cases, a signed-out user here
                    // is sent into the sign-in flow instead of being shown an alert.
                    if (isSignedIn() && mActivity != null) {
                        mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), LEADRBORD_ID),
                                RC_REQUEST);
                    } else {
                        LogUtil.d("beginUserInitiatedSignIn");
                        beginUserInitiatedSignIn();
                    }
                    break;
                case SUBMIT_SCORE_LONG:
                    // obj holds the boxed Long put there by submitLeaderboardDefault; any other
                    // type would fail this cast.
                    long score = (Long) msg.obj;
                    if (isSignedIn()) {
                        LogUtil.i("score:" + score);
                        // When signed out, the score is only logged and dropped, but lastAllScore
                        // has already been raised, so a later call with the same score is still
                        // rejected.
                        Games.Leaderboards.submitScore(getApiClient(), LEADRBORD_ID, score);
                
                    } else {
                        // alert the user that sign-in is needed
                        LogUtil.e("Please sign in to submitScore.");
                    }
                    break;
                case SUBMIT_SCORE_INT:
                    int intScore = (Integer) msg.obj;
                    if (isSignedIn()) {
                        LogUtil.i("score:" + intScore);
                        Games.Leaderboards.submitScore(getApiClient(), LEADRBORD_ID, intScore);
                    } else {
                        // alert the user that sign-in is needed
                        LogUtil.e("Please sign in to submitScore.");
                    }
                    break;
                case SHOW_ACHIEVEMENTS_REQUESTED:
                    if (isSignedIn() && mActivity != null) {
                        mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), RC_REQUEST);
                    } else {
                        // showAlert draws the dialog through mHelper, so nothing is shown if the
                        // helper was never created.
                        showAlert("Please sign in to view achievements.");
                    }
                    
                    break;
                case SHOW_LEADERBOARDS_REQUESTED:
                    if (isSignedIn() && mActivity != null) {
                        mActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RC_REQUEST);
                    } else {
                        showAlert("Please sign in to view leaderboards.");
                    }
                    break;
                case SUBMIT_SCORE_001_LONG:
                    long score1 = (Long) msg.obj;
                    if (isSignedIn()) {
                        LogUtil.i("score:" + score1);
                        Games.Leaderboards.submitScore(getApiClient(), LEADBORD_ID_001, score1);
                
                    } else {
                        // alert the user that sign-in is needed
                        LogUtil.e("Please sign in to submitScore.");
                    }
                    break;
                case SUBMIT_SCORE_002_LONG:
                    long score2 = (Long) msg.obj;
                    if (isSignedIn()) {
                        LogUtil.i("score:" + score2);
                        Games.Leaderboards.submitScore(getApiClient(), LEADBORD_ID_002, score2);
                
                    } else {
                        // alert the user that sign-in is needed
                        LogUtil.e("Please sign in to submitScore.");
                    }
                    break;
                case SUBMIT_SCORE_003_LONG:
                    long score3 = (Long) msg.obj;
                    if (isSignedIn()) {
                        LogUtil.i("score:" + score3);
                        Games.Leaderboards.submitScore(getApiClient(), LEADBORD_ID_003, score3);
                
                    } else {
                        // alert the user that sign-in is needed
                        LogUtil.e("Please sign in to submitScore.");
                    }
                    break;
                default:
                    break;
            }
            
        }
    };

    /**
     * Builds the helper lazily from mActivity, so mActivity must already be set; initGameHelper
     * assigns it just before calling here.
     */
    private static GameHelper getGameHelper() {
        if (mHelper == null) {
            mHelper = new GameHelper(mActivity, 1);
        }
        return mHelper;
    }

    /**
     * 初始化GameHelper
     * @param activity MainActivity
     * @param gameHelperListener GameHelperListener
     */
    public static void initGameHelper(Activity activity, GameHelper.GameHelperListener gameHelperListener) {
        // Returning here leaves mActivity, the listener and mHelper unset, so every later wrapper
        // takes its null-helper branch.
        if (!AppUtil.checkPackage(activity, GMS_PACKAGE)) {
            LogUtil.i("Google play services not install");
            return;
        }
        
        LogUtil.i("---initGameHelper---");
        mActivity = activity;
        mGameHelperListener = gameHelperListener;
        // On a second call the existing helper, built with the first Activity, is kept; only
        // mActivity and the listener are replaced before setup runs again.
        if (mHelper == null) {
            getGameHelper();
        }
        try {
            // A failing setup is only logged; callers learn of it through isSignedIn and
            // hasSignInError.
            mHelper.setup(mGameHelperListener);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }
    
    /**
     * Only posts a message; the Intent is started later on the handler's thread.
     */
    public static void onShowAchievementsRequested() {
        mHandler.sendEmptyMessage(SHOW_ACHIEVEMENTS_REQUESTED);
    }
    
    public static void onShowLeaderboardsRequested() {
        mHandler.sendEmptyMessage(SHOW_LEADERBOARDS_REQUESTED);
    }
    
    public static void showLeaderboardById() {
        mHandler.sendEmptyMessage(SHOW_LEADERBOARD_BYID);
    }

    public static void submitLeaderboardDefault(long score) {
        // Example: with lastAllScore at 0, a score of 0 is rejected; 120 is queued and becomes the
        // new last; a following 100 is rejected.
        if (score <= lastAllScore) {
            LogUtil.e("Invalid score " + score);
        } else {
            Message msg = new Message();
            msg.what = SUBMIT_SCORE_LONG;
            msg.obj = score;
            // Recorded when queued rather than when submitted, so repeated equal scores in a burst
            // are queued only once.
            lastAllScore = score;
            mHandler.sendMessage(msg);
        }
        
    }
    
    public static void submitLeaderboardDefaultByInt(int score) {
        // Widens to long and takes the same check-and-queue path.
        submitLeaderboardDefault((long)score);
    }
    
    public static void submitLeaderboard1(long score) {
        if (score <= lastAllScore001) {
            LogUtil.e("Invalid score " + score);
        } else {
            Message msg = new Message();
            msg.what = SUBMIT_SCORE_001_LONG;
            msg.obj = score;
            lastAllScore001 = score;
            mHandler.sendMessage(msg);
        }
    }
    
    public static void submitLeaderboard1ByInt(int score) {
        submitLeaderboard1((long)score);
    }
    
    public static void submitLeaderboard2(long score) {
        if (score <= lastAllScore002) {            
            LogUtil.e("Invalid score " + score);
        } else {
            Message msg = new Message();
            msg.what = SUBMIT_SCORE_002_LONG;
            msg.obj = score;
            lastAllScore002 = score;
            mHandler.sendMessage(msg);
        }
    }
    
    public static void submitLeaderboard2ByInt(int score) {
        submitLeaderboard2((long)score);
    }
    
    public static void submitLeaderboard3(long score) {
        if (score <= lastAllScore003) {            
            LogUtil.e("Invalid score " + score);
        } else {
            Message msg = new Message();
            msg.what = SUBMIT_SCORE_003_LONG;
            msg.obj = score;
            lastAllScore003 = score;
            mHandler.sendMessage(msg);
        }
    }
    
    public static void submitLeaderboard3ByInt(int score) {
        submitLeaderboard3((long)score);
    }

    /**
     * MainActivity中传入调用
     * GameHelper: start session
     */
    public static void onStart() {
        // The helper's onStart takes the Activity, so both must exist; before initGameHelper this
        // does nothing.
        if (mHelper != null && mActivity != null) {
            mHelper.onStart(mActivity);
        }
    }

    /**
     * MainActivity中传入调用
     * GameHelper: end session
     */
    public static void onStop() {
        if (mHelper != null) {
            mHelper.onStop();
        }
    }

    /**
     * setup()之前设置GameHelperListener
     * @param gameHelperListener Listener for GameHelper
     */
    public static void setGameHelperListener(GameHelper.GameHelperListener gameHelperListener) {
        // A null listener is ignored. If the helper does not exist yet, the value is only stored,
        // and initGameHelper then replaces it with its own argument.
        if (gameHelperListener != null) {
            mGameHelperListener = gameHelperListener;
            if (mHelper != null) {
                mHelper.setGameHelperListener(mGameHelperListener);
            }
        }
    }

    /**
     * MainActivity中传入调用, 转发GAME UI Activity的
     * activity result to the GameHelper object.
     */
    public static void onActivityResult(int requestCode, int actualResponse, Intent data) {
        if (mHelper != null) {
            // Every request code is forwarded, including RC_REQUEST from the Games screens; the
            // helper decides which ones it handles.
            mHelper.onActivityResult(requestCode, actualResponse, data);
        }
    }

    /**
     * GoogleApiClient的实例
     */
    public static GoogleApiClient getApiClient() {
        // Returns null before initialisation; the handler passes this straight into the Games
        // calls.
        if (mHelper != null) {
            return mHelper.getApiClient();
        }
        return null;
    }

    /**
     * 判断是否已经登陆
     * @return isSignedIn
     */
    public static boolean isSignedIn() {
        if (mHelper != null) {
            return mHelper.isSignedIn();
        }
        // With no helper the user counts as signed out, so the handler shows alerts or starts
        // sign-in instead of calling Games.
        return false;
    }

    /**
     * 要求登陆
     */
    public static void beginUserInitiatedSignIn() {
        if (mHelper != null) {
            mHelper.beginUserInitiatedSignIn();
        }
    }

    /**
     * 登出
     */
    public static void signOut() {
        if (mHelper != null) {
            mHelper.signOut();
        }
    }

    /**
     * 弹出对话框
     * @param message
     */
    public static void showAlert(String message) {
        if (mHelper != null) {
            mHelper.makeSimpleDialog(message).show();
        }
    }

    /**
     * 弹出对话框
     * @param title title
     * @param message message
     */
    public static void showAlert(String title, String message) {
        if (mHelper != null) {
            mHelper.makeSimpleDialog(title, message).show();
        }
    }

    /**
     * 开启或关闭调试日志
     */
    public static void enableDebugLog(boolean enabled) {
        if (mHelper != null) {
            mHelper.enableDebugLog(enabled);
        }
    }

    /**
     * 读取登陆时收到的邀请Id
     * @return invitationId
     */
    public static String getInvitationId() {
        if (mHelper != null) {
            return mHelper.getInvitationId();
        }
        // Empty string rather than null when no helper exists.
        return "";
    }

    /**
     * 不用重新登录, 重新Connect Api
     */
    public static void reconnectClient() {
        if (mHelper != null) {
            mHelper.reconnectClient();
        }
    }

    /**
     * 判断是否有登陆错误
     * @return hasSignError
     */
    public static boolean hasSignInError() {
        if (mHelper != null) {
            return mHelper.hasSignInError();
        }
        // Reports an error when no helper exists, so missing Play services looks the same to
        // callers as a failed sign-in.
        return true;
    }

    /**
     * 获取错误信息
     * @return error 错误信息
     */
    public static GameHelper.SignInFailureReason getSignInError() {
        if (mHelper != null) {
            return mHelper.getSignInError();
        }
        return null;
    }
}
