package com.dornevia.mod.domain.splash;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SplashState {
    private SplashState() {
    }

    /**
     * Public entry for the nested singletons; the marker is ignored and only blocks outside
     * construction through the private constructor.
     */
    public SplashState(DefaultConstructorMarker defaultMarker) {
        this();
    }

    /**
     * Singleton state, so compare by identity or with instanceof.
     */
    public static final class OpenMain extends SplashState {
        public static final OpenMain INSTANCE = new OpenMain();

        private OpenMain() {
            super(null);
        }
    }

    public static final class OpenLogin extends SplashState {
        public static final OpenLogin INSTANCE = new OpenLogin();

        private OpenLogin() {
            super(null);
        }
    }
}
