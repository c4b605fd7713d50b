/*
 * Provider that resolves LocalStorage from the Koin container reached through a ComponentCallbacks
 * owner, using the stored qualifier and parameters.
 */
package com.dornevia.mod.room

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.dornevia.mod.local.LocalStorage
import kotlin.jvm.internal.Lambda

public class LocalStorageInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<LocalStorage>(0), Function0<LocalStorage> {
    /**
     * Nothing is cached, so the LocalStorage declaration in Koin decides whether repeated calls
     * return one instance.
     */
    override fun invoke(): LocalStorage {
        return callbacks.getKoin().get(LocalStorage::class, qualifier, parameters)
    }
}
