/*
 * Shows the post-sign-in loading screen and tells its host when sign-in setup is done. When the
 * view is created, it starts an endlessly reversing width animation on the divider and chains two
 * server fetches: global config first, then the other config, which runs whether the first fetch
 * succeeds or fails. When that chain finishes, the fragment marks sign-in complete, emits on
 * signedInPublishSubject and starts a timer. Navigation happens only when the host calls
 * showNextScreen, which passes the landing page to the hosting context cast as
 * OnBoardingFragmentStates. If the landing page fails validation, a toast is shown and back is
 * pressed instead.
 */
package com.calteria.useronboarding.fragments

import com.calteria.user.R
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calteria.fragments.EventBusFragment
import com.calteria.network.API
import com.calteria.pojo.globalconfig.GlobalConfigApiRootResponse
import com.calteria.pojo.profile.LandingPage
import com.calteria.preferences.ConfigPreferences
import com.calteria.useronboarding.LandingPageDataValidator
import com.calteria.useronboarding.activities.OnBoardingActivity
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.GlobalConfigSaver
import app.ui.binding.SummaryBinding
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.MixpanelAnalytics
import logging.CrashlyticsLogger
import io.reactivex.schedulers.Schedulers
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import at.wirecube.additive_animations.additive_animator.AdditiveAnimator

class SuccessfulSignInFragment : EventBusFragment() {
    private var landingPage: LandingPage? = null
    /**
     * Any value other than the login type shows the order summary text and leaves the guest-mode
     * flag untouched in signedInSuccessfully.
     */
    private var onBoardingType: String = OnBoardingActivity.ON_BOARDING_LOGIN

