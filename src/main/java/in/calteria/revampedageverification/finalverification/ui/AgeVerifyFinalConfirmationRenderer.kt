/*
 * Turns each ResultWrapper state into exactly one call on the view. Loading shows fixed text, and
 * Success shows the title and subtitle from the response. Error shows the response's text and
 * buttons when present and falls back to fixed text and buttons otherwise. The error code and
 * source reach the view only when the throwable is an AgeVerifyFailureException; otherwise both
 * are null.
 */
package `in`.calteria.revampedageverification.finalverification.ui

import com.calteria.pojo.SpanText
import `in`.core.ui.CalteriaSpan
import `in`.calteria.home.action.AgeVerificationStartAction
import `in`.calteria.home.action.StartCheckoutPostAgeVerificationAction
import `in`.calteria.home.http.ActionButtonData
import `in`.calteria.home.http.ActionButtonUI
import `in`.calteria.home.http.ActionButtonWidget
import `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse
import `in`.calteria.revampedageverification.finalverification.util.AgeVerifyFailureException
import `in`.calteria.revampedageverification.finalverification.util.ResultWrapper

class AgeVerifyFinalConfirmationRenderer(private val ageVerifyView: AgeVerifyFinalConfirmationView) {

  fun render(result: ResultWrapper<AgeVerifyFinalConfirmationResponse>) {
    when (result) {
      is ResultWrapper.Loading -> {
        ageVerifyView.renderLoadingState(
          "We're verifying your details.",
          "Just a moment, we're reviewing your details. This may take a few seconds."
        )
      }
      is ResultWrapper.Success -> {
        // Reads the nested data without null checks, so a Success state must carry a fully
        // populated response.
        ageVerifyView.renderSuccessState(
          result.data.data.title,
          result.data.data.subtitle
        )
      }

      is ResultWrapper.Error -> {
        // Example: an Error with null data shows "Something went wrong." and "Please try again.",
        // an empty error title and the fallback buttons. Each field falls back on its own, so a
        // response with a title but no buttons keeps that title and still gets the fallback
        // buttons.
        val title = result.data?.data?.title ?: "Something went wrong."
        val subtitle = result.data?.data?.subtitle ?: "Please try again."
        val errorTitle = result.data?.error ?: ""
        val widgetActions = result.data?.data?.buttons ?: getHardcodedErrorAction(result)
        ageVerifyView.renderErrorState(
          title,
          subtitle,
          errorTitle,
          widgetActions,
          (result.throwable as? AgeVerifyFailureException)?.errorCode,
          (result.throwable as? AgeVerifyFailureException)?.source
        )
      }


    }
  }

  // Fallback "Done" / "Try again" buttons when the response carries none
  private fun getHardcodedErrorAction(result: ResultWrapper.Error<AgeVerifyFinalConfirmationResponse>): ActionButtonWidget {
    // "Done" sends a checkout action that carries the response's error text, and "Try again" sends
    // a restart action; the activity handles both and then closes. The first span argument matches
    // each label's length, 4 for "Done" and 9 for "Try again".
    val buttonData = ActionButtonData(
      null,
      listOf(
        ActionButtonUI(
          text = SpanText(
            text = "Done",
            span = listOf(
              CalteriaSpan(4, "#FFFFFF", 0, "Gilroy-Semibold", 14.0)
            )
          ),
          backgroundColor = "#02A367",
          borderColor = "#02A367",
          action = StartCheckoutPostAgeVerificationAction(
            "START_CHECKOUT_POST_VERIFICATION",
            null,
            null,
            null,
            result.data?.error,
            null
          )
        ),
        ActionButtonUI(
          text = SpanText(
            text = "Try again",
            span = listOf(
              CalteriaSpan(9, "#02A367", 0, "Gilroy-Semibold", 14.0)
            )
          ),
          backgroundColor = "#FFFFFF",
          borderColor = "#E1E3EA",
          action = AgeVerificationStartAction("AGE_VERIFICATION_START", null, null, null, null, null)
        )
      )
    )

    // The button data is the only content passed here; the other arguments are fixed values.
    return ActionButtonWidget(false, null, null, buttonData, "", null, null)
  }
}
