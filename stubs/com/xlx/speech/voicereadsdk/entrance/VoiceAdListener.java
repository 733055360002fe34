package com.xlx.speech.voicereadsdk.entrance;

/** Part of the voice ad network stand-in: the events of a shown voice ad. */
public interface VoiceAdListener {
    void onAdShow();

    void onAdError(int code);

    void onAdClose();

    void onRewardVerify(String first, String second, String third);
}
