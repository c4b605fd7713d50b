package com.dornevia.mod.level

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.domain.level.UseCaseRateUsers
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.invisible
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.level.adapter.LevelPickerAdapter
import com.dornevia.mod.level.adapter.LevelPickerItemDecoration
import com.dornevia.mod.level.adapter.PeriodicalAssessmentAdapter
import com.dornevia.mod.level.databinding.PageRateFragmentBinding
import com.dornevia.mod.level.model.LevelButtonType
import com.dornevia.mod.level.model.LevelConfirm
import com.dornevia.mod.level.model.LevelPickers
import com.dornevia.mod.level.model.PeriodicalAssessmentUI
import com.dornevia.mod.level.model.QuickAssessmentUI
import com.dornevia.mod.level.viewmodel.LevelViewModel
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.entities.getQuickAs_GoodAt
import com.dornevia.mod.model.entities.getQuickAs_NeedImprove
import com.dornevia.mod.model.remote.RateComment
import com.dornevia.mod.model.remote.RateType
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One page of the rating flow for a single user. It watches the shared ratingUser flow for that
 * user's entry and fills one of three layouts chosen by rate_type. Rate checks the form and then
 * sends a request, Skip sends a skip for the user, and onPause stores any unfinished input through
 * the view model.
 */
class RatingUserPageFragment :
    BaseFragmentBinding<PageRateFragmentBinding>(PageRateFragmentBinding::inflate) {

    private val localStorage by inject<LocalStorage>()
    /**
     * The view model is shared with the activity scope, so ratingUser holds entries for many
     * users, and each page filters them by its own userId.
     */
    private val viewModel by sharedViewModel<LevelViewModel>()
    /**
     * This is null until initView reads the arguments. Callbacks check it before the `!!` uses.
     */
    var userId: Int? = null

    /**
     * The first callback receives the star label, the item and a click flag. A click opens the
     * comment suggestion dialog for the item. Otherwise the item's state is saved and the label is
     * shown as the average score. The second callback always opens the dialog for the item it
     * gets.
     */
    private val adapterPeriodical by lazy {
        PeriodicalAssessmentAdapter(
            { s, data, isClick ->
                if (isClick) {
                    // The action comes from RatingUserFragmentDirections, so navigation succeeds
                    // only while the found NavController sits on a destination that declares it.
                    if (data != null && userId != null) {
                        findNavController()
                            .navigate(
                                RatingUserFragmentDirections.actionRatingUserFragmentToCommentSuggestionDialog(
                                    data,
                                    userId!!
                                )
                            )
                    }
                } else {
                    if (data != null && userId != null) {
                        // The changed item is stored in the view model before the label updates,
                        // so the state survives a later redraw from ratingUser.
                        viewModel.saveStatePeriodicalUI(userId!!, data)
                    }
                    showStar(s)
                }
            },
            {
                if (userId != null) {
                    findNavController()
                        .navigate(
                            RatingUserFragmentDirections.actionRatingUserFragmentToCommentSuggestionDialog(
                                it,
                                userId!!
                            )
                        )
                }
            }
        )
    }

    /**
     * Both fields are assigned only in showSubLevelUp. In the other modes they stay null, so reads
     * through them yield null comments.
     */
    private var fragmentGoodAt: CommentSuggestionFragment? = null
    private var fragmentNeedImprove: CommentSuggestionFragment? = null

    /**
     * Picking a level asks for periodical suggestions for that level id. The result comes back
     * through ratingUser into showData.
     */
    private val adapterLevel by lazy {
        LevelPickerAdapter {
            viewModel.getPeriodicalSuggest(userId, it.id)
        }
    }

    companion object {
        /**
         * The GOOD_AT and NEED_TO_IMPROVE keys name the two halves of the quick assessment maps
         * and of the quickStateUI lookups.
         */
        private const val NEED_TO_IMPROVE = "need_to_improve"
        private const val NEED_TO_IMPROVE_TITLE = "Need to improve"
        private const val GOOD_AT = "good_at"
        private const val GOOD_AT_TITLE = "Good at"
        private const val ARGS_USER = "user"
        /**
         * The id travels in the arguments bundle, and initView reads it back under ARGS_USER.
         */
        fun newInstance(userId: Int) =
            RatingUserPageFragment().apply {
                arguments =
                    bundleOf(
                        ARGS_USER to userId,
                    )
            }
    }

    override fun initView(view: View) {
        arguments?.apply {
            // Bundle.getInt returns 0 when the key is absent, so a page with arguments but no id
            // gets userId 0, not null.
            userId = getInt(ARGS_USER)
        }

        val decoration = LevelPickerItemDecoration(
            binding.recyclerViewLevel.resources.getDimensionPixelOffset(R.dimen.default_margin)
        )

        binding.recyclerViewPeriodical.adapter = adapterPeriodical
        val layoutManager =
            GridLayoutManager(requireContext(), 2)
        // A span size of 2 in a 2-span grid makes every item fill a full row, so the picker lays
        // out as one column.
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = 2
            }
        binding.recyclerViewLevel.adapter = adapterLevel
        binding.recyclerViewLevel.layoutManager = layoutManager
        binding.recyclerViewLevel.addItemDecoration(decoration)
    }

    override fun initObserve() {
        // The collection is tied to the view lifecycle and pauses below STARTED. collectLatest
        // cancels the previous showData pass when a newer list arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.ratingUser.collectLatest { data ->
                val item = data.lastOrNull { it.user.user_id == userId }
                item?.let { showData(item) }
            }
        }
    }

    private var levelConfirmed: LevelConfirm? = null

    /**
     * The entry is kept in levelConfirmed for Skip, Rate and onPause. A rate_type outside the
     * three handled ones fills only the periodical list.
     */
    private fun showData(data: LevelConfirm) {
        levelConfirmed = data
        adapterPeriodical.submitData(data)
        when (levelConfirmed?.user?.rate_type) {
            RateType.SubLevelUp -> {
                showSubLevelUp(data)
            }
            RateType.LevelUp -> {
                showLevelUp(data)
            }
            RateType.ConfirmLevel -> {
                showRateTesting(data)
            }
            else -> {}
        }
        // A non-null but empty suggestion list still counts as present. The scroll runs only when
        // the star group turns from hidden to visible. It is posted so that spaceLevel.y is read
        // after layout.
        if (data.periodicalSuggest != null) {
            if (!binding.groupRateStar.isVisible) {
                visible(binding.groupRateStar)
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(
                        0,
                        binding.spaceLevel.y.toInt(),
                        250
                    )
                }
            }
        } else {
            gone(binding.groupRateStar)
        }
    }

    /**
     * Called from the periodical adapter callback with the label it supplies, shown unchanged.
     */
    fun showStar(star: String) {
        binding.textAverageScoreNumber.text = star
    }

    /**
     * Runs when either child fragment changes. A map is built only when both halves have a
     * selected comment or non-empty other text. Example: one good-at chip, no need-improve chip
     * and "" as other text gives null, which clears the saved quick state. Empty other text is
     * stored as null.
     */
    private val listenerQuickAssessmentUI: (List<RateComment>) -> Unit = {
        var data: Map<String, QuickAssessmentUI>? = null
        if (binding.goodAt.isVisible) {
            val goodAt = fragmentGoodAt?.comment
            val otherComment = fragmentGoodAt?.otherComment
            val needImprove = fragmentNeedImprove?.comment
            val otherNeedImprove = fragmentNeedImprove?.otherComment
            if (
                ((!goodAt.isNullOrEmpty()) || otherComment.isNullOrEmpty().not()) &&
                (!needImprove.isNullOrEmpty() || otherNeedImprove.isNullOrEmpty().not())
            ) {
                data = mapOf(
                    GOOD_AT to QuickAssessmentUI(
                        goodAt,
                        if (!otherComment.isNullOrEmpty()) otherComment else null
                    ),
                    NEED_TO_IMPROVE to QuickAssessmentUI(
                        needImprove,
                        if (!otherNeedImprove.isNullOrEmpty()) otherNeedImprove else null
                    )
                )
            }
        }
        if (userId != null) {
            viewModel.saveQuickAssessment(userId!!, data)
        }
    }

    /**
     * ColorUtils alpha runs from 0 to 255, so 10 gives a faint tint of the text colour. Example:
     * 0xFF2196F3 becomes 0x0A2196F3.
     */
    private fun setChipColor(chip: Chip, color: Int) {
        chip.setTextColor(color)
        chip.chipBackgroundColor =
            ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 10))
    }

    private fun showSubLevelUp(data: LevelConfirm) {
        //get suggest Periodical
        if (data.periodicalSuggest.isNullOrEmpty()) {
            // Suggestions are requested only when none are loaded yet. current_level must be
            // non-null here because of the `!!`.
            viewModel.getPeriodicalSuggest(userId, data.user.current_level!!.id)
        }

        //get goodAt Quick assessment
        val quickAsGoodAt = data.user.getQuickAs_GoodAt()
        if (quickAsGoodAt != null) {
            // The cast is non-nullable, so the layout must host a CommentSuggestionFragment under
            // good_at whenever this section is shown.
            fragmentGoodAt =
                childFragmentManager.findFragmentById(R.id.good_at) as CommentSuggestionFragment

            // Selections saved in quickStateUI are restored. A missing other comment defaults to
            // "".
            fragmentGoodAt?.setData(
                GOOD_AT_TITLE,
                quickAsGoodAt,
                false,
                data.quickStateUI?.get(GOOD_AT)?.comments,
                data.quickStateUI?.get(GOOD_AT)?.other_comment ?: ""
            )
            // Both child fragments share one listener, which reads both fragments on every change.
            fragmentGoodAt?.setListener(listenerQuickAssessmentUI)
            visible(binding.goodAt)
        } else {
            gone(binding.goodAt)
        }

        //get needimprove quick assessment
        val quickAsNeedImprove = data.user.getQuickAs_NeedImprove()
        if (quickAsNeedImprove != null) {
            fragmentNeedImprove =
                childFragmentManager.findFragmentById(R.id.need_improve) as CommentSuggestionFragment

            fragmentNeedImprove?.setData(
                NEED_TO_IMPROVE_TITLE,
                quickAsNeedImprove,
                false,
                data.quickStateUI?.get(NEED_TO_IMPROVE)?.comments,
                data.quickStateUI?.get(NEED_TO_IMPROVE)?.other_comment ?: ""
            )
            fragmentNeedImprove?.setListener(listenerQuickAssessmentUI)
            visible(binding.needImprove)
        } else {
            gone(binding.needImprove)
        }

        gone(binding.levelUpContainer)
    }

    private fun showLevelUp(data: LevelConfirm) {
        //get suggest Periodical
        if (data.periodicalSuggest.isNullOrEmpty()) {
            // This uses the same lazy suggestion request as the sub-level-up mode, with the same
            // non-null requirement on current_level.
            viewModel.getPeriodicalSuggest(userId, data.user.current_level!!.id)
        }

        visible(binding.levelUpContainer)
        gone(binding.spaceLevel)
        gone(binding.recyclerViewLevel)

        val color = ContextCompat.getColor(requireContext(), R.color.accent)
        // The level is looked up by id in the locally stored levels. If the list is null or has no
        // match, the chip keeps whatever text and colour it had before. A level without a colour
        // string gets the accent colour.
        localStorage.levels
            ?.lastOrNull { it.id == data.user.current_level?.id }
            ?.let { listLevel ->
                binding.levelUpInclude.levelCurrent.text = listLevel.name
                setChipColor(
                    binding.levelUpInclude.levelCurrent,
                    listLevel.color?.let { Color.parseColor(it) } ?: color
                )
            }

        localStorage.levels
            ?.lastOrNull { it.id == data.user.next_level?.id }
            ?.let { levelAfter ->
                binding.levelUpInclude.levelAfter.text = levelAfter.name
                setChipColor(
                    binding.levelUpInclude.levelAfter,
                    levelAfter.color?.let { Color.parseColor(it) } ?: color
                )
            }

        // The listeners capture this data and are set again on every showData, so a click always
        // refers to the latest entry.
        binding.levelUpInclude.buttonConfirm.setOnClickListener {
            viewModel.levelUpConfirmed(data)
        }

        binding.levelUpInclude.buttonReject.setOnClickListener {
            viewModel.levelUpReject(data)
        }
        // The visibility of the level-up panel's parts follows the entry's button state.
        showType(data.type)
        gone(binding.goodAt)
        gone(binding.needImprove)
    }

    private fun showRateTesting(data: LevelConfirm) {
        // The list is built as: the "Unqualified" level first, searched in adult_levels and then
        // in kid_levels, then an "Adult levels" section, then a "Kid levels" section. An item is
        // marked when its id equals data.level.
        val list = arrayListOf<LevelPickers>()

        // Example: adult [Unqualified id 1, A1 id 2], no kid levels, level 2. The list becomes
        // Unqualified (unmarked), Section "Adult levels", Unqualified (unmarked), A1 (marked).
        var unqualified =
            data.user.adult_levels?.lastOrNull { it.name == "Unqualified" }
        if (unqualified == null) {
            unqualified =
                data.user.kid_levels?.lastOrNull { it.name == "Unqualified" }
        }
        unqualified?.let {
            list.add(
                LevelPickers.LevelItem(
                    it,
                    data.level == it.id
                )
            )
        }

        if (data.user.adult_levels?.isNotEmpty() == true) {
            list.add(LevelPickers.Section("Adult levels"))
            data.user.adult_levels?.let { adults ->
                adults.forEach {
                    list.add(
                        LevelPickers.LevelItem(
                            it,
                            data.level == it.id
                        )
                    )
                }
            }
        }

        if (data.user.kid_levels?.isNotEmpty() == true) {
            list.add(LevelPickers.Section("Kid levels"))
            data.user.kid_levels?.let { kids ->
                kids.forEach {
                    list.add(
                        LevelPickers.LevelItem(
                            it,
                            data.level == it.id
                        )
                    )
                }
            }
        }

        // With no levels at all, the picker and its spacer are hidden instead of showing an empty
        // list.
        if (list.isNotEmpty()) {
            adapterLevel.submitList(list)
            visible(binding.spaceLevel)
            visible(binding.recyclerViewLevel)
        } else {
            gone(binding.spaceLevel)
            gone(binding.recyclerViewLevel)
        }
        gone(binding.levelUpContainer)
        gone(binding.goodAt)
        gone(binding.needImprove)
    }

    /**
     * NeedConfirm leaves levelCurrent untouched, so it keeps the visibility from an earlier pass.
     * Any other value changes nothing.
     */
    private fun showType(type: LevelButtonType) {
        when (type) {
            LevelButtonType.Confirmed -> {
                gone(binding.levelUpInclude.levelCurrent)
                gone(binding.levelUpInclude.arrowDown)
                visible(binding.levelUpInclude.levelAfter)
                invisible(binding.levelUpInclude.buttonConfirm)
                invisible(binding.levelUpInclude.buttonReject)
                visible(binding.levelUpInclude.confirmedText)
                gone(binding.levelUpInclude.rejectedText)
            }
            LevelButtonType.Rejected -> {
                visible(binding.levelUpInclude.levelCurrent)
                gone(binding.levelUpInclude.arrowDown)
                gone(binding.levelUpInclude.levelAfter)
                invisible(binding.levelUpInclude.buttonConfirm)
                invisible(binding.levelUpInclude.buttonReject)
                gone(binding.levelUpInclude.confirmedText)
                visible(binding.levelUpInclude.rejectedText)
            }
            // Only this state shows the confirm and reject buttons. confirm relies on that: a
            // visible confirm button means the user has not yet decided.
            LevelButtonType.NeedConfirm -> {
                visible(binding.levelUpInclude.levelAfter)
                visible(binding.levelUpInclude.arrowDown)
                visible(binding.levelUpInclude.buttonConfirm)
                visible(binding.levelUpInclude.buttonReject)
                gone(binding.levelUpInclude.confirmedText)
                gone(binding.levelUpInclude.rejectedText)
            }
            else -> {}
        }
    }

    override fun initListener() {
        // Skip does nothing until an entry has been shown.
        binding.buttonSkip.setOnClickListener {
            levelConfirmed?.let {
                skip(it)
            }
        }
        // Rate first asks for confirmation. Only the positive answer runs confirm, and the
        // negative one dismisses the dialog.
        binding.buttonRate.setOnClickListener {
            DialogUtil.showMessage(
                requireContext(),
                null,
                context?.resources?.getString(R.string.title_alert_reminder_rate),
                context?.resources?.getString(R.string.action_alert_sure),
                context?.resources?.getString(R.string.action_alert_let_me_check),
                { _, _ ->
                    levelConfirmed?.let { confirm(it) }
                },
                { _, _ ->
                    DialogUtil.dismiss()
                }
            )
        }
    }

    private fun confirm(data: LevelConfirm) {
        // Each periodical item becomes a request carrying its group, its star score, the ids of
        // its chosen comments and its free text.
        val periodicalRequest = adapterPeriodical.currentList.map {
            UseCaseRateUsers.PeriodicalAssessmentRequest(
                it.data.group,
                it.star,
                it.comments?.map { item -> item.id },
                it.other_comment
            )
        }
        // This applies the same two-halves rule as listenerQuickAssessmentUI, but sends comment
        // ids.
        var quickRequest: Map<String, UseCaseRateUsers.QuickAssessmentRequest>? = null
        if (binding.goodAt.isVisible) {
            val goodAt = fragmentGoodAt?.comment?.map { it.id }
            val otherComment = fragmentGoodAt?.otherComment
            val needImprove = fragmentNeedImprove?.comment?.map { it.id }
            val otherNeedImprove = fragmentNeedImprove?.otherComment

            if (
                ((!goodAt.isNullOrEmpty()) || otherComment.isNullOrEmpty().not()) &&
                (!needImprove.isNullOrEmpty() || otherNeedImprove.isNullOrEmpty().not())
            ) {
                quickRequest = mapOf(
                    GOOD_AT to UseCaseRateUsers.QuickAssessmentRequest(
                        goodAt,
                        if (!otherComment.isNullOrEmpty()) otherComment else null
                    ),
                    NEED_TO_IMPROVE to UseCaseRateUsers.QuickAssessmentRequest(
                        needImprove,
                        if (!otherNeedImprove.isNullOrEmpty()) otherNeedImprove else null
                    )
                )
            }
        }
        // The checks run in order and stop at the first failure. A score of 0 means some
        // periodical item is still unrated.
        if (periodicalRequest.any { item -> item.score == 0 }) {
            showErrorPopup()
            return
        }
        // A sub-level-up rating needs both quick assessment halves filled.
        if (data.user.rate_type == RateType.SubLevelUp && quickRequest == null) {
            showErrorPopup()
            return
        }
        // A level-up rating is blocked while the confirm button is visible, that is, while the
        // button state is still NeedConfirm.
        if (data.user.rate_type == RateType.LevelUp && binding.levelUpInclude.buttonConfirm.isVisible) {
            showErrorPopup()
            return
        }

        // Confirmed or SubLevelUp targets next_level. NeedConfirm targets the level picked in
        // data.level. A LevelUp entry cannot reach that branch, because of the check above. Any
        // other case keeps current_level.
        val levelUpChoice =
            if (data.type == LevelButtonType.Confirmed || data.user.rate_type == RateType.SubLevelUp) {
                data.user.next_level?.id
            } else if (data.type == LevelButtonType.NeedConfirm) {
                data.level
            } else {
                data.user.current_level?.id
            }
        // If the chosen level id is null, no request is built and the error popup is shown
        // instead.
        val request = levelUpChoice?.let {
            UseCaseRateUsers.RateUserRequest(
                data.user.user_id,
                it,
                periodicalRequest,
                quickRequest
            )
        }
        request?.let {
            viewModel.rateConfirmed(request)
        } ?: kotlin.run {
            showErrorPopup()
        }
    }

    private fun showErrorPopup() {
        DialogUtil.message(
            requireContext(),
            getString(R.string.ui_common_notice),
            getString(R.string.not_complete_form),
            "OK"
        )
    }

    /**
     * This mirrors confirm without any checks and keeps the full comment objects. It has no
     * NeedConfirm branch, so that state is saved with current_level.
     */
    private fun saveStateUI(data: LevelConfirm) {
        val periodicalRequest = adapterPeriodical.currentList.map {
            PeriodicalAssessmentUI(
                it.data.group,
                it.star,
                it.comments,
                it.other_comment
            )
        }
        // The quick state is built with the same rule as in confirm, so half-filled input is saved
        // as null.
        var quickRequest: Map<String, QuickAssessmentUI>? = null
        if (binding.goodAt.isVisible) {
            val goodAt = fragmentGoodAt?.comment
            val otherComment = fragmentGoodAt?.otherComment
            val needImprove = fragmentNeedImprove?.comment
            val otherNeedImprove = fragmentNeedImprove?.otherComment

            if (
                ((!goodAt.isNullOrEmpty()) || otherComment.isNullOrEmpty().not()) &&
                (!needImprove.isNullOrEmpty() || otherNeedImprove.isNullOrEmpty().not())
            ) {
                quickRequest = mapOf(
                    GOOD_AT to QuickAssessmentUI(
                        goodAt,
                        if (!otherComment.isNullOrEmpty()) otherComment else null
                    ),
                    NEED_TO_IMPROVE to QuickAssessmentUI(
                        needImprove,
                        if (!otherNeedImprove.isNullOrEmpty()) otherNeedImprove else null
                    )
                )
            }
        }

        val levelUpChoice =
            if (data.type == LevelButtonType.Confirmed || data.user.rate_type == RateType.SubLevelUp) {
                data.user.next_level?.id
            } else {
                data.user.current_level?.id
            }
        // An unrated or partly rated form is still saved here.
        viewModel.saveState(data.user.user_id, levelUpChoice, periodicalRequest, quickRequest)
    }

    private fun skip(data: LevelConfirm) {
        viewModel.rateSkipped(data.user.user_id)
    }

    /**
     * Unsaved input is stored before the fragment pauses, but only once an entry has been shown.
     */
    override fun onPause() {
        levelConfirmed?.let { saveStateUI(it) }
        super.onPause()
    }
}
