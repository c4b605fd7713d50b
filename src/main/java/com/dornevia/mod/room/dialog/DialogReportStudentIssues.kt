/*
 * Shows a bottom sheet where the user reports a room member, picking one reason and typing detail
 * when that reason requires it. onViewCreated binds the views, builds the colours and listeners,
 * then calls initObserve and requests the reason list from RoomViewModel. The stateReportList
 * collector fills listReason, adds one radio button per reason and switches between loading, error
 * and content. Submitting looks up the checked reason, builds a ReportBody in report, and the
 * actionReportIssues collector shows the sending spinner, then toasts and dismisses on success.
 * Radio button ids are the hashCode of each reason id, and every lookup matches on that same hash.
 */
package com.dornevia.mod.room.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs

import com.dornevia.mod.common.extensions.KeyboardUtils
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.toast
import com.dornevia.mod.model.ReasonReport
import com.dornevia.mod.model.ReportBody
import com.dornevia.mod.model.ReportContext
import com.dornevia.mod.model.ReportObjective
import com.dornevia.mod.room.R
import com.dornevia.mod.room.viewmodel.RoomViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.flow.onEach

import org.koin.android.ext.android.inject

internal class DialogReportStudentIssues : BottomSheetDialogFragment() {

    private val viewModel: RoomViewModel by inject()
    private val args: DialogReportStudentIssuesArgs by navArgs()
    /**
     * Assigned in onCreateDialog. The checked-change listener uses it to expand the sheet, so the
     * listener must not run before the dialog exists.
     */
    private lateinit var dialog: BottomSheetDialog
    private lateinit var closeButton: View

    private lateinit var radioGroup: RadioGroup
    private lateinit var edtContent: EditText
    private lateinit var submitButton: MaterialButton
    private lateinit var progressLoadReason: View
    private lateinit var progressSending: View
    private lateinit var errorStateLayout: View
    private lateinit var errorText: TextView
    private lateinit var errorButtonRetry: View

    /**
     * Both defaults are replaced in onViewCreated with the gray_400 and colorPrimary resources,
     * before any tint list is built from them.
     */
    private var colorNormal = Color.GRAY
    private var colorSelect = Color.BLUE
    private lateinit var colorButtonDisable: ColorStateList
    private lateinit var colorButtonEnable: ColorStateList
    /**
     * Tints the radio buttons: colorNormal when unchecked and colorSelect when checked.
     */
    private lateinit var colorStateList: ColorStateList
    /**
     * Holds the last successful reason list. Submit and the checked-change listener map the
     * checked radio id back to a reason through this list.
     */
    private val listReason = arrayListOf<ReasonReport>()

    /**
     * Registers the two collectors. It touches the lateinit views, so it must run after they are
     * bound in onViewCreated.
     */
    private fun initObserve() {

        launchWhenStarted(
            viewModel.stateReportList.onEach {
                when (it) {
                    is Result.Success -> {
                        val data = it.successData
                        // The list is cleared before adding, so a retry replaces the old reasons
                        // instead of appending to them.
                        listReason.clear()
                        listReason.addAll(data)
                        listReason.forEach { reason ->
                            val radioButton =
                                AppCompatRadioButton(context)
                            // The button id is the hash of the reason id. onSubmitClick and the
                            // checked-change listener recompute this hash to find the matching
                            // reason.
                            val idReport = reason.id.hashCode()
                            radioButton.buttonTintList = colorStateList
                            radioButton.setHighlightColor(colorSelect)
                            radioButton.id = idReport
                            radioButton.text = reason.content
                            radioGroup.addView(radioButton)
                        }
                        radioGroup.requestFocus()

                        showContent()
                    }
                    is Result.Failure -> {
                        // A null description falls back to the common retry text inside
                        // loadReasonError.
                        loadReasonError(it.reason.errorDesc)
                    }
                    is Result.Loading -> {
                        showLoadingReason()

                    }
                }

            },
            owner = this
        )

        launchWhenStarted(
            viewModel.actionReportIssues.onEach {
                // Null emissions are ignored, so the sheet reacts only to a real send result.
                if (it != null) {

                    when (it) {
                        is Result.Success -> {
                            val data = it.successData
                            toast(
                                message = getString(R.string.report_sent)
                            )
                            // On success the user sees the sent toast and the sheet closes, which
                            // also hides the keyboard in onDismiss.
                            dismiss()

                        }
                        is Result.Failure -> {
                            toast(
                                message = it.reason.errorDesc
                            )
                            // On failure the submit button is shown again so the user can resend
                            // with the same selection.
                            showContent()
                        }
                        is Result.Loading -> {
                            showLoadingSendReport()

                        }
                    }

                }
            },
            this
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // skipCollapsed makes the sheet skip its collapsed state, so dragging it down hides it
        // instead of collapsing it.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also {
            dialog = it
            dialog.behavior.skipCollapsed = true
        }
    }

