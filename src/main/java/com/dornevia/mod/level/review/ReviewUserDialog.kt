/*
 * Runs a full-screen review of one user: first a yes/no question, then one ViewPager2 page per
 * criterion where each section gets a score, then a finish view showing the returned ratings.
 * Criteria come from a JSON draft in local storage when one exists, otherwise from
 * ReviewUserViewModel. Score changes and Next presses write listCriteria back to storage, so the
 * draft survives reopening. numberStep is 1-based and drives the pager index, the progress bar and
 * whether Next is enabled. Submission rebuilds the request from the stored draft, and a successful
 * response clears the draft and switches to the finish layout.
 */
package com.dornevia.mod.level.review

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.hideSoftKeyboard
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.utils.turnScreenOnAndKeyguardOff
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.level.CriteriaParams
import com.dornevia.mod.domain.level.ReviewUserParams
import com.dornevia.mod.domain.level.SaveCriteriaParams
import com.dornevia.mod.domain.level.SectionParams
import com.dornevia.mod.domain.level.SubmitCriteriaBody
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.level.R
import com.dornevia.mod.level.databinding.DialogReviewUserBinding
import com.dornevia.mod.level.review.adapter.ReviewPageAdapter
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.CriteriaEntity
import com.dornevia.mod.model.RatingByScoreEntity
import com.dornevia.mod.model.RatingUserResponse
import com.dornevia.mod.model.prepareLevelRecommendLevel
import com.dornevia.user.common.base.BaseDialogBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.android.ext.android.inject

/**
 * Reads userId, userName, roomId and endRoom from its navigation arguments.
 */
