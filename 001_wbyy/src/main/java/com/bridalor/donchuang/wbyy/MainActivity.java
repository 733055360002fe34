/*
 * Hosts a single-page web app in a full-screen WebView and gives its JavaScript native helpers
 * under the name Android: ad placement, image pick and save, version lookups and launches into two
 * SDK pages. onCreate sets up the status bar and layout, then initView configures the WebView,
 * registers the ZjSdk bridge, loads the home page and starts the native express ad request, which
 * renders into adContainer. The ad and picker flows report back by evaluating page functions such
 * as onAdShow or onImageSelected, so the page must define them. The page itself positions, shows
 * and hides the ad container through the bridge.
 */
package com.bridalor.donchuang.wbyy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.jhl.wall.helper.JhlAdSdk;
import com.jhl.wall.helper.JhlAdvertPage;
import com.jhl.wall.helper.JhlPageConfig;
import com.lingku.xuanshang.XSSDK;
import com.lk.oaid.ErrorCode;
import com.lk.oaid.IGetter;
import com.lk.oaid.OAIDHelper;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAd;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAdInteractionListener;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAdLoadListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Request code that ties the gallery intent from openGallery to its result in
     * onActivityResult; results under any other code are ignored there.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Its host is the only host the WebViewClient keeps inside the WebView, and it is the first
     * page loaded.
     */
    private static final String HOME_URL = "https://webapp.example/";
    private WebView webView;
    /**
     * Layout slot for the rendered express ad; its visibility and constraints are changed both by
     * the ad callbacks and by the page through the bridge.
     */
    private FrameLayout adContainer;
    /**
     * Holds the ad taken from the last successful load; it is set to null before each new request
     * and again in onDestroy.
     */
    private ZJNativeExpressAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar() // 设置状态栏透明
                .statusBarDarkFont(true) // 状态栏黑色字体（用于浅色背景
                .init();

        setContentView(R.layout.activity_main);

        // Must be assigned before initView, which ends by loading an ad that clears and fills
        // this container.
        adContainer = findViewById(R.id.ad_container);

        initView();
    }

    private void initView(){
        // 初始化 WebView
        webView = findViewById(R.id.webview);
        // Only pages on the web app's own host load here, where the native bridges are attached;
        // a link to any other host opens in the browser instead.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hosts must match exactly, so a link to a subdomain counts as another host. For a
                // tel: or mailto: link getHost returns null, the comparison is false and the link
                // goes to the system. Returning false lets the WebView load the page itself.
                if (Uri.parse(HOME_URL).getHost().equals(Uri.parse(url).getHost())) {
                    return false;
                }
                try {
                    // With no app able to handle the link it is dropped without a message; true is
                    // returned either way, so the WebView never navigates to a foreign host.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });

        // 配置 WebView 设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The bridge object is an inner class, so its methods reach this activity's views,
        // resolver and package manager directly.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");

        // 允许远程网页访问本地资源
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 禁用过度滚动和滚动条
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The ad SDK bridge is attached to this WebView before the page loads, detached in onStop
        // and onDestroy, and attached again in onRestart.
        ZjSdk.registerJSBridge(this, webView);
        // Loading starts only after the client, settings and both bridges are in place, so the
        // first page already finds the Android object.
        webView.loadUrl(HOME_URL);

        // The ad request starts right after the page load begins, not after it finishes.
        loadNativeExpressAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only a successful pick under PICK_IMAGE_REQUEST with returned data is handled; a
        // cancelled pick calls nothing on the page.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && imageReturnedIntent != null) {
            Uri imageUri = imageReturnedIntent.getData();
            if (imageUri != null) {
                try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                    // decodeStream returns null for data it cannot decode; the call to compress
                    // then throws, and the catch below shows the processing-error toast.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // The picked image is re-encoded as JPEG at quality 100 whatever its source
                    // format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    byte[] byteArray = outputStream.toByteArray();
                    // NO_WRAP keeps the Base64 text on one line, as the single-quoted JavaScript
                    // string built below needs; the Base64 alphabet holds no quote characters.
                    String base64Image = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                    // 调用 JavaScript 函数返回 base64 数据
                    webView.post(() -> webView.loadUrl("javascript:onImageSelected('" + base64Image + "')"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片处理出错", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "未选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Requests one native express ad (the count argument is 1) and ties its lifecycle to the
     * container and to page callbacks. The container and the ad reference are cleared first, so a
     * repeated call cannot leave an earlier ad view beside the new one.
     */
    private void loadNativeExpressAd() {
        // 移除屏幕中所有已存在的广告
        adContainer.removeAllViews();
        ad = null;
        ZJNativeExpressAd.loadAd(this, "YOUR_NATIVE_AD_ID", 1, 0,0,new ZJNativeExpressAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // 广告加载失败
                runOnUiThread(() -> {
                    adContainer.setVisibility(View.GONE);
                    // JSONObject.quote wraps the SDK message in double quotes and escapes it, so a
                    // message such as bad "x" reaches the page as the literal "bad \"x\"" and
                    // cannot break the script.
                    webView.evaluateJavascript("onAdLoadFailed(" + code + ", " + JSONObject.quote(message) + ")", null);
                });
            }

            @Override
            public void onAdLoaded(List<ZJNativeExpressAd> ads) { //加载广告成功（用于泛型）
                // An empty list is handled like a load error and reported to the page with code 0.
                if (!ads.isEmpty()) {
                    // 获取第一个广告对象
                    ad = ads.get(0);
                    // 设置互动监听
                    ad.setInteractionListener(new ZJNativeExpressAdInteractionListener() {
                        @Override
                        public void onNativeExpressAdShow() {
                            // 广告展示
                            webView.evaluateJavascript("onAdShow()", null);
                        }

                        @Override
                        public void onNativeExpressAdClick() {
                            // 广告被点击
                            webView.evaluateJavascript("onAdClick()", null);
                        }

                        @Override
                        public void onNativeExpressAdClose() {
                            // 广告被关闭
                            runOnUiThread(() -> {
                                adContainer.removeAllViews();
                                adContainer.setVisibility(View.GONE);
                            });

                            webView.evaluateJavascript("onAdClose()", null);
                        }

                        @Override
                        public void onNativeExpressAdRenderSuccess(View adView) {
                            runOnUiThread(() -> {
                                // The rendered view is added at full width and wrapped height, so
                                // the container's height follows the ad.
                                adContainer.addView(adView, new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                webView.evaluateJavascript("onAdRenderSuccess()", null);
                            });
                        }

                        @Override
                        public void onNativeExpressAdShowError(int code, String msg) {
                            // 广告展示错误
                            runOnUiThread(() -> {
                                adContainer.setVisibility(View.GONE);
                                webView.evaluateJavascript("onAdShowFailed(" + code + ", " + JSONObject.quote(msg) + ")", null);
                            });
                        }
                    });
                    // 显示广告
                    ad.showAd(MainActivity.this, adContainer, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    // 广告列表为空
                    runOnUiThread(() -> {
                        adContainer.setVisibility(View.GONE);
                        webView.evaluateJavascript("onAdLoadFailed(0, '广告返回为空')", null);
                    });
                }
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only once there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZjSdk.unregisterJSBridge(webView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so this re-registration pairs with the unregister made
        // there.
        ZjSdk.registerJSBridge(this, webView);
    }

    @Override
    protected void onDestroy() {
        ZjSdk.unregisterJSBridge(webView);
        // Passing true also deletes the disk cache, so the next launch fetches the home page
        // afresh.
        webView.clearCache(true);
        // 释放广告资源
        if (ad != null) {
            adContainer.removeAllViews();
            ad=null;
        }
        super.onDestroy();
    }

    public class JavaScriptInterface {
        /**
         * Set to this activity in initView, so the Activity checks below hold for each call.
         */
        private Context mContext;

        public JavaScriptInterface(Context context) {
            mContext = context;

        }

        @JavascriptInterface
        public void updateLayout(int h) {
            runOnUiThread(() -> {
                adContainer.setTranslationY(h);
            });
        }

        @JavascriptInterface
        public void showAd(String position, int margin) {
            runOnUiThread(() -> {
                adContainer.setVisibility(View.VISIBLE); // 显示广告容器
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) adContainer.getLayoutParams();

                switch (position) {
                    case "top":
                        // The opposite constraint is unset first; with both top and bottom tied to
                        // the parent the container would be centred between them instead.
                        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        if (margin > 0) {
                            params.topMargin = margin;
                        }
                        break;
                    case "bottom":
                    default:
                        params.topToTop = ConstraintLayout.LayoutParams.UNSET;
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        if (margin > 0) {
                            params.bottomMargin = margin;
                        }
                        break;
                }
                adContainer.setLayoutParams(params);
            });
        }

        @JavascriptInterface
        public void hideAd() {
            runOnUiThread(() -> {
                adContainer.setVisibility(View.GONE); // 隐藏广告容器
            });
        }


        @JavascriptInterface
        public void initJhlAdSdk(String appId,String appKey) {
            // As built in initView, mContext is this activity. The SDK receives the application
            // context.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                JhlAdSdk.init(activity.getApplication(),appId, appKey);
            }
        }

        @JavascriptInterface
        public void showjhl(String userId) {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                activity.runOnUiThread(() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        OAIDHelper oaidHelper = new OAIDHelper();
                        oaidHelper.getOaid(activity.getApplication(), new IGetter() {
                            @Override
                            public void onOAIDGetComplete(String oaid) {
                                JhlAdvertPage.jumpToAD(new JhlPageConfig.Builder(userId).pageType(0).msaOAID(oaid).build());
                            }

                            @Override
                            public void onOAIDGetError(ErrorCode errorCode, Exception e) {
                                Log.e("OAID", "获取失败: " + errorCode.name());
                                JhlAdvertPage.jumpToAD(new JhlPageConfig.Builder(userId).pageType(0).msaOAID("").build());
                            }
                        });
                    } else {
                        JhlAdvertPage.jumpToAD(new JhlPageConfig.Builder(userId).pageType(0).msaOAID("").build());
                    }
                });
            }
        }

        @JavascriptInterface
        public void init(String appKey, String publicKey, String channelKey) {
            XSSDK.init(appKey,publicKey,channelKey);
        }

        @JavascriptInterface
        public void show() {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                activity.runOnUiThread(() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        OAIDHelper oaidHelper = new OAIDHelper();
                        oaidHelper.getOaid(activity.getApplication(), new IGetter() {
                            @Override
                            public void onOAIDGetComplete(String oaid) {
                                XSSDK.show(activity, oaid);
                            }

                            @Override
                            public void onOAIDGetError(ErrorCode errorCode, Exception e) {
                                Log.e("OAID", "获取失败: " + errorCode.name());
                                XSSDK.show(activity, "");
                            }
                        });
                    } else {
                        XSSDK.show(activity, "");
                    }
                });
            }
        }

        @JavascriptInterface
        public void openExternalBrowser(String url) {
            // A null or empty URL is ignored; otherwise the intent is marked browsable and any
            // explicit component or selector is cleared, so the system resolves it like an
            // ordinary web link.
            if (url != null && !url.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                mContext.startActivity(intent);
            }
        }

        @JavascriptInterface
        public String getAndroidVersion() {
            // Returns the release string shown to users, such as "13", not the numeric API level.
            return Build.VERSION.RELEASE;
        }

        @JavascriptInterface
        public void openGallery() {
            // The chosen image comes back in onActivityResult under PICK_IMAGE_REQUEST and reaches
            // the page through onImageSelected.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE_REQUEST);
        }

        @JavascriptInterface
        public int getAppVersionCode() {
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                return pInfo.versionCode;
            } catch (Exception e) {
                // Any lookup failure makes the page receive 1 instead of an exception.
                return 1;
            }
        }

        @JavascriptInterface
        public void saveImageToGallery(String base64Data) {
            if (base64Data == null || base64Data.isEmpty()) {
                Toast.makeText(mContext, "图片数据无效", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // 移除头部（如 data:image/png;base64,）
                String base64ImageData = base64Data.contains(",")
                        ? base64Data.split(",")[1]
                        : base64Data;

                // For a data URL such as data:image/png;base64,XYZ only XYZ is decoded. Malformed
                // Base64 makes decode throw IllegalArgumentException, and a string ending in a
                // lone comma has no second piece; the catch below reports both as a failed save.
                byte[] bytes = Base64.decode(base64ImageData, Base64.DEFAULT);
                // decodeByteArray returns null rather than throwing when the bytes are not an
                // image, hence the explicit check.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                if (bitmap == null) {
                    Toast.makeText(mContext, "图片解码失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                saveBitmapToGallery(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "保存图片失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        private void saveBitmapToGallery(Bitmap bitmap) {
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The RELATIVE_PATH column exists from Android 10; older providers file the image
            // under their own default folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }

            // insert creates the MediaStore row first and returns null if the provider refuses it;
            // the image bytes are written to that row's URI only afterwards.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (uri == null) {
                Toast.makeText(mContext, "无法访问存储", Toast.LENGTH_SHORT).show();
                return;
            }

            try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                // Whatever format the page sent, the file is stored as JPEG at quality 100,
                // matching the MIME type set above.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "保存图片失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
