package com.dornevia.mod.model

/**
 * @property id Id của Payslip (id - string)
 * @property created_at created_at của Payslip (Timestamp)
 * @property title title của Payslip (String)
 * @property total_amount total_amount của Payslip (Float)
 * @property status status của Payslip (PayslipStatus)
 * @property incomes incomes của Payslip (List<Income>)
 * */

data class Payslip(
    val id: String,
    val created_at: Long? = null,
    val title: String? = null,
    val total_amount: Float? = 0f,
    val status: PayslipStatus?,
    val incomes: List<Income>? = null
) : java.io.Serializable
