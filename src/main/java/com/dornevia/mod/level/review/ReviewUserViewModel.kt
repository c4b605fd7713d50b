/*
 * Loads review criteria and submits rating criteria through their use cases, writing every Result
 * each flow emits into a StateFlow for observers. Both calls collect in viewModelScope, so
 * collection stops when the ViewModel is cleared.
 */
package com.dornevia.mod.level.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.level.RepositoryLevel
import com.dornevia.mod.domain.level.SubmitCriteriaBody
import com.dornevia.mod.domain.level.UseCaseGetCriteria
import com.dornevia.mod.domain.level.UseCaseSubmitCriteria
import com.dornevia.mod.model.CriteriaEntity
import com.dornevia.mod.model.RatingUserResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReviewUserViewModel(
  private val repository: RepositoryLevel,
  private val useCaseGetCriteria: UseCaseGetCriteria,
  private val useCaseSubmitCriteria: UseCaseSubmitCriteria,
) : ViewModel() {

  /**
   * Null until getListCriteria has emitted, so observers can tell "not requested yet" apart from
   * Loading.
   */
  private val _stateListCriteria = MutableStateFlow<Result<List<CriteriaEntity>>?>(null)
  val statusListCriteria: StateFlow<Result<List<CriteriaEntity>>?> = _stateListCriteria.asStateFlow()

  private val _stateSubmitCriteria = MutableStateFlow<Result<List<RatingUserResponse>>?>(null)
  val statusSubmitCriteria: StateFlow<Result<List<RatingUserResponse>>?> = _stateSubmitCriteria.asStateFlow()

  /**
   * Each call starts a new collector, and calls made close together can overlap and interleave
   * their emissions into the same state.
   */
  fun getListCriteria() {
    viewModelScope.launch {
      // Failure and Loading pass through as they are; only a Success is rebuilt.
      useCaseGetCriteria(None).collect {
        // A success without a list counts as an empty list.
        _stateListCriteria.value = when (it) {
          is Result.Success -> Result.Success(it.successData.orEmpty())
          is Result.Failure -> it
          is Result.Loading -> it
        }
      }
    }
  }

  /**
   * Clients read the outcome from statusSubmitCriteria, which stays null until the first emission.
   */
  fun submitCriteria(body: SubmitCriteriaBody) {
    viewModelScope.launch {
      useCaseSubmitCriteria(body).collect {
        // Forwarded without mapping, so a Success with a null list reaches observers as it is.
        _stateSubmitCriteria.value = it
      }
    }
  }

}
