package `in`.calteria.profile

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.calteria.fragments.ProfileListFragment
import com.calteria.pojo.Addresses
import com.calteria.useronboarding.fragments.OtpVerifyFragment
import com.calteria.useronboarding.fragments.OtpVerifyScreenData
import com.calteria.useronboarding.updateprofile.UpdateProfileBottomSheetDialogFragment
import com.calteria.utils.AppPreferences

/**
 * Never returns null. A null or blank input yields two spaces; any other input comes back
 * unchanged.
 */
fun getSafeText(str: String?): String {
    if (str == null || str.isBlank()) {
        return "  "
    }
    return str
}

/**
 * The user's profile page: the profile list, the edit-profile sheet over it, and the OTP screen
 * that confirms a changed phone number.
 */
class ProfileActivity : AppCompatActivity(), ProfileListFragment.ProfileActionListener, ProfileActivityBridge {

    companion object {
        private const val EXTRA_SOURCE = "SOURCE"
        private const val EXTRA_HOME_ADDRESS = "argument_home_address"
        private const val EXTRA_DZID = "dzid"
        private const val PROFILE_LIST_TAG = "ProfileListFragment"
        private const val LANDING_PAGE = "profile_page"
        private const val KEY_CONTAINER_ID = "container_id"

        /**
         * homeAddress is the address the home page is showing, dzid its store zone; both may be null.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, source: String?, homeAddress: Addresses? = null, dzid: String? = null) {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source ?: "")
            intent.putExtra(EXTRA_HOME_ADDRESS, homeAddress as Parcelable?)
            intent.putExtra(EXTRA_DZID, dzid)
            context.startActivity(intent)
        }
    }

    private var containerId = View.NO_ID
    private var source = ""

    /**
     * Item type of the list entry the user last opened; it is redrawn when the user comes back.
     */
    private var openedItemType: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        val container = FrameLayout(this).apply {
            id = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID }
                ?: View.generateViewId()
        }
        containerId = container.id
        setContentView(container)
        // After a recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            val homeAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_HOME_ADDRESS, Addresses::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(EXTRA_HOME_ADDRESS) as? Addresses
            }
            supportFragmentManager.beginTransaction()
                .replace(
                    containerId,
                    ProfileListFragment.newInstance(source, homeAddress, intent.getStringExtra(EXTRA_DZID)),
                    PROFILE_LIST_TAG
                )
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        openedItemType?.let { type ->
            profileListFragment()?.updateItem(type)
            openedItemType = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    private fun profileListFragment(): ProfileListFragment? =
        supportFragmentManager.findFragmentByTag(PROFILE_LIST_TAG) as? ProfileListFragment

    private fun showUpdateProfileSheet(name: String?, mail: String?, phone: String?) {
        UpdateProfileBottomSheetDialogFragment.newInstance(name, mail, phone, source, LANDING_PAGE)
            .show(supportFragmentManager, UpdateProfileBottomSheetDialogFragment.TAG)
    }

    // ProfileListFragment.ProfileActionListener

    override fun onEditProfileClicked() {
        val preferences = AppPreferences.getInstance()
        showUpdateProfileSheet(preferences.fullName, preferences.emailId, preferences.phoneNumber)
    }

    override fun profileListItemClickCallback(position: Int) {
        openedItemType = position
    }

    override fun onActivityCreated() {
        // The list reports here once its views exist; the page needs nothing more at that point.
    }

    // ProfileActivityBridge

    /**
     * The edit sheet hands over the new phone number, mail and name; the OTP screen sent to that
     * number opens over the list.
     */
    override fun openOtpFragment(mobileNumber: String, mail: String, name: String) {
        val otpFragment = OtpVerifyFragment.newInstance(
            OtpVerifyScreenData(mobileNumber, name, mail),
            flowType = OtpVerifyFragment.USER_UPDATE_FLOW
        )
        supportFragmentManager.beginTransaction()
            .add(containerId, otpFragment, OtpVerifyFragment.TAG)
            .addToBackStack(OtpVerifyFragment.TAG)
            .commit()
    }

    /**
     * Back from the OTP screen: it closes and the edit sheet opens again with the values the user
     * had entered. The OTP screen passes its tag first, then the number, name and mail.
     */
    override fun popOtpFragmentFragment(tag: String, mobileNumber: String, name: String?, mail: String?) {
        supportFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showUpdateProfileSheet(name, mail, mobileNumber)
    }

    override fun notifyActivityThatBottomSheetDismissed() {
        profileListFragment()?.refreshList(false)
    }

    /**
     * The new number is verified and saved: the OTP screen closes and the list shows the new
     * profile.
     */
    override fun numberVerifiedNotifyToFragment() {
        supportFragmentManager.popBackStack(OtpVerifyFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        profileListFragment()?.refreshList(false)
    }
}
