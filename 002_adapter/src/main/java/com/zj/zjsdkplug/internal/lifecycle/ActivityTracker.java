/*
 * Keeps a weak reference to the most recently resumed activity, so the shared instance never keeps
 * an activity alive. Pausing or destroying that same activity clears the reference, while another
 * activity's pause leaves it as it is.
 */
package com.zj.zjsdkplug.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the resumed activity. The host registers it with
 * Application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance()).
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Identity check: if activity A is destroyed after B has resumed, B stays current, because
        // A's callback does not match it.
        if (current.get() == activity) {
            current.clear();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        onActivityPaused(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