    companion object {
        const val LANDING_PAGE_NEW_USER_SAMPLING_PAGE = "NEW_USER_SAMPLING_PAGE"
        const val LANDING_PAGE_TYPE_REFERRAL_PAGE = "REFERRAL_PAGE"
        const val LANDING_PAGE_TYPE_HOME = "HOME_PAGE"
        const val LANDING_PAGE_TYPE_CALTERIA_CASH = "CASHADDED_PAGE"
        const val TAG = "SuccessfulSignInFragment"
        const val SETTING_UP_CALTERIA_PAGE_LOAD_EVENT = "onb_setting_up_calteria_loader"
        private const val LANDING_PAGE = "landing_page"

        /**
         * Both values are stored in the fragment's arguments so they survive recreation, and are
         * read back into their fields in onCreate.
         */
        @JvmStatic
        fun newInstance(
            landingPage: LandingPage?,
            onBoardingType: String = OnBoardingActivity.ON_BOARDING_LOGIN,
        ): SuccessfulSignInFragment {
            val successfulSignInFragment = SuccessfulSignInFragment()
            val bundle = Bundle()
            bundle.putSerializable(LANDING_PAGE, landingPage)
            bundle.putString(OnBoardingActivity.ON_BOARDING_TYPE, onBoardingType)
            successfulSignInFragment.arguments = bundle
            return successfulSignInFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves this null, which later fails landing-page validation and makes
        // showNextScreen do nothing.
        landingPage = arguments?.getSerializable(LANDING_PAGE) as LandingPage?
        onBoardingType = arguments?.getString(OnBoardingActivity.ON_BOARDING_TYPE) ?: OnBoardingActivity.ON_BOARDING_LOGIN
    }

    private var _binding: SummaryBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: SummaryBinding
        get() = _binding!!

    /**
     * Zero means signedInSuccessfully has not run yet, and logSettingUpCalteriaLoader uses it as
     * the "nothing to log" marker.
     */
    private var settingUpCalteriaLoaderStart = 0L
    /**
     * Captured from the listener's onAnimationStart, because the additive animator's start call is
     * not kept here.
     */
    private var animator: Animator? = null
    private var globalConfigDisposable: Disposable? = null
    /**
     * Resolved on first use in showNextScreen; throws a ClassCastException if the host does not
     * implement the interface.
     */
    private val onBoardingFragmentStates: OnBoardingFragmentStates by lazy {
        context as OnBoardingFragmentStates
    }
    private val analytics: Analytics = MixpanelAnalytics()
    /**
     * Emits once per completed sign-in; a PublishSubject does not replay, so listeners must
     * subscribe before the fetch chain finishes.
     */
    val signedInPublishSubject = io.reactivex.subjects.PublishSubject.create<Unit>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        animator = null
        globalConfigDisposable?.dispose()
        globalConfigDisposable = null
        // Runs after cleanup, so the logged time spans from sign-in completion to destruction of
        // the fragment.
        logSettingUpCalteriaLoader()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (onBoardingType != OnBoardingActivity.ON_BOARDING_LOGIN) {
            binding.valueText.text = getString(R.string.order_summary)
        }
        val screenWidth: Int = resources.displayMetrics.widthPixels
        // Stops any animation kept from an earlier view before a new one starts on a recreated
        // view.
        animator?.cancel()
        AdditiveAnimator
            .animate(binding.divider)
            .width(screenWidth)
            .setDuration(1000)
            .setRepeatCount(ObjectAnimator.INFINITE)
            .setRepeatMode(ObjectAnimator.REVERSE)
            .addListener(
                object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        animator = animation
                    }
                },
            ).start()
        // Starts the fetch chain that ends in signedInSuccessfully.
        getGlobalConfigFromServer()
        logCompletionPageLoad()
        syncSavedCardsAfterLogin()
    }

    private fun getGlobalConfigFromServer() {
        if (LandingPageDataValidator.isLandingDataValid(landingPage)) {
            try {
                API
                    .getInstance()
                    .configService
                    .getGlobalConfigData(1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        object : SingleObserver<GlobalConfigApiRootResponse> {
                            override fun onSubscribe(d: Disposable) {
                                globalConfigDisposable = d
                            }

                            override fun onError(e: Throwable) {
                                CrashlyticsLogger.warnWithThrowable(TAG, e)
                                // A failed global config fetch is only logged; the flow still
                                // continues to the second fetch.
                                getConfigFromServer()
                            }

                            override fun onSuccess(globalConfig: GlobalConfigApiRootResponse) {
                                GlobalConfigSaver.saveGlobalConfig(globalConfig, 5)
                                getConfigFromServer()
                            }
                        },
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            CalteriaUtils.showMessageToast("Something went wrong")
            activity?.onBackPressed()
        }
    }

    private fun getConfigFromServer() {
        // Validated again because this is also reached from the asynchronous callbacks.
        if (LandingPageDataValidator.isLandingDataValid(landingPage)) {
            try {
                CalteriaUtils.fetchConfig(5) {
                    // signedInSuccessfully runs only through this callback, so completion depends
                    // on fetchConfig invoking it.
                    signedInSuccessfully()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            CalteriaUtils.showMessageToast("Something went wrong")
            activity?.onBackPressed()
        }
    }

    private fun logCompletionPageLoad() {
        com.calteria.utils.Analytics.trackVerifyOtpCompletionPageLoad(
            status = "success",
            source = "verify_otp_screen",
            landingPage = this.landingPage?.pageType,
        )
    }

    private fun logSettingUpCalteriaLoader() {
        // Skips the event when sign-in never completed.
        if (settingUpCalteriaLoaderStart == 0L) {
            return
        }
        // For example, completion at 10000 ms and destruction at 12500 ms logs a timespent of
        // "2500".
        val timeTakenToLoad = System.currentTimeMillis() - settingUpCalteriaLoaderStart
        analytics.log(
            SETTING_UP_CALTERIA_PAGE_LOAD_EVENT,
            params = hashMapOf(
                "timespent" to timeTakenToLoad.toString(),
                "status" to "success",
                "source_page" to "verify_otp_screen",
                "landing_page" to this.landingPage?.pageType.orEmpty(),
            ),
        )
    }

    private fun signedInSuccessfully() {
        ConfigPreferences.setConfigBlocking(false)
        if (onBoardingType == OnBoardingActivity.ON_BOARDING_LOGIN) {
            ConfigPreferences.setGuestModeFlag(false)
        }
        // The post runs the text change on the view's thread, and the call is skipped if the view
        // is already gone.
        view?.post {
            if (onBoardingType == OnBoardingActivity.ON_BOARDING_LOGIN) {
                binding.valueText.text = getString(R.string.setting_up_calteria)
            }
        }
        // The timer starts after the emission, so listener work done synchronously in onNext is
        // not counted.
        signedInPublishSubject.onNext(Unit)
        settingUpCalteriaLoaderStart = System.currentTimeMillis()
    }

    fun showNextScreen() {
        try {
            // Guards against calls from the host after the fragment has been detached.
            if (!isAdded) {
                return
            }
            val landingPage = this.landingPage
            if (landingPage != null) {
                val states = onBoardingFragmentStates
                // A null page type throws here; the catch below logs it and no navigation happens.
                val landingPageType = landingPage.pageType!!
                states.goToHomeScreen(
                    landingPageType,
                    landingPage.data,
                )
            }
        } catch (e: Exception) {
            // Because + binds tighter than ?:, the tag is the exception message, or the literal
            // text "e.message" when the message is null.
            CrashlyticsLogger.warnWithThrowable(e.message ?: "" + "e.message", e)
        }
    }

    private fun syncSavedCardsAfterLogin() {
        // Reads the guest flag as it stands when the view is created, before signedInSuccessfully
        // clears it in the login flow.
        if (!ConfigPreferences.isGuestMode) {
            CalteriaUtils.fetchSavedCardsAsync()
        }
    }
}
