/*
 * Builds AlertDialogs from text and listeners and keeps the last one in a shared field. Every show
 * first closes the previous dialog. The five-argument overload and showMessage both go through the
 * full message function.
 */
package com.dornevia.mod.common.view.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Message dialogs; one at a time, the last shown is the one dismiss() closes. */
object DialogUtil {

    /**
     * Keeps a reference to the open dialog, and through it the dialog's Context, until dismiss
     * clears it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Shows title and message with up to two buttons; a button without text is left out, and a
     * click also closes the dialog. A null context shows nothing.
     */
    fun message(
        context: Context?,
        title: String?,
        message: String?,
        textPositiveButton: String? = context?.getString(android.R.string.ok),
        textNegativeButton: String? = null,
        onButtonConfirm: DialogInterface.OnClickListener? = null,
        onButtonCancel: DialogInterface.OnClickListener? = null
    ) {
        // Returns before dismiss, so a null context leaves any open dialog showing.
        context ?: return
        // Closing the old dialog first keeps one open at a time and the field pointing at the
        // visible one.
        dismiss()
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .apply {
                // The default positive text is the platform's OK string, so leaving that argument
                // out still gives one OK button.
                if (textPositiveButton != null) setPositiveButton(textPositiveButton, onButtonConfirm)
                if (textNegativeButton != null) setNegativeButton(textNegativeButton, onButtonCancel)
            }
            .show()
    }

    /** One button, with its click listener. */
    fun message(
        context: Context?,
        title: String?,
        message: String?,
        positiveButtonText: String?,
        onPositiveButtonClick: DialogInterface.OnClickListener?
    ) = message(context, title, message, positiveButtonText, null, onPositiveButtonClick, null)

    /** Like message, but the dialog cannot be cancelled with back or an outside tap. */
    fun showMessage(
        context: Context?,
        title: String?,
        message: String?,
        textPositiveButton: String?,
        textNegativeButton: String?,
        onButtonConfirm: DialogInterface.OnClickListener?,
        onButtonCancel: DialogInterface.OnClickListener?
    ) {
        message(context, title, message, textPositiveButton, textNegativeButton, onButtonConfirm, onButtonCancel)
        // Applied right after show, to the dialog that message just stored.
        dialog?.setCancelable(false)
    }

    fun dismiss() {
        // Only a showing dialog is dismissed; the field is cleared either way.
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
