import android.app.Activity;

import com.zj.zjsdkplug.internal.adapter.DspRewardAdAdapter;
import com.zj.zjsdkplug.internal.adapter.Host;
import com.zj.zjsdkplug.internal.auction.BidResult;
import com.zj.zjsdkplug.internal.config.SlotConfig;
import com.zj.zjsdkplug.internal.load.LoadTask;
import com.zj.zjsdkplug.internal.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The plug-in host's part for one adapter, under Robolectric: `mvn test -Dtest=AdapterExample`.
 * It creates DspRewardAdAdapter with its slot config, loads it, shows the loaded ad in an activity,
 * sends the auction result and destroys the ad, printing what reaches the host and the log.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {
    @Test
    public void run() throws Throwable {
        ShadowLog.stream = System.out;
        Host host = new Host();
        LoadTask task = new LoadTask("dsp-pos-1", host);
        task.config.put("shake_power", "20");
        UserInfo user = new UserInfo();
        user.userId = "user-1";
        DspRewardAdAdapter adapter = new DspRewardAdAdapter(task, new SlotConfig(), user);
        adapter.load();
        ShadowLooper.idleMainLooper();
        System.out.println("after load: " + host.events);

        DspRewardAdAdapter.DspRewardAdWrapper ad = (DspRewardAdAdapter.DspRewardAdWrapper) host.loaded.wrapper;
        System.out.println("request id " + ad.getSession().requestId + ", price " + ad.getPrice() + ", ready " + ad.isReady());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad.show(activity);
        System.out.println("after show: " + host.events);

        BidResult result = new BidResult();
        result.winPrice = 80;
        result.settlePrice = 75;
        ad.onBidResult(true, result);
        ad.onDestroy();
        System.out.println("destroyed, ready " + ad.isReady());
    }
}
