/*
 * Asks the user to confirm cancelling a registered topic, shown as a bottom dialog that reads the
 * Topic from nav args. initView picks one of two layouts from the current time. A confirm click
 * hands the topic id back to the previous screen through its saved state, then closes the dialog
 * after a short pause.
 */
package com.dornevia.mod.home.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.common.view.dialog.TopicRegisteredCancelConfirmDialogAction
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.home.R
import com.dornevia.mod.home.databinding.DialogRegisteredTopicCancelConfirmBinding
import com.dornevia.user.common.base.BaseBottomDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TopicRegisteredCancelConfirmDialog :
  BaseBottomDialogBinding<DialogRegisteredTopicCancelConfirmBinding>(DialogRegisteredTopicCancelConfirmBinding::inflate) {
  private val args by navArgs<TopicRegisteredCancelConfirmDialogArgs>()

  override fun initView(view: View) {
    // Cancelling is only offered until 30 minutes before the topic starts
    val startAt = (args.topic.startAt - (30 * 60)) * 1000L
    // topic.startAt is in seconds: for startAt 10000 the cutoff is (10000 - 1800) * 1000 = 8200000
    // ms, and that cutoff, not the start, is what the description shows.
    if (System.currentTimeMillis() < startAt) {
      binding.textTitle.setText(R.string.topic_registered_cancel_confirm_title)
      binding.textDes.setText(
        resources.getString(
          R.string.topic_registered_cancel_confirm_des,
          DateTimeHelper.getTimeStart(startAt)
        )
      )
    } else {
      // From the cutoff on, the dialog becomes a notice: the confirm button is removed with gone()
      // and the cancel button reads as close.
      binding.textTitle.setText(R.string.topic_registered_cancel_confirm_title2)
      binding.textDes.setText(R.string.topic_registered_cancel_confirm_des2)
      binding.btnCancel.setText(R.string.action_close)
      binding.btnConfirm.gone()
    }
  }

  private fun onConfirmClick(view: View) {
    // The topic id is written to the previous back stack entry's saved state under the CONFIRM key.
    // If there is no entry, nothing is written but the dialog still closes.
    findNavController()
      .previousBackStackEntry
      ?.savedStateHandle?.set(TopicRegisteredCancelConfirmDialogAction.CONFIRM.action, args.topic.id)
    // The 500 ms delay runs in lifecycleScope, so the dismiss is dropped if the dialog is
    // destroyed first.
    lifecycleScope.launch {
      delay(500)
      dismiss()
    }
  }

  private fun onCancelClick(view: View) {
    dismiss()
  }

  private fun onCloseClick(view: View) {
    dismiss()
  }

  override fun initListener() {
    binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
    binding.closeBtn.setOnClickListener { onCloseClick(it) }
    binding.btnCancel.setOnClickListener { onCancelClick(it) }
  }

  override fun initObserve() {
  }

}
