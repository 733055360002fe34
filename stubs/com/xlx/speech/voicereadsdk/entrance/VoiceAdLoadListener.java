package com.xlx.speech.voicereadsdk.entrance;

/** Part of the voice ad network stand-in: the outcome of a load. */
public interface VoiceAdLoadListener {
    void onAdLoadSuccess(String uuid);

    void onAdLoadError(int code, String message);
}
