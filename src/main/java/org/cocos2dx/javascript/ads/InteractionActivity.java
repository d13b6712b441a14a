/*
 * Loads one interstitial express ad and shows it as soon as it renders. loadInsertAd sends a
 * 350x500 request through mTTInsertAdNative. The load callback stores the first ad in mTTAd, binds
 * its listeners and calls render. onRenderSuccess then shows it on AppActivity._activity. There is
 * no separate show call, so each successful render ends in a display.
 */
package org.cocos2dx.javascript.ads;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class InteractionActivity {
    public static TTAdNative mTTInsertAdNative;
    private static boolean mHasShowDownloadActive = false;
    public static TTNativeExpressAd mTTAd;
    static {
        mTTInsertAdNative = AppActivity.mTTAdNative;
    }  
    public static void loadInsertAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppActivity.InteractionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(
                        350,500
                )
                .setImageAcceptedSize(
                        350,500
                )
                .build();
        
        mTTInsertAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("插屏广告请求错误",message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list ){
                // A null or empty list ends the flow without logging; nothing is rendered or
                // shown.
                if (list == null || list.size() == 0)return ;
                mTTAd = list.get(0);
              
                // The listener is bound before render because a successful render is what triggers
                // the show.
                bindAdListener(mTTAd);
             
                mTTAd.render();
            }
        });
    }

 
    private static void  bindAdListener(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.e("插屏广告关闭","onAdShow");
            }

            @Override
            public void onAdClicked(View view, int i) {
                Log.e("插屏广告点击","onAdShow");
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.e("插屏广告显示","onAdShow");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("插屏广告渲染成功","successful");
                // Display is tied to render success, so a render failure leaves the ad loaded but
                // never shown.
                ad.showInteractionExpressAd(AppActivity._activity);
            }
        });
        // Non-download ads skip the download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
                // The flag is set on the first active-download callback and is never reset in this
                // class.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });
    }

}
