package `in`.calteria.deferredregistration.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calteria.activities.AppConfigUpdateActivity
import com.calteria.location.LocationsWrapper
import com.calteria.pojo.Addresses
import com.calteria.pojo.profile.CashAddedLandingData
import com.calteria.pojo.profile.LandingPage
import com.calteria.pojo.profile.ReferralLandingData
import com.calteria.useronboarding.CalteriaCashDialogScreenData
import com.calteria.useronboarding.PromoCodeDialogScreenData
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.GsonProvider
import `in`.calteria.auth.model.AuthVerificationResponse
import `in`.calteria.deferredregistration.model.OnBoardingWithBottomSheetScreenData
import screenstate.ScreenStateVerified

/**
 * Sign-in in bottom sheets over the screen that asked for it (BottomSheetLoginUtils opens it for
 * result 2329): phone number, OTP, then the config sync and, for a new user, the referral or
 * cash-added sheet the server's landing page names. It ends with RESULT_OK once the user is signed
 * in, or with the code a sheet reports when the user backs out.
 */
class OnBoardingWithBottomSheetActivity : AppCompatActivity(), LoginBottomSheetActivityInterface,
    SaveOtpResponseInterface {

    companion object {
        private const val SCREEN_DATA_KEY = "onboardingwithbottomsheetscreendatakey"
        private const val FUNNEL_ID_KEY = "funnel_id"
        private const val SOURCE_PAGE_KEY = "source_page"
        private const val SCREEN_STATE_KEY = "screen_state"
        private const val APP_CONFIG_SYNC_REQUEST_CODE = 2330
        private const val REFERRAL_PAGE = "REFERRAL_PAGE"
        private const val CASH_ADDED_PAGE = "CASHADDED_PAGE"
        private const val LANDING_PAGE_KEY = "landing_page"
    }

    /**
     * The landing page of the signed-in user, shown once the config sync is done.
     */
    private var landingPage: LandingPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        landingPage = savedInstanceState?.getSerializable(LANDING_PAGE_KEY) as? LandingPage
        // The sheets restore themselves after a recreation.
        if (savedInstanceState == null) {
            val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(SCREEN_DATA_KEY, OnBoardingWithBottomSheetScreenData::class.java)
            } else {
                intent.getSerializableExtra(SCREEN_DATA_KEY) as? OnBoardingWithBottomSheetScreenData
            }
            MobileNumberInputBottomSheetDialog.newInstance(screenData?.title ?: "")
                .show(supportFragmentManager, MobileNumberInputBottomSheetDialog.TAG)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(LANDING_PAGE_KEY, landingPage)
    }

    override fun funnelId(): String = intent.getStringExtra(FUNNEL_ID_KEY) ?: ""

    override fun sourcePage(): String = intent.getStringExtra(SOURCE_PAGE_KEY) ?: ""

    /** The screen data goes back with the result: the caller (request 2329) opens the screen it names. */
    override fun setResultForActivityAndFinish(resultCode: Int) {
        setResult(resultCode, Intent().putExtra(SCREEN_DATA_KEY, intent.getSerializableExtra(SCREEN_DATA_KEY)))
        finish()
    }

    override fun startOtpVerifyBottomSheet(phoneNumber: String) {
        VerifyOtpBottomSheetDialog.newInstance().apply {
            arguments = Bundle().apply { putString(VerifyOtpBottomSheetDialog.ARG_MOBILE_NUMBER, phoneNumber) }
        }.show(supportFragmentManager, VerifyOtpBottomSheetDialog.TAG)
    }

    /**
     * Keeps the signed-in user's data and saves the user's addresses, as the full-screen sign-in
     * does.
     */
    override fun onOtpSuccessSaveAddressAndSetData(authVerificationResponse: AuthVerificationResponse) {
        AppPreferences.getInstance().setFirebaseData(GsonProvider.getGson().toJson(authVerificationResponse.data))
        CalteriaUtils.saveAddressesToDb(contentResolver, authVerificationResponse.data?.user?.addresses?.toList())
    }

    /**
     * Loads the config and runs the first sync for the new user; the landing page follows when it
     * is done.
     */
    override fun startAppConfigActivityForSyncing(landingPage: LandingPage?) {
        this.landingPage = landingPage
        val intent = Intent(this, AppConfigUpdateActivity::class.java)
            .putExtra(SCREEN_STATE_KEY, ScreenStateVerified)
            .putExtra(FUNNEL_ID_KEY, funnelId())
        startActivityForResult(intent, APP_CONFIG_SYNC_REQUEST_CODE)
    }

    override fun startCalteriaCashBottomSheet(calteriaCashDialogScreenData: CalteriaCashDialogScreenData) {
        CalteriaCashBottomSheetDialogFragment.newInstance().apply {
            arguments = Bundle().apply {
                putParcelable(CalteriaCashBottomSheetDialogFragment.CALTERIA_CASH_SCREEN_DATA, calteriaCashDialogScreenData)
            }
        }.show(supportFragmentManager, CalteriaCashBottomSheetDialogFragment.TAG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == APP_CONFIG_SYNC_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) showLandingPage() else setResultForActivityAndFinish(resultCode)
        }
    }

    private fun showLandingPage() {
        val landingData = landingPage?.data
        when {
            landingPage?.pageType == REFERRAL_PAGE && landingData is ReferralLandingData ->
                ReferralCodeBottomSheetDialogFragment.newInstance().apply {
                    arguments = Bundle().apply {
                        putParcelable(ReferralCodeBottomSheetDialogFragment.ARG_SCREEN_DATA, PromoCodeDialogScreenData(landingData))
                        putParcelable(
                            ReferralCodeBottomSheetDialogFragment.ARG_ADDRESS,
                            LocationsWrapper.getInstance().currentAddress ?: Addresses()
                        )
                    }
                }.show(supportFragmentManager, ReferralCodeBottomSheetDialogFragment.TAG)
            landingPage?.pageType == CASH_ADDED_PAGE && landingData is CashAddedLandingData ->
                startCalteriaCashBottomSheet(CalteriaCashDialogScreenData(landingData))
            else -> setResultForActivityAndFinish(Activity.RESULT_OK)
        }
    }
}
