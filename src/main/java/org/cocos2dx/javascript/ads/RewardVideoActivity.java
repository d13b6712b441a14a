/*
 * Loads a rewarded video and reports its progress to the game script through
 * Cocos2dxJavascriptJavaBridge. loadAd posts the request to the UI thread. Its callbacks update
 * isloaded, keep the loaded ad in mttRewardVideoAd and send zs calls on the GL thread, where game
 * script runs. showAds plays the stored ad once and clears the field. The ad's interaction
 * listener turns completion or an early close into one zs.rewardedVideoAdClose call with true or
 * false through sendReward. All state is static and shared across requests.
 */
package org.cocos2dx.javascript.ads;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoActivity extends AppActivity {
    /**
     * Copied from AppActivity.mTTAdNative when this class is initialized. It shadows the inherited
     * field, so loadAd uses this copy, and AppActivity's value must already be set by then.
     */
    public static TTAdNative mTTAdNative = AppActivity.mTTAdNative;

    public static RewardVideoActivity _activity = null;
    /**
     * Load state returned by videoloadstate: 0 while a request is pending or after an error, 1
     * once the ad object arrives, 2 once the video is cached.
     */
    public static int isloaded = 0;
    public static String TTstate;
    /**
     * Reset to false by showAds before each play and set true by onVideoComplete; sendReward
     * passes its value to the game.
     */
    public static boolean rewardVerified;
    public static TTRewardVideoAd mttRewardVideoAd;
    private static boolean mHasShowDownloadActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("穿山甲视频初始化","chuanShanJiaInit");

    }

public static void loadAd() {
    AppActivity._activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            // Reset before the new request so that a 1 or 2 left from an earlier ad is not
            // reported while this one loads.
            isloaded = 0;
            Log.e("穿山甲加载广告","穿山甲加载广告loadAd");
            // The reward name, amount, user id and media extra are fixed values sent with every
            // request, and the video is requested in portrait.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(RewardVideoId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("videoReward") // 奖励的名称
                    .setRewardAmount(1)  // 奖励的数量
                    .setUserID("user123")// 用户id
                    .setMediaExtra("media_extra") // 附加参数
                    .setOrientation(TTAdConstant.VERTICAL)// 期望视频的播放方向
                    .build();

        
            mTTAdNative.loadRewardVideoAd(adSlot,new TTAdNative.RewardVideoAdListener(){
            
               
                @Override
                public void onError(int code, String message) {
                    TTstate = "loadingFail";
                    Log.e("穿山甲请求广告失败","穿山甲请求广告onError" + code);
                    isloaded = 0;
                    // The game hears of the failure on the GL thread, after isloaded has been set
                    // back to 0.
                    AppActivity._activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("zs.rewardedVideoAdloadedfail();");
                        }
                    });
                }

                @Override
                public void onRewardVideoCached() {
                    Log.e("穿山甲请求广告加载后","视频资源缓存到本地的回调");
                    isloaded = 2;
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    isloaded = 1;
                    // Stored before the game is told and before the listeners are set. showAds
                    // checks this field.
                    mttRewardVideoAd = ttRewardVideoAd;
                    AppActivity._activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Logs each key and value of the zs object to the JavaScript console,
                            // then calls zs.rewardedVideoAdloadedsuccess in a separate evaluation.
                            Cocos2dxJavascriptJavaBridge.evalString("for (const key in zs) {\n" +
                                "                console.log(zs[key],\"哈哈哈哈哈哈哈哈\",key);\n" +
                                "            }console.log(zs,\"只是1asasa\");");
                            Cocos2dxJavascriptJavaBridge.evalString("zs.rewardedVideoAdloadedsuccess()");
                        }
                    });

                    Log.e("穿山甲广告素材加载完毕","视频广告的素材加载完毕");
                
                    // Each newly loaded ad gets its own listeners, so a later load replaces both
                    // the stored ad and the callbacks that report on it.
                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
//                视频开始播放回调
                        @Override
                        public void onAdShow() {
                            Log.e("穿山甲广告播放","视频广告播放");
                        }
                    
                        @Override
                        public void onAdVideoBarClick() {
                            Log.e("穿山甲广告","穿山甲广告放");
                        }
                        
                        // A video closed before onVideoComplete tells the game here, with false.
                        @Override
                        public void onAdClose() {
                            Log.e("穿山甲广告播放完毕点击关闭","穿山甲广告播放完毕点击关闭");
                            // The guard stops a second result after onVideoComplete has already
                            // sent true. Completing the video and then closing sends true once;
                            // closing mid-video sends false once.
                            if (!rewardVerified) {
                                sendReward();
                            }
                        }
                    
                        @Override
                        public void onVideoComplete() {
                            Log.e("穿山甲广告播放完毕","穿山甲广告播放完毕");
                            
                            // The flag is set before sendReward is called, so the posted task
                            // sends true.
                            rewardVerified = true;
                            sendReward();
                        }
                    
                        @Override
                        public void onVideoError() {
                            Log.e("穿山甲广告哦播放错误","穿山甲广告播放错误");
                            
                        
                        }
                    
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            // The SDK's verification result is only logged; the value sent to the
                            // game comes from onVideoComplete.
                            Log.e(rewardVerify+"穿山甲广告播放完成后，奖励验证回调","奖励名称"+rewardName);
                        }
                    
                        @Override
                        public void onSkippedVideo() {
                        }
                    });
                    mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            mHasShowDownloadActive = false;
                        }
                    
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                            }
                        }
                    
                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        
                        }
                    
                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        
                        }
                    
                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        
                        }
                    
                        @Override
                        public void onInstalled(String fileName, String appName) {
                        
                        }
                    });
                }
            
            });
        }
    });
   
}
    // 把奖励结果回传给游戏
    private static void sendReward() {
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // rewardVerified is read when the GL task runs, not when it is posted.
                Cocos2dxJavascriptJavaBridge.evalString("zs.rewardedVideoAdClose("+rewardVerified+");");
            }
        });
    }
    public static int videoloadstate(){
    
        // Returns the 0, 1 or 2 state described at isloaded.
        return isloaded;
    }
    private static void showAds() {
        // Does nothing when no ad is stored, such as before a load finishes or after the stored ad
        // has been shown.
        if (mttRewardVideoAd != null) {
            //展示广告，并传入广告展示的场景
            rewardVerified = false;
            AppActivity._activity.runOnUiThread(new Runnable() {
               @Override
                public void run() {
                   mttRewardVideoAd.showRewardVideoAd(AppActivity._activity,
                        TTAdConstant.RitScenes.CUSTOMIZE_SCENES,"scenes_test");
                   // Clearing the field lets each loaded ad play only once, so a new loadAd is
                   // needed before the next showAds does anything.
                   mttRewardVideoAd = null;
                    Log.e("穿山甲广告展示","mttRewardVideoAd不为空，开始播放");
               }
            });
           
        }
    }
    

    
}
