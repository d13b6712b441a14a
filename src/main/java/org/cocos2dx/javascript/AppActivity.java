package org.cocos2dx.javascript;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.ads.SplashViewActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It starts the ad SDK and holds what the ad classes read. The app id and
 * the ad code ids belong to the ad account: these are placeholders.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity _activity;
    public static TTAdNative mTTAdNative;
    public static RelativeLayout mExpressContainer;

    public static String AppId = "placeholder-app-id";
    public static String BannerId = "placeholder-banner-id";
    public static String InteractionId = "placeholder-interaction-id";
    public static String RewardVideoId = "placeholder-reward-video-id";
    public static String SplashViewId = "placeholder-splash-id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        TTAdSdk.init(this, new TTAdConfig.Builder().appId(AppId).build());
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Set after mTTAdNative: this first use of SplashViewActivity copies it.
        SplashViewActivity.mSplashLayout = new RelativeLayout(this);
        mFrameLayout.addView(SplashViewActivity.mSplashLayout);
    }
}