    private fun loadReasonError(errMsg: String? = null) {
        errorStateLayout.visibility = View.VISIBLE
        progressLoadReason.visibility = View.GONE
        errorText.text = errMsg ?: getString(R.string.common_error_retry)

        // The listener is set again on every error. Retry calls reportGetList, and the list flow
        // is then expected to emit Loading, which hides this layout.
        errorButtonRetry.setOnClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(view: View) {
        viewModel.reportGetList()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        // This is -1 when no button is checked. No reason then matches, and the toast below is
        // shown.
        val idReport = radioGroup.checkedRadioButtonId

        // lastOrNull means that if two reasons hash to the same id, the later one in the list
        // wins.
        listReason.lastOrNull { it.id.hashCode() == idReport }?.let {
            //Editable Content
            if (it.detail_required) {
                val content = edtContent.text.toString()

                // The text watcher already disables the button while the field is empty. This
                // check sets an inline error as a second guard.
                if (TextUtils.isEmpty(content)) {
                    edtContent.error = "Enter issues please!"
                } else {
                    report(it)
                }
            } else {

                report(it)
            }
        } ?: run {
            Toast.makeText(
                context,
                getString(R.string.common_error_retry),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun report(it: ReasonReport) {

        // The code is the current epoch time in milliseconds, as a decimal string.
        val code = System.currentTimeMillis().toString()
        val reason = it.id
        // The message is sent only for reasons that require detail. Otherwise it is null, and the
        // field has already been cleared by the checked-change listener.
        val message: String? = if (it.detail_required) {
            edtContent.text.toString()
        } else {
            null
        }
        // The reported object is always the member passed in the navigation args, with type
        // "user". The room id from the same args goes in the context.
        val objectType = ReportObjective(
            id = args.member.id,
            type = "user"
        )
        val context = ReportContext(
            room_id = args.member.roomId
        )
        viewModel.reportIssues(
            ReportBody(
                code,
                reason,
                message,
                objectType,
                context
            )
        )
    }


    /**
     * Returns the sheet to its usable state after a load or a failed send by hiding every spinner
     * and the error layout.
     */
    private fun showContent() {
        errorStateLayout.visibility = View.GONE
        progressLoadReason.visibility = View.GONE
        progressSending.visibility = View.GONE
        radioGroup.isEnabled = true
        submitButton.visibility = View.VISIBLE

    }

    private fun showLoadingReason() {
        progressLoadReason.visibility = View.VISIBLE
        progressSending.visibility = View.GONE
        radioGroup.isEnabled = false
        submitButton.visibility = View.INVISIBLE
        errorStateLayout.visibility = View.GONE

    }

    /**
     * Unlike showLoadingReason, this leaves the error layout and the reason spinner untouched,
     * because it only runs while the content is showing.
     */
    private fun showLoadingSendReport() {
        radioGroup.isEnabled = false
        submitButton.visibility = View.INVISIBLE
        progressSending.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate so the rounded keyboard style is set before onCreateDialog
        // builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomDialog_Rounded_Keyboard)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_report_student_issues, container, false)
    }

    override fun onDestroyView() {
        // Removes the radio buttons that the list collector added by hand.
        radioGroup.removeAllViews()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The detail field may have opened the soft keyboard, so it is hidden whenever the sheet
        // goes away, whichever way it is dismissed.
        KeyboardUtils.hideSoftInput(activity)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The colours are resolved here because requireContext needs the fragment to be attached.
        // The three colour fields below all derive from them.
        colorNormal = ContextCompat.getColor(requireContext(), R.color.gray_400)
        colorSelect = ContextCompat.getColor(
            requireContext(),
            R.color.colorPrimary
        )
        colorButtonDisable = ColorStateList.valueOf(colorNormal)

        colorButtonEnable = ColorStateList.valueOf(colorSelect)

        // The minus sign on state_checked means "not checked", so the first state maps to
        // colorNormal and the checked state to colorSelect.
        colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                colorNormal,
                colorSelect
            )
        )


        radioGroup = view.findViewById(R.id.radioGroup)
        edtContent = view.findViewById(R.id.edt_issue_reason)
        closeButton = view.findViewById(R.id.close_button)
        submitButton = view.findViewById(R.id.report_submit_button)
        progressLoadReason = view.findViewById(R.id.progressBarLoadReason)
        progressSending = view.findViewById(R.id.progressBarSendReport)
        errorStateLayout = view.findViewById(R.id.layout_error_state)
        errorText = view.findViewById(R.id.error_text)
        errorButtonRetry = view.findViewById(R.id.error_button_retry)

        // When the checked reason needs detail, the field is shown and focused, the sheet expands
        // to make room for the keyboard, and submit is disabled until text is typed. For any other
        // reason the field is hidden and cleared, and submit is enabled.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->

            listReason.find { it.id.hashCode() == checkedId && it.detail_required }
                ?.let {
                    edtContent.visibility = View.VISIBLE
                    edtContent.requestFocus()
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    KeyboardUtils.showSoftInput(edtContent, context)
                    submitButton.isEnabled = false
                    ViewCompat.setBackgroundTintList(
                        submitButton,
                        colorButtonDisable
                    )

                } ?: run {
                // The field is hidden before setText(null), so the text watcher's visibility check
                // skips it and does not disable submit again.
                edtContent.visibility = View.GONE
                KeyboardUtils.hideSoftInput(edtContent)
                edtContent.setText(null)
                edtContent.clearFocus()
                submitButton.isEnabled = true
                ViewCompat.setBackgroundTintList(
                    submitButton,
                    colorButtonEnable
                )
            }
        }

        closeButton.setOnClickListener { onCloseClick(it) }
        edtContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }


            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit clears the error set by onSubmitClick.
                edtContent.error = null
                // The button is toggled only while the field is visible. For example, after typing
                // "a" then deleting it, submit goes enabled and then disabled again.
                if (edtContent.visibility == View.VISIBLE) {
                    if (TextUtils.isEmpty(s)) {
                        submitButton.isEnabled = false
                        ViewCompat.setBackgroundTintList(
                            submitButton,
                            colorButtonDisable
                        )
                    } else {
                        ViewCompat.setBackgroundTintList(
                            submitButton,
                            colorButtonEnable
                        )
                        submitButton.isEnabled = true
                    }
                }

            }
        })

        submitButton.setOnClickListener { onSubmitClick(it) }
        // The collectors are registered before the list request, and they rely on the views bound
        // above.
        initObserve()

        viewModel.reportGetList()
    }
}
