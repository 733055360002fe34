/*
 * Drives YmRewardAdAdapter, JjIncentiveAdAdapter, AggregateSearchAdapter and DspRewardAdAdapter
 * through load, a main-looper idle and one show. Each test then checks the Host's events and what
 * reached the SDK request. The reward extra goes out with a UserInfo count of 2 and not with 1.
 * The DspRewardAdAdapter tests also put string keys in the task config to check request defaults
 * and overrides, the bid-loss report, and the choice between a landing page and a local video
 * file.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aggregate.searchlibrary.main.SearchActivity;

import com.ipd.dsp.request.DspRewardVideoAdRequest;
import com.syzj.open.IncentiveAd;
import com.zj.zjsdkplug.internal.auction.BidResult;
import com.zj.zjsdkplug.internal.base.BaseAdLoader;
import com.zj.zjsdkplug.internal.config.SlotConfig;
import com.zj.zjsdkplug.internal.load.LoadTask;
import com.zj.zjsdkplug.internal.user.UserInfo;
import com.zj.zjsdkplug.internal.video.VideoFileChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The adapters of base.BaseAdLoader, driven as the host drives them. */
@RunWith(RobolectricTestRunner.class)
public class LoaderAdaptersTest {
    private final Host host = new Host();
    /**
     * Every adapter here loads for position pos-1 and reports to host; JUnit makes a new task for
     * each test method, so config keys set in one test do not reach another.
     */
    private final LoadTask task = new LoadTask("pos-1", host);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A reward-enabled user: rewardCount 2 makes the adapters send extra-1, while 1 sends none.
     */
    private static UserInfo user(int rewardCount) {
        UserInfo user = new UserInfo();
        user.userId = "user-1";
        user.enabled = true;
        user.rewardCount = rewardCount;
        user.rewardExtra = "extra-1";
        return user;
    }

    /**
     * Loads, idles the main looper so posted work finishes, checks the host's wrapper is ready and
     * shows it once.
     */
    private BaseAdLoader.AdWrapper loadAndShow(BaseAdLoader adapter) {
        adapter.load();
        ShadowLooper.idleMainLooper();
        BaseAdLoader.AdWrapper wrapper = host.loaded.wrapper;
        assertTrue(wrapper.isReady());
        wrapper.show(activity);
        return wrapper;
    }

    @Test
    public void ymLoadsWithTheExtraAndPassesItsEvents() {
        YmRewardAdAdapter.YmRewardAdWrapper wrapper = (YmRewardAdAdapter.YmRewardAdWrapper)
                loadAndShow(new YmRewardAdAdapter(task, new SlotConfig(), user(2)));
        // Both the extra and the user id end up in the SDK ad's scene.
        assertEquals("extra-1", wrapper.rewardAd.scene.extraData);
        assertEquals("user-1", wrapper.rewardAd.scene.thirdUserId);
        assertEquals(Arrays.asList("loaded", "show", "complete", "reward", "close"), host.events);
        assertFalse(wrapper.isReady());
        wrapper.onDestroy();
        // onDestroy drops the SDK ad.
        assertNull(wrapper.rewardAd);
    }

    @Test
    public void jjSendsNoExtraForOneRewardAndPassesItsEvents() {
        JjIncentiveAdAdapter.JjIncentiveAdWrapper wrapper = (JjIncentiveAdAdapter.JjIncentiveAdWrapper)
                loadAndShow(new JjIncentiveAdAdapter(task, new SlotConfig(), user(1)));
        IncentiveAd ad = wrapper.incentiveAd;
        // With rewardCount 1 no extra is sent.
        assertNull(ad.extra);
        assertEquals(Arrays.asList("loaded", "show", "complete", "reward", "close"), host.events);
        // A show-time error after close reaches the host twice, as a channel error and as a show
        // error, both with 993006.
        wrapper.onAdError();
        assertEquals(Arrays.asList("channel error 993006 onAdError", "show error 993006 onAdError"),
                host.events.subList(5, 7));
    }

    @Test
    public void anEmptyIdIsPassedOnAsTheSdkErrorAndOnlyTheFirstOutcomeCounts() {
        YmRewardAdAdapter adapter = new YmRewardAdAdapter(new LoadTask("", host), new SlotConfig(), null);
        adapter.load();
        ShadowLooper.idleMainLooper();
        // A late load callback after the failure adds nothing, so the failure stays the only
        // event.
        adapter.onRewardAdLoad(null);
        assertEquals(Arrays.asList("failed 10001 pos id is empty"), host.events);
    }

    @Test
    public void aggregateSearchOpensTheSearchScreenAndRewardsAFinishedSearch() {
        loadAndShow(new AggregateSearchAdapter(task, new SlotConfig(), user(2)));
        // Showing starts a search intent whose pid, uid and extra query parameters come from the
        // task and the user.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        Uri data = search.getData();
        assertEquals("pos-1", data.getQueryParameter("pid"));
        assertEquals("user-1", data.getQueryParameter("uid"));
        assertEquals("extra-1", data.getQueryParameter("extra"));
        assertEquals(SearchActivity.class.getName(),
                activity.getPackageManager().resolveActivity(search, 0).activityInfo.name);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // The search field is the first child of the content view; its search editor action counts
        // as a finished search.
        EditText field = (EditText) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        field.setText("shoes");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.finish();
        // The finished search earns the reward before close.
        assertEquals(Arrays.asList("loaded", "show", "reward", "close"), host.events);
    }

