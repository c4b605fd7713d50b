/*
 * Builds the navigation action from payment history to payment detail, packing an optional Payslip
 * and payslip id into its argument Bundle.
 */
package com.dornevia.mod.income

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.mod.model.Payslip
import com.dornevia.mod.navigation.R
import java.io.Serializable

class IncomePaymentHistoryFragmentDirections private constructor() {
  data class ActionIncomePaymentHistoryToIncomePaymentDetail(
    val paymentHistory: Payslip? = null,
    val payslipId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_incomePaymentHistory_to_incomePaymentDetail

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The storage method is chosen by checking at runtime whether Payslip is Parcelable, and
        // otherwise Serializable; if it is neither, paymentHistory is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(Payslip::class.java)) {
          result.putParcelable("paymentHistory", this.paymentHistory as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Payslip::class.java)) {
          result.putSerializable("paymentHistory", this.paymentHistory as Serializable?)
        }
        // payslipId is always written, as null when it was not given.
        result.putString("payslipId", this.payslipId)
        return result
      }
  }

  companion object {
    /**
     * Both arguments default to null, so either can be sent alone.
     */
    fun actionIncomePaymentHistoryToIncomePaymentDetail(paymentHistory: Payslip? = null,
        payslipId: String? = null): NavDirections =
        ActionIncomePaymentHistoryToIncomePaymentDetail(paymentHistory, payslipId)
  }
}
