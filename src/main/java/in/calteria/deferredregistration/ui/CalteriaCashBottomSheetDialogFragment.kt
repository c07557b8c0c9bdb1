/*
 * Shows a bottom sheet that cannot be cancelled and tells the user that cash was added. Its
 * content comes from a CalteriaCashDialogScreenData parcel, which is read from the fragment
 * arguments in onCreate. When the view is created, the code clears the stored cash-added data,
 * fills the card binding, logs a view event and marks the sheet visible through ObveTecWrapper.
 * Tapping the action button or the thumbnail dismisses the sheet, which clears that visibility
 * flag, logs a click and asks the host activity to finish with RESULT_OK.
 */
package `in`.calteria.deferredregistration.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CardBinding2
import com.calteria.pojo.profile.CashAddedLandingData
import com.calteria.preferences.ConfigPreferences
import com.calteria.user.R
import com.calteria.useronboarding.CalteriaCashDialogScreenData
import com.calteria.utils.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.calteria.obvetec.ObveTecWrapper
import logging.CrashlyticsLogger

class CalteriaCashBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var _binding: CardBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding: CardBinding2 get() = _binding!!
    lateinit var mActivity: LoginBottomSheetActivityInterface
    private lateinit var screenData: CalteriaCashDialogScreenData

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement this interface; a failed cast is only logged, not
            // rethrown, so mActivity then stays uninitialized while the click handlers still read
            // it.
            mActivity = context as LoginBottomSheetActivityInterface
        } catch (e: Exception) {
            CrashlyticsLogger.errorTagged(TAG, "Parent Activity doesn't implement LoginBottomSheetActivityInterface !!! : ${e.message}", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeArgumentsData()
    }

    private fun initializeArgumentsData() {
        val argumentsBundle = requireArguments()
        // API 33 and above use the typed getParcelable, and older versions use the untyped call
        // with a safe cast. The trailing !! turns a missing or wrongly typed parcel into a
        // NullPointerException here.
        screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            argumentsBundle.getParcelable(CALTERIA_CASH_SCREEN_DATA, CalteriaCashDialogScreenData::class.java)
        } else {
            argumentsBundle.getParcelable(CALTERIA_CASH_SCREEN_DATA) as? CalteriaCashDialogScreenData
        }!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CardBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the reference frees the inflated
        // hierarchy.
        _binding = null
    }

    // Style resource id of the dialog theme
    override fun getTheme() = R.style.BottomSheetTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With back press and outside taps disabled, the two click handlers below are the user's
        // only ways to close the sheet.
        isCancelable = false
        clearPreviousData()
        setViews()
        Analytics.trackCalteriaCashSheetViewed(
            null,
            screenData.data.title,
            screenData.data.expirytime,
            "home_page_load",
            "home_page_load",
            "profile_dz_cash_page_load"
        )
        ObveTecWrapper.isBottomSheetDialogVisible(true)
    }

    private fun clearPreviousData() {
        // Runs on every onViewCreated, so a recreated view clears the stored data again.
        ConfigPreferences.storeCalteriaCashAddedData(null)
    }

    private fun setViews() {
        val data: CashAddedLandingData = screenData.data
        binding.titleText.text = data.title
        binding.actionButton.text = data.buttonTitle
        binding.primaryText.text = data.description
        // A null subtext falls back to a fixed prompt, and tertiaryText shows the expiry time
        // after it.
        binding.secondaryText.text = data.subtext ?: "Your calteria cash will expire in"
        binding.tertiaryText.text = data.expirytime
        binding.actionButton.setOnClickListener {
            // The overridden dismiss clears the visibility flag before the host activity is
            // finished.
            dismiss()
            Analytics.trackCalteriaCashActionClicked(
                data.title,
                data.expirytime,
                "home_page_load",
                "home_page_load",
                "profile_dz_cash_page_load"
            )
            mActivity.setResultForActivityAndFinish(Activity.RESULT_OK)
        }
        binding.thumbnailImage.setOnClickListener {
            dismiss()
            Analytics.trackCalteriaCashThumbnailClicked(
                data.title,
                data.expirytime,
                "home_page_load",
                "home_page_load",
                "profile_dz_cash_page_load"
            )
            mActivity.setResultForActivityAndFinish(Activity.RESULT_OK)
        }
    }

    override fun dismiss() {
        // Clears the flag set in onViewCreated before the dialog is removed.
        ObveTecWrapper.isBottomSheetDialogVisible(false)
        super.dismiss()
    }

    companion object {
        const val TAG = "CalteriaCashBottomSheetDialogFragment"
        const val CALTERIA_CASH_SCREEN_DATA = "calteriaCashScreenData"

        /**
         * Sets no arguments. The caller must add CALTERIA_CASH_SCREEN_DATA before the sheet is shown,
         * or requireArguments throws in onCreate.
         */
        fun newInstance() : CalteriaCashBottomSheetDialogFragment {
            return CalteriaCashBottomSheetDialogFragment()
        }
    }
}