    @Test
    public void dspRequestsTheSdkWithConfigDefaultsAndBidsThroughIt() throws Throwable {
        host.sound = false;
        DspRewardAdAdapter.DspRewardAdWrapper wrapper = (DspRewardAdAdapter.DspRewardAdWrapper)
                loadAndShow(new DspRewardAdAdapter(task, new SlotConfig(), user(1)));
        assertEquals(Arrays.asList("loaded", "show", "reward", "close"), host.events);
        DspRewardVideoAdRequest request = wrapper.rewardVideoAd.request;
        assertEquals("user-1", request.userId);
        // With user(1) there is no reward extra, and no app_id is configured, so both fields are
        // null.
        assertNull(request.rewardExtra);
        assertNull(request.appId);
        // Defaults with no config keys: shake, falling-view disabling and download confirm are on,
        // slide is off, shake force 15, falling rate 33, one-click close off.
        assertTrue(request.shakeable && request.disableFallingView && request.downloadConfirm);
        assertFalse(request.enableSlideView);
        assertEquals(15, request.shakeRequireForce);
        assertEquals(33, request.fallingRate);
        assertFalse(request.oneClickShutdown);
        // The session carries the same request id as the SDK ad.
        assertEquals(wrapper.rewardVideoAd.getRequestId(), wrapper.getSession().requestId);

        BidResult lost = new BidResult();
        lost.winPrice = 50;
        lost.lossReason = 102;
        // A lost bid with lossReason 102 shows up in the loss report as 2, while the win price 50
        // passes through unchanged.
        wrapper.onBidResult(false, lost);
        assertEquals(2, wrapper.reason.lossReason);
        assertEquals(50, wrapper.reason.winPrice);
        // After the exposure and bid-failed reports, the reason holds exposureStatus 1 and
        // clickStatus 1.
        wrapper.reportExposure();
        wrapper.reportBidFailed();
        assertEquals(1, wrapper.reason.exposureStatus);
        assertEquals(1, wrapper.reason.clickStatus);
    }

    @Test
    public void dspConfigOverridesReachTheRequest() throws Throwable {
        // Config values are strings; each key below changes one request field from the defaults of
        // the previous test, for example shake_power 0 turns shakeable off and falling_rate 70
        // replaces 33.
        task.config.put("init_switch", "1");
        task.config.put("app_id", "app-9");
        task.config.put("shake_power", "0");
        task.config.put("falling", "1");
        task.config.put("enable_slide", "1");
        task.config.put("download_confirm", "0");
        task.config.put("falling_rate", "70");
        task.config.put("one_click_close", "1");
        DspRewardAdAdapter.DspRewardAdWrapper wrapper = (DspRewardAdAdapter.DspRewardAdWrapper)
                loadAndShow(new DspRewardAdAdapter(task, new SlotConfig(), user(2)));
        DspRewardVideoAdRequest request = wrapper.rewardVideoAd.request;
        assertEquals("extra-1", request.rewardExtra);
        assertEquals("app-9", request.appId);
        assertFalse(request.shakeable || request.disableFallingView || request.downloadConfirm);
        assertTrue(request.enableSlideView);
        assertEquals(70, request.fallingRate);
        assertTrue(request.oneClickShutdown);
        BidResult won = new BidResult();
        won.winPrice = 60;
        // A won bid leaves no loss report.
        wrapper.onBidResult(true, won);
        assertNull(wrapper.reason);
    }

    @Test
    public void dspTriesTheLandingPageFirst() {
        // With both lrp_id and lv_url set, the landing page ad is the one built.
        task.config.put("lrp_id", "page-1");
        task.config.put("lv_url", "https://v.example/a.mp4");
        DspRewardAdAdapter.DspRewardAdWrapper wrapper = (DspRewardAdAdapter.DspRewardAdWrapper)
                loadAndShow(new DspRewardAdAdapter(task, new SlotConfig(), null));
        assertEquals("page-1", wrapper.landingPageAd.id);
        assertEquals(Arrays.asList("loaded", "show", "reward", "close"), host.events);
    }

    @Test
    public void dspPlaysTheLocalVideoWithLvUrlFixOverLvUrlAndFailsWithoutTheFile() throws Exception {
        task.config.put("lv_url", "https://v.example/a.mp4");
        task.config.put("lv_url_fix", "https://v.example/fix.mp4");
        File video = new File(VideoFileChecker.DIR, "video_0.mp4");
        // Removes the cached file so the first load finds none.
        video.delete();
        new DspRewardAdAdapter(task, new SlotConfig(), null).load();
        // Without the file the load fails with 992014 at once, with no looper idle.
        assertEquals(Arrays.asList("failed 992014 文件校验失败"), host.events);

        host.events.clear();
        VideoFileChecker.DIR.mkdirs();
        // Three bytes of content are enough to pass the file check here.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // The parent task gives the local video ad its position id, parent-1 instead of pos-1.
        task.parent = new LoadTask("parent-1", host);
        DspRewardAdAdapter.DspRewardAdWrapper wrapper = (DspRewardAdAdapter.DspRewardAdWrapper)
                loadAndShow(new DspRewardAdAdapter(task, new SlotConfig(), null));
        // The file is removed before the checks; the wrapper has kept its path.
        video.delete();
        // lv_url_fix is used over lv_url.
        assertEquals("https://v.example/fix.mp4", wrapper.localVideoAd.url);
        assertEquals("parent-1", wrapper.localVideoAd.posId);
        assertEquals(video.getPath(), wrapper.localVideoAd.path);
        assertEquals(Arrays.asList("loaded", "show", "reward", "close"), host.events);
    }
}
