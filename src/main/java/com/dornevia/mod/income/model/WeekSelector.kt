/*
 * Wraps a WeekIncome with a selection flag that defaults to false.
 */
package com.dornevia.mod.income.model

data class WeekSelector(
    val week : WeekIncome,
    val selected : Boolean = false
)
