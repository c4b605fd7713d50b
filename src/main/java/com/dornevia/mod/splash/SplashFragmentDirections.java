/*
 * Offers the navigation action from the splash screen to the update information screen through a
 * static Companion instance, matching Kotlin companion-object access.
 */
package com.dornevia.mod.splash;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public final class SplashFragmentDirections {
  public static final Companion Companion = new Companion(null);

  private SplashFragmentDirections() {
  }

  public static final class Companion {
    private Companion() {
    }

    public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * @return The navigation action from the splash screen to the update information screen.
     */
    public final NavDirections actionSplashFragmentToUpdateInformation() {
      // ActionOnlyNavDirections carries only the action id, so the destination receives no
      // arguments.
      return new ActionOnlyNavDirections(com.dornevia.mod.navigation.R.id.action_splashFragment_to_updateInformation);
    }
  }
}
