/*
 * Runs the account settings screen as a Mobius loop. initialModel builds the first model from the
 * navigation arguments, AccountSettingsInitLogic and AccountSettingsLogic drive state, and the
 * effect handler uses the injected AccountSettingsAPI together with this fragment. Every model
 * goes to AccountSettingsViewRenderer, which is built with this fragment as its view and toggles
 * the loader, error and success sections through the show and hide methods below. Reason taps in
 * the list become ReasonSelectedEvent, and navigateToNextScreen opens the deletion page. Dagger
 * injection must happen in onCreate before the effect handler is built.
 */
package `in`.calteria.profile.accountSettingsPage.ui

import com.calteria.user.R
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.activities.ChatApplication
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText
import `in`.calteria.mobius.BaseMobiusFragment
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.profile.accountDeletionPage.model.DeleteAccountScreenData
import `in`.calteria.profile.accountSettingsPage.api.AccountSettingsAPI
import `in`.calteria.profile.accountSettingsPage.di.AccountSettingsComponent
import `in`.calteria.profile.accountSettingsPage.di.AccountSettingsModule
import `in`.calteria.profile.accountSettingsPage.di.DaggerAccountSettingsComponent
import `in`.calteria.profile.accountSettingsPage.mobius.AccountSettingsEffect
import `in`.calteria.profile.accountSettingsPage.mobius.AccountSettingsEffectHandler
import `in`.calteria.profile.accountSettingsPage.mobius.AccountSettingsEvent
import `in`.calteria.profile.accountSettingsPage.mobius.AccountSettingsInitLogic
import `in`.calteria.profile.accountSettingsPage.mobius.AccountSettingsLogic
import `in`.calteria.profile.accountSettingsPage.mobius.AccountSettingsModel
import `in`.calteria.profile.accountSettingsPage.mobius.AccountSettingsView
import `in`.calteria.profile.accountSettingsPage.mobius.AccountSettingsViewRenderer
import `in`.calteria.profile.accountSettingsPage.mobius.FetchAccountSettingsPageRetryEvent
import `in`.calteria.profile.accountSettingsPage.mobius.Navigator
import `in`.calteria.profile.accountSettingsPage.mobius.ReasonSelectedEvent
import `in`.calteria.profile.accountSettingsPage.model.AccountSettingScreenData
import `in`.calteria.profile.accountSettingsPage.model.AccountSettingsResponse
import `in`.calteria.profile.adapters.AccountDeletionRVAdapter
import `in`.calteria.profile.adapters.AdapterCallback
import `in`.calteria.profile.adapters.ReasonClickedAction
import `in`.calteria.profile.error.HttpErrorParser
import `in`.calteria.profile.factory.ViewHolderFactory
import `in`.calteria.profile.util.ErrorHandler
import logging.CrashlyticsLogger
import com.calteria.user.databinding.MobiusFragmentContainerBinding
import retrofit2.HttpException
import io.reactivex.ObservableTransformer
import javax.inject.Inject

