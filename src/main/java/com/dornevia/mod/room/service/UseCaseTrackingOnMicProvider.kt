/*
 * Resolves a UseCaseTrackingOnMic through the given component's Koin instance, with an optional
 * qualifier and parameters. The lookup runs on every invoke, so whether callers share one instance
 * depends on its Koin definition. Being a Function0, it can back a lazy delegate.
 */
package com.dornevia.mod.room.service

import android.content.ComponentCallbacks
import com.dornevia.mod.domain.tracking.UseCaseTrackingOnMic
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class UseCaseTrackingOnMicProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UseCaseTrackingOnMic> {

    override fun invoke(): UseCaseTrackingOnMic {
        return callbacks.getKoin().get(
            UseCaseTrackingOnMic::class,
            qualifier,
            parameters
        )
    }
}
