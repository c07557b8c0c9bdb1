/*
 * Opens the bottom-sheet onboarding activity for login, sending every request through one
 * throttled subject so rapid repeated taps start at most one activity per 700 ms window. A caller
 * first maps a home action to a LoginFromScreen with getLoginScreenTypeFromAction. It then wraps
 * that value, its context and its own startActivityForResult lambda in OpenLoginActivityData and
 * passes it to openLoginActivityWithBottomSheet. The lazily built subject forwards only the
 * surviving requests to openLoginActivity, which builds the intent.
 */
package `in`.calteria.deferredregistration

import android.content.Context
import android.content.Intent

import `in`.calteria.deferredregistration.model.LoginFromScreen
import `in`.calteria.deferredregistration.model.OnBoardingWithBottomSheetScreenData
import `in`.calteria.deferredregistration.ui.OnBoardingWithBottomSheetActivity
import `in`.calteria.home.action.CalteriaCashAction
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.GoogleAction
import `in`.calteria.home.action.HomeBannerLoginAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.OrdersTabAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.home.action.PillionAction

import java.util.concurrent.TimeUnit

import io.reactivex.subjects.PublishSubject

object BottomSheetLoginUtils {

    
    /**  this block ensures that
     *  we don't start multiple activities if
     *  user clicks on CTA one after another
     */
    private val openLoginActivitySubject: PublishSubject<OpenLoginActivityData> by lazy {
        val subject = PublishSubject.create<OpenLoginActivityData>()
        // throttleFirst passes the first request and drops any that arrive within the next 700 ms.
        // For example, taps at 0, 300 and 800 ms open two activities, at 0 and 800. The
        // subscription is never disposed, so it lives as long as this object.
        subject.throttleFirst(CLICK_THROTTLE_DURATION_MILLIES, TimeUnit.MILLISECONDS).subscribe {
            openLoginActivity(
                it.context,
                it.requestType,
                it.funnelId,
                it.sourcePage,
                it.startActivityForResult
            )
        }
        subject
    }

    private fun openLoginActivity(
        context: Context,
        requestType: LoginFromScreen,
        funnelId: String?,
        sourcePage: String?,
        startActivityForResult: (intent: Intent, code: Int) -> Unit
    ) {
        // The caller's lambda receives the finished intent together with the fixed request code
        // 2329.
        startActivityForResult(Intent(context, OnBoardingWithBottomSheetActivity::class.java).apply {

            // The subtitle is derived from the request type, so the screen data always pairs the
            // two consistently.
            val subtitle =
                OnBoardingWithBottomSheetScreenData.getSubtitleForBottomSheet(requestType)

            putExtra(
                "onboardingwithbottomsheetscreendatakey",
                OnBoardingWithBottomSheetScreenData(
                    requestType,
                    subtitle
                )
            )

            putExtra("funnel_id", funnelId)
            putExtra("source_page", sourcePage)

        }, 2329)

    }

    /**
     *  returns data type that is required for login activity
     */
    fun getLoginScreenTypeFromAction(action: HomeScreenAction): LoginFromScreen? {
        // Both OthersAction and GoogleAction map to OTHERS, and any action not listed yields null.
        return when (action) {
            is OthersAction -> LoginFromScreen.OTHERS
            is GoogleAction -> LoginFromScreen.OTHERS
            is PickUpDropAction -> LoginFromScreen.PND
            is PillionAction -> LoginFromScreen.PILLION
            is OrdersTabAction -> LoginFromScreen.ORDER_LISTING
            is CalteriaCashAction -> LoginFromScreen.CALTERIA_CASH
            is HomeBannerLoginAction -> LoginFromScreen.HOME_BANNER
            is CalteriaMallAction -> LoginFromScreen.CALTERIA_MALL
            else -> null
        }
    }

    fun openLoginActivityWithBottomSheet(data: OpenLoginActivityData) {
        // Going through the subject rather than calling openLoginActivity directly is what applies
        // the throttle. The first call also creates the subject and its subscription.
        openLoginActivitySubject.onNext(data)
    }

    /**
     * The context and lambda are held in this object until the throttled request is handled.
     */
    data class OpenLoginActivityData(
        val context: Context,
        val requestType: LoginFromScreen,
        val funnelId: String?,
        val sourcePage: String?,
        val startActivityForResult: (intent: Intent, code: Int) -> Unit
    )

    private const val CLICK_THROTTLE_DURATION_MILLIES = 700L

}
