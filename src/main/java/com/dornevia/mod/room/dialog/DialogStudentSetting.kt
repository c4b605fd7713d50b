/*
 * Shows a bottom sheet for one room member and turns the host's choices about that member into
 * navigation results. initView fills the avatar, name, level chip, last-rated time, switches and
 * country from the navigation argument and from the levels and countries in LocalStorage, then
 * attaches the listeners. The kick, rate, restrict-talking and camera actions each put a
 * MemberEntity into the previous back-stack entry's SavedStateHandle under a companion key and pop
 * this sheet. The close button only dismisses, and the report action navigates onward with the
 * member as its argument.
 */
package com.dornevia.mod.room.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.extensions.dp2px
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.MemberEntity
import com.dornevia.mod.room.R
import com.dornevia.mod.room.databinding.DialogStudentSettingsBinding
import com.dornevia.user.common.base.BaseBottomDialogBinding
import org.koin.android.ext.android.inject

class DialogStudentSetting :
    BaseBottomDialogBinding<DialogStudentSettingsBinding>(DialogStudentSettingsBinding::inflate) {

    /**
     * Result keys shared with the screen below, which must read its SavedStateHandle under the
     * same strings this sheet writes.
     */
    companion object {
        const val TAG = "student_setting_dialog"
        const val RESULT_STUDENT_SETTING_KICK_OUT = "RESULT_STUDENT_SETTING_KICK_OUT"
        const val RESULT_STUDENT_SETTING_LEVEL_EVALUATE = "RESULT_STUDENT_SETTING_LEVEL_EVALUATE"
        const val RESULT_STUDENT_SETTING_RATE_EVALUATE = "RESULT_STUDENT_SETTING_RATE_EVALUATE"
        const val RESULT_STUDENT_SETTING_RESTRICT_TALK = "RESULT_STUDENT_SETTING_RESTRICT_TALK"
        const val RESULT_STUDENT_SETTING_TURN_OFF_CAMERA = "RESULT_STUDENT_SETTING_TURN_OFF_CAMERA"
        const val RESULT_STUDENT_SETTING_REPORT_ISSUES = "RESULT_STUDENT_SETTING_REPORT_ISSUES"
    }

    private val localStorage: LocalStorage by inject()

    private val args: DialogStudentSettingArgs by navArgs()
    /**
     * These are fallbacks only until initView replaces all four with resource colors; the Level
     * pair styles a rated chip and the NotRate pair styles an unrated one.
     */
    private var colorTextLevel: Int = Color.RED
    private var colorBgLevel: Int = Color.RED
    private var colorTextNotRate: Int = Color.GRAY
    private var colorBgNotRate: Int = Color.GRAY
    override fun initView(view: View) {
        colorTextLevel = ContextCompat.getColor(requireContext(), R.color.accent)
        colorBgLevel = ContextCompat.getColor(requireContext(), R.color.accent_10)
        colorTextNotRate = ContextCompat.getColor(requireContext(), R.color.gray_500)
        colorBgNotRate = ContextCompat.getColor(requireContext(), R.color.gray_200)
        binding.imAvatar.loadAvatar(args.member.avatar)
        binding.tvName.text = args.member.name
        // A non-null rated_at means the member has been rated; if the member's level id has no
        // match in the stored levels, the sheet falls back to the "not rated" state.
        args.member.rated_at?.let { rate ->
            localStorage.levels?.firstOrNull { it.id == args.member.level }?.also { level ->
                binding.tvLever.text = level.name
                binding.tvLever.chipBackgroundColor = ColorStateList.valueOf(colorBgLevel)
                binding.tvLever.setTextColor(colorTextLevel)
                // rated_at is read as seconds and scaled to milliseconds, so a value 3600 seconds
                // before now comes out as a phrase like "1 hour ago"; the 1 ms minimum resolution
                // lets spans under a minute show in seconds, and FORMAT_SHOW_DATE shapes older
                // spans that are written as a date.
                val timeAgo =
                    DateUtils.getRelativeTimeSpanString(
                        rate * 1000L,
                        System.currentTimeMillis(),
                        1L,
                        DateUtils.FORMAT_SHOW_DATE
                    )
                binding.tvRateAt.text = resources.getString(R.string.last_rated_at, timeAgo)
            }
        } ?: run {
            binding.tvLever.setText(R.string.not_rate)
            binding.tvLever.chipBackgroundColor = ColorStateList.valueOf(colorBgNotRate)
            binding.tvLever.setTextColor(colorTextNotRate)
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
            // between rated and unrated members.
            binding.tvRateAt.visibility = View.INVISIBLE
        }
        binding.swRestrictedTalking.isChecked = args.member.restricted_talking
        // Checked means the camera is off, so allowCamera is inverted: false gives checked and
        // true gives unchecked, while a null allowCamera leaves the switch unchecked.
        binding.swTurnOffCamera.isChecked = args.member.allowCamera?.not() ?: false
        // The rate button shows only when need_evaluate is true; a null value hides it.
        binding.tvRate.isVisible = args.member.need_evaluate ?: false

        // The view is hidden when the member has no country code or no stored country matches it.
        // The inner let yields Unit on a match and null otherwise, and only that null reaches the
        // run. With duplicate codes, findLast picks the last entry.
        args.member.country?.let { code ->
            localStorage.countries?.findLast { item -> item.code == code }?.let {
                binding.country.visible()
                val template = "%s %s".format(it.emoji, it.name)
                val text = SpannableString(template)
                // Enlarges only the emoji. The span covers 0 until emoji.length, counted in UTF-16
                // units so a multi-unit flag is covered whole, and the name after the space keeps
                // the view's own size.
                text.setSpan(AbsoluteSizeSpan(18.dp2px), 0, it.emoji.length, 0)
                binding.country.text = text
            }
        } ?: run {
            binding.country.gone()
        }
        // Listeners are attached only after the switches have their initial state; setting
        // isChecked with a listener already in place would fire it, write a result and pop the
        // sheet on open.
        initListener()
    }

    override fun initListener() {
        with(binding) {
            // Closes without writing any result, so the screen below sees no change.
            imClose.setOnClickListener { dismissAllowingStateLoss() }
            // Sends a copy rather than the argument itself: checking gives allowCamera = false and
            // unchecking gives true. Any toggle, on or off, ends the sheet, because the handler
            // pops it.
            swTurnOffCamera.setOnCheckedChangeListener { _, isChecked ->
                turnOffCamera(
                    args.member.copy(
                        allowCamera = isChecked.not()
                    )
                )
            }
            // The copy carries restricted_talking equal to the new switch state.
            swRestrictedTalking.setOnCheckedChangeListener { _, isChecked ->
                restrictedTalkingChange(
                    args.member.copy(
                        restricted_talking = isChecked
                    )
                )
            }
            tvRate.setOnClickListener { levelEvaluate() }
            tvKick.setOnClickListener { kickOut() }
            tvReportStudentIssues.setOnClickListener { reportIssues() }
        }
    }

    override fun initObserve() {
    }

    /**
     * Writes the result before popping, while this sheet is still on top. If there is no previous
     * entry, no result is written, but the sheet still closes.
     */
    private fun kickOut() {
        val previousBackStackEntry = findNavController().previousBackStackEntry
        previousBackStackEntry?.savedStateHandle?.set(RESULT_STUDENT_SETTING_KICK_OUT, args.member)
        findNavController().popBackStack()
    }

    private fun levelEvaluate() {
        // Read before the pop below, because once this sheet is gone previousBackStackEntry would
        // name a different, lower entry.
        val previousBackStackEntry = findNavController().previousBackStackEntry
        // Popped first: the room opens the rating straight from the result, which must not land
        // above this dialog and be popped in its place.
        findNavController().popBackStack()
        previousBackStackEntry?.savedStateHandle?.set(
            RESULT_STUDENT_SETTING_RATE_EVALUATE,
            args.member
        )
    }

    private fun reportIssues() {
        // Unlike the other actions, this writes no result and does not pop this sheet itself; the
        // member travels as an argument of the next destination.
        val directions = DialogStudentSettingDirections.actionRoomToReportStudentIssuesDialog(args.member)
        findNavController().navigate(directions)
    }

    /**
     * Posts the member with only restricted_talking changed, then pops, in the same order as
     * kickOut.
     */
    private fun restrictedTalkingChange(memberEntity: MemberEntity) {
        val previousBackStackEntry = findNavController().previousBackStackEntry
        previousBackStackEntry?.savedStateHandle?.set(
            RESULT_STUDENT_SETTING_RESTRICT_TALK,
            memberEntity
        )
        findNavController().popBackStack()
    }

    private fun turnOffCamera(memberEntity: MemberEntity) {
        val previousBackStackEntry = findNavController().previousBackStackEntry
        previousBackStackEntry?.savedStateHandle?.set(
            RESULT_STUDENT_SETTING_TURN_OFF_CAMERA,
            memberEntity
        )
        findNavController().popBackStack()
    }
}
