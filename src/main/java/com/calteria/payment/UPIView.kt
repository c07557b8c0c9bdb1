/*
 * Builds the UPI part of a payments screen. bindUpiSection binds the card and sets up the collect
 * row, then on an IO coroutine matches installed packages to UPI types through
 * findInstalledUpiApps and collectOnboardedUpiApps. It saves the found types to preferences and
 * logs an analytics event. A main-thread coroutine then fills the card through updateUpiLists,
 * which builds one tile per app with createUpiAppView. As a lifecycle observer, the class hides
 * the progress bar on pause and shows it on resume, but only until upiLoaded is set after loading.
 */
package com.calteria.payment

import com.calteria.user.R
import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.images.ImageLoadRequest
import app.payment.UpiAppListener
import app.ui.binding.ImageTextBinding2
import app.ui.binding.ScrollableCardBinding
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.payment.v2.http.response.UPIApp
import com.calteria.payment.v2.http.response.UpiPaymentSection
import com.calteria.payment.v2.http.response.UpiStatus
import com.calteria.utils.Analytics
import com.calteria.utils.AppPreferences
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaUtils
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UPIView : LifecycleObserver {
    /**
     * Assigned in bindUpiSection before the observer is registered, yet onPause and onResume still
     * guard with isInitialized.
     */
    private lateinit var progressBar: ProgressBar

    // Set once the app lists are shown; the progress bar is then no longer toggled on pause/resume
    private var upiLoaded = false

    private fun updateUpiLists(
        upiViewBinding: ScrollableCardBinding,
        upis: List<UPIApp>,
        disableUpi: Boolean,
        upiAppClickedListener: UpiAppListener
    ) {
        // When the whole section is disabled, no app goes to the right layout; every app lands in
        // the left layout grayed out.
        if (!disableUpi) {
            upis.filter { !it.disabled }.forEach { upiApp ->
                val view = createUpiAppView(upiViewBinding.rightLayout, upiApp, disableUpi, upiAppClickedListener)
                upiViewBinding.rightLayout.addView(view)
            }
        }
        // For example, with disableUpi false and apps A (enabled) and B (disabled), A goes right
        // and B goes left under a visible title. With disableUpi true, both go left and the
        // title's visibility is left unchanged.
        val disabledUpis = upis.filter {
            disableUpi || it.disabled
        }
        // With nothing disabled, the left column, separator and title are all hidden.
        if (disabledUpis.isEmpty()) {
            upiViewBinding.leftLayout.visibility = View.GONE
            upiViewBinding.separatorView.visibility = View.GONE
            upiViewBinding.titleText.visibility = View.GONE
        } else {
            upiViewBinding.leftLayout.visibility = View.VISIBLE
            upiViewBinding.separatorView.visibility = View.VISIBLE
            if (!disableUpi) upiViewBinding.titleText.visibility = View.VISIBLE
            disabledUpis.forEach { upiApp ->
                val view = createUpiAppView(upiViewBinding.leftLayout, upiApp, disableUpi, upiAppClickedListener)
                upiViewBinding.leftLayout.addView(view)
            }
        }
    }

    private fun collectOnboardedUpiApps(
        upiType: String,
        packageName: String,
        context: Context,
        onboardedApps: MutableList<UPIApp>,
        uniqueTypes: MutableList<String>,
        upis: List<UPIApp>
    ) {
        // CRED is recorded as installed without an onboarding check
        if (upiType == "CRED") {
            // Only the type is recorded; no UPIApp entries are added to onboardedApps for it.
            uniqueTypes.add(upiType)
        } else {
            val available = CalteriaUtils.isUserOnBoardedOnUpi(packageName, context)
            if (available) {
                uniqueTypes.add(upiType)
                // Every entry in upis with this type is added, so one installed package can yield
                // several tiles.
                val upiAppsFound = upis.filter { it.type == upiType }
                onboardedApps.addAll(upiAppsFound)
            }
        }
    }

    private fun findInstalledUpiApps(upis: List<UPIApp>, installedApps: List<ApplicationInfo>, context: Context): List<UPIApp> {
        val onboardedApps = ArrayList<UPIApp>()
        val uniqueTypes = ArrayList<String>()
        // Packages not listed here are ignored. The two package variants in the first branches are
        // gated on the environment, so at most one of them matches. Result order follows
        // installedApps, not upis.
        installedApps.forEach { app ->
            when (app.packageName) {
                "com.dreamplug.androidapp.dev" -> {
                    if (BaseUrlProvider.getEnvironment() == "sandbox") {
                        collectOnboardedUpiApps("CRED", app.packageName, context, onboardedApps, uniqueTypes, upis)
                    }
                }
                "com.dreamplug.androidapp" -> {
                    if (BaseUrlProvider.getEnvironment() == "prod") {
                        collectOnboardedUpiApps("CRED", app.packageName, context, onboardedApps, uniqueTypes, upis)
                    }
                }
                "com.phonepe.app" -> collectOnboardedUpiApps("PHONEPAY_UPI", app.packageName, context, onboardedApps, uniqueTypes, upis)
                "net.one97.paytm" -> collectOnboardedUpiApps("PAYTM_UPI", app.packageName, context, onboardedApps, uniqueTypes, upis)
                "com.google.android.apps.nbu.paisa.user" -> collectOnboardedUpiApps("GPAY", app.packageName, context, onboardedApps, uniqueTypes, upis)
            }
        }
        // Saved on every call, including when no types were found.
        AppPreferences.getInstance().setInstalledApplications(uniqueTypes)
        return onboardedApps
    }

    private fun createUpiAppView(viewGroup: ViewGroup, upiApp: UPIApp, disableUpi: Boolean, upiAppClickedListener: UpiAppListener): View {
        val inflater = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToParent is false because updateUpiLists adds the view itself.
        val binding = ImageTextBinding2.inflate(inflater, viewGroup, false)
        val view = binding.root
        ImageLoadRequest.ImageRequestBuilder(binding.imageText, upiApp.imageUrl)
            .setCustomHeightWidth(0, 0)
            .setPlaceholder(R.drawable.group_36648)
            .loadWithState()
        binding.imageTextTitle.text = upiApp.title

        // Disabled tiles get no click listener, so only enabled apps reach onAppSelected.
        if (upiApp.disabled || disableUpi) view.grayOutAndDisable(true)
        else view.setOnClickListener {
            upiAppClickedListener.onAppSelected(upiApp)
        }
        return view
    }

    fun bindUpiSection(
        upiViewBinding: ScrollableCardBinding,
        upiSection: UpiPaymentSection,
        prefillStatus: UpiStatus?,
        screenDataActivity: PaymentsWrapperActivity.PaymentScreenData?,
        upiAppClickedListener: UpiAppListener,
        lifecycle: Lifecycle
    ): View {
        val root = upiViewBinding.root
        val context = root.context
        progressBar = upiViewBinding.progressBar
        // A null prefillStatus means UPI is not disabled.
        val disableUpi = prefillStatus?.disableUpi ?: false
        val upiCollectDisabled = upiSection.upiCollect.disabled == true
        // Collect stays enabled only if none of the three flags blocks it. With a null
        // prefillStatus and a null upiCollect.disabled, it is enabled.
        val upiCollectEnabled = (prefillStatus?.disableUpiCollect != true && !disableUpi && !upiCollectDisabled)

        if (upiCollectEnabled) {
            // Tapping the collect row reports onCancel to the listener rather than selecting an
            // app.
            upiViewBinding.relativeLayout.setOnClickListener { upiAppClickedListener.onCancel() }
        } else upiViewBinding.relativeLayout.grayOutAndDisable(true)

        upiViewBinding.arrowImage.setImageResource(R.drawable.ic_arrow_forward_black_24dp)

        // Registered before loading starts, so pause and resume can toggle the progress bar while
        // the app lists are pending.
        lifecycle.addObserver(this)
        // With no upiApps, no coroutine runs, upiLoaded stays false, and the progress bar keeps
        // being toggled by the lifecycle.
        upiSection.upiApps?.let { upiApps ->
            CoroutineScope(Dispatchers.IO).launch {
                val installedApps = CalteriaUtils.getInstalledApps(context)
                var upis: List<UPIApp>? = null
                // If the installed-app list is null or empty, upis stays null, no analytics event
                // is sent, and the section's inner layout is hidden below.
                if (installedApps.isNotNullAndNotEmpty()) {
                    upis = installedApps?.let { findInstalledUpiApps(upiApps, it, context) }
                    trackVisibleUpiApps(upis, screenDataActivity)
                }
                // Views are touched only on the main thread. Setting upiLoaded here stops later
                // pause and resume events from showing the bar again.
                CoroutineScope(Dispatchers.Main).launch {
                    upiViewBinding.progressBar.setVisibility(false)
                    upiLoaded = true
                    if (upis.isNotNullAndNotEmpty()) {
                        upis?.let { updateUpiLists(upiViewBinding, it, disableUpi, upiAppClickedListener) }
                    } else {
                        // No matched apps hides the divider and the whole inner layout instead of
                        // showing empty columns.
                        upiViewBinding.dividerView.setVisibility(false)
                        upiViewBinding.innerLayout.setVisibility(false)
                    }
                }
            }
        }
        return root
    }

    private fun trackVisibleUpiApps(upis: List<UPIApp>?, screenDataActivity: PaymentsWrapperActivity.PaymentScreenData?) {
        // Titles are sent as List.toString output, for example "[A, B]"; a null list becomes "[]".
        val upiApps = upis?.map { it.title } ?: listOf()
        Analytics.trackEvent(
            "upi_apps_visible_in_upi_section",
            linkedMapOf(
                "upi_apps" to upiApps.toString(), "source_page" to
                    screenDataActivity?.payNowTaskData?.sourcePage
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Hides the bar while paused, only if loading has not finished.
        if (::progressBar.isInitialized && upiLoaded.not()) progressBar.setVisibility(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Shows the bar again on resume while the lists are still loading.
        if (::progressBar.isInitialized && upiLoaded.not()) progressBar.setVisibility(true)
    }
}
