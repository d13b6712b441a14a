// Stand-in for the ad SDK's ad requests: each load is answered later on the main thread, with
// placeholder ads made from the request.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_NOT_INITIALIZED = 1;
    public static final int ERROR_NO_CODE_ID = 2;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            // Here the cached callback follows on the next looper turn; the real SDK calls it only
            // once the video has been downloaded.
            post(listener::onRewardVideoCached);
        });
    }

    /** Served at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    private static void answer(AdSlot slot, ErrorListener listener, Runnable serve) {
        post(() -> {
            // Loads here fail only for a missing app id or code id, with codes and messages of
            // this stub's own; real SDK loads can also fail over the network.
            if (TTAdSdk.config == null || TTAdSdk.config.appId == null || TTAdSdk.config.appId.isEmpty()) {
                listener.onError(ERROR_NOT_INITIALIZED, "the SDK was not started with an app id");
            } else if (slot.codeId == null || slot.codeId.isEmpty()) {
                listener.onError(ERROR_NO_CODE_ID, "the ad slot has no code id");
            } else {
                serve.run();
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Runs shown once, on the main thread, after the view first reaches a window. */
    static void onFirstShow(View view, Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private final Runnable once = () -> {
                view.removeOnAttachStateChangeListener(this);
                shown.run();
            };

            @Override
            public void onViewAttachedToWindow(View v) {
                v.post(once);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(once);
            }
        });
    }
}
