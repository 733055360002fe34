/*
 * Drives FullScreenVideoAdapter, InterstitialAdapter and RewardedVideoAdapter through load, a
 * main-looper idle, one show and destroy, then compares the Host's event list. Listeners are also
 * called by hand to check that only the first load outcome reaches the host. A destroy before the
 * posted load runs must leave no event at all. JUnit builds a new instance per test method, so
 * host, config and activity are fresh in each test.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;

import com.zj.zjsdkplug.internal.config.AdConfig;
import com.zj.zjsdkplug.internal.loader.BaseAdLoader;
import com.zj.zjsdkplug.internal.param.ApiParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The three beizi adapters of loader.BaseAdLoader, driven as the host drives them. */
@RunWith(RobolectricTestRunner.class)
public class BeiziAdaptersTest {
    private final Host host = new Host();
    private final AdConfig config = new AdConfig("slot-1", 5000);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The strong activity field keeps this soft reference from being cleared while a test runs.
     */
    private final SoftReference<Activity> activityRef = new SoftReference<>(activity);

    /**
     * Loads, lets the posted load run, then checks that the wrapper is ready with ecpm 0, that one
     * show uses it up, and that doDestroy leaves the adapter invalid.
     */
    private BaseAdLoader.AdWrapper loadAndShow(BaseAdLoader adapter) {
        adapter.doLoad();
        // doLoad only posts the work to the main looper, so nothing reaches the host until the
        // looper idles.
        ShadowLooper.idleMainLooper();
        BaseAdLoader.AdWrapper wrapper = host.result.wrapper;
        assertTrue(wrapper.isReady());
        assertEquals(0, wrapper.getEcpm());
        wrapper.show(activity);
        assertFalse(wrapper.isReady());
        wrapper.onDestroy();
        adapter.doDestroy();
        assertFalse(adapter.isValid());
        return wrapper;
    }

    @Test
    public void fullScreenVideoRewardsOnCloseAndCountsOnlyTheFirstOutcome() {
        FullScreenVideoAdapter.FullScreenVideoListener listener =
                new FullScreenVideoAdapter.FullScreenVideoListener(new FullScreenVideoAdapter(activityRef, host, config, null));
        listener.onAdFailed(3);
        listener.onAdLoaded();
        // The failure came first, so the later onAdLoaded adds nothing.
        assertEquals(Collections.singletonList("failed 3 onAdFailed"), host.events);
        host.events.clear();
        FullScreenVideoAdapter.FullScreenVideoWrapper wrapper = (FullScreenVideoAdapter.FullScreenVideoWrapper)
                loadAndShow(new FullScreenVideoAdapter(activityRef, host, config, null));
        assertEquals(Arrays.asList("loaded", "show", "reward", "close"), host.events);
        // onDestroy has dropped the wrapper's ad.
        assertNull(wrapper.ad);
    }

    @Test
    public void interstitialRewardsOnCloseAndCountsOnlyTheFirstOutcome() {
        InterstitialAdapter adapter = new InterstitialAdapter(activityRef, host, config, null);
        InterstitialAdapter.InterstitialListener listener = new InterstitialAdapter.InterstitialListener(adapter);
        adapter.ad = new com.beizi.fusion.InterstitialAd(activity, "slot-1", listener, 5000, 1);
        // Loaded, failed, loaded: the host hears only the first, so the list holds a single
        // loaded.
        listener.onAdLoaded();
        listener.onAdFailed(3);
        listener.onAdLoaded();
        assertEquals(Collections.singletonList("loaded"), host.events);
        host.events.clear();
        loadAndShow(new InterstitialAdapter(activityRef, host, config, null));
        assertEquals(Arrays.asList("loaded", "show", "reward", "close"), host.events);
    }

    @Test
    public void rewardedVideoSendsTheExtraAndRewardsFromTheSdk() {
        ApiParam param = new ApiParam();
        param.hasExtra = true;
        param.extraCount = 2;
        param.extra = "extra-1";
        // This config value reaches the SDK ad as its rewardType, asserted as 3 below.
        config.params.putInt("reward_ad_type", 3);
        RewardedVideoAdapter adapter = new RewardedVideoAdapter(activityRef, host, config, param);
        adapter.doLoad();
        ShadowLooper.idleMainLooper();
        assertEquals(3, adapter.ad.rewardType);
        // With hasExtra and extraCount 2 the extra goes out as a JSON object under the key extra.
        assertEquals("{\"extra\":\"extra-1\"}", host.result.wrapper.getInteractionListener().extraData);
        host.result.wrapper.show(activity);
        assertEquals(Arrays.asList("loaded", "show", "complete", "reward", "close"), host.events);

        // The same param with extraCount 1 sends no extra data, and host.result is replaced by
        // this second load.
        param.extraCount = 1;
        adapter = new RewardedVideoAdapter(activityRef, host, config, param);
        adapter.doLoad();
        ShadowLooper.idleMainLooper();
        assertNull(host.result.wrapper.getInteractionListener().extraData);
    }

    @Test
    public void destroyBeforeThePostedLoadGivesNoCallback() {
        FullScreenVideoAdapter adapter = new FullScreenVideoAdapter(activityRef, host, config, null);
        adapter.doLoad();
        // The destroy comes before the posted load runs, so idling afterwards produces no event.
        adapter.doDestroy();
        ShadowLooper.idleMainLooper();
        assertTrue(host.events.isEmpty());
    }

    @Test
    public void noActivityOrAnEmptySlotFailsTheLoad() {
        // A cleared activity reference fails with 992012 and an empty slot id with 10001, in that
        // order.
        new RewardedVideoAdapter(new SoftReference<>(null), host, config, null).doLoad();
        new InterstitialAdapter(activityRef, host, new AdConfig("", 5000), null).doLoad();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed 992012 Activity为空或Finished", "failed 10001 onAdFailed"), host.events);
    }
}
