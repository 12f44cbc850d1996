/*
 * Exercises the bundled SDK layer under Robolectric. It covers the back-key promote dialog and its
 * buttons, weighted game picking, the rate and more store intents, and the looping interstitial
 * throttle. It also covers the push notification service, the stage-writing and config-logging
 * activities, and the sign-in helper. Most checks read the SDK's log lines under one tag through
 * ShadowLog, or run the main looper so that posted work and dialogs take effect. Before each test,
 * freshLoop calls LoopFullAd.onDestroy and clears the log, so log checks see only the current
 * test's lines.
 */
package com.teltetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evsara.sdk.ad.LoopFullAd;
import com.game.app.core.screen.MainMenuScreen;
import com.game.screen.MainGame;
import com.teltetec.gpgame.GameHelperApi;
import com.teltetec.sdk.util.SharedPreferencesUtil;
import com.teltetec.sdk.vo.GameInfoItemVo;
import com.telneria.jellyworlds.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    /**
     * The only tag sdkLog reads, so lines from other tags never reach the assertions.
     */
    private static final String TAG = "TeltetecSDK";

    @Before
    public void freshLoop() {
        LoopFullAd.onDestroy();
        ShadowLog.clear();
    }

    /**
     * Keeps just the messages, in the order logged, so tests can compare exact sequences.
     */
    private static List<String> sdkLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Runs every task queued on the main looper that is due now, without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper's clock ahead and runs whatever falls due, for delayed tasks such as the
     * reload a minute later.
     */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void backOnTheMainMenuOpensThePromoteDialogWithOneConfigGame() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without GL the game never loads its menu, so the menu screen goes in without its GL set-up.
        MainGame game = (MainGame) activity.getApplicationListener();
        game.setScreen(mock(MainMenuScreen.class));
        // The key press returns false, and the test idles before reading the latest dialog.
        assertEquals(false, activity.onKeyDown(4, null));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.startsWith("Try ") && message.endsWith("!"));
        try (InputStream asset = activity.getAssets().open("teltetec_config.json")) {
            String json = new String(asset.readAllBytes(), StandardCharsets.UTF_8);
            // substring(4, length - 1) strips "Try " and "!": for "Try Abc!", length 8, it yields
            // "Abc", which must appear as an appName value in the bundled config.
            assertTrue(message, json.contains("\"appName\":\"" + message.substring(4, message.length() - 1) + "\""));
        }
    }

    @Test
    public void promoteDialogOffersOneGameAndItsButtonsLinkLeaveOrStay() {
        MA activity = Robolectric.buildActivity(MA.class).setup().get();
        activity.onKeyDown(4, null);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.startsWith("Try "));
        // The store app is missing here, so the link is the game's other one.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts a view intent.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().startsWith("market://details?id="));
        // Each remaining button is clicked on a freshly shown dialog, read as the latest one.
        SDKUtil.showPromoteDialog(activity);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // The neutral button keeps the activity open; the negative one below finishes it.
        assertTrue(!activity.isFinishing());
        SDKUtil.showPromoteDialog(activity);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gamesArePickedByWeight() {
        // Weights 10, 0 and 5 add to 15, the bound pickGame must ask the random source for.
        GameInfoItemVo[] games = {new GameInfoItemVo(), new GameInfoItemVo(), new GameInfoItemVo()};
        games[0].setWeight(10);
        games[1].setWeight(0);
        games[2].setWeight(5);
        // Rolls 0 and 9 fall in game 0's span [0,10) and rolls 10 and 14 in game 2's [10,15); game
        // 1, with weight 0, has no span, so even roll 10 passes over it.
        int[] rolls = {0, 9, 10, 14};
        int[] picked = {0, 0, 2, 2};
        for (int i = 0; i < rolls.length; i++) {
            int roll = rolls[i];
            Random fixed = new Random() {
                @Override
                public int nextInt(int bound) {
                    assertEquals(15, bound);
                    return roll;
                }
            };
            assertSame(games[picked[i]], SDKUtil.pickGame(games, fixed));
        }
        games[0].setWeight(0);
        games[2].setWeight(0);
        // With every weight zero there is nothing to pick, and null comes back.
        assertNull(SDKUtil.pickGame(games, new Random()));
    }

    @Test
    public void rateAndMoreOpenTheStoreForThisPackageAndPublisher() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // activate and deactivate each start a store activity; idling first lets a posted start
        // happen before the intent is read.
        activity.activate();
        idle();
        assertEquals("market://details?id=com.telneria.jellyworlds",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.deactivate();
        idle();
        assertEquals("market://search?q=pub:Telneria", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The loop's 5 s throttle reads the wall clock. */
    private static void fiveSecondsPass() throws InterruptedException {
        // The wall clock only moves in real time, so this really sleeps, with 100 ms of slack over
        // the 5 s limit.
        Thread.sleep(5100);
    }

    private static void loopCall() {
        // Idling after each call lets whatever the call posted run before the next call.
        LoopFullAd.showLoopInterstitialAd();
        idle();
    }

    @Test
    public void loopAdShowsEveryThirdCallAndFallsBackToTheSplashAd() throws InterruptedException {
        ActivityController<MA> controller = Robolectric.buildActivity(MA.class).setup();
        assertTrue(SDKUtil.isResume());
        // Drops the lines logged during start-up, so only the loop's own lines are compared.
        ShadowLog.clear();
        loopCall();
        loopCall();
        fiveSecondsPass();
        loopCall();
        fiveSecondsPass();
        loopCall();
        fiveSecondsPass();
        loopCall();
        // The first call shows (falling back to the splash ad, as nothing fills), the one within
        // 5 s of it is ignored, the third accepted call preloads and the fourth shows again.
        List<String> show = List.of("---Show full ad---", "---Show Splash Interstitial Ad---",
                "Splash Interstitial Ad not'd loaded.");
        // The second accepted call writes no line, so five calls yield these four groups.
        List<String> expected = new ArrayList<>(show);
        expected.add("Call Show Loop Full Ad limint less than 5 seconds");
        expected.add("---Loading full ad---");
        expected.addAll(show);
        assertEquals(expected, sdkLog());

        // The control loop reloads a minute later only while the activity is resumed.
        fiveSecondsPass();
        // The pause makes the SDK report not resumed, so the reload that falls due 61 looper
        // seconds later logs that the activity is not active.
        LoopFullAd.showControlLoopInterstitialAd();
        controller.pause();
        assertTrue(!SDKUtil.isResume());
        later(61);
        assertTrue(sdkLog().contains("---ReloadFullAdTask activity not activated---"));
        controller.resume();
        assertTrue(SDKUtil.isResume());
        fiveSecondsPass();
        // Resumed now, the same delay reaches the load path instead.
        LoopFullAd.showControlLoopInterstitialAd();
        later(61);
        assertTrue(sdkLog().contains("---ReloadFullAdTask loading full ad---"));
    }

    @Test
    public void pushServiceShowsTheNextMessageAndThrottlesRestarts() {
        Context context = Robolectric.buildActivity(MA.class).setup().get().getApplicationContext();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only onCreate runs here; each start is then delivered by a direct onStartCommand call.
        GameService service = Robolectric.buildService(GameService.class).create().get();

        service.onStartCommand(new Intent("com.telneria.jellyworlds.action.PUSH"), 0, 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Hero, come on!", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, shown.icon);
        assertEquals(MA.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // One push moves the message index from 0 to 1 and stores a nonzero push time.
        assertEquals(1, SharedPreferencesUtil.getPushMessageIndex(context));
        assertTrue(SharedPreferencesUtil.getLastPushTimeStamp(context) > 0);

        // A restart with no intent within 8 hours of that push does nothing.
        service.onStartCommand(null, 0, 2);
        assertEquals(1, SharedPreferencesUtil.getPushMessageIndex(context));

        // An index out of range shows an empty text and wraps to the first message.
        SharedPreferencesUtil.savePushMessageIndex(context, 7);
        service.onStartCommand(new Intent("com.telneria.jellyworlds.action.PUSH"), 0, 3);
        shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0, SharedPreferencesUtil.getPushMessageIndex(context));
    }

    @Test
    public void cdlWritesTheStagesAndGdlLogsTheConfigAsJson() throws Exception {
        CDL cdl = Robolectric.buildActivity(CDL.class).setup().get();
        SharedPreferences stages = cdl.getSharedPreferences("Cocos2dxPrefsFile", 0);
        // 32 + 32 + 80 = 144 keys; each sampled value begins with the two numbers in its key.
        assertEquals(32 + 32 + 80, stages.getAll().size());
        assertEquals("1-1-3-0-29000", stages.getString("stage_1_1", null));
        assertEquals("3-80-3-0-29000", stages.getString("stage_3_80", null));

        GDL gdl = Robolectric.buildActivity(GDL.class).setup().get();
        try (InputStream asset = gdl.getAssets().open("teltetec_config.json")) {
            // Trimming drops the surrounding whitespace and line ends, so the file's text must
            // appear in the log exactly as logged.
            String json = new String(asset.readAllBytes(), StandardCharsets.UTF_8).trim();
            assertTrue(sdkLog().contains(json));
        }
    }

    @Test
    public void maRunsTheGameHelperOverTheSignInStandIn() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Registering this package makes the package manager report it installed, so the
        // activity's start goes on to attempt sign-in.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        ActivityController<MA> controller = Robolectric.buildActivity(MA.class).setup();
        MA activity = controller.get();
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
        // onStart tried to sign in, and nobody ever signs in here.
        assertTrue(sdkLog().contains("onSignInFailed"));
        assertTrue(GameHelperApi.hasSignInError());

        ShadowLog.clear();
        activity.demoSubmitScore(1000);
        activity.demoSubmitScoreInt(1000);
        activity.demoSubmitScoreInt(1001);
        idle();
        // Only scores strictly above the last are queued, and signed out they are dropped.
        assertEquals(List.of("Invalid score 1000", "Invalid score 1000", "Please sign in to submitScore.",
                "Please sign in to submitScore.", "Please sign in to submitScore.",
                "Please sign in to submitScore."), sdkLog());

        ShadowLog.clear();
        activity.demoOpenLeadbord();
        idle();
        assertTrue(sdkLog().containsAll(List.of("beginUserInitiatedSignIn", "onSignInFailed")));
        assertEquals("Please sign in to view leaderboards.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ShadowLog.clear();
        // A cancelled result followed by a stop logs exactly a sign-in failure and then onStop,
        // and nothing else.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        controller.stop();
        assertEquals(List.of("onSignInFailed", "onStop"), sdkLog());
    }
}
