/*
 * Deferred provider that asks Koin for the shared LevelViewModel, passing the qualifier and
 * parameters captured at construction.
 */
package com.dornevia.mod.room

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.dornevia.mod.level.viewmodel.LevelViewModel
import kotlin.jvm.internal.Lambda

private class LevelViewModelShared(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<LevelViewModel>(0),
    Function0<LevelViewModel> {
    /**
     * Each invocation goes back to Koin, so a view model already held by the sharing owner is
     * returned instead of being rebuilt.
     */
    override fun invoke(): LevelViewModel {
        return fragment.getSharedViewModel(
            qualifier = qualifier,
            clazz = LevelViewModel::class,
            parameters = parameters
        )
    }
}
