/*
 * Puts a banner express ad into AppActivity's express container. createView inflates the banner
 * layout into mFrameLayout, finds the container and makes the GL surface translucent, then starts
 * loadBanner. loadBanner shows the container, requests one 600x150 ad, binds listeners to the
 * first result and renders it. The rendered view goes into the container only when rendering
 * succeeds. closeBanner hides and empties the container and destroys the last loaded ad. Both are
 * static and reach the activity through _activity.
 */
package org.cocos2dx.javascript.ads;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renyouwangluo.cynxj.R;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class BannerAdActivity extends AppActivity {
    // mTTAdNative and mExpressContainer are AppActivity's, set by its onCreate and by createView.

    public static TTNativeExpressAd mTTBanner;

 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
        Log.e("banner onCreate！！！！！！！！", "onCreate: ");
    }
    public void createView(){
        // The layout is added to mFrameLayout before findViewById runs so the lookup of
        // express_container can find the inflated view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_native_expressbannerads, null);
        mFrameLayout.addView(view);

        mExpressContainer = findViewById(R.id.express_container);

        //设置背景为透明
        getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        chuanShanJiaInitBanner();
    }
    public void chuanShanJiaInitBanner() {
        // Lets the window appear over the lock screen and turn the screen on before the banner
        // request is sent.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    
        loadBanner();
        
    }
    
//  加载Banner广告
    public static void loadBanner(){
        Log.e("andoird调用加载banner广告","loadBanner");
//        显示结构容器
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run(){
              
                AppActivity.mExpressContainer.setVisibility(View.VISIBLE);
            }
        });
        
        
        
        // Requests exactly one ad, passing 600 by 150 (a 4:1 ratio) as both the express view size
        // and the image size.
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(BannerId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(
                600,150)
            .setImageAcceptedSize(
                600,150
            )
            .build();
        
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("加载banner出现错误",message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list ){
                // A null or empty result returns without logging and leaves the container visible
                // but empty.
                if (list == null || list.size() == 0)return ;
                mTTBanner = list.get(0);
                // The SDK rotates the banner every 30000 ms, that is every 30 seconds.
                mTTBanner.setSlideIntervalTime(30000);

                // Listeners are bound before render so that onRenderSuccess is in place to put the
                // view in the container.
                bindBannerListener(mTTBanner);

                mTTBanner.render();
            }

        });
        
    }

    private static void bindBannerListener(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Log.e("Banner被点击","点击");
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.e("广告Banner展示成功","successful");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.e("广告Banner渲染失败","Fail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height){
                Log.e("广告Banner渲染成功","successful");
                // 渲染成功后添加到结构容器中显示
                AppActivity.mExpressContainer.removeAllViews();
                AppActivity.mExpressContainer.addView(view);
            }
        });
        
        // Only download-type ads get a download listener; all other ads return here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            Log.e("下载中",appName);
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
    

    

//    关闭Banner广告
    public static void closeBanner() {
        // Hiding and clearing are posted to the UI thread while destroy runs on the calling
        // thread, so destroy may happen before the view is removed.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.mExpressContainer.setVisibility(View.GONE);
                AppActivity.mExpressContainer.removeAllViews();
            }
        });

        if (mTTBanner != null) {
            mTTBanner.destroy();
        }
    }
}
