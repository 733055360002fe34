/*
 * Checks SplashActivity's timing under Robolectric's paused main looper, advancing time by fixed
 * amounts. The splash ad loads one second after setup, and when it closes the activity opens
 * MainActivity and finishes. If the activity is destroyed within that second, nothing is loaded or
 * opened. A load error shows a toast, hides the container and still opens MainActivity.
 */
package com.bridalor.donchuang.wbyy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void showsTheSplashAdAfterOneSecondThenOpensMainWhenItCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.ad_container);
        // At 900 ms the delayed load has not run yet. The next 100 ms reaches the one-second mark,
        // and the ad view appears.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertEquals(0, container.getChildCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Within three more seconds the ad closes: its view is removed and MainActivity is
        // started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, container.getChildCount());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingWithinTheFirstSecondLoadsNoAdAndOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroying the activity before the delay must cancel the pending load, so five seconds
        // later nothing has been added or started.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.ad_container)).getChildCount());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aLoadErrorToastsAndOpensMain() {
        ZjSdk.initWithoutStart(MyApplication.app, new ZJConfig.Builder("").build());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("广告加载失败: 40002 - sdk not started", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(R.id.ad_container).getVisibility());
    }
}
