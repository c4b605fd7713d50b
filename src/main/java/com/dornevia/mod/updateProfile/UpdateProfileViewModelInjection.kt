/*
 * Lazily resolves UpdateProfileViewModel from the Koin container reached through the given
 * component.
 */
package com.dornevia.mod.updateProfile

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

private class UpdateProfileViewModelInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> Any? {
    override fun invoke(): Any? {
        // Runs a new lookup on each call and passes the qualifier and parameters through
        // unchanged; callers must cast the Any? result.
        return callbacks.getKoin().get(UpdateProfileViewModel::class, qualifier, parameters)
    }
}
