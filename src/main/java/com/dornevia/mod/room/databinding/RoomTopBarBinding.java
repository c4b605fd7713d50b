/*
 * Generated-style view binding for the room top bar layout, whose root is an AppBarLayout holding
 * a barrier, a network-off container, a network-quality icon, help and Bluetooth icons, a help
 * dot, a tooltip anchor, a timer text and a toolbar. Callers go through one of the inflate
 * overloads or through bind on an already inflated view. Both routes end in bind, which looks up
 * every child by id and hands back a binding with final references, so later code can touch the
 * views without further lookups.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.dornevia.mod.room.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RoomTopBarBinding implements ViewBinding {
    /**
     * The inflated layout's top view; getRoot returns it, and it is the same object as appBar.
     */
    private final AppBarLayout rootView;
    public final Barrier agoraBarrier;
    public final RelativeLayout agoraNetOff;
    public final AppCompatImageView agoraNetQuality;
    /**
     * Set from the root view itself rather than from a child lookup, so it always equals rootView.
     */
    public final AppBarLayout appBar;
    public final AppCompatImageView buttonHelp;
    public final AppCompatImageView icBluetoothConnected;
    public final View iconHelpDot;
    public final View iconTooltipPlaceholder;
    public final AppCompatTextView textRoomTimer;
    public final MaterialToolbar toolbar;

    private RoomTopBarBinding(AppBarLayout appBarLayout, Barrier agoraBarrier, RelativeLayout agoraNetOff, AppCompatImageView agoraNetQuality, AppBarLayout appBar, AppCompatImageView buttonHelp, AppCompatImageView icBluetoothConnected, View iconHelpDot, View iconTooltipPlaceholder, AppCompatTextView textRoomTimer, MaterialToolbar materialToolbar) {
        this.rootView = appBarLayout;
        this.agoraBarrier = agoraBarrier;
        this.agoraNetOff = agoraNetOff;
        this.agoraNetQuality = agoraNetQuality;
        this.appBar = appBar;
        this.buttonHelp = buttonHelp;
        this.icBluetoothConnected = icBluetoothConnected;
        this.iconHelpDot = iconHelpDot;
        this.iconTooltipPlaceholder = iconTooltipPlaceholder;
        this.textRoomTimer = textRoomTimer;
        this.toolbar = materialToolbar;
    }

    @Override
    public AppBarLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
     */
    public static RoomTopBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attach set to false and then added by hand when
     * attachToParent is true; in that case viewGroup must be non-null, or addView throws a
     * NullPointerException.
     */
    public static RoomTopBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.room_top_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Every child is required, and the lookups run one after another in a fixed order. id always
     * holds the id of the lookup being tried, so when one returns null the exception below names
     * that first missing view. A view whose type does not match its cast throws a
     * ClassCastException instead.
     */
    public static RoomTopBarBinding bind(View view) {
        int id = R.id.agora_barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.agora_net_off;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.agora_net_quality;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    // The view passed to bind must itself be an AppBarLayout, because it becomes
                    // both the root and appBar.
                    AppBarLayout appBarLayout = (AppBarLayout) view;
                    id = R.id.buttonHelp;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView2 != null) {
                        id = R.id.ic_bluetooth_connected;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView3 != null) {
                            id = R.id.icon_help_dot;
                            View findChildViewById = ViewBindings.findChildViewById(view, id);
                            if (findChildViewById != null) {
                                id = R.id.icon_tooltip_placeholder;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, id);
                                if (findChildViewById2 != null) {
                                    id = R.id.text_room_timer;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                        if (materialToolbar != null) {
                                            // appBarLayout is passed twice, once as the root and
                                            // once as the appBar field.
                                            return new RoomTopBarBinding(appBarLayout, barrier, relativeLayout, appCompatImageView, appBarLayout, appCompatImageView2, appCompatImageView3, findChildViewById, findChildViewById2, appCompatTextView, materialToolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
