/*
 * Drives MainActivity under Robolectric and checks its web page and the bridges around it: the
 * page load, the back key, the lifecycle of the JavaScript bridges, the native ad container and
 * its events, the two wall launchers, the browser hand-off, and picking and saving pictures. Each
 * test calls start() first. start() builds the activity through setup and takes the WebView
 * shadow, the interface registered as "Android" and the ad container. It then drains the main
 * looper, so work posted during setup has run before anything is asserted. PageLog stands in as
 * the WebView shadow, so every script the activity sends to the page is recorded.
 */
package com.bridalor.donchuang.wbyy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jhl.wall.helper.JhlAdvertPage;
import com.lingku.xuanshang.XSSDK;
import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode runs Bitmap creation and compression with real pixel code, so jpegBase64
 * yields genuine JPEG bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageLog.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowWebView page;
    private MainActivity.JavaScriptInterface android;
    private ViewGroup ads;

    @Before
    public void setUp() {
        // The script list is static and outlives each test, so it is emptied here; otherwise an
        // onAdShow() recorded by an earlier test would satisfy a later contains check.
        PageLog.scripts.clear();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        page = shadowOf((WebView) activity.findViewById(R.id.webview));
        // The cast throws ClassCastException if the object registered as "Android" is not
        // MainActivity.JavaScriptInterface.
        android = (MainActivity.JavaScriptInterface) page.getJavascriptInterface("Android");
        ads = activity.findViewById(R.id.ad_container);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Compresses a blank 4x4 ARGB bitmap at quality 90 and Base64-encodes it with no line breaks.
     * A JPEG starts with bytes FF D8 FF, which Base64 renders as "/9j/", the prefix the gallery
     * test looks for.
     */
    private static String jpegBase64() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void loadsThePageWithBothBridgesAndBackWalksHistory() {
        start();
        assertEquals("https://webapp.example/", page.getLastLoadedUrl());
        assertTrue(((WebView) activity.findViewById(R.id.webview)).getSettings().getJavaScriptEnabled());
        assertNotNull(android);
        assertNotNull(page.getJavascriptInterface(ZjSdk.JS_BRIDGE_NAME));

        // When the page has history, the back key must step back once in the page and not finish
        // the activity.
        page.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Stopping must unregister the ad SDK's bridge and restarting must register it again.
        // Destroying must clear the cache, disk files included, and empty the ad container.
        controller.pause().stop();
        assertNull(page.getJavascriptInterface(ZjSdk.JS_BRIDGE_NAME));
        controller.restart().start().resume();
        assertNotNull(page.getJavascriptInterface(ZjSdk.JS_BRIDGE_NAME));
        controller.pause().stop().destroy();
        assertTrue(page.wasClearCacheCalled() && page.didClearCacheIncludeDiskFiles());
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void theNativeAdRendersAndReportsItsEventsToThePage() {
        start();
        // By the time start() returns, the native ad is the container's only child and its render
        // and show callbacks have reached the page.
        assertEquals(1, ads.getChildCount());
        assertTrue(PageLog.scripts.contains("onAdRenderSuccess()"));
        assertTrue(PageLog.scripts.contains("onAdShow()"));
        ViewGroup ad = (ViewGroup) ads.getChildAt(0);
        // A click on the ad view sends onAdClick(). A click on its second child sends onAdClose(),
        // removes the ad and hides the container.
        ad.performClick();
        assertEquals("onAdClick()", page.getLastEvaluatedJavascript());
        ad.getChildAt(1).performClick();
        assertEquals("onAdClose()", page.getLastEvaluatedJavascript());
        assertEquals(0, ads.getChildCount());
        assertEquals(View.GONE, ads.getVisibility());
    }

    @Test
    public void aNativeLoadErrorIsReportedToThePage() {
        // Initialising the ad SDK without starting it makes the native load fail with 40002. The
        // page must get the code and the quoted message, and the container must be hidden.
        ZjSdk.initWithoutStart(MyApplication.app, new ZJConfig.Builder("").build());
        start();
        assertEquals("onAdLoadFailed(40002, \"sdk not started\")", page.getLastEvaluatedJavascript());
        assertEquals(View.GONE, ads.getVisibility());
    }

    @Test
    public void showAdPlacesTheContainerTopOrBottomAndKeepsTheMarginWhenZero() {
        start();
        android.hideAd();
        assertEquals(View.GONE, ads.getVisibility());
        // After hideAd, showAd("top", 40) shows the container pinned to the parent's top, with the
        // bottom constraint unset.
        android.showAd("top", 40);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ads.getLayoutParams();
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.topToTop);
        assertEquals(ConstraintLayout.LayoutParams.UNSET, params.bottomToBottom);
        // A margin of 0 keeps the earlier top margin of 40 in place.
        android.showAd("top", 0);
        assertEquals(40, ((ConstraintLayout.LayoutParams) ads.getLayoutParams()).topMargin);
        // Switching to bottom swaps the two constraints and sets the bottom margin to 25.
        // updateLayout(-120) then shifts the container through translationY, and a negative value
        // moves it up.
        android.showAd("bottom", 25);
        params = (ConstraintLayout.LayoutParams) ads.getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.bottomToBottom);
        assertEquals(ConstraintLayout.LayoutParams.UNSET, params.topToTop);
        assertEquals(25, params.bottomMargin);
        android.updateLayout(-120);
        assertEquals(-120f, ads.getTranslationY(), 0f);
    }

    @Test
    public void theWallsOpenWithTheDeviceOaidOrEmptyOnError() {
        start();
        // No ANDROID_ID is set yet, so the first wall's intent carries an empty oaid. That intent
        // is started from the application, not from the activity.
        android.initJhlAdSdk("wall-app", "wall-key");
        android.showjhl("user-1");
        Intent wall = shadowOf(MyApplication.app).getNextStartedActivity();
        assertEquals(JhlAdvertPage.ACTION, wall.getAction());
        assertEquals("user-1", wall.getStringExtra("user_id"));
        assertEquals("", wall.getStringExtra("oaid"));

        // Once ANDROID_ID is device-9, the task wall is started from the activity and carries
        // device-9 as its oaid, along with its app key.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-9");
        android.init("task-app", "public", "channel");
        android.show();
        Intent tasks = shadowOf(activity).getNextStartedActivity();
        assertEquals(XSSDK.ACTION, tasks.getAction());
        assertEquals("task-app", tasks.getStringExtra("app_key"));
        assertEquals("device-9", tasks.getStringExtra("oaid"));
    }

    @Test
    public void opensTheBrowserAndAnswersVersions() {
        start();
        // An empty address and a null one both start nothing.
        android.openExternalBrowser("");
        android.openExternalBrowser(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        android.openExternalBrowser("https://example.org/a");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://example.org/a", view.getDataString());

        WebView webView = activity.findViewById(R.id.webview);
        // A link on the app's own host stays in the WebView: the method returns false and nothing
        // is started. A link to another host returns true and is handed to an outside viewer.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(webView, "https://webapp.example/next"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/"));
        assertEquals("https://other.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        assertEquals(Build.VERSION.RELEASE, android.getAndroidVersion());
        // The test build's version code is expected to be 7.
        assertEquals(7, android.getAppVersionCode());
    }

    @Test
    public void aPickedPictureReachesThePageAsBase64Jpeg() {
        start();
        // openGallery must start an ACTION_PICK for result.
        android.openGallery();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/5");
        // The shadow resolver serves the test JPEG's bytes for the picked URI, so the activity
        // reads a real image from it.
        shadowOf(activity.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(Base64.decode(jpegBase64(), Base64.DEFAULT)));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The looper is drained before the assertion so any work posted while handling the result
        // has run.
        ShadowLooper.idleMainLooper();
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:onImageSelected('/9j/"));
    }

    @Test
    public void aCancelledOrEmptyPickSendsNothing() {
        start();
        android.openGallery();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result and an OK result with no data both leave the first page load as the
        // last URL. Across the two, exactly one toast is shown.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals("https://webapp.example/", page.getLastLoadedUrl());
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void savesAPictureThroughMediaStore() {
        start();
        // The data-URL prefix is accepted. The row is inserted into external images as image/jpeg
        // under Pictures, even though the prefix says PNG.
        android.saveImageToGallery("data:image/png;base64," + jpegBase64());
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Pictures", insert.getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));

        // SDK_INT is forced to P (API 28), below the Q level where RELATIVE_PATH exists, so this
        // second insert must leave that column out. The finally block restores the real value so
        // later tests are not affected.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            android.saveImageToGallery(jpegBase64());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(1);
        assertFalse(insert.getContentValues().containsKey(MediaStore.Images.Media.RELATIVE_PATH));
    }

    @Test
    public void emptyOrUndecodablePictureDataToasts() {
        start();
        // Empty data gets the invalid-data toast and the second input gets the decode-failure
        // toast. Neither one inserts a row.
        android.saveImageToGallery("");
        assertEquals("图片数据无效", ShadowToast.getTextOfLatestToast());
        android.saveImageToGallery("aGVsbG8=");
        assertEquals("图片解码失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }
}
