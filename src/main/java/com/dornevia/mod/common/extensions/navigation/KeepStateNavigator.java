/*
 * Switches fragment destinations by detaching the current primary fragment and attaching the one
 * tagged with the target's id, instantiating and adding it only when the manager has none. Each
 * call is one transaction, and the fragment it marks primary is the one the next call detaches.
 */
package com.dornevia.mod.common.extensions.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;


@Navigator.Name("fragment")
public final class KeepStateNavigator extends FragmentNavigator {

    private final Context context;
    private final FragmentManager manager;
    private final int containerId;

    public KeepStateNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    /**
     * Fragments are tagged with String.valueOf(destination.getId()), so returning to a destination
     * reuses the fragment already held by the manager instead of building a new one.
     */
    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle bundle, @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        String tag = String.valueOf(destination.getId());

        FragmentTransaction transaction = manager.beginTransaction();

        boolean initialNavigation = false;
        Fragment currentFragment = manager.getPrimaryNavigationFragment();
        if (currentFragment != null) {
            // Detach leaves the fragment in the manager under its tag, so a later visit finds it
            // again.
            transaction.detach(currentFragment);

        } else {
            // No primary fragment means this is the first navigation, the only case that returns
            // the destination.
            initialNavigation = true;
        }

        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            String className = destination.getClassName();
            if(className == null) {
                // Thrown before the commit, so a destination without a class name leaves the
                // fragments unchanged.
                throw new IllegalStateException("Fragment class was not set");
            }
            fragment = manager.getFragmentFactory().instantiate(context.getClassLoader(), className);
            transaction.add(containerId, fragment, tag);

        } else {
            transaction.attach(fragment);
        }

        transaction.setPrimaryNavigationFragment(fragment);

        transaction.setReorderingAllowed(true);
        // commitNow applies the change before returning, so the next navigate already sees the new
        // primary fragment and tag.
        transaction.commitNow();

        return initialNavigation ? destination : null;
    }
}
