package com.xlx.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xlx.speech.voicereadsdk.bean.AdSlot;

import java.util.UUID;

/**
 * Stand-in for the voice ad network (no ad service here): its manager keeps the one loaded ad,
 * ready until shown; a load answers on the main looper.
 */
public class SpeechVoiceSdk {
    private static AdManager manager;

    public static synchronized AdManager getAdManger() {
        if (manager == null) {
            manager = new AdManager();
        }
        return manager;
    }

    public static class AdManager {
        private AdSlot slot;

        public void loadVoiceAd(Context context, AdSlot adSlot, VoiceAdLoadListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adSlot.resourceId == null || adSlot.resourceId.isEmpty()) {
                    listener.onAdLoadError(10001, "resource id is empty");
                } else {
                    slot = adSlot;
                    listener.onAdLoadSuccess(UUID.randomUUID().toString());
                }
            });
        }

        public boolean isReady() {
            return slot != null;
        }

        public void showVoiceAd(Activity activity, VoiceAdListener listener) {
            AdSlot shown = slot;
            slot = null;
            // Fires show, reward and close at once with no voice ad played, unlike the real SDK,
            // which runs the ad first.
            listener.onAdShow();
            listener.onRewardVerify(shown.userId, shown.resourceId, shown.mediaExtra);
            listener.onAdClose();
        }
    }
}
