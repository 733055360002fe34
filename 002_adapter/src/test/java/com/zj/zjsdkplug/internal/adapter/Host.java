/*
 * Receives every adapter callback in the tests. It implements both AdLoadListener and AdCall, so
 * adapters of either family report to one object. Each callback appends a short line to events,
 * and load results are kept so the test can fetch and show them.
 */
package com.zj.zjsdkplug.internal.adapter;

import com.zj.zjsdkplug.internal.call.AdCall;
import com.zj.zjsdkplug.internal.call.AdResult;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.load.LoadedAd;

import java.util.ArrayList;
import java.util.List;

/** The plug-in's host as the adapters see it: it keeps the loaded ad and writes down each event. */
public class Host implements AdLoadListener, AdCall {
    /**
     * Tests compare this ordered list whole; failures carry code and message, as in failed 7 no
     * fill.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Set by the LoadedAd overload; ChannelAdaptersTest and LoaderAdaptersTest read their item or
     * wrapper from it.
     */
    public LoadedAd loaded;
    /**
     * Set by the AdResult overload that BeiziAdaptersTest reads; both overloads log the same
     * loaded event, so event lists look alike across families.
     */
    public AdResult result;
    /**
     * Answered by isSoundEnabled; true unless a test switches it off.
     */
    public boolean sound = true;

    @Override
    public void onAdLoaded(LoadedAd ad) {
        loaded = ad;
        events.add("loaded");
    }

    @Override
    public void onAdLoaded(AdResult result) {
        this.result = result;
        events.add("loaded");
    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        events.add("failed " + code + " " + message);
    }

    @Override
    public void onShow() {
        events.add("show");
    }

    @Override
    public void onClick() {
        events.add("click");
    }

    @Override
    public void onClose() {
        events.add("close");
    }

    @Override
    public void onReward() {
        events.add("reward");
    }

    @Override
    public void onVideoComplete() {
        events.add("complete");
    }

    @Override
    public void onSkip() {
        events.add("skip");
    }

    @Override
    public void onChannelError(int code, String message) {
        events.add("channel error " + code + " " + message);
    }

    @Override
    public void onShowError(int code, String message) {
        events.add("show error " + code + " " + message);
    }

    @Override
    public boolean isSoundEnabled() {
        return sound;
    }
}
