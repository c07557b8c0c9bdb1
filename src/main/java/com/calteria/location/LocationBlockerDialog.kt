/*
 * Builds and refreshes the content of a location-access sheet from a set of permission, GPS and
 * address flags, choosing the title, subtitle, button labels, click handlers and saved-address
 * list. onCreateView inflates the binding and must run before updateState, showDialog or the text
 * getters, because they all read the lateinit binding. updateState and showDialog overwrite the
 * flags and call refreshViews, which redraws every part in a fixed order. Button taps go out
 * through LocationSheetListener via listeners that ignore taps within 400 ms of their last handled
 * tap, and read-only properties expose the current labels and string keys.
 */
package com.calteria.location

import com.calteria.user.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.collections.listOf
import com.calteria.pojo.Addresses
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.PermissionUtils
import app.ui.binding.ContentScreenBinding
import `in`.calteria.extensions.addSpanBullet
import `in`.calteria.extensions.isAndroid12OrHigher
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.location.ShowLocationsAdapter
import `in`.calteria.others.AddressGroup
import `in`.calteria.location.LocationPrediction

/**
 * Most constructor flags are vars that updateState replaces on each refresh; showChooseAddress and
 * dismissable are vals and stay fixed for the instance, and showSecondaryCta is changed by no
 * shown method and is read only by setupChooseAddressButton.
 */
