/*
 * Keeps the feedback sheet's selected options in a map keyed by option id, works out from that map
 * whether submit is enabled, and sends the selection to the network. Checkbox toggles change the
 * map directly through updateFeedbackOptionSelection. Comment edits go through
 * feedbackOptionChangedEmit into a shared flow, and that flow is debounced before it updates the
 * map. Button state, success and failure all reach the UI through postEvent and the single
 * appFeedbackLiveData.
 */
package `in`.calteria.feedback.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.calteria.network.API
import com.calteria.utils.Analytics
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.feedback.data.datasource.RemoteFeedbackDataSource
import `in`.calteria.feedback.data.repository.FeedbackRepository
import `in`.calteria.feedback.model.AppFeedbackViewState
import `in`.calteria.feedback.model.FailureState
import `in`.calteria.feedback.model.FeedbackOptionSelection
import `in`.calteria.feedback.model.SubmitAppFeedbackRequest
import `in`.calteria.feedback.model.SubmitButtonState
import `in`.calteria.feedback.model.SubmitFeedbackSuccessState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import retrofit2.HttpException

class AppFeedbackViewModel : ViewModel() {

  var bottomSheetCurrentState: String? = null
  private val appFeedbackViewState = MutableLiveData<AppFeedbackViewState>()
  /**
   * Each posted state is re-emitted through a new liveData builder, so observers get every state
   * that postEvent sets.
   */
  val appFeedbackLiveData: LiveData<AppFeedbackViewState> = appFeedbackViewState.switchMap { liveData { emit(it) } }
  /**
   * Keyed by option id, so selecting an option again replaces its entry instead of adding a second
   * one. The values become the submit payload.
   */
  val selectedFeedbackOptions: MutableMap<Int, FeedbackOptionSelection> = mutableMapOf()
  /**
   * Has no replay, so emissions only reach the collector that init starts.
   */
  private val feedbackOptionSelectionFlow = MutableSharedFlow<FeedbackOptionSelection>()
  private val feedbackRepository: FeedbackRepository by fastLazy {
    FeedbackRepository(RemoteFeedbackDataSource(API.getInstance().getFeedbackApi()))
  }

  init {
    collectFeedbackOptionChanges()
    observeSelectionMap()
  }

  /**
   * HTTP errors are logged with their status code and reported with the server message. Any other
   * exception is reported with a fixed generic message.
   */
  fun submitAppFeedback(actionUrl: String) {
    Analytics.trackEvent("app_rating_bs_load_new_feedback_entered",
      "home_page_load", mapOf("values" to selectedFeedbackOptions.values.toString()) )
    viewModelScope.launch {
      try {
        // ArrayList copies the current values when the request is built.
        feedbackRepository.getRemoteDataSource().submitFeedback(actionUrl, SubmitAppFeedbackRequest(ArrayList(selectedFeedbackOptions.values)))
        postEvent(SubmitFeedbackSuccessState)
      } catch (httpException: HttpException) {
        CrashlyticsLogger.errorTagged("AppFeedbackBottomSheet", "${httpException.code()} -> ${httpException.message()}", null)
        postEvent(FailureState(httpException.message()))
      } catch (exception: Exception) {
        postEvent(FailureState("Something went wrong"))
      }
    }
  }

  private fun observeSelectionMap() {

  }
  /**
   * Suspends, so callers need a coroutine. The value reaches the map only after the 300 ms
   * debounce.
   */
  suspend fun feedbackOptionChangedEmit(feedbackOptionSelection: FeedbackOptionSelection) {
    feedbackOptionSelectionFlow.emit(feedbackOptionSelection)
  }

  fun postEvent(viewState : AppFeedbackViewState) {
    viewModelScope.launch {
      // The state is set 100 ms later on viewModelScope, so nothing changes before this call
      // returns.
      delay(100)
      appFeedbackViewState.value = viewState
    }
  }

  /**
   * True adds or replaces the entry for the option's id, and false removes it. Either way the
   * button state is recalculated.
   */
  fun updateFeedbackOptionSelection(boolean: Boolean, feedbackOptionSelection: FeedbackOptionSelection) {
    if (boolean) {
      selectedFeedbackOptions[feedbackOptionSelection.id] = feedbackOptionSelection
    } else {
      selectedFeedbackOptions.remove(feedbackOptionSelection.id)
    }
    updateSubmitButtonState() }

  private fun collectFeedbackOptionChanges() {
    viewModelScope.launch {
      // Only the last selection in a 300 ms burst of changes is stored, and only while that option
      // is still selected. Earlier intermediate comment edits are dropped.
      feedbackOptionSelectionFlow.debounce(300L).filter { it.isNotNull() }
        .collect {feedbackOptionSelection ->
          CrashlyticsLogger.infoTagged("AppFeedbackBottomSheet", "FeedbackOptionSelection textChanged $feedbackOptionSelection")
          // Edits for an option that is no longer selected are dropped, so a late comment cannot
          // select it again.
          if (selectedFeedbackOptions.containsKey(feedbackOptionSelection.id)) {
            selectedFeedbackOptions[feedbackOptionSelection.id] = feedbackOptionSelection
          }
          updateSubmitButtonState() }
    }
  }

  /**
   * Empty map means disabled. Otherwise the button is enabled only if each comment-type option has
   * a non-null, non-empty comment. Example: one plain option plus one comment-type option with ""
   * gives false.
   */
  internal fun updateSubmitButtonState() {
    if (selectedFeedbackOptions.values.isEmpty()) {
      postEvent(SubmitButtonState(false))
      return
    }
    var isEnabled = true
    for (feedbackOptionMap in selectedFeedbackOptions) {
      if (feedbackOptionMap.value.type  == "app_rating__feedback_option_with_comment") {
        feedbackOptionMap.value.additionalComments?.let {
            if (it.isEmpty()) {
              isEnabled = false
              return@let
            }
          }?:run {
            isEnabled = false
            return@run
          }
      }
    }
    postEvent(SubmitButtonState(isEnabled))
  }
}
