/*
 * Checks how MyApplication starts the ad SDK. The manifest's application starts it without any
 * toast. A failed start in the main process shows a toast with the SDK's code and message, while
 * the same failure in a process whose name ends in ":remote" shows none.
 */
package com.bridalor.donchuang.wbyy;

import android.app.Application;

import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startsTheAdSdkFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertTrue(ZjSdk.isStarted());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aStartFailureToastsButASubProcessIsOnlyLogged() {
        MyApplication app = MyApplication.app;
        ZjSdk.initWithoutStart(app, new ZJConfig.Builder("").build());
        app.start(app);
        assertEquals("ZJSDK初始化失败[999002-app id is empty]", ShadowToast.getTextOfLatestToast());

        // Resetting drops the earlier toast, so the count covers only the start in the
        // sub-process.
        ShadowToast.reset();
        ShadowApplication.setProcessName(app.getPackageName() + ":remote");
        app.start(app);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
