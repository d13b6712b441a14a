/*
 * Robolectric tests that start the app through its launch intent, make the game's ad calls as its
 * script would, and check the views, dialogs, toasts and script strings that result. Ad loads are
 * answered by tasks posted to the main looper, so each test idles the looper after a call before
 * it asserts. scripts() gives, in order, each string the game's script was handed. Tests that
 * blank a code id on AppActivity put it back in a finally block, so a failing call or assertion
 * does not leave the field empty.
 */
package org.cocos2dx.javascript.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's ad calls, made as its script makes them, on the app started from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * Takes the launcher class from the launch intent rather than naming one, so the activity
     * under test is whatever the manifest launches; setup() runs it through create, start and
     * resume, and the idle lets load answers posted during start arrive.
     */
    private static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the main-looper tasks that are due now; delayed ones, such as the splash countdown,
     * wait for idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game's script was handed, in order. */
    private static List<String> scripts() {
        // Each evalString call logs one message under the bridge's tag, so this list keeps the
        // call order for the whole test.
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * showAds is not public, so it is reached by reflection; invoking with a null receiver works
     * only because it is static.
     */
    private static void showAds() throws Exception {
        Method showAds = RewardVideoActivity.class.getDeclaredMethod("showAds");
        showAds.setAccessible(true);
        showAds.invoke(null);
    }

    @Test
    public void startSetsUpAdSdkAndGameSurface() throws Exception {
        Activity activity = start();
        assertSame(activity, AppActivity._activity);
        assertNotNull(AppActivity.mTTAdNative);
        View surface = AppActivity._activity.getGLSurfaceView();
        // Both the game surface and the splash layout must sit under the activity's window, which
        // AppActivity arranges by adding its splash layout to the engine's frame layout.
        assertSame(activity.getWindow().getDecorView(), surface.getRootView());
        assertSame(activity.getWindow().getDecorView(), SplashViewActivity.mSplashLayout.getRootView());
    }

    @Test
    public void bannerShowsClosesAndReloads() throws Exception {
        start();
        ViewGroup container = AppActivity.mExpressContainer;
        // No banner call is made before this, so start alone must have loaded and shown a banner
        // at the requested 600 by 150.
        assertTrue(container.isShown());
        assertEquals(1, container.getChildCount());
        assertEquals(600, container.getChildAt(0).getLayoutParams().width);
        assertEquals(150, container.getChildAt(0).getLayoutParams().height);

        BannerAdActivity.closeBanner();
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        BannerAdActivity.loadBanner();
        idle();
        assertTrue(container.isShown());
        assertEquals(1, container.getChildCount());

        // A second load while a banner is shown must not add a second view.
        BannerAdActivity.loadBanner();
        idle();
        assertEquals(1, container.getChildCount());

        String bannerId = AppActivity.BannerId;
        // With an empty code id the load is answered with an error, so after the close the
        // container stays empty.
        AppActivity.BannerId = "";
        try {
            BannerAdActivity.closeBanner();
            BannerAdActivity.loadBanner();
            idle();
            assertEquals(0, container.getChildCount());
        } finally {
            AppActivity.BannerId = bannerId;
        }
    }

    @Test
    public void insertAdShowsInterstitial() throws Exception {
        start();
        InteractionActivity.loadInsertAd();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The interstitial's view is the dialog content's first child, at the requested 350 by
        // 500.
        assertEquals(350, content.getChildAt(0).getLayoutParams().width);
        assertEquals(500, content.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void rewardVideoLoadsAndRewardsOnce() throws Exception {
        start();
        RewardVideoActivity.loadAd();
        // loadAd only queues the answer, so the state is still 0; runOneTask delivers just the
        // load callback, giving 1, and the cached callback, posted from inside it, needs the next
        // idle to reach 2.
        assertEquals(0, RewardVideoActivity.videoloadstate());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, RewardVideoActivity.videoloadstate());
        assertTrue(scripts().contains("zs.rewardedVideoAdloadedsuccess()"));
        idle();
        assertEquals(2, RewardVideoActivity.videoloadstate());

        // The player grants the reward and closes itself on the next looper turn, so the game is
        // told the video closed with true.
        showAds();
        idle();
        assertTrue(scripts().contains("zs.rewardedVideoAdClose(true);"));
        int dialogs = ShadowDialog.getShownDialogs().size();

        // Showing the same ad again must neither tell the game a second time nor open another
        // dialog.
        showAds();
        idle();
        assertEquals(1, scripts().stream().filter(s -> s.startsWith("zs.rewardedVideoAdClose")).count());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rewardVideoClosedEarlyTellsTheGame() throws Exception {
        start();
        RewardVideoActivity.loadAd();
        idle();
        showAds();
        // The dismiss comes before the idle that would play the video; that posted play then finds
        // the player closed and returns, so the game hears only a close with false.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(List.of("zs.rewardedVideoAdClose(false);"),
                scripts().stream().filter(s -> s.startsWith("zs.rewardedVideoAdClose")).collect(Collectors.toList()));
    }

    @Test
    public void rewardVideoWithoutCodeIdFails() throws Exception {
        start();
        String rewardVideoId = AppActivity.RewardVideoId;
        AppActivity.RewardVideoId = "";
        try {
            RewardVideoActivity.loadAd();
            idle();
        } finally {
            AppActivity.RewardVideoId = rewardVideoId;
        }
        // The error answer must give exactly one fail call, with the load state left at 0.
        assertEquals(List.of("zs.rewardedVideoAdloadedfail();"), scripts());
        assertEquals(0, RewardVideoActivity.videoloadstate());
    }

    @Test
    public void splashShowsIsClickedTimesOutAndCloses() throws Exception {
        start();
        SplashViewActivity.loadSplashAd();
        idle();
        View splash = SplashViewActivity.mSplashView;
        // A successful load puts the splash view in the splash layout and sends only the success
        // call.
        assertSame(SplashViewActivity.mSplashLayout, splash.getParent());
        assertEquals(List.of("zs.SplashViewAdonsuccess();"), scripts());

        splash.performClick();
        assertTrue(scripts().contains("zs.SplashViewAdonadclick();"));

        // Moving the clock by the countdown runs the time-over callback queued when the splash was
        // first shown, which gives a toast and the time-on call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MS));
        assertEquals("开屏广告倒计时结束", ShadowToast.getTextOfLatestToast());
        assertTrue(scripts().contains("zs.SplashViewAdontimeon();"));

        SplashViewActivity.closeSplash();
        assertEquals(0, SplashViewActivity.mSplashLayout.getChildCount());
    }

    @Test
    public void splashSkipTakesTheViewOut() throws Exception {
        start();
        SplashViewActivity.loadSplashAd();
        idle();
        ((ViewGroup) SplashViewActivity.mSplashView).getChildAt(0).performClick();
        idle();
        assertEquals(0, SplashViewActivity.mSplashLayout.getChildCount());
        assertTrue(scripts().contains("zs.SplashViewAdonAdSkip();"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MS));
        assertFalse(scripts().contains("zs.SplashViewAdontimeon();"));
    }

    @Test
    public void splashWithoutCodeIdFailsWithToast() throws Exception {
        start();
        String splashViewId = AppActivity.SplashViewId;
        AppActivity.SplashViewId = "";
        try {
            SplashViewActivity.loadSplashAd();
            idle();
        } finally {
            AppActivity.SplashViewId = splashViewId;
        }
        // A failed splash load shows a toast and sends exactly one fail call.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("zs.SplashViewAdonfail();"), scripts());
    }

    @Test
    public void firstSplashIsTakenOutAtOnce() throws Exception {
        start();
        // isFirst is a static flag set directly here; with it set, the splash is taken out by the
        // countdown's end, the flag is cleared and the game hears nothing.
        SplashViewActivity.isFirst = true;
        SplashViewActivity.loadSplashAd();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MS));
        assertEquals(0, SplashViewActivity.mSplashLayout.getChildCount());
        assertFalse(SplashViewActivity.isFirst);
        assertEquals(List.of(), scripts());
    }
}
