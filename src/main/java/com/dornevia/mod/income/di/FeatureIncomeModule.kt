/*
 * Registers Koin factories so each injection gets a new income or penalty-bonus view model.
 */
package com.dornevia.mod.income.di

import com.dornevia.mod.income.IncomeViewModel
import com.dornevia.mod.income.PenaltyBonusViewModel
import org.koin.dsl.module

val featureIncomeModule  = module {
    factory { IncomeViewModel(get(),get(),get(),get()) }
    factory { PenaltyBonusViewModel(get()) }
}
