/*
 * Sets up ZjSdk once per process at application start, in two steps: initWithoutStart with a
 * debug-mode config and an empty user id, then start, whose listener acts only on failure. The
 * static app field exposes the instance.
 */
package com.bridalor.donchuang.wbyy;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjSdk;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so it stays null until the application object has been created.
     */
    public static MyApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // 初始化 ZJSDK
        ZJConfig config = new ZJConfig.Builder("YOUR_ZJ_APP_ID")
                .userId("")
                .isDebug(true)  // 设置调试模式
                .build();
        ZjSdk.initWithoutStart(this, config);

        start(this);
    }

    public void start(Context context) {
        ZjSdk.start(new ZjSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                // 初始化成功
            }

            // Any failure other than code 999001 with that message text shows a short toast built
            // from code and message.
            @Override
            public void onStartFailed(int code, String msg) {
                // 初始化失败
                String errorMsg = "ZJSDK初始化失败[" + code + "-" + msg + "]";

                // 忽略子进程上的初始化错误
                if (code == 999001 && msg != null && msg.contains("ignore init on process")) {
                    Log.e("ZJSdk", "忽略子进程上的初始化");
                } else {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }


        });
    }
}
