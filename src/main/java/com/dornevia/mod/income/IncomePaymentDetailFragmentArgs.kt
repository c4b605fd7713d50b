/*
 * Holds the two optional arguments of the payment detail screen, both null by default, and
 * converts them to and from a Bundle under the keys "paymentHistory" and "payslipId".
 */
package com.dornevia.mod.income

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.mod.model.Payslip
import java.io.Serializable

data class IncomePaymentDetailFragmentArgs(
  val paymentHistory: Payslip? = null,
  val payslipId: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The Bundle method is chosen by Payslip's type, with Parcelable checked first. If Payslip is
    // neither type, the payslip is left out of the Bundle without an error.
    if (Parcelable::class.java.isAssignableFrom(Payslip::class.java)) {
      result.putParcelable("paymentHistory", this.paymentHistory as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Payslip::class.java)) {
      result.putSerializable("paymentHistory", this.paymentHistory as Serializable?)
    }

    result.putString("payslipId", this.payslipId)

    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IncomePaymentDetailFragmentArgs {
      // Setting the class loader lets a Parcelable Payslip be rebuilt from the Bundle.
      bundle.classLoader = IncomePaymentDetailFragmentArgs::class.java.classLoader
      var paymentHistory : Payslip? = null
      // A missing key leaves the value null. A present key throws only when Payslip is neither
      // Parcelable nor Serializable.
      if (bundle.containsKey("paymentHistory")) {
        if (Parcelable::class.java.isAssignableFrom(Payslip::class.java) ||
            Serializable::class.java.isAssignableFrom(Payslip::class.java)) {
          paymentHistory = bundle.get("paymentHistory") as Payslip?
        } else {
          throw UnsupportedOperationException(Payslip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      var payslipId : String? = null
      if (bundle.containsKey("payslipId")) {
        payslipId = bundle.getString("payslipId")
      }
      return IncomePaymentDetailFragmentArgs(paymentHistory, payslipId)
    }
  }
}
