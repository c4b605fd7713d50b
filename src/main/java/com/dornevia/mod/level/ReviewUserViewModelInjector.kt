/*
 * Resolves ReviewUserViewModel with a plain Koin get through the given ComponentCallbacks, wrapped
 * as a no-argument function.
 */
package com.dornevia.mod.level

import android.content.ComponentCallbacks
import com.dornevia.mod.level.review.ReviewUserViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ReviewUserViewModelInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ReviewUserViewModel {

    /**
     * Because this is a container get and not a ViewModel lookup, the instance's lifetime follows
     * its Koin definition.
     */
    override fun invoke(): ReviewUserViewModel =
        callbacks.getKoin().get(qualifier = qualifier, parameters = parameters)
}
