/*
 * Hosts a full-screen dialog with two flows, chosen by its arguments: rating the members of a
 * room, shown as one non-swipeable page and tab per user, and reviewing one user step by step
 * against a list of criteria. The review answers are kept in memory in listCriteria and mirrored
 * as JSON in LocalStorage, so a partly filled review survives and later reads it back when
 * building the submit body. Results come back through view-model flows collected in initObserve,
 * and every exit path writes a result bundle into the previous back stack entry's savedStateHandle
 * before navigating up.
 */
package com.dornevia.mod.level

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.hideSoftKeyboard
import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.utils.turnScreenOnAndKeyguardOff
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.domain.level.CriteriaParams
import com.dornevia.mod.domain.level.ReviewUserParams
import com.dornevia.mod.domain.level.SaveCriteriaParams
import com.dornevia.mod.domain.level.SectionParams
import com.dornevia.mod.domain.level.SubmitCriteriaBody
import com.dornevia.mod.domain.level.UseCaseRateUsers
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.level.adapter.RatingUserPageAdapter
import com.dornevia.mod.level.databinding.RatingFragmentBinding
import com.dornevia.mod.level.model.LevelConfirm
import com.dornevia.mod.level.review.ReviewUserViewModel
import com.dornevia.mod.level.review.adapter.ReviewPageAdapter
import com.dornevia.mod.level.viewmodel.LevelViewModel
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.CriteriaEntity
import com.dornevia.mod.model.RatingUserResponse
import com.dornevia.mod.model.RoomEvent
import com.dornevia.mod.model.entities.UserAssessmentEntity
import com.dornevia.mod.model.prepareLevelRecommendLevel
import com.dornevia.user.common.base.BaseDialogBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson

import java.util.Calendar

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * initView must run before initObserve's handlers need the argument flags, since those flags pick
 * which groups are shown and which result key onBack writes.
 */
class RatingUserFragment : BaseDialogBinding<RatingFragmentBinding>(RatingFragmentBinding::inflate) {
  /**
   * True selects the single-user review flow; false selects the multi-user rating flow.
   */
  private var isRatingUser = false
  private var isRoomConfirmLevel = false
  private var isRoomEnded = false
  /**
   * Room start time in epoch seconds, compared with the current time in isAllowSubmit.
   */
  private var roomStartTime = 0
  private var tabLayoutMediator: TabLayoutMediator? = null
  /**
   * Number of criteria pages, equal to listCriteria.size once criteria are loaded; stays 0 until
   * then.
   */
  private var totalStep = 0
  /**
   * Set by renderConfirmUI from the confirm list; supplies the room id for submission and the next
   * level for handleConfirm.
   */
  private var userAssessment: UserAssessmentEntity? = null
  private var userId = 0
  private var userName = ""

  private val reviewVM: ReviewUserViewModel by inject()

  internal val localStorage: LocalStorage by inject()

