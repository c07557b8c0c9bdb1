/*
 * A Mobius-driven screen that loads account deletion reasons through an injected API, shows them
 * as a list with an optional privacy policy footer, and moves to a confirmation screen when a
 * reason is picked. Dagger fills in the API in onCreate, before the base class starts. init,
 * update and effectHandler then supply the loop's parts, and render hands each model to a renderer
 * that holds this fragment as its view. Reason taps from the adapter and retry taps from the error
 * page reach the loop as events. The current model's screen data supplies source and address for
 * analytics, navigation and error reporting.
 */
package `in`.calteria.profile.accountDeletionPage.ui

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.activities.ChatApplication
import com.calteria.activities.WebPageActivity
import com.calteria.preferences.ConfigPreferences
import com.calteria.profile.R
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.ConstantProvider
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.calteria.user.databinding.AccountDeletionPageBinding
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText
import `in`.calteria.mobius.BaseMobiusFragment
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.profile.accountDeletionPage.di.AccountDeletionModule
import `in`.calteria.profile.accountDeletionPage.di.DaggerAccountDeletionComponent
import `in`.calteria.profile.accountDeletionPage.mobius.AccountDeletionEffect
import `in`.calteria.profile.accountDeletionPage.mobius.AccountDeletionEffectHandler
import `in`.calteria.profile.accountDeletionPage.mobius.AccountDeletionEvent
import `in`.calteria.profile.accountDeletionPage.mobius.AccountDeletionInitLogic
import `in`.calteria.profile.accountDeletionPage.mobius.AccountDeletionLogic
import `in`.calteria.profile.accountDeletionPage.mobius.AccountDeletionModel
import `in`.calteria.profile.accountDeletionPage.mobius.AccountDeletionNavigator
import `in`.calteria.profile.accountDeletionPage.mobius.AccountDeletionView
import `in`.calteria.profile.accountDeletionPage.mobius.AccountDeletionViewRenderer
import `in`.calteria.profile.accountDeletionPage.mobius.FetchAccountDeleteRetryEvent
import `in`.calteria.profile.accountDeletionPage.mobius.ReasonSelectedEvent
import `in`.calteria.profile.accountDeletionPage.model.AccountDeletionData
import `in`.calteria.profile.accountDeletionPage.model.AccountDeletionResponse
import `in`.calteria.profile.accountDeletionPage.model.DeleteAccountScreenData
import `in`.calteria.profile.accountDeletionPage.model.PopupData
import `in`.calteria.profile.accountDeletionPage.network.AccountDeletionApi
import `in`.calteria.profile.accountSettingsPage.model.PrivacyPolicyFooter
import `in`.calteria.profile.adapters.AccountDeletionRVAdapter
import `in`.calteria.profile.adapters.AdapterCallback
import `in`.calteria.profile.adapters.ReasonClickedAction
import `in`.calteria.profile.analytics.AccountDeletionAnalyticsLogger
import `in`.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionScreenData
import `in`.calteria.profile.error.HttpErrorParser
import `in`.calteria.profile.factory.ViewHolderFactory
import `in`.calteria.profile.util.ErrorHandler
import javax.inject.Inject
import logging.CrashlyticsLogger
import retrofit2.HttpException

/**
 * Serves as view, adapter callback and navigator at once, so the list, the renderer and the effect
 * handler all call back into this one object.
 */
