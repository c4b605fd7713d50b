/*
 * Holds typed references to the views of the setting_fragment layout, whose root is a
 * CoordinatorLayout, so callers can read fields instead of searching by ID. Both inflate overloads
 * hand the inflated root to bind. bind looks up nine required children in a fixed order and either
 * returns a binding with every field set or throws an exception naming the first missing ID. The
 * fields are final and set once, so a binding never changes after bind returns.
 */
package com.dornevia.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevia.mod.setting.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SettingFragmentBinding implements ViewBinding {
    public final AppCompatTextView callingOnLockText;
    public final AppCompatTextView dateTimeSetting;
    public final AppCompatTextView dateTimeTitle;
    public final LinearLayout notificationItemMenu;
    public final LinearLayout notificationLockItemMenu;
    /**
     * Kept private and exposed only through getRoot, which returns the same CoordinatorLayout the
     * binding was built from.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    public final TextView notificationStatus;
    public final AppCompatTextView notificationText;
    public final AppCompatTextView notificationTitle;
    public final SwitchCompat switchCallingOnLockScreen;

    /**
     * Only bind calls this, and only after checking every argument is non-null, so each public
     * field is non-null once the binding is built.
     */
    private SettingFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatTextView callingOnLockText, @NonNull AppCompatTextView dateTimeSetting, @NonNull AppCompatTextView dateTimeTitle, @NonNull LinearLayout notificationItemMenu, @NonNull LinearLayout notificationLockItemMenu, @NonNull TextView notificationStatus, @NonNull AppCompatTextView notificationText, @NonNull AppCompatTextView notificationTitle, @NonNull SwitchCompat switchCallingOnLockScreen) {
        this.rootView = rootView;
        this.callingOnLockText = callingOnLockText;
        this.dateTimeSetting = dateTimeSetting;
        this.dateTimeTitle = dateTimeTitle;
        this.notificationItemMenu = notificationItemMenu;
        this.notificationLockItemMenu = notificationLockItemMenu;
        this.notificationStatus = notificationStatus;
        this.notificationText = notificationText;
        this.notificationTitle = notificationTitle;
        this.switchCallingOnLockScreen = switchCallingOnLockScreen;
    }

    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attach is false so the inflater can build layout params for
        // the root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.setting_fragment, parent, false);
        // Attaching needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingFragmentBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in i, so the throw at the end reports the lookup that
        // failed. For example, if calling_on_lock_text and date_time_setting are found but
        // date_time_title is not, i holds date_time_title when the chain falls through.
        int i = R.id.calling_on_lock_text;
        // findChildViewById searches the views under rootView, not rootView itself, and a null
        // result means the ID is absent from that tree.
        AppCompatTextView callingOnLockText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        if (callingOnLockText != null) {
            i = R.id.date_time_setting;
            AppCompatTextView dateTimeSetting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (dateTimeSetting != null) {
                i = R.id.date_time_title;
                AppCompatTextView dateTimeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (dateTimeTitle != null) {
                    i = R.id.notification_item_menu;
                    LinearLayout notificationItemMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (notificationItemMenu != null) {
                        i = R.id.notification_lock_item_menu;
                        LinearLayout notificationLockItemMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (notificationLockItemMenu != null) {
                            i = R.id.notification_status;
                            TextView notificationStatus = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (notificationStatus != null) {
                                i = R.id.notification_text;
                                AppCompatTextView notificationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                if (notificationText != null) {
                                    i = R.id.notification_title;
                                    AppCompatTextView notificationTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                    if (notificationTitle != null) {
                                        i = R.id.switch_calling_on_lock_screen;
                                        SwitchCompat switchCallingOnLockScreen = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                        if (switchCallingOnLockScreen != null) {
                                            // The cast requires the layout root to be a
                                            // CoordinatorLayout, and any other root type fails
                                            // here with ClassCastException.
                                            return new SettingFragmentBinding((CoordinatorLayout) rootView, callingOnLockText, dateTimeSetting, dateTimeTitle, notificationItemMenu, notificationLockItemMenu, notificationStatus, notificationText, notificationTitle, switchCallingOnLockScreen);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs only when some lookup returned null, and getResourceName turns the numeric ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
