/*
 * onCreate injects fields, reads two extras, sets a bare FrameLayout with a generated id as the
 * content view, and hands the activity-scoped view model the injected serviceability API before
 * observing it. From then on the view model drives the host through LiveData: loader, toast,
 * title, contact picker, permission check and the final result. Replies flow back the other way:
 * contact and permission results go to the view model, and GPS results go to the fragment found by
 * tag.
 */
package `in`.calteria.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calteria.pojo.Addresses
import com.calteria.utils.LoadingDialog
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.location.LocationChooserActivity.Companion.KEY_PICKED_ADDRESS
import java.io.Serializable
import javax.inject.Inject

/**
 * Map screen that places a pin for a new or edited address. It hosts NewLocationSelectionFragment,
 * shares SelectLocationOnMapViewModel with it, and answers what the fragment asks of its host:
 * permission and GPS prompts, the contact picker, the loader, the title and the result.
 * The picked address comes back as RESULT_OK with the address under KEY_PICKED_ADDRESS.
 */
class SelectLocationOnMapActivity : AppCompatActivity() {

    /**
     * How the user reached the map, for the fragment's analytics.
     */
    enum class AnalyticsType {
        CURRENT_LOCATION,
        RECENT_SEARCH
    }

    companion object {
        /**
         * The fragment is added and later looked up under this tag, so after recreation
         * locationFragment still finds the restored instance.
         */
        private const val FRAGMENT_TAG = "NewLocationSelectionFragment"
        /**
         * onActivityResult and onRequestPermissionsResult dispatch on these four codes alone, so
         * they must stay distinct; results under any other code are ignored here.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1012
        private const val CONTACT_PICKER_REQUEST_CODE = 1013
        private const val GPS_STRICT_REQUEST_CODE = 1010
        private const val GPS_CHECK_REQUEST_CODE = 1011

        /**
         * Opens the map for result under requestCode (callers use SELECT_LOCATION_VIA_MAP). The
         * extras are the arguments NewLocationSelectionFragment reads.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            locationType: String,
            type: String,
            address: RedefinedLocation?,
            prefilledAddress: Addresses?,
            editExisting: Boolean,
            saveAsMandatory: Boolean,
            requestCode: Int,
            source: String,
            enableDeleteOption: Boolean,
            checkForCloseByLocation: Boolean,
            shareLocationEnabled: Boolean,
            analyticsData: LocationChooserAnalyticsData?,
            isPillionAddress: Boolean = false,
            taskIdForPillion: String? = null,
            isGuestUser: Boolean = false,
            isFromVerifyFlow: Boolean = false,
            analyticsType: AnalyticsType? = null
        ) {
            // onCreate hands intent.extras to the fragment as its arguments unchanged, so these
            // key strings must match the ones the fragment reads exactly.
            val intent = Intent(activity, SelectLocationOnMapActivity::class.java).apply {
                putExtra("LOCATION_TYPE", locationType)
                putExtra("TYPE_KEY", type)
                // The cast selects putExtra's Serializable overload; a null address stays a null
                // extra, while a non-null one must implement Serializable or the cast throws.
                putExtra("ADDRESS_TYPE", address as Serializable?)
                putExtra("PRE_FILLED_ADDRESS_TYPE", prefilledAddress as Serializable?)
                putExtra("EDIT_EXISTING_LOCATION", editExisting)
                putExtra("SAVE_AS_MANDATORY", saveAsMandatory)
                putExtra("TYPE_SOURCE", source)
                putExtra("ENABLE_DELETE_OPTION", enableDeleteOption)
                putExtra("checkForCloseByLocation", checkForCloseByLocation)
                putExtra("type_share_location", shareLocationEnabled)
                putExtra("LOCATION_CHOOSER_ANALYTICS_DATA", analyticsData)
                putExtra("IS_PILLION_ADDRESS", isPillionAddress)
                putExtra("TASK_ID_FOR_PILLION", taskIdForPillion)
                putExtra("GUEST_USER", isGuestUser)
                putExtra("IS_FROM_VERIFY_FLOW", isFromVerifyFlow)
                // The enum travels as its name, so RECENT_SEARCH is stored as the string
                // RECENT_SEARCH, and a null analyticsType leaves a null extra.
                putExtra("ANALYTICS_TYPE", analyticsType?.name)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set by the inject call at the start of onCreate; reading it before then throws, since it is
     * lateinit.
     */
    @Inject
    lateinit var serviceabilityAPI: ServiceabilityApi

    /**
     * Request code of the last GPS prompt the user accepted (1010 strict, 1011 check).
     */
    var gpsTurnedOnRequestCode: Int = 0

    /**
     * While true, the fragment checks GPS and fetches the location on its next resume and then
     * clears it.
     */
    var isGpsTurnedOn: Boolean = false

    /**
     * Copied once from the launching intent in onCreate, and false when the extra is absent.
     */
    var checkForCloseByLocation: Boolean = false
        private set

    private var enableDeleteOption = false
    private lateinit var viewModel: SelectLocationOnMapViewModel
    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setServiceability below, which reads the lateinit serviceabilityAPI.
        LocationChooserComponentFactory().inject(this)
        checkForCloseByLocation = intent.getBooleanExtra("checkForCloseByLocation", false)
        enableDeleteOption = intent.getBooleanExtra("ENABLE_DELETE_OPTION", false)

        val container = FrameLayout(this).apply { id = View.generateViewId() }
        containerId = container.id
        setContentView(container)

        // Scoped to the activity, so the same instance outlives a configuration change.
        viewModel = ViewModelProvider(this).get(SelectLocationOnMapViewModel::class.java)
        // Called on every onCreate, so a view model kept across recreation receives the freshly
        // injected API.
        viewModel.setServiceability(serviceabilityAPI)
        observeViewModel()

        // After a recreation the fragment manager restores the fragment with its arguments.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(containerId, NewLocationSelectionFragment().apply { arguments = intent.extras }, FRAGMENT_TAG)
                .commit()
        }
    }

    private fun locationFragment(): NewLocationSelectionFragment? =
        supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? NewLocationSelectionFragment

    private fun observeViewModel() {
        viewModel.getAppBarTitle.observe(this) { title = it }
        viewModel.getShowDialog.observe(this) {
            // peekContent reads without consuming, so an observer re-subscribing after recreation
            // shows the loader again while the value is still true; false or null content
            // dismisses it.
            if (it.peekContent() == true) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.dismiss()
            }
        }
        // getContentIfNotHandled hands out each message once, so re-observing after rotation does
        // not show the toast again.
        viewModel.getShowToast.observe(this) { event ->
            event.getContentIfNotHandled()?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        }
        viewModel.getSendResult.observe(this) { event ->
            event.getContentIfNotHandled()?.let { address ->
                setResult(Activity.RESULT_OK, Intent().putExtra(KEY_PICKED_ADDRESS, address as Serializable))
                finish()
            }
        }
        viewModel.getOpenPhoneBook.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                startActivityForResult(
                    Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                    CONTACT_PICKER_REQUEST_CODE
                )
            }
        }
        viewModel.getCheckIfLocationPermissionIsGranted.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                // Either fine or coarse access counts; with one already granted, the view model is
                // told at once and no dialog appears.
                if (hasLocationPermission(this)) {
                    viewModel.setLocationPermissionGranted(true)
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                        LOCATION_PERMISSION_REQUEST_CODE
                    )
                }
            }
        }
    }

    private fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only an accepted prompt counts; a cancelled one leaves gpsTurnedOnRequestCode
            // unchanged and the fragment untouched.
            GPS_STRICT_REQUEST_CODE, GPS_CHECK_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                gpsTurnedOnRequestCode = requestCode
                // When no fragment is found under FRAGMENT_TAG the call is skipped, though the
                // request code is still recorded.
                locationFragment()?.isActivityLocationModelInitialized(GpsGrantedAction(this))
            }
            CONTACT_PICKER_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                // data?.data is the picked contact's URI, or null when the result carried no
                // intent.
                viewModel.pickContacts(data?.data)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // One grant is enough, as in hasLocationPermission: coarse granted with fine denied
            // reports true, while an empty grantResults from an interrupted request reports false.
            viewModel.setLocationPermissionGranted(grantResults.any { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Saved addresses opened for editing can be deleted from here.
        if (enableDeleteOption) {
            menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Delete")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == Menu.FIRST) {
            // The view model handles the delete; returning true marks the tap as consumed.
            viewModel.setOnDeleteClicked(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Closes any loader shown from getShowDialog so it does not stay open past this activity.
        LoadingDialog.dismiss()
        super.onDestroy()
    }
}
