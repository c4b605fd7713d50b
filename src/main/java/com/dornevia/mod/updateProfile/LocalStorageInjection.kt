package com.dornevia.mod.updateProfile

import android.content.ComponentCallbacks
import com.dornevia.mod.local.LocalStorage
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves LocalStorage from the Koin container reached through the given component.
 */
private class LocalStorageInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> Any? {
    override fun invoke(): Any? {
        // Runs a new lookup on each call and passes the qualifier and parameter supplier through
        // unchanged; callers must cast the Any? result.
        return callbacks.getKoin().get(LocalStorage::class, qualifier, parameters)
    }
}