class AccountDeletionFragment : BaseMobiusFragment<AccountDeletionModel, AccountDeletionEvent, AccountDeletionEffect>(), AccountDeletionView,
  AdapterCallback, AccountDeletionNavigator {
  /**
   * Set by component.inject in onCreate; effectHandler() reads it, so injection has to run first.
   */
  @Inject
  lateinit var accountDeletionApiService: AccountDeletionApi
  /**
   * Starts at a default and is overwritten from the screen data in initialModel; only the
   * pending-state analytics reads it as source_page.
   */
  private var source = "account_settings_page_load"
  /**
   * Fixed page id passed to every analytics logger and error handler call from this screen.
   */
  private val pageId = "deletion_options_page_load"
  private val errorHandler = ErrorHandler()
  private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())
  /**
   * Built with the fragment instance and reused; setup attaches it to the list each time the view
   * is created.
   */
  private val accountDeletionRVAdapter = AccountDeletionRVAdapter(ViewHolderFactory(), this)
  /**
   * Created on the first render and kept for the fragment's lifetime.
   */
  private val accountDeletionViewRenderer by fastLazy { AccountDeletionViewRenderer(this) }
  /**
   * Bound before super.onViewCreated runs, so binding is ready for anything the base class does
   * there.
   */
  private lateinit var binding: AccountDeletionPageBinding

  override fun init(): Init<AccountDeletionModel, AccountDeletionEffect> = AccountDeletionInitLogic

  override fun update(): Update<AccountDeletionModel, AccountDeletionEvent, AccountDeletionEffect> = AccountDeletionLogic()

  /**
   * The handler receives the API, this fragment as view and navigator, and the default schedulers.
   */
  override fun effectHandler() =
    AccountDeletionEffectHandler().createEffectHandler(accountDeletionApiService, this, DefaultSchedulersProvider)

  override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
    // A new logger is built on each call, so it always uses the current model's source and
    // address.
    AccountDeletionAnalyticsLogger(currentModel.screenData.source, pageId, currentModel.screenData.homeSnappedAddress).logAnalytics(eventName, map)
  }

  override fun navigateToNextScreen(reason: String, data: PopupData?) {
    // The confirm screen receives the source, the chosen reason, the popup data and the address.
    val action = AccountDeletionFragmentDirections.actionAccountDeletionPageFragmentToConfirmAccountDeletion(
      ConfirmAccountDeletionScreenData(
        currentModel.screenData.source,
        reason,
        data,
        currentModel.screenData.homeSnappedAddress
      )
    )
    val destination = requireView().findNavController().currentDestination
    // Skips navigating when the confirm screen is already current, for example after a repeated
    // tap, because that destination does not define this action.
    if (!(destination != null && destination.id == R.id.confirmAccountDeletion))
      requireView().findNavController().navigate(action)
  }

  override fun <T : Any?> onClickWidget(data: T) {
    // Any payload other than ReasonClickedAction is ignored.
    if (data is ReasonClickedAction)
      eventSource.notifyEvent(ReasonSelectedEvent(data.data))
  }

  override fun layoutResId() = R.layout.toolbar_layout

  internal fun handleBackPress() {
    val destination = requireView().findNavController().currentDestination
    // Back pops to the account settings page below (the action's new page would lack screenData).
    // Repeated back presses must not pop account settings too once it is current.
    if (destination != null && destination.id == R.id.accountDeletionPageFragment)
      requireView().findNavController().popBackStack()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Built and injected before super.onCreate, so the API field is set before the base class
    // begins its work.
    val accountDeletionComponent = DaggerAccountDeletionComponent.builder()
      .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
      .accountDeletionModule(AccountDeletionModule(BaseUrlProvider.getServerBaseUrl()))
      .build()
    accountDeletionComponent.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = AccountDeletionPageBinding.bind(view)
    super.onViewCreated(view, savedInstanceState)
  }

  override fun setup() {
    // Tied to the view lifecycle, so the callback is removed when the view is destroyed; while it
    // is enabled, every back press goes through handleBackPress.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        handleBackPress()
      }
    })
    binding.footerSection.listRv.apply {
      // Vertical list holding the reason widgets supplied by the response.
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      adapter = accountDeletionRVAdapter
    }

    // Clicks within 400 ms of the last handled one are ignored
    binding.button.setOnClickListener(object : View.OnClickListener {
      // Starts at 0, so the first click passes. Only handled clicks update it: a click at 10,000
      // ms is handled, one at 10,300 ms is dropped (300 < 400), and one at 10,450 ms is handled
      // (450 measured from 10,000).
      var lastClickTime = 0L
      override fun onClick(view: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 400)
          return
        else
          handleBackPress()
        lastClickTime = SystemClock.elapsedRealtime()
      }
    })
  }

  override fun showErrorPage(throwable: Throwable?) {
    // headerSection acts as the error container; its retry button sends
    // FetchAccountDeleteRetryEvent back into the loop.
    binding.headerSection.root.setVisibility(true)
    val actionError = ActionButton(getString(R.string.unknown_error_action_button_text)) {
      eventSource.notifyEvent(FetchAccountDeleteRetryEvent)
    }
    if (throwable is HttpException) {
      val parsedData = HttpErrorParser.tryParse(throwable)
      // A parsed HTTP error with a type gets the known-error page with the full button. A null
      // parse result or a missing type falls back to the unknown-error page, which takes only the
      // retry action.
      if (parsedData?.type != null) {
        errorHandler.showKnownError(
          binding.root,
          com.calteria.profile.R.id.body_container,
          com.calteria.profile.R.id.progressBar,
          parsedData,
          currentModel.screenData.source,
          pageId,
          actionError
        )
      } else
        errorHandler.showUnknownError(
          binding.root,
          com.calteria.profile.R.id.body_container,
          com.calteria.profile.R.id.progressBar,
          parsedData,
          currentModel.screenData.source,
          pageId,
          actionError.action
        )
    } else
      errorHandler.showUnknownError(
        binding.root,
        com.calteria.profile.R.id.body_container,
        com.calteria.profile.R.id.progressBar,
        throwable,
        currentModel.screenData.source,
        pageId,
        errorLoggingConstants.accountDeletionApi,
        actionError.action
      )
  }

  override fun showLoadingPage() {
    // bottomSection is the loading indicator, footerSection holds the content and headerSection
    // the error, matching the show and hide methods below.
    binding.bottomSection.root.setVisibility(true)
  }

  override fun hideLoadingPage() {
    binding.bottomSection.root.setVisibility(false)
  }

  override fun hideSuccessPage() {
    binding.footerSection.root.setVisibility(false)
  }

  override fun hideErrorPage() {
    binding.headerSection.root.setVisibility(false)
  }

  override fun showSuccessPage(response: AccountDeletionResponse) {
    // The pending state is logged before the content is shown, with the title text given as the
    // reason.
    if (response.data?.state == AccountDeletionData.Companion.AccountDeletionState.PENDING)
      logAnalytics(
        "pending_deletion_state_page_load",
        mapOf(
          "pending_reason" to response.data?.title?.text,
          "source_page" to source,
          "landing_page" to "pending_deletion_state_page_load"
        )
      )
    binding.footerSection.root.setVisibility(true)
    val title = response.data?.title
    // Title and subtitle have their spans applied to their text before being handed to the views.
    binding.footerSection.titleTV.showWhenDataIsAvailableExtended(title?.text.spannedText(title?.span))
    val subtitle = response.data?.subtitle
    binding.footerSection.subtitleTV.showWhenDataIsAvailableExtended(subtitle?.text.spannedText(subtitle?.span))
    // Only a privacy policy footer shows the icon and text and wires up their clicks; any other
    // footer, or none, hides them.
    when (response.data?.footer) {
      is PrivacyPolicyFooter -> {
        binding.footerSection.iconIv.setVisibility(true)
        binding.footerSection.privacyPolicyText.setVisibility(true)
        setupPrivacyPolicy()
      }

      else -> {
        binding.footerSection.iconIv.setVisibility(false)
        binding.footerSection.privacyPolicyText.setVisibility(false)
        binding.footerSection.privacyPolicyText.setOnClickListener(null)
      }
    }
    val data = response.data
    // The list shows only when data is present; the widgets are copied into a new ArrayList before
    // being passed to the adapter.
    if (data != null) {
      binding.footerSection.listRv.setVisibility(true)
      accountDeletionRVAdapter.updateRV(ArrayList(data.widgets))
    } else {
      binding.footerSection.listRv.setVisibility(false)
    }
  }

  internal fun openPrivacyPolicyPage(privacyPolicyLink: String?) {
    // Opens the link in WebPageActivity, sliding the new page up with no exit animation.
    val intent = Intent(requireContext(), WebPageActivity::class.java)
    intent.putExtras(
      WebPageActivity.createArgs(
        privacyPolicyLink,
        "Privacy policy"
      )
    )
    context?.startActivity(intent)
    activity?.overridePendingTransition(R.anim.slide_up, 0)
  }

  private fun setupPrivacyPolicy() {
    // With a null or empty link, both listeners are cleared and the visible footer does nothing
    // when tapped.
    val privacyPolicyLink = ConfigPreferences.privacyUrl
    if (!privacyPolicyLink.isNullOrEmpty()) {
      binding.footerSection.privacyPolicyText.setOnClickListener(object : View.OnClickListener {
        // The text and the icon each keep their own 400 ms timer, so tapping one does not delay a
        // tap on the other.
        var lastClickTime = 0L
        override fun onClick(view: View?) {
          if (SystemClock.elapsedRealtime() - lastClickTime < 400)
            return
          else
            openPrivacyPolicyPage(privacyPolicyLink)
          lastClickTime = SystemClock.elapsedRealtime()
        }
      })
      binding.footerSection.iconIv.setOnClickListener(object : View.OnClickListener {
        var lastClickTime = 0L
        override fun onClick(view: View?) {
          if (SystemClock.elapsedRealtime() - lastClickTime < 400)
            return
          else
            openPrivacyPolicyPage(privacyPolicyLink)
          lastClickTime = SystemClock.elapsedRealtime()
        }
      })
    } else {
      binding.footerSection.privacyPolicyText.setOnClickListener(null)
      binding.footerSection.iconIv.setOnClickListener(null)
    }
  }

  override fun initialModel(): AccountDeletionModel {
    // Screen data comes from the navigation arguments; with no arguments it stays null.
    val screenData = arguments?.let { AccountDeletionFragmentArgs.fromBundle(it).screenData }
    // Without screen data the page cannot be shown, so report it and leave
    if (screenData == null) {
      CrashlyticsLogger.recordError(Throwable("AccountDeletionFragment, Arguments needed"))
      handleBackPress()
      // The loop still needs a model while the page closes.
      return AccountDeletionModel.initialModel(DeleteAccountScreenData(source, null))
    }
    // Saved so the pending-state analytics can report the page the user arrived from.
    source = screenData?.source ?: "account_settings_page_load"
    return AccountDeletionModel.initialModel(screenData!!)
  }

  override fun render(model: AccountDeletionModel) {
    // Every model passes through the renderer, which decides which sections to show or hide.
    accountDeletionViewRenderer.render(model)
  }
}
