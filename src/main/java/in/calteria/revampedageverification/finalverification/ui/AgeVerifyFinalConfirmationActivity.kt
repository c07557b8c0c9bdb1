/*
 * Shows the final age-verification result screen. onCreate reads the screen data from the
 * launching intent, gets the view model and passes each state it emits through the renderer to a
 * view controller built over the content view. If the screen data is missing, the activity logs
 * this and finishes before any view model exists. Button taps come back through onItemClicked,
 * which lets the view model rewrite checkout and restart actions before the ActionPerformer runs
 * them, and then finishes the screen.
 */
package `in`.calteria.revampedageverification.finalverification.ui

import com.calteria.user.R
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.calteria.preferences.ConfigPreferences
import dagger.android.AndroidInjection
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.AppNavigator
import `in`.calteria.home.action.AgeVerificationStartAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.StartCheckoutPostAgeVerificationAction
import `in`.calteria.revampedageverification.finalverification.viewmodel.AgeVerificationViewModel
import javax.inject.Inject
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import app.feedback.action.ScreenAction
import io.reactivex.Observable
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback

internal class AgeVerifyFinalConfirmationActivity :
  AppCompatActivity(),
  WidgetCallback,
  AnalyticsLogger {
  /**
   * Set by AndroidInjection.inject in onCreate, so it must be read only after that call.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Assigned in onCreate only when the screen data is present.
   */
  private lateinit var viewModel: AgeVerificationViewModel

  /**
   * Lazy, so the renderer and its view controller are built on the first emitted state, which
   * comes after setContentView.
   */
  private val ageVerifyFinalConfirmationRenderer: AgeVerifyFinalConfirmationRenderer by lazy {
    AgeVerifyFinalConfirmationRenderer(
      ageVerifyFinalConfirmationViewController
    )
  }

  private var ageVerifyFinalConfirmationScreenData: AgeVerifyFinalConfirmationScreenData? = null

  /**
   * Looks up android.R.id.content on first access, so it must not be touched before setContentView
   * has run.
   */
  private val ageVerifyFinalConfirmationViewController: AgeVerifyFinalConfirmationViewController by lazy {
    val contentView = findViewById<ViewGroup>(android.R.id.content)
    AgeVerifyFinalConfirmationViewController(contentView, this@AgeVerifyFinalConfirmationActivity)
  }

  /**
   * Built on the first action. It binds navigation to this screen's pageId and to this activity.
   */
  private val actionPerformer: ActionPerformer by lazy {
    ActionPerformer(
      AppNavigator(
        pageId,
        this@AgeVerifyFinalConfirmationActivity
      )
    )
  }

  /**
   * Copies the stored age-verification config with profilePage.show set to false and saves the
   * copy back. Does nothing when no config is stored.
   */
  private fun saveSuccessStatusToPreferences() {
    ConfigPreferences.getAgeVerificationConfig()?.let {
      val profilePage = it.profilePage
      val updatedProfilePage = profilePage.copy(show = false)
      val updatedConfig = it.copy(profilePage = updatedProfilePage)
      ConfigPreferences.saveAgeVerificationConfig(updatedConfig)
    }
  }

  /**
   * This screen emits no tracking events for its widgets.
   */
  override fun observable(model: WidgetModel): Observable<TrackingEvent> {
    return Observable.empty()
  }

  override val pageName: String
    get() = TAG
  override val lifeCycle: Lifecycle
    get() = lifecycle

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injected before super.onCreate, so viewModelFactory is ready when onCreate builds the view
    // model.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_age_verify_final_confirmation)
    val intent = this@AgeVerifyFinalConfirmationActivity.intent
    // On API 33 and above the typed overload is used. Older versions use the untyped call with a
    // safe cast, so an extra of another type becomes null.
    ageVerifyFinalConfirmationScreenData =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra(
          AGE_VERIFY_FINAL_CONF_SCREEN_DATA,
          AgeVerifyFinalConfirmationScreenData::class.java
        )
      } else {
        @Suppress("DEPRECATION") intent.getParcelableExtra(AGE_VERIFY_FINAL_CONF_SCREEN_DATA) as? AgeVerifyFinalConfirmationScreenData
      }
    if (ageVerifyFinalConfirmationScreenData != null) {
      viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(
        AgeVerificationViewModel::class.java
      )

      // Each ResultWrapper the view model emits is rendered while this activity's lifecycle allows
      // observation.
      viewModel.ageVerifyFinalConfirmationObservable.observe(this) {
        ageVerifyFinalConfirmationRenderer.render(it)
      }
      // The !! holds because the field was checked for non-null just above and nothing in between
      // clears it.
      viewModel.startAgeVerifyFinalConfirmation(ageVerifyFinalConfirmationScreenData!!)
    } else {
      CrashlyticsLogger.infoTagged(TAG, "Screen data is null, finishing the activity.")
      finish()
    }
  }

  override fun onItemClicked(action: HomeScreenAction) {
    when (action) {
      is StartCheckoutPostAgeVerificationAction -> {
        // The checkout action is performed only when the flow started from CHECKOUT. From any
        // other source the tap only saves status and closes the screen.
        if (ageVerifyFinalConfirmationScreenData?.ageVerifySource == AgeVerifySource.CHECKOUT){
          actionPerformer.perform(
            viewModel.getUpdatedActionStartCheckoutAction(
              action
            )
          )
        }
        // Runs for every source, but only when the view model reports a successful response.
        if (viewModel.isResponseSuccessful()) {
          saveSuccessStatusToPreferences()
        }

        finish()
      }

      is AgeVerificationStartAction -> {
        // The restart action is rewritten by the view model before it is performed, and then this
        // screen closes.
        actionPerformer.perform(
          viewModel.getUpdatedActionAgeVerifyStartAction(
            action
          )
        )
        finish()
      }

      else -> actionPerformer.perform(action)
    }
  }

  companion object {
    private const val TAG = "AgeVerifyFinalConfirmationActivity"
    const val pageId: String = "AgeVerifyFinalConfirmation"
    const val AGE_VERIFY_FINAL_CONF_SCREEN_DATA: String =
      "age_verify_final_confirmation_screen_data"
    /**
     * Puts the screen data under the same key that onCreate reads back.
     */
    @JvmStatic
    fun getIntent(
      context: Context,
      ageVerifyFinalConfirmationScreenData: AgeVerifyFinalConfirmationScreenData,
    ): Intent {
      return Intent(
        context,
        AgeVerifyFinalConfirmationActivity::class.java
      ).apply {
        putExtra(AGE_VERIFY_FINAL_CONF_SCREEN_DATA, ageVerifyFinalConfirmationScreenData)
      }
    }

    fun startActivity(
      context: Context,
      ageVerifyFinalConfirmationScreenData: AgeVerifyFinalConfirmationScreenData,
    ) {
      context.startActivity(getIntent(context, ageVerifyFinalConfirmationScreenData))
    }
  }

  /**
   * Analytics events from this screen are ignored.
   */
  override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
  }

  /**
   * ScreenAction clicks are ignored; taps arrive through onItemClicked.
   */
  override fun onClick(action: ScreenAction, resetAction: Function0<Unit>) {
  }
}
