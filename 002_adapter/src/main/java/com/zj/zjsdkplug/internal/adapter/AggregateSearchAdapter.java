/*
 * Launches a search screen as a reward-style ad rather than loading anything from a network.
 * Loading succeeds at once by wrapping a new AggregateSearchWrapper. On show, the wrapper
 * registers itself as the search library's callback and starts an ACTION_SEARCH intent whose data
 * URI carries the position id, the user id and, when allowed, the reward extra. Search callbacks
 * then map onto the session: finishing a search grants the reward, and exiting it closes the ad.
 * The pending flag allows one launch per wrapper.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.aggregate.searchlibrary.main.AggregateSearch;
import com.aggregate.searchlibrary.main.AggregateSearchApi;
import com.zj.zjsdkplug.internal.base.BaseAdLoader;
import com.zj.zjsdkplug.internal.config.SlotConfig;
import com.zj.zjsdkplug.internal.load.LoadTask;
import com.zj.zjsdkplug.internal.load.LoadedAd;
import com.zj.zjsdkplug.internal.report.ShowErrorReporter;
import com.zj.zjsdkplug.internal.user.UserInfo;
import com.zj.zjsdkplug.internal.util.Logger;

public class AggregateSearchAdapter extends BaseAdLoader {
    public static final String CHANNEL_CODE = "-2180";

    public AggregateSearchAdapter(LoadTask slot, SlotConfig slotConfig, UserInfo userInfo) {
        super(slot, slotConfig, userInfo);
    }

    @Override
    public void load() {
        LoadedAd searchAd = null;
        try {
            // A throw while building the wrapper leaves searchAd null, so the load fails with
            // 992008 instead of propagating the exception.
            searchAd = new LoadedAd(this, new AggregateSearchWrapper());
        } catch (Throwable e) {
        }

        if (null != searchAd) {
            onLoadSuccess(searchAd);
        } else {
            onLoadFailed(992008, "\u6e20\u9053\u8fd4\u56de\u4e3a\u7a7a");
        }
    }

    public static class AggregateSearchWrapper extends AdWrapper implements AggregateSearchApi {
        // Only one search launch per wrapper
        public boolean pending = true;

        public AggregateSearchWrapper() {
        }

        @Override
        public boolean isReady() {
            // Readiness only mirrors pending, which show clears after its first call whether or
            // not the launch worked.
            return pending;
        }

        @Override
        public void show(@NonNull Activity activity) {
            try {
                // Registration comes before startActivity so that callbacks from the search screen
                // reach this wrapper; onDestroy clears it again.
                AggregateSearch.getInstance().setSearchApi(this);
                Uri.Builder builder = Uri.parse("aggregatesearch://keyword").buildUpon();
                builder.appendQueryParameter("pid", getSession().slot.posId);
                UserInfo userInfo = getSession().userInfo;
                if (null != userInfo) {
                    builder.appendQueryParameter("uid", userInfo.userId);
                    // The extra is added only when enabled is set and rewardCount is at least 2; a
                    // rewardCount of 1 leaves it out.
                    if (userInfo.enabled
                            && userInfo.rewardCount > 1) {
                        builder.appendQueryParameter("extra", userInfo.rewardExtra);
                    }
                }
                Uri data = builder.build();
                Intent intent = new Intent(Intent.ACTION_SEARCH);
                intent.setData(data);
                // Restricting the intent to the calling app's own package keeps other apps from
                // handling the search action.
                intent.setPackage(activity.getPackageName());
                activity.startActivity(intent);
                // The show is reported only if startActivity returned without throwing; a throw is
                // logged and reported with 993002 instead.
                getSession().onShow();
            } catch (Throwable e) {
                Logger.error(CHANNEL_CODE, "startActivity error", e);
                ShowErrorReporter.report(e, CHANNEL_CODE + "_", getSession(), 993002);
            }
            // This sits outside the try, so a failed launch also marks the wrapper as used and
            // isReady turns false.
            pending = false;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            try {
                // Unregistering after the parent cleanup stops later search callbacks from
                // reaching a destroyed session; a throw here is ignored.
                AggregateSearch.getInstance().setSearchApi(null);
            } catch (Throwable e) {
            }
        }

        @Override
        public void onFinishSearch(String newQuery) {
            // Any finished search counts as the reward; the query text is not used.
            getSession().onReward();
        }

        @Override
        public void onExitSearch() {
            getSession().onClose();
        }
    }
}
