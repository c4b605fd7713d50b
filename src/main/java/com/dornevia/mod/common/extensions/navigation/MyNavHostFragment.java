/*
 * Makes this NavHost use KeepStateNavigator for fragment destinations, built from the host's
 * context, its child fragment manager and its own id as the container.
 */
package com.dornevia.mod.common.extensions.navigation;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

public final class MyNavHostFragment extends NavHostFragment {


    @Override
    public KeepStateNavigator createFragmentNavigator() {
        Context context = requireContext();
        FragmentManager manager = getChildFragmentManager();
        int containerId = getId();

        return new KeepStateNavigator(context, manager, containerId);
    }
}