class ReviewUserDialog :
    BaseDialogBinding<DialogReviewUserBinding>(DialogReviewUserBinding::inflate) {
    private val reviewVM: ReviewUserViewModel by inject()
    private val args: ReviewUserDialogArgs by navArgs()
    private val localStorage: LocalStorage by inject()
    /**
     * Enabled from the start, so a system back press goes through onBack, which reports a result
     * to the previous back-stack entry instead of simply dismissing.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    }
    /**
     * Hides the soft keyboard whenever a new page is selected, so a keyboard opened on one
     * criterion does not cover the next.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            hideSoftKeyboard()
        }
    }
    /**
     * Lazy, so every call to setDataViewPager reuses one adapter; each score tap goes through
     * prepareData and then re-checks whether Next may be enabled.
     */
    private val reviewPageAdapter: ReviewPageAdapter by lazy {
        ReviewPageAdapter { scoreId, sectionParams ->
            prepareData(scoreId, sectionParams)
            checkStatusButtonNext()
        }
    }
    /**
     * Number of criteria pages; it stays 0 until a list is loaded and feeds the progress bar max
     * and the last-step check in the Next handler.
     */
    private var totalStep = 0

    private var listCriteria: ArrayList<CriteriaEntity> = arrayListOf()

    /**
     * 1 after a yes answer and 0 after a no; sent as-is in the submit body and checked by
     * checkScore to show the unqualified result.
     */
    private var isUnqualified = 1
    /**
     * True while the opening question is unanswered or after yes is picked; decides whether the
     * answer button moves on to the criteria or goes straight to submission.
     */
    private var isQuestion = true

    /**
     * The adult option sets 2 and the kid option sets 1; the value is persisted in local storage
     * and sent with the review.
     */
    private var objectType = 2

    /**
     * The current page, 1-based, so the pager index and the criteria index are numberStep - 1.
     */
    private var numberStep = 1

    /**
     * Called when the view model delivers criteria; numberStep is left as it is, so a list that
     * arrives while on step 1 opens at the first page.
     */
    internal fun renderConfirmUI(listCriteria: ArrayList<CriteriaEntity>) {
        this.listCriteria = listCriteria
        totalStep = listCriteria.size
        setDataViewPager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog window is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogCustom)
    }

    override fun initListener() {
        binding.viewReviewFinish.buttonConfirm.setOnSingleClickListener {
            // When the review ends the room, confirming goes home; otherwise the user id is handed
            // back through confirmEvaluate.
            if (args.endRoom) {
                dismiss()
                findNavController().navigate(R.id.action_global_to_homeFragment, null, null)
            } else
                confirmEvaluate()
        }

        binding.buttonNext.setOnSingleClickListener {
            // Saving comes first even on the last step, because submission rebuilds the body from
            // local storage, not from listCriteria in memory.
            saveCriteriaData()
            // Example with totalStep 3: presses on steps 1 and 2 move to pager items 1 and 2, and
            // a press on step 3 opens the submit confirmation.
            if (numberStep < totalStep) {
                numberStep += 1
                checkStatusButtonNext()
                binding.viewPagerOptional.setCurrentItem(numberStep - 1, true)
                binding.progressBar.progress = numberStep
                binding.buttonPrevious.visible()
                reviewPageAdapter.resetSections()

            } else {
                submitCriteria()
            }
        }

        // Going back changes no score, so nothing is saved; Previous hides itself again once step
        // 1 is reached.
        binding.buttonPrevious.setOnSingleClickListener {
            if (numberStep > 1) {
                numberStep -= 1
                checkStatusButtonNext()
                binding.viewPagerOptional.setCurrentItem(numberStep - 1, true)
                binding.progressBar.progress = numberStep
                if (numberStep == 1)
                    binding.buttonPrevious.gone()
            }
        }
        binding.viewAnswer.buttonNextAnswer.setOnSingleClickListener {
            // A yes answer reveals the criteria pages; a no answer skips scoring and offers to
            // submit at once, with isUnqualified already 0.
            if (isQuestion) {
                binding.groupAnswer.gone()
                binding.groupContent.visible()
            } else {
                showDialogConfirm()
            }

            // Stored so that reopening skips the question, because initView treats any stored
            // value as already answered.
            localStorage.saveRateUser(if (isQuestion) "Yes" else "No")
            checkStatusButtonNext()
        }
        // Yes and No exclude each other; only the flags change here, and the answer button acts on
        // them.
        binding.viewAnswer.containerYes.setOnSingleClickListener {
            isQuestion = true
            isUnqualified = 1
            binding.viewAnswer.containerYes.isSelected = true
            binding.viewAnswer.containerNo.isSelected = false
        }
        binding.viewAnswer.containerNo.setOnSingleClickListener {
            isQuestion = false
            isUnqualified = 0
            binding.viewAnswer.containerYes.isSelected = false
            binding.viewAnswer.containerNo.isSelected = true
        }
        // Adult and kid exclude each other; each choice is saved at once so initView can restore
        // it.
        binding.containerAdult.setOnSingleClickListener {
            objectType = 2
            binding.ivActiveAdult.isSelected = true
            binding.ivActiveKid.isSelected = false
            localStorage.saveObjectType(objectType)
        }
        binding.containerKid.setOnSingleClickListener {
            objectType = 1
            binding.ivActiveAdult.isSelected = false
            binding.ivActiveKid.isSelected = true
            localStorage.saveObjectType(objectType)
        }
    }

    override fun initObserve() {
        // Only success and failure close the progress dialog here; Loading does nothing. The cast
        // assumes the view model delivers an ArrayList.
        lifecycleScope.launchWhenStarted {
            reviewVM.statusListCriteria.collectLatest {
                if (it is Result.Success) {
                    renderConfirmUI(it.successData as ArrayList<CriteriaEntity>)
                    hideProgressDialog()
                }
                if (it is Result.Failure) {
                    Timber.e("GET_LIST_CRITERIA: error\n${it.reason.errorCode} ${it.reason.errorDesc}")
                    hideProgressDialog()
                }
                if (it is Result.Loading) {
                }
            }
        }
        lifecycleScope.launch {
            // On success the stored draft is removed before the finish view appears, so a later
            // review starts empty.
            reviewVM.statusSubmitCriteria.collectLatest { result ->
                if (result is Result.Success) {
                    val data = result.successData
                    localStorage.removeCriteriaData()
                    openReviewerFinishDialog(data)
                    hideProgressDialog()
                }
                if (result is Result.Failure) {
                    Timber.e("SUBMIT_CRITERIA: error\n${result.reason.errorCode} ${result.reason.errorDesc}")
                    hideProgressDialog()
                }
                if (result is Result.Loading) {
                    showProgressDialog()
                }
            }
        }
    }

    override fun initView(view: View) {
        // Toolbar
        this.initToolbar()
        this.initViewPager()

        // A stored draft takes priority: only an empty or unreadable draft leads to
        // getListCriteria, whose result arrives through initObserve.
        listCriteria = getDataSaveLocal().data

        if (listCriteria.isEmpty())
            reviewVM.getListCriteria()
        else {
            totalStep = listCriteria.size
            setDataViewPager()
        }

        // Any stored value other than 2 selects the kid option.
        objectType = localStorage.getObjectType()

        if (objectType == 2) {
            binding.ivActiveAdult.isSelected = true
            binding.ivActiveKid.isSelected = false
        } else {
            binding.ivActiveKid.isSelected = true
            binding.ivActiveAdult.isSelected = false
        }
        // Yes is preselected to match the default isUnqualified of 1.
        binding.viewAnswer.containerYes.isSelected = true
        // Any stored answer, yes or no, counts as already answered, so the criteria pages show
        // directly.
        isQuestion = localStorage.getRateUser().toString().isEmpty()
        if (isQuestion) {
            binding.groupAnswer.visible()
            binding.groupContent.gone()
        } else {
            binding.groupAnswer.gone()
            binding.groupContent.visible()
        }

        binding.toolbarText.text = "Review ${args.userName}"

        // Lets a restored draft whose current page is fully scored start with Next enabled.
        this.checkStatusButtonNext()
    }

    private fun initViewPager() {
        binding.viewPagerOptional.registerOnPageChangeCallback(pageChangeCallback)
        // Swiping is off, so pages change only through Next and Previous, which keep numberStep
        // and the pager in step.
        binding.viewPagerOptional.isUserInputEnabled = false
        binding.viewPagerOptional.offscreenPageLimit = totalStep - 1
    }

    /**
     * The list is submitted before the adapter is attached, and then the progress bar is synced to
     * numberStep and totalStep.
     */
    private fun setDataViewPager() {
        reviewPageAdapter.submitList(listCriteria)
        binding.viewPagerOptional.adapter = reviewPageAdapter
        setProgress()
    }

    private fun setProgress() {
        binding.progressBar.progress = numberStep
        binding.progressBar.max = totalStep
    }

    private fun initToolbar() {

        // Toolbar
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.setNavigationOnClickListener { onBack() }
        // Registered with this fragment as lifecycle owner, so it stops with the fragment;
        // onDestroyView also removes it.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        activity?.turnScreenOnAndKeyguardOff()

    }

    /**
     * Puts RESULT on the previous back-stack entry as a bundle saying whether any ratings were
     * built (null when ratings is null), then pops. If the review ends the room and there are no
     * ratings, skipping must be confirmed first, and cancelling keeps the dialog open.
     */
    fun onBack() {
        val savedStateHandle =
            findNavController().previousBackStackEntry
                ?.savedStateHandle
        val submitCriteriaBody = prepareDataSubmit()
        val isRating = submitCriteriaBody.ratings?.isNotEmpty()
        val bundle = bundleOf(RESULT to isRating)
        if (args.endRoom && submitCriteriaBody.ratings.isNullOrEmpty()) {

            DialogUtil.message(
                requireContext(),
                getString(R.string.ui_common_notice),
                "Do you want to skip?",
                "OK", "Cancel",
                { _, _ ->
                    savedStateHandle?.set(RESULT, bundle)
                    findNavController().popBackStack()
                })
        } else {
            savedStateHandle?.set(RESULT, bundle)
            findNavController().popBackStack()
        }
    }

    private fun confirmEvaluate() {
        // Passes the reviewed user's id as a string under RESULT_FROM_REVIEW_USER_DIALOG, then
        // closes.
        val savedStateHandle =
            findNavController().previousBackStackEntry
                ?.savedStateHandle
        savedStateHandle?.set(RESULT_FROM_REVIEW_USER_DIALOG, args.userId.toString())
        dismiss()
    }

    internal fun openReviewerFinishDialog(data: List<RatingUserResponse>) {
        // Hides the question, the criteria pages and the top area so that only the finish layout
        // remains.
        binding.groupAnswer.gone()
        binding.groupContent.gone()
        binding.containerTop.gone()
        binding.groupReviewFinish.visible()
        checkScore(data)
    }

    private fun checkScore(data: List<RatingUserResponse>) {
        // A no answer overrides the returned data: the finish view turns red, reads Unqualified
        // and hides the scores.
        if (isUnqualified == 0) {
            ViewCompat.setBackgroundTintList(
                binding.viewReviewFinish.containerScope,
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.red_600)
                )
            )
            binding.viewReviewFinish.tvLevel.text = "Unqualified"
            binding.viewReviewFinish.groupReviewer.gone()
            binding.viewReviewFinish.tvScope.gone()
        } else {
            initViewData(data)
        }
    }

    /**
     * Returns an empty list when nothing is stored or the JSON does not parse, so callers always
     * get a list.
     */
    private fun getDataSaveLocal(): SaveCriteriaParams {
        val json: String = localStorage.getCriteria() ?: ""
        val criteriaData: ArrayList<CriteriaEntity> = if (TextUtils.isEmpty(json)) {
            arrayListOf()
        } else {
            try {
                val type = object : TypeToken<ArrayList<CriteriaEntity>>() {}.type
                Gson().fromJson(json, type)

            } catch (e: Exception) {
                e.printStackTrace()
                arrayListOf()
            }
        }
        return SaveCriteriaParams(criteriaData)
    }

    /**
     * Example: a stored criterion 7 with section 1 (score 4 selected) and section 2 (nothing
     * selected) gives CriteriaParams(7, [SectionParams(1, 4)]). Unscored sections are dropped but
     * the criterion is kept, and if several scores in a section are selected, the last one wins.
     */
    private fun getCriteriaData(): ArrayList<CriteriaParams> {
        return getDataSaveLocal().run {
            val criteriaData = arrayListOf<CriteriaParams>()
            data.forEach { dataItem ->
                val section = arrayListOf<SectionParams>()
                dataItem.sections.forEach { sectionItem ->
                    sectionItem.scores.findLast {
                        it.isSelected == true
                    }?.id?.let {
                        section.add(SectionParams(sectionItem.section_id, it))
                    }
                }
                criteriaData.add(CriteriaParams(dataItem.criteria_id, section))
            }
            return criteriaData
        }
    }

    /**
     * Always builds exactly one reviewer entry, for args.userId, inside a body for args.roomId,
     * with criteria read from storage by getCriteriaData.
     */
    private fun prepareDataSubmit(): SubmitCriteriaBody {
        val reviewUsersData = arrayListOf<ReviewUserParams>()

        val criteriaData = getCriteriaData()
        reviewUsersData.add(
            ReviewUserParams(
                isUnqualified,
                args.userId,
                objectType,
                criteriaData
            )
        )

        return SubmitCriteriaBody(
            args.roomId,
            reviewUsersData
        )
    }

    private fun initViewData(data: List<RatingUserResponse>) {
        // Empty data leaves the finish view unchanged. Otherwise the total point and level come
        // from the first response, and each criterion label gets null text when no entry matches.
        if (data.isNotEmpty()) {

            //getScore of each criteria
            val pronunciation = getPoint(data, "Pronunciation")
            val grammar = getPoint(data, "Grammar")
            val lexicalResource = getPoint(data, "Lexical resource")
            val fluencyCoherence = getPoint(data, "Fluency & Coherence")

            val point = data[0].point?.toString()
            val mLevel = data[0].level ?: 0

            binding.viewReviewFinish.groupReviewer.visible()
            binding.viewReviewFinish.tvScope.visible()

            binding.viewReviewFinish.tvScope.text = point
            binding.viewReviewFinish.tvLevel.text = mLevel.prepareLevelRecommendLevel()

            binding.viewReviewFinish.tvPronunciationScope.text = pronunciation
            binding.viewReviewFinish.tvGrammarScope.text = grammar
            binding.viewReviewFinish.tvLexicalResourceScope.text = lexicalResource
            binding.viewReviewFinish.tvFluencyCoherenceScope.text = fluencyCoherence
        }

    }

    /**
     * Only the first response is searched, and if a criteria name appears twice, the last match is
     * used.
     */
    private fun getPoint(userData: List<RatingUserResponse>, criteriaName: String): String? {

        val rating = userData[0].rating_by_score

        val filtered: RatingByScoreEntity? =
            rating?.findLast { it.criteria_name == criteriaName }
        return filtered?.point?.toString()
    }

    private fun submitCriteria() {
        // Reached from Next on the last step.
        showDialogConfirm(true)
    }

    private fun showDialogConfirm(isResetScore: Boolean = false) {
        // Confirming builds the body and submits it through the view model, with the result
        // handled in initObserve; "let me check" only closes the prompt and leaves the current
        // step open.
        DialogUtil.showMessage(requireContext(),
            null,
            context?.resources?.getString(R.string.title_alert_reminder_rate),
            context?.resources?.getString(R.string.action_alert_sure),
            context?.resources?.getString(R.string.action_alert_let_me_check),
            { _, _ ->
                val body = prepareDataSubmit()
                reviewVM.submitCriteria(body)
            },
            { _, _ ->
                DialogUtil.dismiss()
            })
    }

    /**
     * Called by the adapter on a score tap; it finds the criterion by criteria_id and the section
     * by section_id, then writes listCriteria to storage.
     */
    internal fun prepareData(scoreId: Int, section: SectionParams) {
        listCriteria.forEachIndexed { index, criteriaEntity ->
            if (criteriaEntity.criteria_id == scoreId) {
                criteriaEntity.sections.forEachIndexed { idx, item ->
                    if (item.section_id == section.section_id) {
                        criteriaEntity.sections[idx].copy(scores = item.mapScoreItem(section.score_id))
                    }
                }
                listCriteria[index].copy(sections = criteriaEntity.sections)
            }
        }

        saveCriteriaData()
    }

    private fun saveCriteriaData() {
        // Serializes the whole in-memory list and overwrites any previous draft.
        val data = Gson().toJson(listCriteria)
        localStorage.saveCriteria(data)
    }


    /**
     * Next is enabled only when every section on the current page is selected; with no criteria
     * loaded, the button is left as it is. numberStep must be within 1..listCriteria.size.
     */
    internal fun checkStatusButtonNext() {

        if (listCriteria.isNotEmpty()) {
            val listSections = listCriteria[numberStep - 1].sections
            val isNext = listSections.all { it.isSelected }
            binding.buttonNext.isEnabled = isNext
        }
    }

    override fun onDestroyView() {
        // Both callbacks are released before super so that the binding is still available.
        onBackPressedCallback.isEnabled = false
        onBackPressedCallback.remove()
        binding.viewPagerOptional.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    companion object {
        /**
         * Keys the previous screen reads from its SavedStateHandle.
         */
        const val RESULT = "review_user_result"
        const val RESULT_FROM_REVIEW_USER_DIALOG = "RESULT_FROM_REVIEW_USER_DIALOG"

        fun newInstance(): ReviewUserDialog {
            return ReviewUserDialog()
        }
    }
}