class LocationBlockerDialog(
  private val context: Context,
  private val callback: LocationSheetListener,
  private var addresses: List<Addresses>?,
  private var gpsEnabled: Boolean,
  private var accessDenied: Boolean,
  private var hasLocationPermission: Boolean,
  private var permissionDeniedForever: Boolean,
  private var gpsDenied: Boolean,
  private var showViewAll: Boolean,
  private var showSecondaryTitle: Boolean = false,
  private var showSecondaryCta: Boolean = false,
  private var showBulletSubtitle: Boolean = false,
  private var firstButtonCTA: String = "",
  private val showChooseAddress: Boolean = true,
  private val dismissable: Boolean = false,
  private var subTextValue: String = "",
  private var actionButtonValue: String = ""
) {

  companion object {
    /**
     * Starts with no saved addresses, with accessDenied, permissionDeniedForever, gpsDenied and
     * showViewAll all false, and reads the permission once at creation; dismissable falls back to
     * false when the config or its flag is null.
     */
    fun createDialog(context: Context, locationBlockerDialogCallback: LocationSheetListener, isGpsEnabled: Boolean): LocationBlockerDialog {
      return LocationBlockerDialog(
        context,
        locationBlockerDialogCallback,
        emptyList(),
        isGpsEnabled,
        false,
        PermissionUtils.hasLocationPermission(),
        false,
        false,
        false,
        dismissable = ConfigPreferences.getLocationPermissionDialog()?.isDismissable ?: false
      )
    }
  }

  /**
   * Only decides the permissionDeniedForever argument that showDialogForAccessType passes to
   * showDialog.
   */
  enum class AccessType {
    GRANT_ACCESS,
    OPEN_SETTINGS
  }

  /**
   * Keeps the first compound drawable taken off actionButton2 while a custom CTA is shown, so a
   * later refresh without a CTA can put the icon back.
   */
  private var grantButtonDrawable: Drawable? = null
  /**
   * Assigned only in onCreateView; every setup method and every text getter reads it, so calling
   * them earlier throws.
   */
  private lateinit var _binding: ContentScreenBinding

  fun onCreateView(
    layoutInflater: LayoutInflater,
    attachToRoot: Boolean
  ): View {
    // Inflated without a parent; the caller attaches the returned root.
    _binding = ContentScreenBinding.inflate(layoutInflater, null, false)
    // Fills the views from the constructor flags before the root is handed out.
    refreshViews()
    return _binding.root
  }

  /**
   * Order matters: setupSubtitle writes the subtitle first and setupLocationGrantButton may
   * overwrite it with bullets, and because setupGrantLocationButton runs before
   * setupLocationGrantButton, the latter's actionButtonValue wins. Example: no permission,
   * accessDenied false and gpsDenied true gives "grant_location_access" first, then
   * "enable_location" as the final value.
   */
  private fun refreshViews()
  {
    setupSubtitle()
    setupTitle()
    setupGrantLocationButton()
    setupChooseAddressButton()
    setupLocationGrantButton()
    setupSavedAddresses(addresses)
    setupImageView()
    setupViewAllButton()
    applyDismissableNature()
  }

  /**
   * Label is choose_address when saved addresses exist; otherwise add_address, followed by
   * found_nearby_store when the secondary title or CTA flag is set.
   */
  private fun setupChooseAddressButton() {
    if (showChooseAddress) {
      _binding.actionButton1.setVisibility(true)
      if (addresses.isNotNullAndNotEmpty()) {
        _binding.actionButton1.showWhenDataIsAvailable(context.getString(R.string.choose_address))
      } else {
        _binding.actionButton1.showWhenDataIsAvailable(context.getString(R.string.add_address))
        if (showSecondaryTitle || showSecondaryCta) {
          _binding.actionButton1.showWhenDataIsAvailable(context.getString(R.string.found_nearby_store))
        }
      }
      // A new listener is made on each refresh, so its 400 ms window starts fresh.
      _binding.actionButton1.setOnClickListener(
        AddOrChooseAddressClickListener(400L, this)
      )
    } else {
      _binding.actionButton1.setVisibility(false)
      // The hidden button still gets a listener that only debounces, replacing any earlier
      // listener that would call back.
      _binding.actionButton1.setOnClickListener(NoOpAddressClickListener(400L))
    }
  }

  /**
   * refreshViews passes the field here. Each address is wrapped as a SAVED_LOCATION_TYPE group,
   * and a new adapter and layout manager are set on every refresh. Null or empty input only hides
   * the list, divider and disclaimer and leaves any earlier adapter attached.
   */
  private fun setupSavedAddresses(addresses: List<Addresses>?) {
    if (addresses.isNotNullAndNotEmpty()) {
      addresses?.let {
        _binding.contentRecycler.setVisibility(true)
        _binding.divider.setVisibility(true)
        _binding.contentScreenDisclaimer.showWhenDataIsAvailable(context.getString(R.string.saved_addresses_title))
        // Of the adapter callbacks, only onSavedAddressClicked reaches the listener; the others
        // are empty and showAnimation is false.
        val adapter = ShowLocationsAdapter(context, it.map { address -> AddressGroup.withAddresses(AddressGroup.Type.SAVED_LOCATION_TYPE, address) }, object : ShowLocationsAdapter.Callbacks {
          override fun showAnimation(): Boolean = false

          override fun onAnimationEnd() {}

          override fun onSearchedResultClicked(prediction: LocationPrediction, position: Int) {}

          override fun onRecentAddressClicked(addresses: Addresses) {}

          override fun onSavedAddressClicked(
            position: Int,
            addresses: Addresses
          ) {
            // Passes the adapter's position and address through unchanged.
            callback.onAddressSelected(position, addresses)
          }

          override fun onStaleCartAddressClicked(
            position: Int,
            addresses: Addresses
          ) {}
        }
        )
        _binding.contentRecycler.adapter = adapter
        _binding.contentRecycler.layoutManager = LinearLayoutManager(context)
      }
    } else {
      _binding.contentScreenDisclaimer.setVisibility(false)
      _binding.divider.setVisibility(false)
      _binding.contentRecycler.setVisibility(false)
    }
  }

  /**
   * Priority is permissionDeniedForever, then accessDenied, then gpsDenied. Bullet subtitles need
   * Android 12 or higher and overwrite what setupSubtitle wrote; subTextValue joins the same two
   * strings with " | " so it matches the bullets.
   */
  private fun setupLocationGrantButton() {
    if (permissionDeniedForever) {
      _binding.actionLink.showWhenDataIsAvailable(context.getString(R.string.open_settings))
      actionButtonValue = "open_settings"
      _binding.actionLink.setOnClickListener(OpenSettingsClickListener(400L, this))
      // The permanent-denial bullets also need showSecondaryTitle, which showDialog always sets to
      // true.
      if (showSecondaryTitle && isAndroid12OrHigher()) {
        addSpanBullet(
          _binding.actionSubtitle,
          listOf(
            context.resources.getString(R.string.gps_access),
            context.resources.getString(R.string.location_denied_forever_string)
          )
        )
        subTextValue = context.resources.getString(R.string.gps_access) + " | " + context.resources.getString(R.string.location_denied_forever_string)
      }
    } else if (accessDenied) {
      _binding.actionLink.showWhenDataIsAvailable(context.getString(R.string.grant_access))
      actionButtonValue = "grant_access"
      _binding.actionLink.setOnClickListener(GrantAccessClickListener(400L, this))
      // showDialog never sets showBulletSubtitle, so on that path this branch keeps the subtitle
      // from setupSubtitle.
      if (showBulletSubtitle && isAndroid12OrHigher()) {
        addSpanBullet(
          _binding.actionSubtitle,
          listOf(
            context.resources.getString(R.string.enable_location),
            context.resources.getString(R.string.allow_calteria_access_location)
          )
        )
        subTextValue = context.resources.getString(R.string.enable_location) + " | " + context.resources.getString(R.string.allow_calteria_access_location)
      }
    } else if (gpsDenied) {
      _binding.actionLink.showWhenDataIsAvailable(context.getString(R.string.enable))
      actionButtonValue = "enable_location"
      _binding.actionLink.setOnClickListener(EnableGpsClickListener(400L, this))
      // Unlike the two branches above, this one needs no extra flag beyond the OS version.
      if (isAndroid12OrHigher()) {
        addSpanBullet(
          _binding.actionSubtitle,
          listOf(
            context.resources.getString(R.string.enable_location),
            context.resources.getString(R.string.allow_calteria_access_location)
          )
        )
        subTextValue = context.resources.getString(R.string.enable_location) + " | " + context.resources.getString(R.string.allow_calteria_access_location)
      }
    } else {
      // No link; actionButtonValue keeps whatever setupGrantLocationButton or an earlier refresh
      // wrote.
      _binding.actionLink.setOnClickListener(NoOpGrantAccessClickListener(400L))
      _binding.actionLink.setVisibility(false)
    }
  }

  /**
   * A non-empty firstButtonCTA overrides the flag logic: the button shows that text, dismisses the
   * sheet and loses its icon. Without it, the saved icon is restored and the button is hidden when
   * access is denied or GPS is denied, asks for permission when none is held, and otherwise offers
   * to enable location.
   */
  private fun setupGrantLocationButton() {
    if (firstButtonCTA.isNotNullAndNotEmpty()) {
      _binding.actionButton2.showWhenDataIsAvailable(firstButtonCTA)
      _binding.actionButton2.setOnClickListener(DismissSheetClickListener(400L, this))
      // The fallback keeps the earlier saved drawable when the button has no icon now, as on a
      // second CTA refresh after the icon was cleared.
      grantButtonDrawable = _binding.actionButton2.compoundDrawables.get(0) ?: grantButtonDrawable
      // Zero resource ids remove the drawable on every side.
      _binding.actionButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    } else {
      grantButtonDrawable?.let {
        _binding.actionButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
      }
      if (accessDenied || permissionDeniedForever) {
        _binding.actionButton2.setVisibility(false)
        _binding.actionButton2.setOnClickListener(NoOpGrantLocationClickListener(400L))
      } else if (!hasLocationPermission) {
        _binding.actionButton2.showWhenDataIsAvailable(context.getString(R.string.grant_location_access))
        actionButtonValue = "grant_location_access"
        _binding.actionButton2.setOnClickListener(GrantLocationClickListener(400L, this))
      } else if (gpsDenied) {
        _binding.actionButton2.setVisibility(false)
        _binding.actionButton2.setOnClickListener(NoOpEnableLocationClickListener(400L))
      } else {
        // Visibility is set here because an earlier refresh may have hidden the button.
        _binding.actionButton2.setVisibility(true)
        _binding.actionButton2.showWhenDataIsAvailable(context.getString(R.string.enable_location_button))
        actionButtonValue = "enable_location"
        _binding.actionButton2.setOnClickListener(EnableLocationGpsClickListener(400L, this))
      }
    }
  }

  /**
   * The image shows when any of the three denial flags is set.
   */
  private fun setupImageView() {
    if (accessDenied || gpsDenied || permissionDeniedForever) {
      _binding.actionImage.setVisibility(true)
    } else {
      _binding.actionImage.setVisibility(false)
    }
  }

  /**
   * Always writes subTextValue, so each refresh resets it before setupLocationGrantButton may
   * replace it. Example: permission held, GPS off and no secondary title skips the second branch,
   * because permission is held, and shows gps_not_enabled_access_to_nearby_address.
   */
  private fun setupSubtitle() {
    if (permissionDeniedForever) {
      _binding.actionSubtitle.showWhenDataIsAvailable(context.getString(R.string.location_denied_forever_string))
      subTextValue = context.resources.getString(R.string.location_denied_forever_string)
    } else if (!showSecondaryTitle && !hasLocationPermission) {
      if (isAndroid12OrHigher()) {
        addSpanBullet(
          _binding.actionSubtitle,
          listOf(
            context.resources.getString(R.string.enable_gps_access),
            context.resources.getString(R.string.allow_calteria_access_location)
          )
        )
        subTextValue = context.resources.getString(R.string.enable_gps_access) + " | " + context.resources.getString(R.string.allow_calteria_access_location)
      } else {
        _binding.actionSubtitle.showWhenDataIsAvailable(context.getString(R.string.gps_access))
        subTextValue = context.resources.getString(R.string.gps_access)
      }
    } else {
      if (hasLocationPermission && !gpsEnabled) {
        _binding.actionSubtitle.showWhenDataIsAvailable(context.getString(R.string.gps_not_enabled_access_to_nearby_address))
        subTextValue = context.resources.getString(R.string.gps_not_enabled_access_to_nearby_address)
      } else {
        _binding.actionSubtitle.showWhenDataIsAvailable(context.getString(R.string.gps_access))
        subTextValue = context.resources.getString(R.string.gps_access)
      }
    }
  }

  /**
   * showSecondaryTitle overrides the other flags unless gpsDenied is set. Through showDialog
   * (gpsEnabled false), the title is enable_location_title when permission is held and
   * allow_calteria when it is not.
   */
  private fun setupTitle() {
    if (showSecondaryTitle && !gpsDenied) {
      if (hasLocationPermission && !gpsEnabled) {
        _binding.actionTitle.showWhenDataIsAvailable(context.getString(R.string.enable_location_title))
      } else {
        _binding.actionTitle.showWhenDataIsAvailable(context.getString(R.string.allow_calteria))
      }
    } else if (accessDenied || permissionDeniedForever) {
      _binding.actionTitle.showWhenDataIsAvailable(context.getString(R.string.turn_on_your_location))
    } else if (!hasLocationPermission) {
      _binding.actionTitle.showWhenDataIsAvailable(context.getString(R.string.to_find_nearby_address))
    } else if (gpsDenied) {
      _binding.actionTitle.showWhenDataIsAvailable(context.getString(R.string.turn_on_your_location))
    } else {
      _binding.actionTitle.showWhenDataIsAvailable(context.getString(R.string.enable_location_title))
    }
  }

  /**
   * The first matching flag wins, and permissionDeniedForever is checked last, after !gpsEnabled.
   * showDialog passes accessDenied true and gpsEnabled false, so on that path the result is only
   * "gps_denied" or "calteria_access_denied". Returns "" when no check matches.
   */
  val deniedReason: String
    get() = (
      if (gpsDenied) {
        "gps_denied"
      } else if (accessDenied) {
        "calteria_access_denied"
      } else if (!gpsEnabled) {
        "gps_disabled"
      } else if (!hasLocationPermission) {
        "calteria_no_location_access"
      } else if (permissionDeniedForever) {
        "location_denied_forever"
      } else ""
      )

  /**
   * Visibility follows the flag; a disabled button gets a listener that calls nothing.
   */
  private fun setupViewAllButton() {
    if (showViewAll) {
      _binding.textView.setVisibility(showViewAll)
      _binding.textView.setOnClickListener(ViewAllClickListener(400L, this))
    } else {
      _binding.textView.setVisibility(showViewAll)
      _binding.textView.setOnClickListener(NoOpViewAllClickListener(400L))
    }
  }

  /**
   * Empty below Android 12.
   */
  val chooseLocationKey: String
    get() = (
      if (isAndroid12OrHigher()) {
        "location_choose"
      } else {
        ""
      }
      )

  /**
   * OPEN_SETTINGS is the only type that marks permission as permanently denied.
   */
  fun showDialogForAccessType(
    addresses: ArrayList<Addresses>? = null,
    showViewAll: Boolean = false,
    gpsDenied: Boolean = false,
    type: AccessType
  ) {
    when (type) {
      AccessType.GRANT_ACCESS -> {
        showDialog(addresses, showViewAll, gpsDenied, false)
      }

      AccessType.OPEN_SETTINGS -> {
        showDialog(addresses, showViewAll, gpsDenied, true)
      }
    }
  }

  /**
   * Fixes gpsEnabled false, accessDenied true, an empty CTA and showSecondaryTitle true, and reads
   * the permission live. accessDenied hides actionButton2, so the link is the main action:
   * open_settings when permission is denied forever, otherwise grant_access.
   */
  fun showDialog(addresses: ArrayList<Addresses>?, showViewAll: Boolean, gpsDenied: Boolean, permissionDeniedForever: Boolean) {
    updateState(addresses, false, true, PermissionUtils.hasLocationPermission(), permissionDeniedForever, gpsDenied, "", showViewAll, showSecondaryTitle = true)
  }

  /**
   * Replaces every listed flag; omitted CTA, secondary-title and bullet arguments fall back to
   * empty or false rather than keeping their old values. dismissable, showChooseAddress and
   * showSecondaryCta are left unchanged.
   */
  fun updateState(
    addresses: List<Addresses>?,
    gpsEnabled: Boolean,
    accessDenied: Boolean,
    hasLocationPermission: Boolean,
    permissionDeniedForever: Boolean,
    gpsDenied: Boolean,
    firstButtonCTA: String = "",
    showViewAll: Boolean,
    showSecondaryTitle: Boolean = false,
    showBulletSubtitle: Boolean = false
  ) {
    this.addresses = addresses
    this.gpsDenied = gpsDenied
    this.gpsEnabled = gpsEnabled
    this.accessDenied = accessDenied
    this.hasLocationPermission = hasLocationPermission
    this.firstButtonCTA = firstButtonCTA
    this.permissionDeniedForever = permissionDeniedForever
    this.showViewAll = showViewAll
    this.showSecondaryTitle = showSecondaryTitle
    this.showBulletSubtitle = showBulletSubtitle
    refreshViews()
  }

  /**
   * Runs on every refresh, so the callback gets the same fixed value each time.
   */
  private fun applyDismissableNature() {
    callback.setDismissableNature(dismissable)
  }

  /**
   * Holds the last value written by either button setup; a refresh that writes none keeps the
   * previous one.
   */
  val actionValue: String
    get() = actionButtonValue

  /**
   * These read the button's current text, which for a hidden button is whatever was last set.
   */
  val chooseAddressText: String
    get() = _binding.actionButton1.text.toString()

  val smallGrantButtonText: String
    get() = _binding.actionLink.text.toString()

  val grantLocationButtonText: String
    get() = _binding.actionButton2.text.toString()

  /**
   * Counts the stored list, so null gives 0.
   */
  val savedAddressCount: Int
    get() = addresses?.size ?: 0

  /**
   * "calteria_location_access" is returned only when GPS is enabled and not denied. Every other case
   * gives "gps_access".
   */
  val locationAccessKey: String
    get() = if (!gpsDenied && gpsEnabled) "calteria_location_access" else "gps_access"

  /**
   * Bullet subtitles appear here as one string joined with " | ".
   */
  val subtitleText: String
    get() = subTextValue

  /**
   * Debounces by elapsed time since boot: with taps at 10 000, 10 300 and 10 450 ms, the first and
   * third reach the callback and the second is dropped (300 < 400). Only handled taps move the
   * timestamp, and it is taken after the callback returns.
   */
  private class AddOrChooseAddressClickListener(
    private val delayMillis: Long,
    private val dialog: LocationBlockerDialog
  ): View.OnClickListener {
    /**
     * Starts at 0, so the first tap passes once 400 ms have passed since boot.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      dialog.callback.onAddOrChooseAddressButtonClicked()
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  /**
   * Used when a custom CTA is shown on actionButton2.
   */
  private class DismissSheetClickListener(
    private val delayMillis: Long,
    private val dialog: LocationBlockerDialog
  ): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      dialog.callback.dismissLocationBottomSheetDialog()
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  /**
   * Attached to the small link in the gpsDenied branch.
   */
  private class EnableGpsClickListener(
    private val delayMillis: Long,
    private val dialog: LocationBlockerDialog
  ): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      dialog.callback.askForEnablingGPS()
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  /**
   * Same callback, but attached to actionButton2 in its default branch.
   */
  private class EnableLocationGpsClickListener(
    private val delayMillis: Long,
    private val dialog: LocationBlockerDialog
  ): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      dialog.callback.askForEnablingGPS()
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  /**
   * Attached to the small link when access is denied but not permanently.
   */
  private class GrantAccessClickListener(
    private val delayMillis: Long,
    private val dialog: LocationBlockerDialog
  ): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      dialog.callback.askForLocationPermission()
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  /**
   * Attached to actionButton2 when no location permission is held.
   */
  private class GrantLocationClickListener(
    private val delayMillis: Long,
    private val dialog: LocationBlockerDialog
  ): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      dialog.callback.askForLocationPermission()
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  /**
   * Debounces but calls nothing; the no-op listeners below are the same and take the place of
   * active listeners on hidden or disabled views.
   */
  private class NoOpAddressClickListener(private val delayMillis: Long): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  private class NoOpEnableLocationClickListener(private val delayMillis: Long): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  private class NoOpGrantAccessClickListener(private val delayMillis: Long): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  private class NoOpGrantLocationClickListener(private val delayMillis: Long): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  private class NoOpViewAllClickListener(private val delayMillis: Long): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  /**
   * Attached to the small link only when permission is permanently denied.
   */
  private class OpenSettingsClickListener(
    private val delayMillis: Long,
    private val dialog: LocationBlockerDialog
  ): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      dialog.callback.askToOpenLocationPermissionSettings()
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }

  /**
   * Attached only when showViewAll is true.
   */
  private class ViewAllClickListener(
    private val delayMillis: Long,
    private val dialog: LocationBlockerDialog
  ): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      // Ignore if delay hasn't passed
      if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
        return
      }
      dialog.callback.onViewAllClicked()
      // Update the last click time
      lastClickTime = SystemClock.elapsedRealtime()
    }
  }
}
