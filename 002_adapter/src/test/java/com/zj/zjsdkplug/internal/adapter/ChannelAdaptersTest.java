/*
 * Drives SigmobRewardVideoAdapter, SigmobInterstitialAdapter, TanxRewardAdapter and
 * XlxVoiceAdapter through loadAd, a main-looper idle and one show. Each test then checks the
 * Host's events, what reached the SDK request, the ecpm, and bid-result logs read back through
 * ShadowLog. Every test gets a fresh slot with timeout 5000, params for user-1 with extra-1, and a
 * resumed activity that ActivityTracker follows. Pausing that activity makes the Tanx and Xlx
 * loads fail.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;

import com.alimm.tanx.core.request.TanxError;
import com.sigmob.windad.WindAdError;
import com.zj.zjsdkplug.internal.base.BaseAdapter;
import com.zj.zjsdkplug.internal.bid.BidResult;
import com.zj.zjsdkplug.internal.config.SdkConfig;
import com.zj.zjsdkplug.internal.lifecycle.ActivityTracker;
import com.zj.zjsdkplug.internal.param.AdParams;
import com.zj.zjsdkplug.internal.slot.AdSlotConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The adapters of base.BaseAdapter, driven as the host drives them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdaptersTest {
    private final Host host = new Host();
    private final AdSlotConfig slot = new AdSlotConfig("slot-1", 5000);
    private final AdParams params = new AdParams();
    private final ActivityController<Activity> controller;
    private final Activity activity;

    public ChannelAdaptersTest() {
        // Registered before the activity is built so the tracker also receives that activity's
        // first lifecycle callbacks; registering afterwards would miss them.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        params.userId = "user-1";
        params.hasExtra = true;
        // extraType 2 is above one, so together with hasExtra the extra is sent.
        params.extraType = 2;
        params.extra = "extra-1";
    }

    /**
     * Loads, idles the main looper so posted work finishes, takes the item the host received,
     * checks it is available and shows it once; callers compare the events afterwards.
     */
    private BaseAdapter.BaseAdItem loadAndShow(BaseAdapter adapter) {
        adapter.loadAd();
        ShadowLooper.idleMainLooper();
        BaseAdapter.BaseAdItem item = host.loaded.item;
        assertTrue(item.isAvailable());
        item.show(activity);
        return item;
    }

    /**
     * True when any log line under the tag contains the text; the order of the lines is not
     * checked.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void sigmobRewardVideoSendsTheExtraParsesItsPriceAndBids() throws Throwable {
        // Bid floor 12 becomes the item's ecpm, read as 12 after the show and 0 after onDestroy.
        slot.bidConfig = new AdSlotConfig.BidConfig(12);
        SigmobRewardVideoAdapter adapter = new SigmobRewardVideoAdapter(host, slot, params);
        BaseAdapter.BaseAdItem item = loadAndShow(adapter);
        assertEquals(Arrays.asList("loaded", "show", "complete", "reward", "close"), host.events);
        SigmobRewardVideoAdapter.RewardVideoAdItem reward = (SigmobRewardVideoAdapter.RewardVideoAdItem) item;
        assertEquals("extra-1", reward.ad.request.options.get("extra"));
        assertEquals("user-1", reward.ad.request.userId);
        assertEquals(12, item.getEcpm());
        // One show uses the item up.
        assertFalse(item.isAvailable());

        BidResult bid = new BidResult();
        bid.price = 20;
        bid.lossReason = 1;
        // A win logs the price as a map, {price=20}; a loss with the same BidResult logs loss
        // together with lossReason=1.
        item.sendBidResult(true, bid);
        assertTrue(logged("Sigmob", "win {price=20}"));
        item.sendBidResult(false, bid);
        assertTrue(logged("Sigmob", "loss") && logged("Sigmob", "lossReason=1"));
        item.onDestroy();
        assertEquals(0, item.getEcpm());
    }

    @Test
    public void sigmobInterstitialCloseGivesRewardThenCloseAndCountsTheFirstOutcome() {
        SigmobInterstitialAdapter adapter = new SigmobInterstitialAdapter(host, slot, null);
        adapter.loadAd();
        ShadowLooper.idleMainLooper();
        SigmobInterstitialAdapter.InterstitialAdListener listener = new SigmobInterstitialAdapter.InterstitialAdListener(adapter);
        // A new listener on the already loaded adapter: the late error and the second success add
        // no events.
        listener.onInterstitialAdLoadError(new WindAdError(5, "late"), "slot-1");
        listener.onInterstitialAdLoadSuccess("slot-1");
        host.loaded.item.show(activity);
        assertEquals(Arrays.asList("loaded", "show", "reward", "close"), host.events);
        // With no bid config on this slot the ecpm reads 0.
        assertEquals(0, host.loaded.item.getEcpm());
    }

    @Test
    public void anEmptySlotIdIsPassedOnAsTheSdkError() {
        new SigmobInterstitialAdapter(host, new AdSlotConfig("", 5000), null).loadAd();
        ShadowLooper.idleMainLooper();
        // The empty placement id comes back as a load failure carrying the SDK's own code 600100
        // and message.
        assertEquals(Collections.singletonList("failed 600100 placement id is empty"), host.events);
    }

    @Test
    public void tanxLoadsForTheSdkUserAndSendsItsBidResult() throws Throwable {
        SdkConfig.Holder.getInstance().setUserId("sdk-user");
        // The empty params user id makes the ad slot's mediaUid fall back to the id set on
        // SdkConfig, sdk-user.
        params.userId = "";
        TanxRewardAdapter adapter = new TanxRewardAdapter(host, slot, params);
        TanxRewardAdapter.TanxRewardAdItem item = (TanxRewardAdapter.TanxRewardAdItem) loadAndShow(adapter);
        assertEquals(Arrays.asList("loaded", "show", "complete", "reward", "close"), host.events);
        assertEquals("sdk-user", item.expressAd.slot.mediaUid);
        // A late reward callback and a timeout after close add nothing, so the five events stay
        // five.
        item.onRewardArrived(false, 0, Collections.emptyMap());
        adapter.onTimeOut();
        assertEquals(5, host.events.size());

        BidResult bid = new BidResult();
        bid.price = 30;
        // A win is logged under the Tanx tag with price and win flag, and the ad's own tag records
        // onBiddingResult.
        item.sendBidResult(true, bid);
        assertTrue(logged("Tanx", "win price 30, won true"));
        assertTrue(logged(TanxRewardAdapter.adCode, "onBiddingResult"));
        item.onDestroy();
        // onDestroy makes the item unavailable and drops its loader.
        assertFalse(item.isAvailable());
        assertNull(item.loader);
    }

    @Test
    public void tanxAndXlxNeedAResumedActivityAndPassOnLoadErrors() {
        // With the activity paused both loads fail with 992012 without any looper idle, so the
        // failure is reported at once.
        controller.pause();
        new TanxRewardAdapter(host, slot, params).loadAd();
        new XlxVoiceAdapter(host, slot, params).loadAd();
        controller.resume();
        // A load error from the SDK passes its code 7 and message straight to the host.
        new TanxRewardAdapter(host, slot, params).onError(new TanxError(7, "no fill"));
        assertEquals(Arrays.asList("failed 992012 Activity为空或Finished", "failed 992012 Activity为空或Finished",
                "failed 7 no fill"), host.events);
    }

    @Test
    public void xlxShowsTheVoiceAdAndReportsItsErrorWithTheSdkCode() {
        XlxVoiceAdapter.VoiceAdItem item = (XlxVoiceAdapter.VoiceAdItem) loadAndShow(new XlxVoiceAdapter(host, slot, params));
        assertEquals(Arrays.asList("loaded", "show", "reward", "close"), host.events);
        assertFalse(item.isAvailable());
        // A later ad error reaches the host twice: as a channel error with the SDK code 5, then as
        // a show error with code 993006 whose message ends in that code.
        item.onAdError(5);
        assertEquals(Arrays.asList("channel error 5 onAdError", "show error 993006 加载错误5"), host.events.subList(4, 6));
    }
}
