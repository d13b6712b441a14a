/*
 * Requests a splash ad with a 5000 ms timeout on the UI thread. Errors and timeouts set
 * mHasLoaded, show a toast and send zs.SplashViewAdonfail. A loaded ad's view is stored in
 * mSplashView and attached to mSplashLayout. When isFirst is set, that view is removed at once and
 * no interaction listener is bound, so the game gets no more calls for the ad. Otherwise show,
 * click, skip and countdown end each send their own zs call, and a skip also runs closeSplash.
 */
package org.cocos2dx.javascript.ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Requests a splash ad and places its view in mSplashLayout. Results reach the game through the
 * zs.SplashViewAd* calls.
 */
public class SplashViewActivity extends AppActivity {
    /**
     * Copied from AppActivity.mTTAdNative when this class is initialized and used by loadSplashAd
     * in place of the inherited field, so AppActivity must set it first.
     */
    public static TTAdNative mTTAdNative = AppActivity.mTTAdNative;
    /**
     * Passed as the last argument of loadSplashAd; 5000 ms is 5 seconds.
     */
    private static final int AD_TIME_OUT = 5000;
   
    public static  FrameLayout mSplashContainer;
    private static final int MSG_GO_MAIN = 1;
    public static  RelativeLayout mSplashLayout;
    /**
     * When true, the next loaded ad is removed right after it is attached and the flag is reset,
     * so each setting suppresses only one ad.
     */
    public static boolean isFirst = false;
    /**
     * Set true by every callback that ends a request, including a null ad, so it marks that
     * loading has finished, not that it succeeded.
     */
    public static boolean mHasLoaded;
    /**
     * Holds the most recent splash view, which closeSplash removes from mSplashLayout.
     */
    public static View mSplashView;
    public static void loadSplashAd() {

        Log.e("什么什么","loadSplashAd: ");
//加载开屏广告
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run(){
                //创建开屏广告请求参数AdSlot

               
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(SplashViewId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080,1920)
                    
                        .build();
                //请求广告，对请求回调的广告作渲染处理
                mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    
                        // The error message is shown as a toast and logged, and then the game is
                        // told on the GL thread.
                        mHasLoaded = true;
                        showToast(message);
                        Log.e(message + "啊啊啊开屏失败" + code, "onError: ");
                        _activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("zs.SplashViewAdonfail();");
                            }
                        });
                    
                    }
                    
                    @Override
                    public void onTimeout() {
                        mHasLoaded = true;
                        // A timeout sends the same game callback as an error, so the game cannot
                        // tell the two apart.
                        showToast("开屏广告加载超时");
                        _activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("zs.SplashViewAdonfail();");
                            }
                        });
                    
                    }
                    
//当开屏广告加载成功时调用
                    @Override
                    public void onSplashAdLoad(TTSplashAd ad){
                    
                        Log.e("开屏","开屏广告请求成功");
                        mHasLoaded = true;
                        // A null ad returns after mHasLoaded is set and sends no zs call, so the
                        // game hears nothing for this request.
                        if (ad == null) {
                        
                            return;
                        }
                        
//获取splash广告的View
                        mSplashView = ad.getSplashView();
                        if (mSplashView != null) {
                        
                            // mSplashLayout must be non-null here. The view is added before the
                            // isFirst check, so even a suppressed ad is attached briefly.
                            mSplashLayout.addView(mSplashView);
                        }
//设置SplashAd的交互监听器
                        if (isFirst){

                            // Removes the view just added; returning before the listener is bound
                            // means no show, click or skip event reaches the game.
                            closeSplash();
                            isFirst = false;
                            return;

                        }
                        
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener(){
                            
                            @Override
                            public void onAdClicked(View view, int type) {
                                Log.e("开屏","onAdClicked");
                                _activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("zs.SplashViewAdonadclick();");
                                    }
                                });
                            }
                            
                            @Override
                            public void onAdShow(View view, int type) {
                                Log.e("开屏","onAdShow");

                                _activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("zs.SplashViewAdonsuccess();");
                                    }
                                });
                            }
                            
                            @Override
                            public void onAdSkip() {
                                Log.e("开屏","onAdSkip");
                                // The view is removed before the game is told about the skip.
                                closeSplash();
                                _activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("zs.SplashViewAdonAdSkip();");
                                    }
                                });
                               
                            }
                            
                            @Override
                            public void onAdTimeOver() {
                                Log.e("开屏","onAdTimeOver");
                                // The end of the countdown only shows a toast and tells the game;
                                // unlike a skip, it does not remove the view here.
                                showToast("开屏广告倒计时结束");
                                _activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("zs.SplashViewAdontimeon();");
                                    }
                                });
                            }
                        });
                        
//                    如果是下载类型的广告，监听下载状态
                        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                // Each listener has its own flag, so the download-in-progress
                                // toast appears once per ad even though onDownloadActive repeats.
                                boolean hasShowDownloadActive = false;
                            
                                @Override
                                public void onIdle() {
                                }
                            
                             
                            
                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!hasShowDownloadActive) {
                                        hasShowDownloadActive = true;
                                        showToast( "下载中...");
                                    
                                    }
                                }
                            
                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    // Pause and failure show a toast on every callback, unlike the
                                    // one-time toast for an active download.
                                    showToast("下载暂停...");
                                }
                            
                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    showToast("下载失败...");
                                }
                            
                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                }
                            
                                @Override
                                public void onInstalled(String fileName, String appName) {
                                }
                            });
                        }
                    }
                }, AD_TIME_OUT);
            }
        });
   
        
    }
    private void goToMainActivity() {
    }

    public static void closeSplash(){

        // Removes only the last stored view. mSplashView is not cleared afterwards.
        if (mSplashView != null){
            // mSplashLayout must be non-null whenever a view has been stored; a repeated call
            // tries to remove that same view again.
            mSplashLayout.removeView(mSplashView);

        }
    }
    
    public static void showToast(String msg) {
        // Uses AppActivity's _activity as the context, so it must be set before any toast is
        // shown.
        Toast.makeText(_activity, msg, Toast.LENGTH_SHORT).show();
    }
 
 
  
}
