package com.dornevia.mod.splash;

import ce.d_2;

import r1.a_2;
import r1.l_2;

public final class SplashFragmentDirections {
  public static final Companion Companion = new Companion(null);

  private SplashFragmentDirections() {
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * This constructor exists only so the static Companion field can be built; it ignores its
     * argument.
     */
    public /* synthetic */ Companion(d_2 defaultConstructorMarker) {
      this();
    }

    /**
     * @return The navigation action from the splash screen to the update information screen.
     */
    public final l_2 actionSplashFragmentToUpdateInformation() {
      return new a_2(com.dornevia.mod.navigation.R.id.action_splashFragment_to_updateInformation);
    }
  }
}
