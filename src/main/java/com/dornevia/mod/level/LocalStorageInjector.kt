/*
 * Resolves LocalStorage from the Koin container reached through the given ComponentCallbacks,
 * wrapped as a no-argument function. Whether repeated calls return the same object depends on how
 * LocalStorage is defined in Koin.
 */
package com.dornevia.mod.level

import android.content.ComponentCallbacks
import com.dornevia.mod.local.LocalStorage
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LocalStorageInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LocalStorage {

    override fun invoke(): LocalStorage =
        callbacks.getKoin().get(qualifier = qualifier, parameters = parameters)
}
