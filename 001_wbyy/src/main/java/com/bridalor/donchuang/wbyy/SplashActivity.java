/*
 * Shows a launch screen, waits one second, then requests a splash ad into the layout's ad
 * container and moves on to MainActivity when the ad closes, fails to load or fails to show. The
 * activity is itself the ad's interaction listener. navigateToMain both starts MainActivity and
 * finishes this screen, so the splash does not stay on the back stack.
 */
package com.bridalor.donchuang.wbyy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.zj.zjsdk.api.v2.splash.ZJSplashAd;
import com.zj.zjsdk.api.v2.splash.ZJSplashAdInteractionListener;
import com.zj.zjsdk.api.v2.splash.ZJSplashAdLoadListener;

public class SplashActivity extends AppCompatActivity implements ZJSplashAdInteractionListener {
    private FrameLayout container;
    private ZJSplashAd splashAd;
    private boolean isPaused = false;
    /**
     * Set when the ad is clicked and reset to false by jump.
     */
    private boolean isAdClicked = false;
    private boolean isAdClosed = false;
    /**
     * Bound to the main looper, so the delayed loadAd runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar() // 设置状态栏透明
                .init();
        setContentView(R.layout.activity_splash);
        // 设置全屏模式
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        View v = findViewById(R.id.main);
        // The listener hands the insets back unchanged and applies no padding, so the content
        // draws behind the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(v, (view, insets) -> insets);

        container = findViewById(R.id.ad_container);
        // The ad request waits 1000 ms on the main looper, and only the splash layout is visible
        // until then. Leaving the splash before that cancels it in onDestroy.
        handler.postDelayed(
                () -> loadAd(),
                1000);
    }

    private void loadAd() {
        // 加载开屏广告
        ZJSplashAd.loadAd(this, "YOUR_SPLASH_AD_ID", new ZJSplashAdLoadListener() {
            @Override
            public void onAdLoaded(ZJSplashAd ad) {
                // The ad is kept in a field, and this activity becomes its listener before show,
                // so close and show-error callbacks reach it.
                splashAd = ad;
                ad.setAdInteractionListener(SplashActivity.this);
                ad.show(container);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // 广告加载出错
                Log.e("ZJSplashAd", "开屏广告加载出错: " + errorCode + " - " + msg);
                // 在界面上显示错误信息
                Toast.makeText(SplashActivity.this, "广告加载失败: " + errorCode + " - " + msg, Toast.LENGTH_LONG).show();
                // Navigation comes first; jump then clears and hides the container of the
                // finishing activity.
                navigateToMain();
                jump();
            }
        });
    }

    private void jump() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
        isPaused=isAdClicked=isAdClosed=false;
    }

    private void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    // ZJSplashAdInteractionListener 实现
    @Override
    public void onSplashAdClose() {
        // After a shown ad, only this close callback leads to MainActivity; a click only records
        // the flag.
        navigateToMain();
    }

    @Override
    public void onSplashAdClick() {
        isAdClicked = true;
    }


    @Override
    public void onSplashAdShowError(int code, String msg) {
        navigateToMain();
        jump();
    }

    @Override
    public void onSplashAdShow() {
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, which here can
        // only be the delayed loadAd.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
