/*
 * Tracks which activity is in the foreground by storing the class name of each activity as it
 * resumes, and exposes that name through getActivityCurrent. It is registered as the application's
 * activity lifecycle callbacks. Every hook throws if it is given a null activity. Only
 * onActivityResumed and the setter change the stored name; the other hooks only build a message
 * string from it.
 */
package com.dornevia.mod;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds the fully qualified class name of the last resumed activity. It is empty until the
     * first resume and is not cleared on pause or destroy, so it can still name an activity that
     * is no longer shown.
     */
    private String _activityCurrent = "";

    public final String getActivityCurrent() {
        return this._activityCurrent;
    }

    /**
     * Replaces the tracked name directly, and the next onActivityResumed overwrites it again. A
     * null argument throws.
     */
    public final void setActivityCurrent(String activityCurrent) {
        Intrinsics.checkNotNullParameter(activityCurrent, "<set-?>");
        this._activityCurrent = activityCurrent;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.stringPlus("onActivityCreated: ", this._activityCurrent);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.stringPlus("onActivityDestroyed: ", this._activityCurrent);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.stringPlus("onActivityPaused: ", this._activityCurrent);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // getName returns the full class name, so an activity class com.example.MainActivity is
        // stored as "com.example.MainActivity", not "MainActivity".
        String name = activity.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, "activity::class.java.name");
        this._activityCurrent = name;
        Intrinsics.stringPlus("onActivityResumed: ", this._activityCurrent);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
        Intrinsics.stringPlus("onActivitySaveInstanceState: ", this._activityCurrent);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.stringPlus("onActivityStarted: ", this._activityCurrent);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.stringPlus("onActivityStopped: ", this._activityCurrent);
    }
}