class AccountSettingsFragment : BaseMobiusFragment<
    AccountSettingsModel,
    AccountSettingsEvent,
    AccountSettingsEffect,
    >(), AccountSettingsView, AdapterCallback, Navigator {


    private lateinit var viewBinding: MobiusFragmentContainerBinding
    /**
     * Defaults to the profile page source and is replaced by the screen data's source in
     * initialModel.
     */
    private var source = "profile_page_load"
    /**
     * Reported with every error shown here, and passed as the source of the deletion page's screen
     * data.
     */
    private val pageId = "account_settings_page_load"
    private val errorLoggingConstants: ErrorLoggingConstants =
        ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    private val errorHandler: ErrorHandler = ErrorHandler()

    @Inject
    lateinit var accountSettingsApiService: AccountSettingsAPI

    /**
     * Built on first access, which is the inject call in onCreate.
     */
    private val dagger: AccountSettingsComponent by fastLazy {
        DaggerAccountSettingsComponent.builder()
            .appSubComponent((ChatApplication.getInstance().baseSubcomponent))
            .accountSettingsModule(AccountSettingsModule())
            .build()
    }

    /**
     * Receives this fragment as its AdapterCallback, so list clicks come back through
     * onClickWidget. It outlives each view, which is why onDestroyView detaches it from the
     * RecyclerView.
     */
    private val accountDeletionRVAdapter: AccountDeletionRVAdapter = AccountDeletionRVAdapter(ViewHolderFactory(), this)

    private val accountSettingsViewRenderer:AccountSettingsViewRenderer by fastLazy {
        AccountSettingsViewRenderer(this)
    }


    private fun initRV() {
        viewBinding.showAccountSettingsPage.listAccountSettingsRv.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = accountDeletionRVAdapter
        }
    }

    private fun setupClickListener() {
        // Back press, ignoring repeated taps within the throttle time
        viewBinding.button.setOnClickListener(object : View.OnClickListener {
            // Each listener instance keeps its own time. Starting at 0 lets the first tap through,
            // because the elapsed time since boot is normally far above 400 ms.
            private var lastClickTime: Long = 0
            private val throttleTime = 400L
            override fun onClick(v: View) {
                // Taps at 1000 ms and 1300 ms differ by 300, which is under 400, so the second tap
                // is dropped. Dropped taps leave lastClickTime unchanged, so they do not extend
                // the window.
                if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) return
                requireActivity().onBackPressed()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }


    override fun layoutResId(): Int = R.layout.mobius_fragment_container

    override fun initialModel(): AccountSettingsModel {

        // Both missing arguments and a missing screenData leave screenData null.
        val screenData = arguments?.let {
            AccountSettingsFragmentArgs.fromBundle(it).screenData
        }
        // Without screen data the fragment logs the problem and leaves. It still has to return a
        // model, built from the default source and a null second field.
        if (screenData == null) {
            CrashlyticsLogger.recordError(Throwable("AccountSettingsFragment, Arguments needed"))
            requireActivity().onBackPressed()
            // The loop still needs a model while the screen closes.
            return AccountSettingsModel.initialModel(AccountSettingScreenData(source, null), CalteriaUtils.getUserId())
        }
        this.source = screenData?.source ?: "profile_page_load"
        val userId=CalteriaUtils.getUserId()
        // The early return above guarantees screenData is non-null here, so the assertion cannot
        // throw.
        return AccountSettingsModel.initialModel(screenData!!,userId)
    }

    override fun init(): Init<AccountSettingsModel, AccountSettingsEffect> {
        return AccountSettingsInitLogic
    }

    override fun update(): Update<AccountSettingsModel, AccountSettingsEvent, AccountSettingsEffect> {
        return AccountSettingsLogic()
    }

    override fun effectHandler(): ObservableTransformer<AccountSettingsEffect, AccountSettingsEvent> {
        // Reads the lateinit API service, so it only works after dagger.inject has run in
        // onCreate.
        return AccountSettingsEffectHandler().createEffectHandler(accountSettingsApiService,this, DefaultSchedulersProvider)
    }

    override fun render(model: AccountSettingsModel) {
       accountSettingsViewRenderer.render(model)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means accountSettingsApiService is already set for
        // anything the base class does during creation. Reading it earlier would throw
        // UninitializedPropertyAccessException.
        dagger.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so that any base-class work started from there finds
        // the binding initialized.
        viewBinding = MobiusFragmentContainerBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // The adapter field lives longer than the view, so detaching it here stops it from keeping
        // a reference to the destroyed RecyclerView.
        viewBinding.showAccountSettingsPage.listAccountSettingsRv.adapter = null
        super.onDestroyView()
    }

    /**
     * Wires the back button throttle and the list. Both need viewBinding to be bound.
     */
    override fun setup() {
        setupClickListener()
        initRV()
    }

    override fun navigateToNextScreen(data: String) {
        // The deletion page gets this page's id as its source, plus the current model's
        // homeAddress.
        val direction = AccountSettingsFragmentDirections
            .actionAccountSettingsFragmentToAccountDeletionPageFragment(DeleteAccountScreenData(pageId, currentModel.screenData.homeAddress))
        // Skip navigation when the deletion page is already shown
        if (Navigation.findNavController(requireView()).currentDestination?.id != R.id.accountDeletionPageFragment)
            Navigation.findNavController(requireView()).navigate(direction)
    }
    override fun showErrorPage(e: Throwable?) {
        viewBinding.errorContainer.root.setVisibility(true)
        // Retry sends FetchAccountSettingsPageRetryEvent back into the loop.
        val retryAction = ActionButton(getString(R.string.unknown_error_action_button_text)) { eventSource.notifyEvent(
            FetchAccountSettingsPageRetryEvent)
        }
        // HTTP errors are parsed first. A parsed error with a non-null type is shown as a known
        // error with the whole button. Otherwise the parsed result, possibly null, goes to the
        // unknown-error path with only the retry lambda.
        if (e is HttpException) {
            val error = HttpErrorParser.tryParse(e)
            if (error?.type != null) {
                errorHandler.showKnownError(viewBinding.root, R.id.infomercialHeader, R.id.dark_shades_configurable_blue, error, currentModel.screenData.source, pageId, retryAction)
            } else
                errorHandler.showUnknownError(viewBinding.root, R.id.infomercialHeader, R.id.dark_shades_configurable_blue, error, currentModel.screenData.source, pageId, retryAction.action)
        } else {
            // Non-HTTP failures also pass the account settings API logging constant along with the
            // raw throwable.
            errorHandler.showUnknownError(viewBinding.root, R.id.infomercialHeader, R.id.dark_shades_configurable_blue, e, currentModel.screenData.source, pageId, errorLoggingConstants.accountSettingsApi, retryAction.action)
        }
    }

    override fun showSuccessPage(response: AccountSettingsResponse) {
        viewBinding.showAccountSettingsPage.root.setVisibility(true)
        // Title and subtitle are built from text plus span, and showWhenDataIsAvailableExtended
        // decides visibility from that result.
        viewBinding.showAccountSettingsPage.titleTv.showWhenDataIsAvailableExtended(
            text = response.data?.title?.text.spannedText(response.data?.title?.span)
        )
        viewBinding.showAccountSettingsPage.subtitleTv.showWhenDataIsAvailableExtended(
            text = response.data?.subtitle?.text.spannedText(response.data?.subtitle?.span))
        // With data present, the widgets are copied into a new ArrayList for the adapter. With
        // null data, the list is hidden instead.
        response.data?.apply {
            viewBinding.showAccountSettingsPage.listAccountSettingsRv.setVisibility(true)
            accountDeletionRVAdapter.updateRV(ArrayList(widgets))
        } ?: viewBinding.showAccountSettingsPage.listAccountSettingsRv.setVisibility(false)
    }

    /**
     * Only ReasonClickedAction is forwarded, as ReasonSelectedEvent carrying its data. Clicks of
     * any other type are ignored.
     */
    override fun <T> onClickWidget(clickedObject: T) {
        if (clickedObject is ReasonClickedAction){
           eventSource.notifyEvent(ReasonSelectedEvent(clickedObject.data))
        }
    }
    override fun showLoadingPage() {
        viewBinding.showLoader.root.setVisibility(true)
    }

    override fun hideErrorPage() {
        viewBinding.errorContainer.root.setVisibility(false)
    }

    override fun hideLoadingPage() {
        viewBinding.showLoader.root.setVisibility(false)
    }


    override fun hideSuccessPage() {
        viewBinding.showAccountSettingsPage.root.setVisibility(false)
    }

}
