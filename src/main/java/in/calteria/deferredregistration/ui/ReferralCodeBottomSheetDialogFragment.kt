/*
 * Shows a full-screen bottom sheet that takes a referral code, posts it with the last known
 * location to the referral-apply API, and routes the user by the landing page that comes back.
 * onAttach keeps the host as LoginBottomSheetActivityInterface, and onViewCreated reads the screen
 * data and addresses from the arguments, prefills the input and may submit on its own after 500
 * ms. A "200" reply goes to showNextScreen, which either fetches sampling data and starts the
 * sampling checkout, opens the cash bottom sheet, or finishes the host with RESULT_OK. Each
 * network callback returns early once the binding is cleared, so replies that arrive after the
 * view is gone touch no views.
 */
package `in`.calteria.deferredregistration.ui

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calteria.location.LocationsWrapper
import com.calteria.network.API
import com.calteria.pojo.Addresses
import com.calteria.pojo.Location
import com.calteria.pojo.profile.CashAddedLandingData
import com.calteria.pojo.profile.LandingPage
import com.calteria.pojo.referralcode.request.ApplyReferralCodeRequest
import com.calteria.pojo.referralcode.response.ApplyReferralCodeResponse
import com.calteria.pojo.referralcode.response.MerchantReferralSamplingPageResponse
import com.calteria.useronboarding.CalteriaCashDialogScreenData
import com.calteria.useronboarding.PromoCodeDialogScreenData
import com.calteria.utils.Analytics
import com.calteria.utils.AppPreferences
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.CrashlyticsLogger
import `in`.calteria.checkout.ui.CheckoutHelper
import `in`.calteria.checkout.util.ProcessCheckoutIntentConstants
import `in`.calteria.obvetec.ObveTecWrapper
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.ReferralCodeBottomSheetDialog
import `in`.calteria.task.TaskSession
import app.ui.binding.LoginFormBinding
import logging.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReferralCodeBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var _binding: LoginFormBinding? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView, because _binding is null
     * there; async code checks _binding instead of reading this.
     */
    val binding: LoginFormBinding get() = _binding!!
    /**
     * Set only in onAttach when the host implements the interface; if the cast fails it stays
     * uninitialized, and the logo click or showNextScreen would then throw.
     */
    private lateinit var mActivity: LoginBottomSheetActivityInterface
    /**
     * Filled by initializeArgumentsData; its autoApply flag is read again for every request.
     */
    private lateinit var screenData: PromoCodeDialogScreenData
    /**
     * Only used to build the TaskSession for the sampling checkout flow.
     */
    private lateinit var addresses: Addresses
    private val pageId = "new_user_sampling"
    /**
     * Wall-clock start of the current request; the elapsed milliseconds go to analytics on both
     * the success and the error paths.
     */
    private var loaderStartTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog adds the returned root view itself.
        _binding = LoginFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding is what lets the callbacks and the delayed auto-apply detect a
        // destroyed view.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface makes the cast throw
            // ClassCastException, which is caught and only logged.
            mActivity = context as LoginBottomSheetActivityInterface
        } catch (e: Exception) {
            CrashlyticsLogger.noticeTagged(TAG, "Parent Activity doesn't implement LoginBottomSheetActivityInterface !!! : " + e.message)
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches do not close the sheet, so it closes through the logo, a
        // successful landing page, or the sampling flow.
        this.isCancelable = false
        Analytics.trackEventMap("home_page_load", pageId)
        // Must run before screenData is read on the next line, otherwise the lateinit access
        // throws.
        initializeArgumentsData()
        val data = screenData.data
        binding.title.text = data.title
        binding.caption.text =
            data.description ?: "Parcelo cash can be used to get upto 50% discount on your eligible orders"
        binding.input.hint = data.hintText
        // Prefill precedence: the code from screen data wins, and the stored onelink referred code
        // is used only when it is null or empty.
        if (isNotNullAndNotEmpty(data.preFillCode)) {
            binding.input.setText(data.preFillCode)
        } else {
            binding.input.setText(AppPreferences.getInstance().onelinkReferreedCode)
        }
        // Added after setText, so the prefill does not run onTextChanged and the submit button's
        // activated state is not set from it.
        binding.input.addTextChangedListener(refCodeTextChangeListener)
        binding.submit.setOnClickListener {
            // Validation only rejects a blank code; everything else goes to the server as typed,
            // trimmed.
            if (isReferralCodeValid()) {
                sendReferralCodeToServer(referralCode)
            }
        }
        // Acts as the close button: the sheet is dismissed and the host finishes with RESULT_OK
        // even though no code was applied.
        binding.logo.setOnClickListener {
            dismiss()
            Analytics.trackReferralCodePageLoad("home_page_load", pageId)
            mActivity.setResultForActivityAndFinish(Activity.RESULT_OK)
        }
        // Paired with the dismiss override, which sets the flag back to false.
        ObveTecWrapper.isBottomSheetDialogVisible(true)
        val autoApply = data.autoApply
        // autoApply is a nullable Boolean and only true triggers this; the request sends
        // data.preFillCode directly, not the input text, so with preFillCode "ABC" a request for
        // "ABC" goes out after 500 ms even if the stored code filled the field.
        if (autoApply == true) {
            Handler(Looper.getMainLooper()).postDelayed({
                // The delayed task can run after the view is destroyed, and
                // sendReferralCodeToServer touches the binding, so it is skipped then.
                if (_binding != null) {
                    sendReferralCodeToServer(data.preFillCode)
                }
            }, 500)
        }

    }

    private val refCodeTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any non-empty text activates the button, including whitespace-only text, which
            // isReferralCodeValid still rejects after trimming.
            binding.submit.isActivated = !(s == null || s.isEmpty())
            // Typing clears the error shown by a previous blank or "422" result.
            removeReferralCodeError()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun isReferralCodeValid(): Boolean {
        // referralCode is null for an empty field and trimmed otherwise, so "   " becomes "" and
        // is caught here as blank.
        if (referralCode.isNullOrBlank()) {
            showReferralCodeError("Code Cannot be Blank")
            return false
        }
        return true
    }

    private fun handleNewUserSamplingPage(page: LandingPage) {
        CrashlyticsLogger.verboseTagged(TAG, "handleNewUserSamplingPage :- $page")

        // May be null, in which case the code, longitude and latitude are all passed as null.
        val referralOnBoardingQueryParameter=page.nextPageQueryParameters
        API.getInstanceWithContext(context).userApi.getMerchantReferralSamplingPageData(referralOnBoardingQueryParameter?.referralCode,
            referralOnBoardingQueryParameter?.lng, referralOnBoardingQueryParameter?.lat)
            .enqueue(object :
                Callback<MerchantReferralSamplingPageResponse> {
                override fun onFailure(
                    call: Call<MerchantReferralSamplingPageResponse>,
                    t: Throwable,
                ) {
                    // Callbacks can arrive after onDestroyView; returning early avoids the binding
                    // getter throwing.
                    if (_binding == null) return
                    // form is the loader shown by sendReferralCodeToServer; it is hidden on every
                    // outcome.
                    binding.form.visibility = View.GONE
                    CalteriaUtils.showMessageToast(context?.getString(R.string.something_went_wrong))
                }

                override fun onResponse(
                    call: Call<MerchantReferralSamplingPageResponse>,
                    response: Response<MerchantReferralSamplingPageResponse>,
                ) {
                    if (_binding == null) return
                    binding.form.visibility = View.GONE
                    if (response.isSuccessful) {
                        val samplingPageResponse = response.body()
                        if(samplingPageResponse!=null) {
                            // If the fragment has lost its context the sampling page is not
                            // opened, but the sheet is still dismissed on the next line.
                            context?.let { openSamplingPage(it, samplingPageResponse) }
                            dismiss()
                        }
                        else{
                            // With a null body the sheet stays open, so the user can submit again.
                            CalteriaUtils.showMessageToast(context?.getString(R.string.something_went_wrong))
                        }
                    }
                    else{
                        CalteriaUtils.showMessageToast(context?.getString(R.string.something_went_wrong))
                    }
                }
            })
    }


    private fun openSamplingPage(
        context: Context,
        response: MerchantReferralSamplingPageResponse,
    ) {
        CrashlyticsLogger.verboseTagged(ReferralCodeBottomSheetDialog.TAG,
            "samplingPageResponse $response")
        val dzId = response.data.dzid
        val imageURL = response.data.imageUrl
        val ecommNavigationTag = response.data.tag
        val ecommNavigationSubTag = response.data.subTag
        val funnelId = response.data.funnelId
        // Carries the navigation tags and funnel id from the sampling response together with the
        // addresses from the arguments.
        val taskSession = TaskSession(
            ecommNavigationTag,
            ecommNavigationSubTag,
            funnelId,
            null,
            "SAMPLING_PROMO_BUY",
            addresses)
        CheckoutHelper.startSamplingFlow(
            context,
            dzId,
            "",
            "home_page_load",
            imageURL,
            null,
            true,
            false,
            response.data.discountOptions,
            null,
            null,
            ProcessCheckoutIntentConstants.HomeToCheckout.value,
            taskSession,
            false,
            response.data.id.toString(),
        )
    }

    private fun initializeArgumentsData() {
        // requireArguments throws when no arguments were set, and each !! below throws when a key
        // is missing or holds another type, so callers must supply both ARG_SCREEN_DATA and
        // ARG_ADDRESS.
        val bundle = requireArguments()
        // API 33 and later use the typed getParcelable; older versions use the deprecated form and
        // a safe cast.
        screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ARG_SCREEN_DATA, PromoCodeDialogScreenData::class.java)!!
        } else {
            @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(ARG_SCREEN_DATA) as? PromoCodeDialogScreenData)!!
        }
        addresses = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ARG_ADDRESS, Addresses::class.java)!!
        } else {
            @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(ARG_ADDRESS) as? Addresses)!!
        }
    }

    private val referralCode: String?
        get() {
            // Read fresh from the input on every access, so the value reflects the text at submit
            // time.
            val code = binding.input.text.toString()
            return if (code.isEmpty()) {
                null
            } else code.trim()
        }

    private fun sendReferralCodeToServer(code: String?) {
        // Shows the loader and clears any old error before the request starts.
        binding.form.visibility = View.VISIBLE
        loaderStartTime = System.currentTimeMillis()
        removeReferralCodeError()
        val request = ApplyReferralCodeRequest()
        request.referralCode = code
        request.setR4Flow(true)
        // Mirrors the screen-data flag, so a manual submit on an auto-apply screen is also sent as
        // auto-applied.
        request.autoApplied = screenData.data.autoApply ?: false
        val locationsWrapper = LocationsWrapper.getInstance()
        // When no last location exists, toString on the null Double yields the string "null" for
        // both coordinates.
        request.setCurrentLocationLocation(Location(
            locationsWrapper.lastLocation?.latitude.toString(),
            locationsWrapper.lastLocation?.longitude.toString()))
        AppLogger.d("$TAG request %s", request)
        API.getInstanceWithContext(context)
            .userApi
            .applyReferralCodeMerchant(request)
            .enqueue(object : Callback<ApplyReferralCodeResponse> {
                override fun onResponse(
                    call: Call<ApplyReferralCodeResponse>,
                    response: Response<ApplyReferralCodeResponse>,
                ) {
                    if (_binding == null) return
                    binding.form.visibility = View.GONE
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            // Elapsed loader time, for example a start of 1000 and a reply at 1350
                            // reports "350".
                            val loaderEndTime = System.currentTimeMillis() - loaderStartTime
                            Analytics.sendShortEventDefaults(loaderEndTime.toString(),
                                "home_page_load",
                                "home_page_load",
                                pageId)
                            val referralStatusCode = body.code
                            // The body's code field is a string; codes other than "200" and "422"
                            // only hide the loader and show nothing else.
                            if (referralStatusCode == "200") {
                                Analytics.trackReferralCodeClaimClicked(request.referralCode,
                                    body.error,
                                    "home_page_load",
                                    pageId)
                                val landingPage = body.data.landingPage
                                showNextScreen(landingPage)
                            } else if (referralStatusCode == "422") {
                                Analytics.trackReferralCodeClaimClicked(request.referralCode,
                                    body.error,
                                    "home_page_load",
                                    pageId)
                                Analytics.logShortEventDefaults(body.error,
                                    "home_page_load",
                                    "home_page_load",
                                    pageId)
                                // The non-null assertion throws if a "422" reply carries no error
                                // text.
                                showReferralCodeError(body.error!!)
                            }
                        } else {
                            // A 2xx reply with no body is treated like a failed HTTP reply and
                            // passed on with no throwable.
                            handleApplyReferralCodeError(null, response)
                        }
                    } else {
                        handleApplyReferralCodeError(null, response)
                    }
                }

                override fun onFailure(
                    call: Call<ApplyReferralCodeResponse>,
                    t: Throwable,
                ) {
                    if (_binding == null) return
                    binding.form.visibility = View.GONE
                    // Transport failures pass only the throwable, so response-derived fields are
                    // logged as "null".
                    handleApplyReferralCodeError(t, null)
                }
            })
    }

    private fun removeReferralCodeError() {
        binding.inputLayout.error = null
    }

    private fun showReferralCodeError(error: String) {
        binding.inputLayout.error = error
    }

    private fun showNextScreen(page: LandingPage) {
        // pageType from the server picks the next step; unknown or null types finish the host with
        // RESULT_OK.
        when (page.pageType) {
            "NEW_USER_SAMPLING_PAGE" -> {
                // The sheet stays open during the second request and is dismissed only once the
                // sampling page has been started.
                handleNewUserSamplingPage(page)
            }

            "CASHADDED_PAGE" -> {
                dismiss()
                // The cast throws if the page data is not CashAddedLandingData; the sheet is
                // dismissed before the cash sheet is requested from the host.
                mActivity.startCalteriaCashBottomSheet(CalteriaCashDialogScreenData((page.data) as CashAddedLandingData))
            }

            else -> {
                dismiss()
                //TODO add check here for different pages and apply logic
                mActivity.setResultForActivityAndFinish(Activity.RESULT_OK)
            }
        }
    }

    override fun dismiss() {
        // Overriding dismiss keeps the visibility flag in step on every in-code close path.
        ObveTecWrapper.isBottomSheetDialogVisible(false)
        super.dismiss()
    }

    fun handleApplyReferralCodeError(t: Throwable?, response: Response<*>?) {
        // Uses the same loaderStartTime as the request, so the elapsed time covers the whole
        // failed call.
        val loaderEndTime = System.currentTimeMillis() - loaderStartTime
        Analytics.sendShortEventDefaults(loaderEndTime.toString(),
            "home_page_load",
            pageId,
            "home_page_load")
        Analytics.logShortEventDefaults(t?.message,
            "home_page_load",
            pageId,
            "home_page_load")
        CalteriaUtils.showMessageToast(context?.getString(R.string.something_went_wrong))
        // With a null response, response?.code() and response?.errorBody() become null, and
        // toString turns both into "null".
        Analytics.sendFifteenEventDefaults("SystemError",
            ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).calteriaCashReferralApi,
            response?.code().toString(),
            t?.message,
            context?.getString(R.string.something_went_wrong),
            t?.localizedMessage,
            response?.errorBody().toString(),
            ErrorPresentationType.TOAST.toString(),
            pageId,
            null,
            null,
            null,
            null,
            null,
            "home_page_load")
    }

    companion object {
        const val TAG = "ReferralCodeBottomSheetDialogFragment"
        const val ARG_SCREEN_DATA = "screen_data"
        const val ARG_ADDRESS = "address_data"
        /**
         * Returns a fragment with no arguments, so the caller has to set them, with both keys,
         * before the fragment's view is created.
         */
        fun newInstance(
        ): ReferralCodeBottomSheetDialogFragment {
            return ReferralCodeBottomSheetDialogFragment()
        }
    }
}
