/*
 * Holds a list of Payslip items with an error code, message and meta; every field is nullable and
 * defaults to null.
 */
package com.dornevia.mod.domain.income

import com.dornevia.mod.core.delivery.MetaEntity
import com.dornevia.mod.model.Payslip

data class PayslipPagingResponse(
    val error_code:Int? = null,
    val message : String? = null,
    val data : List<Payslip>? = null,
    val meta : MetaEntity? = null
)