  /**
   * Registered in initToolbar after onBackPressedCallback, so the dispatcher hands back presses to
   * this one first; both end in onBack.
   */
  private val onBackPressedCallbackRV: OnBackPressedCallback =
    object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        onBack()
      }
    }

  /**
   * Hides the soft keyboard whenever the criteria pager lands on another page.
   */
  private val pageChangeCallback =
    object : OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        hideSoftKeyboard()
      }
    }

  /**
   * Created lazily so the adapter exists only in review mode; each score pick updates the stored
   * criteria and then re-evaluates whether Next may be pressed.
   */
  private val reviewPageAdapter by lazy {
    ReviewPageAdapter { criteriaId, section ->
      prepareData(criteriaId, section)
      checkStatusButtonNext()
    }
  }

  /**
   * In-memory review state; index numberStep - 1 is the criterion on screen.
   */
  private var listCriteria = arrayListOf<CriteriaEntity>()
  private var isUnqualified = 1 // 1: pass, 0: unqualified
  private var objectType = 2 // 1: kid, 2: adult
  /**
   * True while the reviewer answers Yes; it decides whether the Next answer button opens the
   * criteria or goes straight to the submit dialog.
   */
  private var isQuestion = true
  /**
   * One-based current criteria page, in the range 1..totalStep.
   */
  private var numberStep = 1
  private val viewModel by sharedViewModel<LevelViewModel>()

  private val onBackPressedCallback: OnBackPressedCallback =
    object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        onBack()
      }
    }
  /**
   * Pages are fragments owned by childFragmentManager and tied to this dialog's lifecycle.
   */
  private val adapterPager: RatingUserPageAdapter by lazy {
    RatingUserPageAdapter(
      childFragmentManager,
      lifecycle,
    )
  }

  /**
   * Tracks the visible user page in currentPosition.
   */
  private var pageTalkListCallback =
    object : OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        this@RatingUserFragment.currentPosition = position
      }
    }

  private var currentPosition = 0

  /**
   * Empty string when the shared view model has no room id.
   */
  val roomId: String
    get() = viewModel.roomId.orEmpty()

  /**
   * Hands the reviewed user id, as a string, to the previous destination before closing the
   * dialog.
   */
  private fun confirmEvaluate() {
    findNavController().previousBackStackEntry
      ?.savedStateHandle
      ?.set(RESULT_FROM_REVIEW_USER_DIALOG, userId.toString())
    dismiss()
  }

  /**
   * In review mode the outcome is derived from the current criteria. For example, no selected
   * scores gives an empty ratings list, so nothing is to save. In rating mode it depends on
   * listRated from renderSuccess. Once the room has ended and nothing is to save, the user must
   * confirm skipping before the result is written and the dialog closes.
   */
  private fun onBack(listRated: List<Pair<Int, Int>>? = null) {
    val hasPreviousDestination =
      findNavController().previousBackStackEntry?.savedStateHandle
    var nextResult = bundleOf()
    var isSomethingToSave = false
    if (isRatingUser) {
      prepareDataSubmit()
        .run {
          // Null or empty ratings both count as nothing to save, while the bundle may carry null
          // for null ratings.
          isSomethingToSave = !ratings.isNullOrEmpty()
          nextResult =
            bundleOf(
              RESULT_REVIEW to ratings?.isNotEmpty(),
            )
        }
    } else {
      isSomethingToSave = !listRated.isNullOrEmpty()
      nextResult =
        bundleOf(
          RESULT to isSomethingToSave,
        )
    }

    if (isRoomEnded && !isSomethingToSave) {
      DialogUtil.message(
        requireContext(),
        getString(R.string.ui_common_notice),
        "Do you want to skip?",
        "OK",
        "Cancel",
        { _, _ ->
          hasPreviousDestination?.set(
            if (isRatingUser) {
              RESULT_REVIEW
            } else {
              RESULT
            },
            nextResult,
          )
          findNavController().navigateUp()
        },
      )
    } else {
      hasPreviousDestination?.set(
        if (isRatingUser) {
          RESULT_REVIEW
        } else {
          RESULT
        },
        nextResult,
      )
      findNavController().navigateUp()
    }
  }

  /**
   * Reports a false result under RESULT; the shared state is cleared only for a room that has
   * already ended.
   */
  internal fun renderSkipped() {
    if (isRoomEnded) {
      viewModel.clearState()
    }
    hideProgressDialog()
    findNavController()
      .previousBackStackEntry
      ?.savedStateHandle
      ?.set(
        RESULT,
        bundleOf(
          RESULT to false,
        ),
      )
    findNavController().navigateUp()
  }

  /**
   * Clears the shared state before leaving so the next room starts without leftover data.
   */
  fun acceptNewRoom() {
    viewModel.clearState()
    findNavController().navigateUp()
  }

  override fun initView(view: View) {
    // Keys missing from the arguments keep the field defaults above.
    arguments?.let {
      if (it.containsKey(ROOM_ENDED)) {
        isRoomEnded = it.getBoolean(ROOM_ENDED, false)
      }

      if (it.containsKey(ROOM_CONFIRM_LEVEL)) {
        isRoomConfirmLevel = it.getBoolean(ROOM_CONFIRM_LEVEL, false)
      }

      if (it.containsKey(RESULT_RATING_USER)) {
        isRatingUser = it.getBoolean(RESULT_RATING_USER, false)
      }

      if (it.containsKey(RESULT_USER_NAME)) {
        userName = it.getString(RESULT_USER_NAME, "")
      }

      if (it.containsKey(RESULT_USER_ID)) {
        userId = it.getInt(RESULT_USER_ID, 0)
      }

      if (it.containsKey(ROOM_START_TIME)) {
        roomStartTime = it.getInt(ROOM_START_TIME, 0)
      }
    }

    // The toolbar set here is replaced by the review toolbar in initToolbar, which runs later in
    // this method.
    val parentActivity = activity as AppCompatActivity
    parentActivity.setSupportActionBar(binding.toolbar)
    parentActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    activity?.let {
      NavigationUI.setupActionBarWithNavController(
        it as AppCompatActivity,
        findNavController(),
      )
    }

    with(binding) {
      // Confirm-level mode always shows the review container; otherwise isRatingUser decides
      // between the rating group and the review container.
      if (isRoomConfirmLevel) {
        groupConfirm.gone()
        groupRate.gone()
        groupReviewerUser.visible()
        containerReviewUser.containerReviewUser.visible()
      } else {
        if (!isRatingUser) {
          groupRate.visible()
        } else {
          groupReviewerUser.visible()
          containerReviewUser.containerReviewUser.visible()
        }
      }
      initToolbar()
      initViewPager()
    }

    // Criteria cached in LocalStorage take priority; only an empty cache triggers a fetch through
    // reviewVM, whose result arrives on statusListCriteria.
    listCriteria = getDataSaveLocal().data
    if (listCriteria.isEmpty()) {
      reviewVM.getListCriteria()
    } else {
      totalStep = listCriteria.size
      setDataViewPager()
    }

    objectType = localStorage.objectType

    // A stored type other than 1 or 2 leaves both kid and adult unselected.
    when (objectType) {
      1 -> {
        binding.containerReviewUser.ivActiveKid.isSelected = true
        binding.containerReviewUser.ivActiveAdult.isSelected = false
      }

      2 -> {
        binding.containerReviewUser.ivActiveAdult.isSelected = true
        binding.containerReviewUser.ivActiveKid.isSelected = false
      }
    }
    with(binding.containerReviewUser) {
      viewAnswer.containerYes.isSelected = true
      // An empty stored answer means the Yes or No question is still open, so it is shown;
      // otherwise the criteria content is shown.
      isQuestion = localStorage.rateUser.toString().isEmpty()
      if (isQuestion) {
        groupAnswer.visible()
        groupContent.gone()
      } else {
        groupAnswer.gone()
        groupContent.visible()
      }
    }
    binding.toolbarText.text = "Review $userName"
    checkStatusButtonNext()
  }

  /**
   * Next is enabled only when every section of the current criterion is selected; on the last step
   * the time rule must also hold. Example: totalStep 3, numberStep 3, all sections selected,
   * minimum 300 seconds, room started 200 seconds ago: 300 <= 200 fails, so Next stays disabled.
   */
  internal fun checkStatusButtonNext() {
    if (listCriteria.isEmpty()) return
    val isEnable =
      listCriteria[numberStep - 1]
        .sections
        .any { !it.isSelected }
        .not()

    if (numberStep == totalStep) {
      binding.containerReviewUser.buttonNext.isEnabled = isAllowSubmit && isEnable
    } else {
      binding.containerReviewUser.buttonNext.isEnabled = isEnable
    }
  }

  /**
   * An unqualified user gets a red summary with no score or reviewer details; otherwise
   * initViewData fills in the scores.
   */
  private fun checkScore(listRatingUser: List<RatingUserResponse>) {
    if (isUnqualified == 0) {
      val defaultColors =
        ColorStateList.valueOf(
          ContextCompat.getColor(
            requireContext(),
            R.color.red_600,
          ),
        )
      with(binding) {
        ViewCompat.setBackgroundTintList(
          containerReviewUser.viewReviewFinish.containerScope,
          defaultColors,
        )
        containerReviewUser.viewReviewFinish.tvLevel.text = "Unqualified"
        containerReviewUser.viewReviewFinish.groupReviewer.gone()
        containerReviewUser.viewReviewFinish.tvScope.gone()
      }
    } else {
      initViewData(listRatingUser)
    }
  }

  /**
   * Reads from LocalStorage rather than listCriteria, so it sees what saveCriteriaData last wrote.
   * Each section contributes the last score marked selected; sections with none are left out, but
   * every criterion is still added, possibly with an empty section list.
   */
  private fun getCriteriaData(): ArrayList<CriteriaParams> {
    val listCriteriaRet = arrayListOf<CriteriaParams>()
    val dataCriteria = getDataSaveLocal()
    dataCriteria.data.forEach {
      val listSection = arrayListOf<SectionParams>()
      it.sections.forEach { section ->
        val id =
          section.scores
            .lastOrNull { score -> score.isSelected == true }
            ?.id
        id?.let { id ->
          listSection.add(SectionParams(section.section_id, id))
        }
      }
      listCriteriaRet.add(
        CriteriaParams(
          it.criteria_id,
          listSection,
        ),
      )
    }

    return listCriteriaRet
  }

  /**
   * An empty or unparsable JSON string yields an empty list; a parse error is only printed.
   */
  private fun getDataSaveLocal(): SaveCriteriaParams {
    var list = arrayListOf<CriteriaEntity>()
    val jsonCriteria = localStorage.criteria
    if (!TextUtils.isEmpty(jsonCriteria)) {
      try {
        val gson = Gson()
        list = gson.fromJson(jsonCriteria, object : com.google.gson.reflect.TypeToken<ArrayList<CriteriaEntity>>() {}.type)
      } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
      }
    }
    return SaveCriteriaParams(list)
  }

  /**
   * Reads only the first response and takes the last entry whose criteria name matches exactly;
   * null when none matches. Callers must pass a non-empty list.
   */
  private fun getPoint(
    list: List<RatingUserResponse>,
    ratingByScope: String,
  ): String? =
    list[0]
      .rating_by_score
      ?.lastOrNull { it.criteria_name == ratingByScope }
      ?.point
      ?.toString()

  /**
   * Does nothing until userAssessment is set; a missing next level is sent as id 0.
   */
  private fun handleConfirm() {
    userAssessment?.apply {
      val rateUserRequest =
        UseCaseRateUsers.RateUserRequest(
          userId,
          next_level?.id ?: 0,
        )
      viewModel.rateConfirmed(rateUserRequest)
    }
  }

  private fun initToolbar() {
    val parentActivity = activity as AppCompatActivity
    parentActivity.setSupportActionBar(binding.containerReviewUser.toolbar)
    parentActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    binding.containerReviewUser.toolbar.setNavigationOnClickListener { onBack() }
    // Tied to this fragment as lifecycle owner, so the dispatcher drops the callback when the
    // fragment is destroyed.
    activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallbackRV)
    activity?.turnScreenOnAndKeyguardOff()
  }

  /**
   * Empty responses leave the summary untouched; the four names must match the criteria names sent
   * by the server exactly.
   */
  private fun initViewData(listRatingUser: List<RatingUserResponse>) {
    if (listRatingUser.isEmpty()) return

    val ratingByScopePronunciation = getPoint(listRatingUser, "Pronunciation")
    val ratingByScopeGrammar = getPoint(listRatingUser, "Grammar")
    val ratingByScopeLexical = getPoint(listRatingUser, "Lexical resource")
    val ratingByScopeFluency = getPoint(listRatingUser, "Fluency & Coherence")

    val scope = listRatingUser[0].point?.toString()
    val level = listRatingUser[0].level ?: 0
    with(binding.containerReviewUser.viewReviewFinish) {
      binding.groupReviewerUser.visible()
      tvScope.visible()
      tvScope.text = scope
      tvLevel.text = level.prepareLevelRecommendLevel()
      tvPronunciationScope.text = ratingByScopePronunciation
      tvGrammarScope.text = ratingByScopeGrammar
      tvLexicalResourceScope.text = ratingByScopeLexical
      tvFluencyCoherenceScope.text = ratingByScopeFluency
    }
  }

  /**
   * Swiping is off, so pages change only through the Next and Previous buttons. initView calls
   * this before totalStep is known, so the limit is then -1, ViewPager2's default.
   */
  private fun initViewPager() {
    binding.containerReviewUser.viewPagerOptional.registerOnPageChangeCallback(pageChangeCallback)
    binding.containerReviewUser.viewPagerOptional.isUserInputEnabled = false
    binding.containerReviewUser.viewPagerOptional.offscreenPageLimit = totalStep - 1
  }

  // Submitting is allowed only once the configured minimum time since the room started has passed
  private val isAllowSubmit: Boolean
    get() =
      (
        localStorage.configMinTimeForModRate
          ?: 0
      ) <=
        (Calendar.getInstance().timeInMillis / 1000).toInt() -
        roomStartTime

  /**
   * Switches the review container to the summary view before filling it.
   */
  internal fun openReviewerFinishDialog(listRatingUser: List<RatingUserResponse>) {
    binding.containerReviewUser.groupAnswer.gone()
    binding.containerReviewUser.groupContent.gone()
    binding.containerReviewUser.containerTop.gone()
    binding.containerReviewUser.groupReviewFinish.visible()
    checkScore(listRatingUser)
  }

  /**
   * Walks listCriteria for the matching criterion and section, then writes listCriteria to
   * LocalStorage through saveCriteriaData.
   */
  internal fun prepareData(
    criteriaId: Int,
    section: SectionParams,
  ) {
    listCriteria.forEachIndexed { indexCriteria, criteriaEntity ->
      if (criteriaEntity.criteria_id == criteriaId) {
        criteriaEntity.sections.forEachIndexed { indexSection, sectionEntity ->
          if (sectionEntity.section_id == section.section_id) {
            criteriaEntity.sections[indexSection].copy(
              scores =
                sectionEntity.mapScoreItem(
                  section.score_id,
                ),
            )
          }
        }
        listCriteria[indexCriteria].copy(sections = criteriaEntity.sections)
      }
    }
    saveCriteriaData()
  }

  /**
   * Builds a body for this one user, carrying the Yes or No outcome, the kid or adult type and the
   * stored criteria; the room id is null until userAssessment is set.
   */
  private fun prepareDataSubmit(): SubmitCriteriaBody {
    val listReviewUserParams = arrayListOf<ReviewUserParams>()
    val criteria = getCriteriaData()
    listReviewUserParams.add(
      ReviewUserParams(
        isUnqualified,
        userId,
        objectType,
        criteria,
      ),
    )
    return SubmitCriteriaBody(userAssessment?.room_id, listReviewUserParams)
  }

  /**
   * Replaces the criteria list and rebuilds the pager; totalStep follows the new size.
   */
  internal fun renderConfirmUI(listCriteria: ArrayList<CriteriaEntity>) {
    this.listCriteria = listCriteria
    totalStep = listCriteria.size
    setDataViewPager()
  }

  /**
   * Keeps the previous userAssessment when no entry matches userId.
   */
  internal fun renderConfirmUI(data: List<LevelConfirm>) {
    data.firstOrNull { it.user.user_id == userId }?.let {
      userAssessment = it.user
    }
  }

  /**
   * Only shows the error; the dialog stays open so the user can retry.
   */
  internal fun renderError(reason: Reason) {
    hideProgressDialog()
    context?.let {
      DialogUtil.message(
        it,
        getString(R.string.ui_common_notice),
        reason.errorDesc,
      )
    }
  }

  /**
   * Clears shared state and announces the evaluated members before onBack writes the result; in
   * review mode onBack ignores listRated.
   */
  internal fun renderSuccess(listRated: List<Pair<Int, Int>>) {
    viewModel.clearState()
    hideProgressDialog()
    EventBus.post(RoomEvent.MemberEvaluated(listRated))
    onBack(listRated)
  }

  /**
   * Overwrites the whole cached criteria JSON with the in-memory list.
   */
  private fun saveCriteriaData() {
    val gson = Gson()
    val jsonCriteria = gson.toJson(listCriteria)
    localStorage.saveCriteria(jsonCriteria)
  }

  /**
   * Submits the list before attaching the adapter, then syncs the progress bar.
   */
  private fun setDataViewPager() {
    reviewPageAdapter.submitList(listCriteria)
    binding.containerReviewUser.viewPagerOptional.adapter = reviewPageAdapter
    setProgress()
  }

  /**
   * Example: numberStep 1 and totalStep 4 shows one quarter progress.
   */
  private fun setProgress() {
    binding.containerReviewUser.progressBar.progress = numberStep
    binding.containerReviewUser.progressBar.max = totalStep
  }

  /**
   * The positive action submits the current criteria through reviewVM; the outcome arrives on
   * statusSubmitCriteria.
   */
  private fun showDialogConfirm(isComplete: Boolean = false) {
    DialogUtil.showMessage(
      requireContext(),
      null,
      context?.resources?.getString(R.string.title_alert_reminder_rate),
      context?.resources?.getString(R.string.action_alert_sure),
      context?.resources?.getString(R.string.action_alert_let_me_check),
      { _, _ ->
        val data = prepareDataSubmit()
        reviewVM.submitCriteria(data)
      },
      { _, _ -> DialogUtil.dismiss() },
    )
  }

  /**
   * Shown when the stored object type is 0, that is, neither kid nor adult was chosen.
   */
  private fun showDialogSelectWarning() {
    DialogUtil.message(
      requireContext(),
      getString(R.string.ui_common_notice),
      "Oops! Kindly let us know if your student is a kid or an adult to move to the next step.",
      "OK",
      "Cancel",
      { _, _ -> },
    )
  }

  /**
   * Returns early when the same users appear in the same order, so tabs and pages are not rebuilt
   * on repeated emissions. The adapter and callback are attached only once; the list update is
   * posted so it runs after the pager is laid out.
   */
  internal fun showViewPager(listConfirm: List<LevelConfirm>) {
    val currentData = adapterPager.currentData
    val isDataSame =
      currentData.size == listConfirm.size &&
        currentData.withIndex().all { (index, confirm) -> listConfirm[index].user.user_id == confirm.user.user_id }
    if (isDataSame) return
    if (listConfirm.isEmpty()) return
    if (binding.viewPager2.adapter == null) {
      with(binding.viewPager2) {
        offscreenPageLimit = listConfirm.size
        isUserInputEnabled = false
        adapter = adapterPager
        registerOnPageChangeCallback(pageTalkListCallback)
      }
    }
    binding.viewPager2.post { adapterPager.update(listConfirm) }
    // More than two users switch the tabs to scrolling; two or fewer share the width.
    if (listConfirm.size > 2) {
      binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    } else {
      binding.tabLayout.tabMode = TabLayout.MODE_FIXED
    }
    // The old mediator is detached first so only one mediator drives the tab layout.
    tabLayoutMediator?.detach()
    TabLayoutMediator(
      binding.tabLayout,
      binding.viewPager2,
      TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        val tabView =
          layoutInflater.inflate(R.layout.item_rating_user_tab, null)
        val avatar =
          tabView.findViewById<ImageView>(
            R.id.avatar,
          )
        val name = tabView.findViewById<TextView>(R.id.name)
        listConfirm[position].user.apply {
          avatar.loadAvatar(user_avatar)
          name.text = user_name
        }
        tab.customView = tabView
        // Tab clicks are disabled, matching the disabled swiping.
        tab.view.isClickable = false
      },
    ).also {
      tabLayoutMediator = it
      it.attach()
    }
  }

  private fun submitCriteria() {
    showDialogConfirm(true)
  }

  /**
   * Buttons use single-click listeners so a quick double tap cannot advance twice or submit twice.
   */
  override fun initListener() {
    binding.toolbar.setNavigationOnClickListener { onBack() }
    // After the room has ended, confirming leaves for the home screen instead of returning a
    // result.
    binding.containerReviewUser.viewReviewFinish.buttonConfirm.setOnSingleClickListener {
      if (isRoomEnded) {
        dismiss()
        findNavController().navigate(R.id.action_global_to_homeFragment)
      } else {
        confirmEvaluate()
      }
    }
    binding.containerReviewUser.buttonNext.setOnSingleClickListener {
      // Answers are saved before moving, so the cache always holds the page being left.
      saveCriteriaData()
      if (numberStep < totalStep) {
        numberStep += 1
        checkStatusButtonNext()
        binding.containerReviewUser.viewPagerOptional.setCurrentItem(numberStep - 1, true)
        binding.containerReviewUser.progressBar.progress = numberStep
        binding.containerReviewUser.buttonPrevious.visible()
        // Each forward step resets the adapter's sections.
        reviewPageAdapter.resetSections()
      } else {
        // On the last step Next leads to the submit confirmation instead.
        submitCriteria()
      }
    }
    binding.containerReviewUser.buttonPrevious.setOnSingleClickListener {
      if (numberStep > 1) {
        numberStep -= 1
        checkStatusButtonNext()
        binding.containerReviewUser.viewPagerOptional.setCurrentItem(numberStep - 1, true)
        binding.containerReviewUser.progressBar.progress = numberStep
        // Previous is hidden on the first step, since there is no earlier page.
        if (numberStep == 1) {
          binding.containerReviewUser.buttonPrevious.gone()
        }
      }
    }
    binding.containerReviewUser.viewAnswer.buttonNextAnswer.setOnSingleClickListener {
      when (objectType) {
        0 -> {
          showDialogSelectWarning()
        }

        else -> {
          // Yes moves on to the criteria pages; No asks to submit at once, with isUnqualified
          // already set to 0 by the No option.
          if (isQuestion) {
            binding.containerReviewUser.groupAnswer.gone()
            binding.containerReviewUser.groupContent.visible()
          } else {
            showDialogConfirm()
          }
          // Saving a non-empty answer means initView shows the criteria content the next time.
          localStorage.saveRateUser(if (isQuestion) "Yes" else "No")
          checkStatusButtonNext()
        }
      }
    }

    // Yes and No always set isQuestion and isUnqualified together so the two stay consistent.
    binding.containerReviewUser.viewAnswer.containerYes
      .setOnSingleClickListener {
        isQuestion = true
        isUnqualified = 1
        binding.containerReviewUser.viewAnswer.containerYes.isSelected = isQuestion
        binding.containerReviewUser.viewAnswer.containerNo.isSelected = !isQuestion
      }

    binding.containerReviewUser.viewAnswer.containerNo
      .setOnSingleClickListener {
        isQuestion = false
        isUnqualified = 0
        binding.containerReviewUser.viewAnswer.containerYes.isSelected = isQuestion
        binding.containerReviewUser.viewAnswer.containerNo.isSelected = !isQuestion
      }
    // The chosen type is persisted so initView restores the selection.
    binding.containerReviewUser.containerAdult
      .setOnSingleClickListener {
        objectType = 2
        binding.containerReviewUser.ivActiveAdult.isSelected = true
        binding.containerReviewUser.ivActiveKid.isSelected = false
        localStorage.saveObjectType(objectType)
      }
    binding.containerReviewUser.containerKid
      .setOnSingleClickListener {
        objectType = 1
        binding.containerReviewUser.ivActiveAdult.isSelected = false
        binding.containerReviewUser.ivActiveKid.isSelected = true
        localStorage.saveObjectType(objectType)
      }
  }

  /**
   * Each flow is collected with collectLatest, so a new value cancels a handler still running. The
   * first four pause while the fragment is below STARTED; the submit flow is collected for the
   * whole life of lifecycleScope.
   */
  override fun initObserve() {
    lifecycleScope.launchWhenStarted {
      viewModel.ratingUser.collectLatest { data ->
        showViewPager(data)
        renderConfirmUI(data)
      }
    }
    lifecycleScope.launchWhenStarted {
      viewModel.rateUsers.collectLatest {
        onRateUserUiState(it)
      }
    }
    lifecycleScope.launchWhenStarted {
      viewModel.listRatedConfirmed.collectLatest {
        onConfirmedRatings(it)
      }
    }
    lifecycleScope.launchWhenStarted {
      reviewVM.statusListCriteria.collectLatest {
        onCriteriaResult(it)
      }
    }
    lifecycleScope.launch {
      reviewVM.statusSubmitCriteria.collectLatest {
        onSubmitResult(it)
      }
    }
  }

  /**
   * The back callback is added here with the fragment as owner, before any view exists.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(
      STYLE_NORMAL,
      R.style.FullScreenDialog,
    )
    activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
  }

  /**
   * Callbacks are removed before super.onDestroyView while the binding is still available.
   */
  override fun onDestroyView() {
    onBackPressedCallback.isEnabled = false
    onBackPressedCallback.remove()
    binding.containerReviewUser.viewPagerOptional.unregisterOnPageChangeCallback(pageChangeCallback)
    binding.viewPager2.unregisterOnPageChangeCallback(pageTalkListCallback)

    super.onDestroyView()
  }

  /**
   * Marks the room as ended, which changes onBack's skip prompt, renderSkipped's state clearing
   * and where the confirm button leads.
   */
  fun roomEnded() {
    isRoomEnded = true
  }

  /**
   * Argument keys and result keys shared with the screens that open this dialog and read its
   * results.
   */
  companion object {
    const val RESULT = "rating_user_result"
    const val RESULT_REVIEW = "review_user_result"
    const val RESULT_RATING_USER = "rating_user_result_rating_user"
    const val RESULT_USER_NAME = "rating_user_result_user_name"
    const val RESULT_USER_ID = "rating_user_result_user_id"
    const val RESULT_FROM_REVIEW_USER_DIALOG = "RESULT_FROM_REVIEW_USER_DIALOG"
    const val ROOM_ENDED = "room_ended"
    const val ROOM_CONFIRM_LEVEL = "room_confirm_level"
    const val ROOM_START_TIME = "ROOM_START_TIME"
  }
}
