import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bridalor.donchuang.wbyy.PageLog;
import com.bridalor.donchuang.wbyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, with Robolectric as its host: `mvn test -Dtest=StartApp`.
 * The Application comes from the manifest, the LAUNCHER intent starts the first screen, the main
 * looper runs (the splash delay, the splash ad and its countdown, the native ad), and each started
 * intent is followed to its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageLog.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen: " + type.getSimpleName());
            WebView webView = activity.findViewById(R.id.webview);
            if (webView != null) {
                System.out.println("  page loaded: " + shadowOf(webView).getLastLoadedUrl());
            }
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        PageLog.scripts.forEach(script -> System.out.println("  script sent to the page: " + script));
    }
}
