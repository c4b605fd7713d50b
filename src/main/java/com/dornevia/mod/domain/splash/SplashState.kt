/*
 * Both states are objects without data, so each one is a single shared instance.
 */
package com.dornevia.mod.domain.splash

/**
 * Where splash goes next: home with a session, login without one.
 */
sealed class SplashState {
    object OpenMain : SplashState()

    object OpenLogin : SplashState()
}
