package com.dornevia.mod;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import vb.h_2;

/**
 * Records the class name of the most recently resumed activity; other lifecycle events only log
 * the stored name, never the activity they receive.
 */
public final class LifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts empty, so callers see "" until the first activity has resumed.
     */
    private String _activityCurrent = "";

    public final String getActivityCurrent() {
        return this._activityCurrent;
    }

    public final void setActivityCurrent(String activityCurrent) {
        h_2.e(activityCurrent, "<set-?>");
        this._activityCurrent = activityCurrent;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        h_2.e(activity, "activity");
        h_2.l("onActivityCreated: ", this._activityCurrent);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        h_2.e(activity, "activity");
        h_2.l("onActivityDestroyed: ", this._activityCurrent);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        h_2.e(activity, "activity");
        h_2.l("onActivityPaused: ", this._activityCurrent);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        h_2.e(activity, "activity");
        String name = activity.getClass().getName();
        h_2.d(name, "activity::class.java.name");
        // Updated only on resume, so after a pause or stop this still names the last resumed
        // activity.
        this._activityCurrent = name;
        h_2.l("onActivityResumed: ", this._activityCurrent);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        h_2.e(activity, "activity");
        h_2.e(outState, "outState");
        h_2.l("onActivitySaveInstanceState: ", this._activityCurrent);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        h_2.e(activity, "activity");
        h_2.l("onActivityStarted: ", this._activityCurrent);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        h_2.e(activity, "activity");
        h_2.l("onActivityStopped: ", this._activityCurrent);
    }
}
