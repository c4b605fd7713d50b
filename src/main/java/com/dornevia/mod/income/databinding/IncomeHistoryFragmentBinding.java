/*
 * Gives typed access to the four required views of the income_history_fragment layout: a
 * RecyclerView, a StateLayout, a toolbar and its text view. inflate creates the layout detached,
 * optionally adds it to the parent, and always passes the root to bind. bind checks the ids in
 * order and throws on the first one it cannot find. getRoot exposes the CoordinatorLayout root.
 */
package com.dornevia.mod.income.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.income.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class IncomeHistoryFragmentBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final MaterialToolbar toolbar;
    public final TextView toolbarText;

    private IncomeHistoryFragmentBinding(CoordinatorLayout rootView, RecyclerView recyclerView, StateLayout stateLayout, MaterialToolbar toolbar, TextView toolbarText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
        this.toolbarText = toolbarText;
    }

    /**
     * i tracks the id being looked up, so the NullPointerException names exactly the view that was
     * not found; for example, with only toolbar_text missing, the message names toolbar_text after
     * the three earlier lookups succeed.
     */
    public static IncomeHistoryFragmentBinding bind(View view) {
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.stateLayout;
            StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(view, i);
            if (stateLayout != null) {
                i = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i);
                if (toolbar != null) {
                    i = R.id.toolbar_text;
                    TextView toolbarText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (toolbarText != null) {
                        // The root must itself be a CoordinatorLayout, since it is cast directly
                        // rather than looked up.
                        return new IncomeHistoryFragmentBinding((CoordinatorLayout) view, recyclerView, stateLayout, toolbar, toolbarText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static IncomeHistoryFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    public static IncomeHistoryFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.income_history_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
