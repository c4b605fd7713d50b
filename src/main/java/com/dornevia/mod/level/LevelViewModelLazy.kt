/*
 * Supplies the LevelViewModel as a no-argument function. Each call asks Koin for the ViewModel
 * shared at the activity level, so every fragment of that activity that uses it gets the same
 * instance.
 */
package com.dornevia.mod.level

import androidx.fragment.app.Fragment
import com.dornevia.mod.level.viewmodel.LevelViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LevelViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LevelViewModel {

    /**
     * The qualifier and parameters are passed straight through; when both are null, Koin uses the
     * default definition.
     */
    override fun invoke(): LevelViewModel =
        fragment.getSharedViewModel(qualifier = qualifier, parameters = parameters)
}
