package `in`.calteria.homepage.components.effects

import `in`.calteria.base.ApiException
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.components.ShowBxgyFtueBottomSheetEvent
import `in`.calteria.homepage.components.TriggerBxgyFtueEffect
import java.net.ConnectException
import java.net.UnknownHostException
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import retrofit2.HttpException

/**
 * Connection and DNS failures both map to a no-network error for apiUrl. An unparsable
 * HttpException gives null, and any other throwable gets a generic error named after its class.
 */
fun parseThrowableToServerError(throwable: Throwable, apiUrl: String): ServerError? = when (throwable) {
  is ConnectException -> ServerError.NO_NETWORK_ERROR_WITH_URL(apiUrl)
  is UnknownHostException -> ServerError.NO_NETWORK_ERROR_WITH_URL(apiUrl)
  is HttpException -> ErrorHandler.tryParse(throwable)?.error
  is ApiException -> ErrorHandler.tryParse(throwable)
  else -> ServerError.DUMMY_SERVER_ERROR_OBJECT(
    throwable.javaClass.name,
    "Oops! something went wrong. Try again.",
    "",
    "",
    apiUrl
  ).apply {
    // Keeps the raw exception message alongside the generic text.
    httpErrorMessage = throwable.message
  }
}

/**
 * Does nothing when no data is saved; otherwise raises shownCount by one.
 */
internal fun updateBxgyPreferenceDataEffect(util: HomeUtil) {
  val bxgyPreferenceData = util.preferences.bxgyFtueData
  bxgyPreferenceData?.let {
    util.preferences.saveBxgyFtueData(
      it.copy(
        appVisitCount = it.appVisitCount,
        shownCount = it.shownCount + 1,
      )
    )
  }
}

/**
 * One event per effect, with a null isShowBottomSheet treated as false. The inner emitter never
 * calls onComplete.
 */
internal fun triggerFtue(util: HomeUtil): ObservableTransformer<TriggerBxgyFtueEffect, Event> =
  ObservableTransformer<TriggerBxgyFtueEffect, Event> { effectObs ->
    effectObs.flatMap { effect ->
      ObservableSource<Event> { emitter ->
        emitter.onNext(
          ShowBxgyFtueBottomSheetEvent(
            show = effect.isShowBottomSheet ?: false,
            isGpsOn = util.isGpsOn,
            isLocationPermissionGranted = util.isLocationPermissionGrantedByUser,
          ),
        )
      }
    }
  }
