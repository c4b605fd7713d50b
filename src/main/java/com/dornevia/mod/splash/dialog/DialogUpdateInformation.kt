/*
 * Shows a full-screen update prompt that opens the store listing for the current package. An
 * argument decides whether the update is forced. When forced, the skip button is hidden and a
 * failure to open the store ends the activity. Otherwise the user can skip, which leaves a result
 * for the previous screen and pops the dialog. Both exit paths use findNavController, so the
 * dialog must be shown from a navigation graph.
 */
package com.dornevia.mod.splash.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.splash.R

class DialogUpdateInformation : DialogFragment() {
    companion object {
        const val TAG = "DialogUpdateInformation"
        const val IS_FORCE_UPDATE = "FORCE_UPDATE"
        const val RESULT_FROM_UPDATE_DIALOG = "RESULT_FROM_UPDATE_DIALOG"
    }

    /**
     * Stores "skip" in the previous back-stack entry's saved state before popping, so the screen
     * underneath can read it on return; with no previous entry nothing is stored, but the pop
     * still runs.
     */
    private fun navigateBackToSplash() {
        val result = findNavController().previousBackStackEntry?.savedStateHandle
        result?.set(RESULT_FROM_UPDATE_DIALOG, "skip")
        findNavController().popBackStack()
    }

    /**
     * If starting the view intent throws, for example when no app can handle it, an error message
     * is shown whose single button finishes the activity when forced or returns to the splash
     * screen otherwise.
     */
    private fun openStorage(forceExit: Boolean = false) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${context?.packageName}")
                )
            )
        } catch (e: Exception) {
            DialogUtil.message(
                requireContext(),
                getString(R.string.ui_common_error),
                e.message,
                if (forceExit) getString(R.string.exit) else getString(R.string.later),
            ) { _, _ ->
                if (forceExit) {
                    activity?.finish()
                } else {
                    navigateBackToSplash()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // its own buttons or the error message.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_update_app,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no flag, the update is treated as optional.
        val forceUpdate = arguments?.getBoolean(IS_FORCE_UPDATE, false) ?: false

        view.findViewById<View>(R.id.button_update).setOnClickListener {
            openStorage(forceUpdate)
        }

        val skipBtn = view.findViewById<View>(R.id.button_skip)
        if (!forceUpdate) {
            skipBtn.visible()
            skipBtn.setOnClickListener {
                navigateBackToSplash()
            }
        } else {
            skipBtn.gone()
        }

    }
}
