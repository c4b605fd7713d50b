/*
 * Keeps the per-room list of users awaiting level review and runs the rating round for them.
 * getRatingUsers loads users and merges them into ratingUser, then announces on userNeedEvaluation
 * which rating prompt to show. The save and confirm methods then edit single entries by user_id.
 * Each rateConfirmed or rateSkipped call adds to listRatedConfirmed, and once its size matches the
 * user count, rate sends the collected ratings and reports on rateUsers. Both lists are reset by
 * clearState and by a room change in getRatingUsers; the confirmed list is also reset after each
 * load and each finished or skipped send.
 */
package com.dornevia.mod.level.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.level.UseCaseRateUsers
import com.dornevia.mod.domain.level.UseCaseRatingPeriodicalAssessment
import com.dornevia.mod.domain.level.UseCaseRatingUsers
import com.dornevia.mod.level.model.LevelButtonType
import com.dornevia.mod.level.model.LevelConfirm
import com.dornevia.mod.level.model.PeriodicalAssessmentUI
import com.dornevia.mod.level.model.QuickAssessmentUI
import com.dornevia.mod.level.state.ConfirmedRating
import com.dornevia.mod.level.state.RateUserUiState
import com.dornevia.mod.level.state.RatingUserUIState
import com.dornevia.mod.model.PeriodicalUi
import com.dornevia.mod.model.remote.RateType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LevelViewModel(
    private val useCaseRatingUsers: UseCaseRatingUsers,
    private val useCasePeriodicalAssessment: UseCaseRatingPeriodicalAssessment,
    private val useCaseRateUsers: UseCaseRateUsers
) : ViewModel() {
    /**
     * Has no replay, so a state emitted while nothing is collecting is dropped; collectors must be
     * active before getRatingUsers runs.
     */
    val userNeedEvaluation = MutableSharedFlow<RatingUserUIState>()

    /**
     * Holds one LevelConfirm per user, unique by user_id because getRatingUsers only appends ids
     * not already present. Every edit replaces the whole list, so StateFlow observers see a new
     * value.
     */
    private val _ratingUsers = MutableStateFlow<List<LevelConfirm>>(emptyList())

    val ratingUser: StateFlow<List<LevelConfirm>> = _ratingUsers

    /**
     * Entries for the current round, one per confirm or skip call; comparing its size with the
     * size of _ratingUsers decides when to send.
     */
    private val _listRatedConfirmed = MutableStateFlow<List<ConfirmedRating>>(emptyList())
    /**
     * Room of the last load, compared on the next getRatingUsers call to detect a room switch;
     * null means nothing has been loaded since the last clear.
     */
    private var currentRoomId: String? = null

    val listRatedConfirmed: StateFlow<List<ConfirmedRating>> get() = _listRatedConfirmed
    /**
     * Derived from the first loaded user rather than from currentRoomId, so it is null while the
     * list is empty.
     */
    val roomId: String? get() = _ratingUsers.value.firstOrNull()?.user?.room_id
    /**
     * Also has no replay; reports Loading, Success with (user_id, level) pairs, Error or Skipped
     * for each round.
     */
    val rateUsers = MutableSharedFlow<RateUserUiState>()


    /**
     * After this, the next getRatingUsers builds the user list from scratch with every entry set
     * to NeedConfirm.
     */
    fun clearState() {
        currentRoomId = null
        _ratingUsers.value = emptyList()
        _listRatedConfirmed.value = emptyList()
    }

    /**
     * Sends only Evaluate entries; Skipped entries count toward finishing the round but carry no
     * request body.
     */
    private fun rate() {
        val ratingsRequest =
            _listRatedConfirmed.value.filterIsInstance<ConfirmedRating.Evaluate>()
                .map {
                    it.body
                }
        viewModelScope.launch {
            // Every entry was a skip, so no request is made and the round ends with Skipped.
            if (ratingsRequest.isEmpty()) {
                _listRatedConfirmed.value = emptyList()
                rateUsers.emit(RateUserUiState.Skipped)
            } else {
                // The room id comes from the first loaded user, and one request carries every
                // evaluated body.
                useCaseRateUsers(
                    UseCaseRateUsers.Param(_ratingUsers.value.first().user.room_id, ratingsRequest)
                ).collect { result ->
                    when (result) {
                        is Result.Success -> {
                            // Example: bodies for user 4 at level 2 and user 9 at level 5 give
                            // [(4, 2), (9, 5)], in the order they were confirmed.
                            val ratings = ratingsRequest.map { ratingItem ->
                                ratingItem.user_id to ratingItem.level
                            }
                            // Entries are cleared on success and on failure, so another confirm
                            // or skip starts a new round whose size can again reach the user
                            // count.
                            _listRatedConfirmed.value = emptyList()
                            rateUsers.emit(RateUserUiState.Success(ratings))
                        }

                        is Result.Failure -> {
                            _listRatedConfirmed.value = emptyList()
                            rateUsers.emit(RateUserUiState.Error(result.reason))
                        }

                        is Result.Loading -> {
                            // Loading leaves the confirmed list untouched; the list is cleared
                            // only when Success or Failure arrives.
                            rateUsers.emit(RateUserUiState.Loading)
                        }
                    }
                }
            }

        }
    }

    /**
     * Fetches suggestions for a chosen level and stores them on one user's entry.
     */
    fun getPeriodicalSuggest(userId:Int? = null, level : Int) {
        // Before the request, the user's suggestion and periodical answers are cleared and the new
        // level is stored, so until the response arrives the entry holds nothing from the previous
        // level. With a null userId no entry changes.
        _ratingUsers.value = _ratingUsers.value.map {
            if (userId != null && it.user.user_id == userId) {
                it.copy(
                    periodicalSuggest = null,
                    level = level,
                    periodicalStateUI = null
                )
            } else it
        }
        viewModelScope.launch {
            useCasePeriodicalAssessment(
                UseCaseRatingPeriodicalAssessment.Params(
                    level
                )
            ).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val allSuggest = result.successData
                        // With a null userId the fetched suggestions are dropped; Failure and
                        // Loading leave the entry as reset above.
                        if(userId != null) {
                            _ratingUsers.value = _ratingUsers.value.map {
                                if (it.user.user_id == userId) {
                                    // Tìm object cụ thể
                                    it.copy(periodicalSuggest = allSuggest)  // Cập nhật theo userId
                                } else {
                                    it
                                }
                            }
                        }
                    }

                    is Result.Failure -> {}
                    else -> {}
                }

            }
        }
    }

    /**
     * Loads the users of a room, merges them into the current list and emits one prompt state.
     * When memberId is given, it picks the user to confirm and puts that user first.
     */
    fun getRatingUsers(roomId: String, memberId: String? = null) {
        // Clears only on a change from a known, non-empty room; reloading the same room keeps
        // existing entries and their saved answers.
        if (!TextUtils.isEmpty(currentRoomId) && currentRoomId != roomId) {
            clearState()
        }
        currentRoomId = roomId
        viewModelScope.launch {
            useCaseRatingUsers(
                UseCaseRatingUsers.Param(
                    roomId
                )
            ).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val users = result.successData

                        // check trong danh sách users có ai có rate_type là RatingTestLevel không
                        val user =
                            users.find { userRating -> userRating.rate_type.rawValue == RateType.RatingTestLevel.rawValue }

                        // check trong danh sách users có ai có rate_type là SubLevelUp không
                        val userUpSubLevel =
                            users.find { userRating -> userRating.rate_type.rawValue == RateType.SubLevelUp.rawValue }

                        // check trong danh sách users có ai có rate_type là LevelUp không
                        val userUpLevel =
                            users.find { userRating -> userRating.rate_type.rawValue == RateType.LevelUp.rawValue }

                        // Without memberId, the first user whose rate_type is ConfirmLevel is
                        // taken. With memberId, the user with that id is taken whatever its type,
                        // and isLevelUp below then holds only if that user's type is ConfirmLevel.
                        val confirmLevel =
                            if (memberId.isNullOrEmpty()) users.find { userRating -> userRating.rate_type.rawValue == RateType.ConfirmLevel.rawValue } else users.find {
                                it.user_id == memberId.toInt()
                            }

                        //lấy dữ liệu user cũ
                        val currentUsers = _ratingUsers.value
                        // chia ra 2 trường hợp 1 là đã có user trong list hoặc chưa có user nào trong list

                        val updatedUsers = ArrayList(currentUsers)
                        // The first load wraps every returned user as NeedConfirm. Later loads
                        // keep existing entries with their confirm type and saved answers, and
                        // append only ids not yet listed; users missing from a later response stay
                        // in the list.
                        if (updatedUsers.isEmpty()) {
                            updatedUsers.addAll(
                                users.map { userItem ->
                                    LevelConfirm(
                                        type = LevelButtonType.NeedConfirm,
                                        user = userItem
                                    )
                                })
                        } else {
                            val uniqueNewUsers =
                                users.filter { userRating -> updatedUsers.none { it.user.user_id == userRating.user_id } }

                            updatedUsers.addAll(
                                uniqueNewUsers.map { userRating ->
                                    LevelConfirm(
                                        type = LevelButtonType.NeedConfirm,
                                        user = userRating
                                    )
                                })
                        }

                        if (!memberId.isNullOrEmpty()) {
                            // the member's own entry goes first
                            val sortedList = updatedUsers.sortedBy {
                                // sortedBy is stable, so the other entries keep their order: ids
                                // [5, 7, 9] with memberId "7" become [7, 5, 9].
                                if (it.user.user_id == memberId.toInt()) 0 else 1
                            }
                            updatedUsers.clear()
                            updatedUsers.addAll(sortedList)
                        }

                        // Any partial round is discarded on each successful load, so confirms
                        // counted before a reload do not carry over.
                        _listRatedConfirmed.value = emptyList()
                        _ratingUsers.value = updatedUsers

                        // This happens only when both the stored list and the response are empty,
                        // since existing entries are never removed.
                        if (updatedUsers.isEmpty()) {
                            userNeedEvaluation.emit(
                                RatingUserUIState.OutRoom
                            )
                            return@collect
                        }

                        // The when below takes the first true branch, so the priority is test
                        // level, then confirm level, then sub-level up, then level up. isEnded is
                        // true whenever no memberId was passed.
                        val isTestLevel =
                            user?.rate_type?.rawValue == RateType.RatingTestLevel.rawValue
                        val isLevelUp =
                            confirmLevel?.rate_type?.rawValue == RateType.ConfirmLevel.rawValue
                        val isSubLevelUp =
                            userUpSubLevel?.rate_type?.rawValue == RateType.SubLevelUp.rawValue
                        val isUnLevelUp = userUpLevel?.rate_type?.rawValue == RateType.LevelUp.rawValue
                        // Only the test-level and confirm branches set a flag and pass a userId;
                        // the two level-up branches pass only the name. When none of the types
                        // match, Success is emitted.
                        when {
                            isTestLevel -> {
                                userNeedEvaluation.emit(
                                    RatingUserUIState.ShowRating(
                                        isEnded = TextUtils.isEmpty(memberId),
                                        isRating = true,
                                        userName = user?.user_name.toString(),
                                        userId = user?.user_id
                                    )
                                )
                            }

                            isLevelUp -> {
                                userNeedEvaluation.emit(
                                    RatingUserUIState.ShowRating(
                                        isEnded = TextUtils.isEmpty(memberId),
                                        isConfirm = true,
                                        userName = confirmLevel?.user_name.toString(),
                                        userId = confirmLevel?.user_id
                                    )
                                )
                            }

                            isSubLevelUp -> {
                                userNeedEvaluation.emit(
                                    RatingUserUIState.ShowRating(
                                        isEnded = TextUtils.isEmpty(memberId),
                                        userName = userUpSubLevel?.user_name.toString()
                                    )
                                )
                            }

                            isUnLevelUp -> {
                                userNeedEvaluation.emit(
                                    RatingUserUIState.ShowRating(
                                        isEnded = TextUtils.isEmpty(memberId),
                                        userName = userUpLevel?.user_name.toString()
                                    )
                                )
                            }

                            else -> userNeedEvaluation.emit(RatingUserUIState.Success)
                        }
                    }

                    is Result.Failure -> {
                        // A failed load without memberId ends as OutRoom, while a member lookup
                        // reports the failure reason.
                        if (TextUtils.isEmpty(memberId)) {
                            userNeedEvaluation.emit(RatingUserUIState.OutRoom)
                        } else {
                            userNeedEvaluation.emit(RatingUserUIState.Error(result.reason))
                        }
                    }

                    else -> {
                        // Any other result, that is Loading, is forwarded as Loading.
                        userNeedEvaluation.emit(RatingUserUIState.Loading)
                    }
                }
            }
        }
    }

    /**
     * Marks the entry with the same user_id as Confirmed; other entries and the confirmed-ratings
     * list are left as they are.
     */
    fun levelUpConfirmed(data: LevelConfirm) {
        val currentUsers = _ratingUsers.value // Giá trị hiện tại của list
        // Tạo list mới với phần tử được cập nhật
        val updatedList = currentUsers.map { item ->
            if (item.user.user_id == data.user.user_id) item.copy(type = LevelButtonType.Confirmed) else item
        }
        // Cập nhật state -> tự động trigger recomposition
        _ratingUsers.value = updatedList
    }

    /**
     * Works like levelUpConfirmed but sets Rejected.
     */
    fun levelUpReject(data: LevelConfirm) {
        val currentUsers = _ratingUsers.value // Giá trị hiện tại của list
        // Tạo list mới với phần tử được cập nhật
        val updatedList = currentUsers.map { item ->
            if (item.user.user_id == data.user.user_id) item.copy(type = LevelButtonType.Rejected) else item
        }
        // Cập nhật state -> tự động trigger recomposition
        _ratingUsers.value = updatedList
    }

    /**
     * The round completes by count, not by which users answered. With 3 users, confirming two and
     * skipping one triggers rate on the third call, which sends two bodies.
     */
    fun rateConfirmed(body: UseCaseRateUsers.RateUserRequest) {
        val updatedList = _listRatedConfirmed.value.toMutableList()
        updatedList.add(ConfirmedRating.Evaluate(body))
        _listRatedConfirmed.value = updatedList
        // With an empty user list the sizes never match once an entry exists, so rate is not
        // reached from here.
        if (updatedList.size == _ratingUsers.value.size) {
            rate()
        }
    }

    /**
     * Records a skip for the round; it counts toward the total exactly as a confirm does.
     */
    fun rateSkipped(userId: Int) {
        val updatedList = _listRatedConfirmed.value.toMutableList()
        updatedList.add(ConfirmedRating.Skipped(userId))
        _listRatedConfirmed.value = updatedList
        if (updatedList.size == _ratingUsers.value.size) {
            rate()
        }
    }

    /**
     * Replaces only the quick-assessment map of the matching user; passing null clears it.
     */
    fun saveQuickAssessment(userId: Int, quickAssessments: Map<String, QuickAssessmentUI>? = null) {
        _ratingUsers.value = _ratingUsers.value.map {
            if (it.user.user_id == userId) {
                it.copy(
                    quickStateUI = quickAssessments,
                )
            } else it
        }
    }

    /**
     * Overwrites level, periodical answers and quick answers together, so any argument left at its
     * null default clears that field.
     */
    fun saveState(
        userId: Int, level: Int? = null,
        periodicalStateUI: List<PeriodicalAssessmentUI>? = null,
        quickAssessments: Map<String, QuickAssessmentUI>? = null,
    ) {
        _ratingUsers.value = _ratingUsers.value.map {
            if (it.user.user_id == userId) {
                it.copy(
                    level = level,
                    periodicalStateUI = periodicalStateUI,
                    quickStateUI = quickAssessments
                )
            } else it
        }
    }


    /**
     * Merges one periodical answer into the user's list, keyed by group.
     */
    fun saveStatePeriodicalUI(userId: Int, periodicalUI: PeriodicalUi) {
        _ratingUsers.value = _ratingUsers.value.map {
            if (it.user.user_id == userId) {
                // A null or empty list becomes a single-entry list built from periodicalUI.
                val mergedPeriodicalStateUi = if (!it.periodicalStateUI.isNullOrEmpty()) {
                    // No entry has this group yet, so one is appended: groups [A, B] plus C give
                    // [A, B, C].
                    if (it.periodicalStateUI.any { state -> state.group == periodicalUI.data.group } == false) {
                        // thêm mới
                        it.periodicalStateUI.toMutableList().apply {
                            add(
                                PeriodicalAssessmentUI(
                                    group = periodicalUI.data.group,
                                    score = periodicalUI.star,
                                    comments = periodicalUI.comments,
                                    other_comment = periodicalUI.other_comment
                                )
                            )
                        }
                    } else {
                        // The group is already present, so its score, comments and other_comment
                        // are replaced in place: [A score 3, B score 4] with B at star 5 gives [A
                        // 3, B 5].
                        it.periodicalStateUI.map { ui ->
                            if (ui.group == periodicalUI.data.group) {
                                ui.copy(
                                    score = periodicalUI.star,
                                    comments = periodicalUI.comments,
                                    other_comment = periodicalUI.other_comment
                                )
                            } else {
                                ui
                            }
                        }
                    }
                } else {
                    listOf(
                        PeriodicalAssessmentUI(
                            group = periodicalUI.data.group,
                            score = periodicalUI.star,
                            comments = periodicalUI.comments,
                            other_comment = periodicalUI.other_comment
                        )
                    )
                }
                it.copy(
                    periodicalStateUI = mergedPeriodicalStateUi,
                )
            } else it
        }
    }
}
