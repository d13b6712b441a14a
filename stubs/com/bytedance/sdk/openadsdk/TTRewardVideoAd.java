// Stand-in for the ad SDK's reward video: a plain placeholder screen plays through at once, unless
// it is closed first, and grants the request's reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener adListener) {
        listener = adListener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        View video = new View(activity);
        video.setBackgroundColor(Color.rgb(56, 142, 60));
        Dialog player = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        player.setContentView(video);
        player.setOnDismissListener(d -> listener.onAdClose());
        player.show();
        TTAdNative.post(() -> {
            if (!player.isShowing()) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            // Verification is always true here, with the slot's reward; the real SDK can report a
            // failed verification.
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
            player.dismiss();
        });
    }
}
