/*
 * Runs the startup loads for a splash screen and exposes their results as two nullable state
 * flows, where null means nothing has arrived yet. checkVersion feeds the version check into
 * stateVersion, and initialize combines five use-case flows but publishes only the splash result
 * into splashState. Each call launches a new collector in viewModelScope, so calling either twice
 * leaves two collectors writing to the same flow.
 */
package com.dornevia.mod.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.config.UseCaseCountries
import com.dornevia.mod.domain.config.UseCaseGetConfig
import com.dornevia.mod.domain.config.UseCaseLevelGetList
import com.dornevia.mod.domain.emotion.UseCaseGetEmotionPackages
import com.dornevia.mod.domain.splash.SplashState
import com.dornevia.mod.domain.splash.UseCaseCheckVersion
import com.dornevia.mod.domain.splash.UseCaseSplash
import com.dornevia.mod.domain.splash.VersionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SplashViewModel(
    private val useCaseCheckVersion: UseCaseCheckVersion,
    private val useCaseGetConfig: UseCaseGetConfig,
    private val useCaseLevelGetList: UseCaseLevelGetList,
    private val useCaseSplash: UseCaseSplash,
    private val useCaseGetEmotionPackages: UseCaseGetEmotionPackages,
    private val useCaseCountries: UseCaseCountries,
) : ViewModel() {

    /**
     * Holds the latest splash Result, which can be an error Result because nothing is filtered.
     */
    private val _splashState = MutableStateFlow<Result<SplashState>?>(null)
    val splashState: StateFlow<Result<SplashState>?> = _splashState.asStateFlow()

    private val _stateVersion = MutableStateFlow<Result<VersionState>?>(null)
    val stateVersion: StateFlow<Result<VersionState>?> = _stateVersion.asStateFlow()

    fun checkVersion() {
        viewModelScope.launch {
            // Every emission replaces the value, and StateFlow skips a value equal to the current
            // one.
            useCaseCheckVersion(None).collect {
                _stateVersion.value = it
            }
        }
    }

    fun initialize() {
        viewModelScope.launch {
            // Creation order does not matter, since combine waits for the first value of each flow
            // before emitting.
            val config = useCaseGetConfig(None)
            val levelGetList = useCaseLevelGetList(None)
            val splash = useCaseSplash(None)
            val emotionPackage = useCaseGetEmotionPackages(None)
            val countries = useCaseCountries(None)

            // Forwards the splash result once every other load has emitted at least once.
            config.combine(levelGetList) { c, l ->
            }.combine(emotionPackage) { l, c ->
            }.combine(countries) { l, c ->
            }.combine(splash) { l, c -> c }.collect { state ->
                _splashState.value = state
            }
        }
    }
}
