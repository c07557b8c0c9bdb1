/*
 * Gathers stateless helpers used across the app: styling fallbacks, snapping the current location
 * to a nearby saved address, geofence tests against city polygons, cart and order conversions and
 * cleanup, settings, email and clipboard intents, device metrics, JSON parsing through the shared
 * Moshi instance, and a push-token reset. Besides a log tag, the object itself holds only a lazily
 * created thread pool; lasting state lives in AppPreferences, ConfigPreferences and the Room
 * database. Location snapping runs getSnappedAddress, then cursorToAddresses, then
 * findNearestAddress. The token reset runs refreshFcmTokenAsync, then shouldResetFcmToken, which
 * rewrites the stored version code, then deleteFcmToken, which blocks on Firebase tasks and so
 * runs on the pool. The database helpers launch untracked coroutines on Dispatchers.IO and return
 * before their work finishes.
 */
package com.calteria.utils

import com.calteria.user.R
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.getSystemService

import com.calteria.activities.ChatApplication
import com.calteria.pojo.Addresses
import com.calteria.pojo.SpanText
import com.calteria.preferences.ConfigPreferences
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.session.TaskSession
import com.calteria.store.SkuStoreScreenData
import com.calteria.store.http.StoreDetailsResponse
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.maps.android.PolyUtil

import `in`.calteria.di.JsonParserProvider
import logging.CrashlyticsLogger
import io.reactivex.Single
import logging.AppLogger

import `in`.calteria.auxServerConfiguration.data.model.GeoPoints
import `in`.calteria.checkout.pojo.mobius.CheckoutPageScreenData
import `in`.calteria.editOrderConfirmation.EditOrderConfirmationActivity
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.spannedText
import `in`.calteria.freshChat.FreshChatABDecider
import `in`.calteria.globalCart.GlobalCartClearCart
import `in`.calteria.globalCart.GlobalCartRepoImpl
import `in`.calteria.globalCart.othersCart.OthersCartItemRepo
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.globalCart.skuCart.SkuCartItem
import `in`.calteria.base.Result
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.homepage.components.state.HomeAbContext
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.revampedorderdetails.activities.OrderDetailsActivity
import `in`.calteria.revampedorderdetails.model.OrderDetailsScreenData
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDSImpl
import `in`.calteria.revampedtasktracking.TaskTrackingActivity
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenData

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.json.JSONException
import org.json.JSONObject

object AppHelpers {
    /**
     * Used as the warning tag in isFirstLaunch and passed as the source argument when building the
     * track-order intent in buildOrderIntents.
     */
    private val logTag = "CalteriaKotlinUtils"

    /**
     * Created on first access; a cached pool starts threads on demand and reuses idle ones.
     * refreshFcmTokenAsync submits to it so that the sleep and Tasks.await in deleteFcmToken never
     * block the caller. Nothing here shuts it down.
     */
    val calteriaThreadPoolExecutor: ExecutorService by lazy {
        Executors.newCachedThreadPool()
    }

    /**
     * Falls back field by field. Padding and margin are merged per side through mergeSpacing,
     * while background, roundedCorners and border take the response value unless it is null; any
     * other fields of the response are kept by copy. Example: response padding left=8 with the
     * other sides null, and default padding 4 on all sides, gives left 8 and right, top and bottom
     * 4. A null response returns defaultStyling itself.
     */
    fun mergeStyling(
        response: CustomStyling?,
        defaultStyling: CustomStyling
    ): CustomStyling {
        return response?.let {
            it.copy(
                padding = it.padding.mergeSpacing(defaultStyling.padding),
                margin = it.margin.mergeSpacing(defaultStyling.margin),
                background = it.background ?: defaultStyling.background,
                roundedCorners = it.roundedCorners ?: defaultStyling.roundedCorners,
                border = it.border ?: defaultStyling.border
            )
        } ?: defaultStyling
    }

    /**
     * Reads the snapping threshold from preferences and loads every saved address before handing
     * off to findNearestAddress. If reading the cursor fails, cursorToAddresses returns the rows
     * read so far, possibly none, and an empty list yields the unsnapped current location.
     */
    fun getSnappedAddress(
        currentLocation: HomeScreenRequest.CurrentLocation
    ): HomeScreenRequest.SendSnappedAddress {
        val thresholdDistance =
            AppPreferences.getInstance().addressSnappingThresholdDistance
        val savedAddressesCursor = SavedAddressUtils.querySavedAddresses()
        val allAddresses = savedAddressesCursor.let { cursorToAddresses(it) }
        return findNearestAddress(currentLocation, thresholdDistance, allAddresses)
    }

    fun findNearestAddress(
        currentLocation: HomeScreenRequest.CurrentLocation,
        thresholdDistance: Double,
        allAddresses: List<Addresses>
    ): HomeScreenRequest.SendSnappedAddress {
        // Times the scan on the server clock. A scan longer than one second is only recorded as a
        // non-fatal error, and the result is still returned.
        val startTime = CalteriaUtils.getServerTimeMillis()
        var minDistance = thresholdDistance
        var snappedLocation: HomeScreenRequest.CurrentLocation? = null
        var snappedAddress: Addresses? = null
        allAddresses.forEach { currentAddress ->
            // Find the distance between the current address and the current location
            val startLat = currentAddress.lat!!.toDouble()
            val startLon = currentAddress.lng!!.toDouble()
            val dist = CalteriaUtils.distanceBetween(
                LatLng(startLat, startLon),
                LatLng(currentLocation.latitude!!, currentLocation.longitude!!)
            ).toDouble()

            // If the distance is lesser than the minimum distance found till now
            // and if the distance is lesser than the threshold distance specified
            // we will define the "snapped" location as the current address and
            // create a new location which has the coordinates of the current
            // address being looked at.
            if (dist < minDistance && dist <= thresholdDistance) {
                minDistance = dist
                snappedAddress = currentAddress
                // Only the coordinates change; accuracy, the manual flag and the GPS flag are
                // carried over from the current location.
                snappedLocation = HomeScreenRequest.CurrentLocation(
                    currentAddress.lat!!.toDouble(), currentAddress.lng!!.toDouble(),
                    currentLocation.accuracy,
                    currentLocation.manual, currentLocation.isGpsOn
                )
            }
        }
        if (CalteriaUtils.getServerTimeMillis() - startTime > 1000L) {
            CrashlyticsLogger.recordError(Throwable("took too much time to get snapped address"))
        }
        return if (snappedLocation != null && snappedAddress != null)
        //If snapped address and snapped location are found, return them
            HomeScreenRequest.SendSnappedAddress(snappedAddress, snappedLocation)
        else
        // Else return the current location without any "snapped" address
            HomeScreenRequest.SendSnappedAddress(null, currentLocation)
    }

    fun redefineAddress(addresses: Addresses) =
        RedefinedLocation.locationAddressParser(RedefinedLocation.locationRedefinedParser(addresses))

    /**
     * Each call generates a fresh session id, so converting the same CartContext twice gives two
     * items with different ids. The last two constructor arguments are always null. toCartContext
     * does the reverse and drops the session id.
     */
    fun toSkuCartItem(cartContext: CartContext): SkuCartItem {
        val sessionId = CalteriaUtils.generateSessionId()
        return SkuCartItem(
            sessionId,
            cartContext.dzid,
            cartContext.title,
            cartContext.taskSession,
            cartContext.skuMetaString,
            cartContext.source,
            cartContext.discountOptions,
            cartContext.metaStringHash,
            cartContext.secondarySubtag,
            cartContext.storeName,
            cartContext.storeScreenContext,
            null,
            null
        )
    }

    /**
     * Gives the start and end offsets of text appended after errorMsg. Example: "Cart full" (9
     * chars) followed by a 5-char string gives 9 to 14, which is the underline range in
     * buildUnderlinedSpannable.
     */
    fun getSpanRange(errorMsg: String, appendingString: String) =
        errorMsg.length to errorMsg.length + appendingString.length

    /**
     * Defaults padding only when it is wholly null. A padding with some null sides is kept as is,
     * unlike mergeStyling, which fills each side. A null styling returns defaultStyling whole.
     */
    fun withDefaultPadding(styling: CustomStyling?, defaultStyling: CustomStyling): CustomStyling {
        return when {
            isNull(styling) -> defaultStyling
            isNull(styling?.padding) -> styling!!.copy(padding = defaultStyling.padding)
            else -> styling!!
        }
    }

    /**
     * Reads the whole content into memory before writing the cached file. An openFileDescriptor
     * result of null skips everything. Exceptions thrown by openFileDescriptor itself are not
     * caught here.
     */
    fun withImageFile(uri: Uri, contentResolver: ContentResolver, block: (File) -> Unit) {
        // The block runs only when the descriptor opens and the cached file is written, and it
        // runs before "use" closes the descriptor.
        contentResolver.openFileDescriptor(uri, "r")?.use {
            CrashlyticsLogger.info("++++ inside open file descriptor checkout $uri ${it.fileDescriptor.valid()}")
            // readStreamToBytes closes this stream in its finally block, before use closes the
            // descriptor.
            val inputStream = FileInputStream(it.fileDescriptor)
            // statSize only sizes the read buffer. It is -1 when the descriptor is not a regular
            // file, and readStreamToBytes then falls back to a 4096-byte buffer and still reads to
            // the end.
            val bitmapBytes = inputStream.readStreamToBytes(it.statSize.toInt())
            val cachedFile = CalteriaUtils.createImageFile()
            // writeBytesToFile has already logged the failure. Returning from use skips block but
            // still closes the descriptor.
            if (!cachedFile.writeBytesToFile(bitmapBytes)) return@use
            CrashlyticsLogger.info("++++ inside open file descriptor checkout image bitmap ${cachedFile.path}")
            block(cachedFile)
        }
    }

    /**
     * Traced outcomes: when isNotNullAndNotEmpty passes, invalid JSON becomes an empty object and
     * gives true; a missing is_first_launch key gives true; only a value equal to the string
     * "true" gives false, so a JSON boolean true, being a Boolean, gives true. Otherwise the
     * result is the stored string's own isNotEmpty, which is false for an empty string.
     */
    fun isFirstLaunch(): Boolean {
        val deeplinkData = AppPreferences.getInstance().onelinkData
        return if (deeplinkData.isNotNullAndNotEmpty()) {
            val jsonObject: JSONObject = try {
                JSONObject(deeplinkData)
            } catch (e: JSONException) {
                CrashlyticsLogger.warningTagged(logTag, "don't have valid DeeplinkData")
                JSONObject()
            }
            if (jsonObject.has("is_first_launch")) {
                val `object` = jsonObject["is_first_launch"]
                !(`object`.isNotNull() && `object` == "true")
            } else {
                true
            }
        } else {
            deeplinkData!!.isNotEmpty()
        }
    }

    /**
     * The client is only built, not connected. Only the location services API is added, and the
     * callbacks fire only after the caller calls connect().
     */
    fun buildGoogleApiClient(
        connectionCallback: GoogleApiClient.ConnectionCallbacks,
        connectionFailedListener: GoogleApiClient.OnConnectionFailedListener
    ): GoogleApiClient {
        return GoogleApiClient.Builder(ChatApplication.getInstance())
            .addConnectionCallbacks(connectionCallback)
            .addOnConnectionFailedListener(connectionFailedListener)
            .addApi(LocationServices.API)
            .build()
    }

    /**
     * Compares the digits of both version strings. Returns true when the build
     * version is greater than the given version code (or than the build version
     * itself when the given version code is empty).
     */
    fun isUpdateAvailable(
        isSplashUpdateVisible: Boolean,
        currVersionCode: String?,
        currentBuildVersion: String
    ): Boolean {
        var updateAvailable = false
        // An empty, non-null version code is swapped for the build version below, so both numbers
        // match and the result is false.
        if (!isSplashUpdateVisible || currVersionCode == null) {
            return false
        }
        try {
            val serverVersionCode =
                if (TextUtils.isEmpty(currVersionCode)) currentBuildVersion else currVersionCode
            // Strips every non-digit and compares the joined digits as whole numbers. Example:
            // "2.0.10" becomes 2010 and "2.1" becomes 21. A string with no digits, or one too long
            // for a Long, makes toLong throw; the catch then leaves the result false.
            val serverNumber: Long = Regex("[^0-9]").replace(serverVersionCode, "").toLong()
            // convert a character string to get the long value
            val appNumber: Long = Regex("[^0-9]").replace(currentBuildVersion, "").toLong()
            if (appNumber > serverNumber) updateAvailable = true
        } catch (e: Exception) {
            AppLogger.e(e)
        }
        return updateAvailable
    }

    /**
     * The timing covers only the system-service lookup; over one second it is recorded as a
     * non-fatal error. A missing PowerManager gives false.
     */
    fun isBatterySaverOn(): Boolean {
        val currentTime = System.currentTimeMillis()
        val powerManager =
            ChatApplication.appContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
        val timeElapsed = System.currentTimeMillis() - currentTime
        if (timeElapsed > 1000L) {
            CrashlyticsLogger.recordError(Throwable("Time elapsed for battery saver: $timeElapsed"))
        }
        return powerManager?.isPowerSaveMode ?: false
    }

    /**
     * Test the coordinates of the current location with all the given cities
     * Fetch and iterate the map of all cities boundaries using keys and values
     * For each boundary containing 4 lat lon coordinates, get a polygon
     * Test if current lat and lon are inside the polygon, then a corresponding user city is found
     */
    private fun isInsideGeoPolygons(
        cityGeos: Map<String, GeoPoints>,
        currLocation: HomeScreenRequest.CurrentLocation
    ): Boolean {
        // Keys are ignored, and the loop returns on the first polygon that contains the point, so
        // an empty map gives false. Each GeoPoints must hold p1 to p4, each with at least two
        // entries (latitude first, then longitude), or indexing throws. Their order sets the
        // polygon's edges.
        for ((_, value) in cityGeos) {
            val latLng = LatLng(currLocation.latitude!!, currLocation.longitude!!)
            val latLngs = listOf(
                LatLng(value.p1[0].toDouble(), value.p1[1].toDouble()),
                LatLng(value.p2[0].toDouble(), value.p2[1].toDouble()),
                LatLng(value.p3[0].toDouble(), value.p3[1].toDouble()),
                LatLng(value.p4[0].toDouble(), value.p4[1].toDouble())
            )
            // Passing false for geodesic makes PolyUtil treat the edges as rhumb lines rather than
            // great-circle arcs.
            val playPolyUtil =
                PolyUtil.containsLocation(
                    latLng,
                    latLngs,
                    false
                )
            if (playPolyUtil) {
                return true
            }
        }
        return false
    }

    /**
     * requestedPermissions and requestedPermissionsFlags are parallel arrays, so index must
     * advance once per entry to keep each name paired with its own flags. Only a granted name
     * containing ACCESS_FINE_LOCATION counts, so a grant of coarse location alone returns false.
     */
    fun hasLocationPermission(): Boolean {
        val context = ChatApplication.appContext
        val pm = context.packageManager
        val packageInfo =
            pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)

        var index = 0
        var hasLocationPermission = false
        packageInfo.requestedPermissions.forEach {
            CrashlyticsLogger.verboseTagged("PERMISSION_REQUESTED: ", it)
            val granted =
                (packageInfo.requestedPermissionsFlags[index] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
            if (granted && it.contains("ACCESS_FINE_LOCATION")) {
                CrashlyticsLogger.verboseTagged("PERMISSION_GRANTED: ", it)
                hasLocationPermission = true
            }
            index += 1
        }
        return hasLocationPermission
    }

    /**
     * Checks if the current location was present inside a city's geofence
     */
    fun isLocationInCity(
        currLocation: HomeScreenRequest.CurrentLocation,
        cityGeos: Map<String, GeoPoints>
    ): Boolean {
        // Both coordinates must be non-null, because isInsideGeoPolygons dereferences them with
        // !!.
        if (!isNull(currLocation.latitude) && !isNull(currLocation.longitude)
        ) {
            return isInsideGeoPolygons(cityGeos, currLocation)
        }
        return false
    }

    /**
     * If reporting itself throws, the failure goes to a debug log under the caller's tag instead
     * of propagating.
     */
    fun logCrash(tag: String, throwable: Throwable) {
        try {
            CrashlyticsLogger.recordError(throwable)
        } catch (e: Exception) {
            CrashlyticsLogger.debugTagged(tag, "Error in logging Crashlytics Exception $e")
        }
    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        // On O and above the package goes in the standard EXTRA_APP_PACKAGE. Older versions get
        // the "app_package" and "app_uid" extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        // Not wrapped in a try, so an ActivityNotFoundException reaches the caller, unlike in
        // sendEmail.
        context.startActivity(intent)
    }

    fun openAppSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package: URI naming this app opens this app's own details page.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    /**
     * Writes one line per frame with the class name and line number; method names are omitted. The
     * line number can be negative for frames without line information.
     */
    fun Array<StackTraceElement>.stackTraceToString() =
        joinToString(separator = "\n") { "${it.className} --> ${it.lineNumber}" }

    /**
     * Maps densityDpi to the next bucket at or above it. Example: 420 gives xxhdpi. Anything at or
     * below 240 becomes hdpi, so mdpi is never returned. Above 640, or with no display metrics,
     * the default xhdpi stays.
     */
    fun getDensityBucket(context: Context): String {
        var bucket = "xhdpi"
        val dm = context.resources?.displayMetrics

        if (dm != null) {
            val densityDpi: Int = dm.densityDpi
            when {
                densityDpi <= 240 -> {
                    bucket = "hdpi"
                }
                densityDpi <= 320 -> {
                    bucket = "xhdpi"
                }
                densityDpi <= 480 -> {
                    bucket = "xxhdpi"
                }
                densityDpi <= 640 -> {
                    bucket = "xxxhdpi"
                }
            }
        }

        return bucket
    }

    /**
     * Multiplies by the bucket's factor over mdpi. The hdpi case truncates, so 5 becomes 7. Null,
     * mdpi and unknown bucket strings leave the value unchanged.
     */
    fun Int.scaleForDensity(densityBucket: String?): Int {
        return when (densityBucket) {
            null -> this
            "mdpi" -> this
            "hdpi" -> (this * 1.5).toInt()
            "xhdpi" -> this * 2
            "xxhdpi" -> this * 3
            "xxxhdpi" -> this * 4
            else -> this
        }
    }

    /**
     * sizeBytes sets only the buffer size, not a limit; the loop reads until read returns -1, so
     * longer content is still read fully. An IOException mid-read returns the bytes gathered so
     * far. The stream is always closed.
     */
    private fun InputStream.readStreamToBytes(sizeBytes: Int): ByteArray {
        val output = ByteArrayOutputStream()
        try {
            val bufferSize = if (sizeBytes > 0) sizeBytes else 4096
            val buffer = ByteArray(bufferSize)
            while (true) {
                val nRead = read(buffer)
                if (nRead < 0) {
                    break
                }
                output.write(buffer, 0, nRead)
            }

        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return output.toByteArray()
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and the recipients
     * go in EXTRA_EMAIL. If no app can handle the chooser, the error is recorded rather than
     * thrown.
     */
    fun sendEmail(context: Context, addresses: Array<String>) {
        val intent = Intent()
        intent.action = Intent.ACTION_SENDTO
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        intent.data = Uri.parse("mailto:")
        try {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.send_us_an_email)
                )
            )
        } catch (e: ActivityNotFoundException) {
            CrashlyticsLogger.recordError(e)
        }
    }

    fun showToast(context: Context, message: String, length: Int) {
        Toast.makeText(context, message, length).show()
    }

    fun buildUnderlinedSpannable(errorMsg: String): SpannableString {
        var spannableString: SpannableString? = null
        // The marker is a backslash followed by "a". Every occurrence is removed, then the
        // clear_all_cart string is appended and only that tail is underlined. Example: "Cart has
        // items\a" becomes "Cart has items" (14 chars) plus the appended text, underlined from
        // offset 14 to the end.
        if (errorMsg.contains("\\a")) {
            val plainError = errorMsg.replace("\\a", "")
            val appendingString =
                CalteriaUtils.getStringRes(R.string.clear_all_cart)
            val range = getSpanRange(plainError, appendingString)
            spannableString = SpannableString("$plainError$appendingString")
            val underlineSpan = UnderlineSpan()
            spannableString.setSpan(
                underlineSpan,
                range.first, range.second, 0
            )
        } else {
            spannableString = SpannableString(errorMsg)
        }
        return spannableString!!
    }

    fun clearDeeplinkIfStale() {
        val appPreferences = AppPreferences.getInstance()
        // Runs only for users who are not new and whose cards-migrated flag is false. The
        // fetched-saved-cards flag is set right after the fetch call returns, whatever its
        // outcome, so later calls never start it again.
        if (!appPreferences.isNewUser && !appPreferences.isCardsMigratedFromPayuToDortarix) {
            if (!ConfigPreferences.hasFetchedSavedCards()) {
                CalteriaUtils.fetchSavedCardsAsync()
                ConfigPreferences.setFetchedSavedCards(true)
            }
        }
    }

    fun setSpanText(textView: TextView, spanText: SpanText) {
        textView.text = spanText.text.spannedText(spanText.span)
    }


    /**
     * Checks that Google Play services are available, showing the resolution
     * dialog when the error can be resolved by the user
     */
    fun checkPlayServices(activity: Activity): Boolean {
        // Returns false for every non-success result, even when a resolution dialog is shown. The
        // activity receives that dialog's outcome under the request code passed to getErrorDialog.
        // An error the user cannot resolve only shows a toast.
        val googleAPI =
            GoogleApiAvailability.getInstance()
        val resultCode =
            googleAPI.isGooglePlayServicesAvailable(ChatApplication.getInstance())
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(resultCode)) {
                val dialog = googleAPI.getErrorDialog(
                    activity,
                    resultCode,
                    2404
                )
                dialog?.show()
            } else {
                CalteriaUtils.showMessageToast("This device is not supported.")
            }
            return false
        }
        return true
    }


    /**
     * A task session is usable when it has its task id, tag and funnel id.
     */
    fun isTaskSessionValid(taskSession: TaskSession): Boolean {
        // taskId and funnelId are checked with isNotEmpty directly, while tag may also be null.
        // Unlike isSessionComplete, empty strings fail here, and subTag and globalTag are not
        // checked.
        return taskSession.taskId.isNotEmpty() && !taskSession.tag.isNullOrEmpty() &&
                taskSession.funnelId.isNotEmpty()
    }

    /**
     * An address is usable when its lat and lng are numbers.
     */
    fun isAddressValid(address: Addresses): Boolean {
        // Example: "12.97" passes, while "", "abc" or null fail. This is the precondition that
        // findNearestAddress relies on.
        return address.lat?.toDoubleOrNull() != null && address.lng?.toDoubleOrNull() != null
    }

    fun isCalteriaDailyType(type: String?): Boolean {
        // Only the CALTERIA_DAILY type is true; null and unknown types are false.
        return when (type) {
            HomeAbContext.CALTERIA_DAILY.type -> true
            HomeAbContext.HOME.type -> false
            else -> false
        }
    }


    /**
     * Deletes the global cart from local DB and calls the success/ failure callback
     *
     * @param globalCartClearCart - [GlobalCartClearCart] success/ failure callback
     */
    fun clearAllCarts(application: ChatApplication, globalCartClearCart: GlobalCartClearCart?) {
        // The coroutine is not tracked, so it cannot be cancelled, and the caller returns at once.
        // The success or error callback is invoked on an IO thread, so callers that touch views
        // must switch threads.
        CoroutineScope(Dispatchers.IO).launch {
            val success = GlobalCartRepoImpl(
                CalteriaRoomDatabase.getDatabase(
                    application
                )
            ).deleteAllCartTables()
            if (success) {
                globalCartClearCart?.onSuccess()
            } else {
                globalCartClearCart?.onError()
            }
        }
    }

    /**
     * Overwrites the file. use closes the stream even when the write throws; any exception is
     * recorded and reported as false.
     */
    private fun File.writeBytesToFile(bytes: ByteArray): Boolean {
        return try {
            BufferedOutputStream(FileOutputStream(this)).use {
                it.write(bytes)
                it.flush()
            }
            true
        } catch (e: Exception) {
            CrashlyticsLogger.recordError(e)
            false
        }
    }

    fun deleteOthersCart(application: ChatApplication) {
        // Fire-and-forget with no callback, so callers cannot tell when the deletion has finished.
        CoroutineScope(Dispatchers.IO).launch {
            OthersCartItemRepo(
                CalteriaRoomDatabase.getDatabase(
                    application
                )
            ).deleteAll()
        }
    }

    /**
     * Checks only for null, unlike isAddressValid, which also requires both values to parse as
     * numbers.
     */
    fun Addresses.hasLatLng(): Boolean = lat != null && lng != null

    fun TaskSession.isSessionComplete(): Boolean =
        tag != null && taskId != null && subTag != null && funnelId != null && globalTag != null

    /**
     * Passes lat and lng through without parsing or validation.
     */
    fun toLocation(addresses: Addresses): Location = Location(addresses.lat, addresses.lng)

    fun copyToClipboard(context: Context, text: String, label: String): Boolean{
        // The return inside let exits copyToClipboard with true. A null ClipboardManager falls
        // through to the toast branch, which returns false.
        context.getSystemService<ClipboardManager>()?.let {
            val clip: ClipData = ClipData.newPlainText(label, text)
            it.setPrimaryClip(clip)
            return true
        } ?: Toast.makeText(context, context.getString(R.string.copy_problem), Toast.LENGTH_SHORT).run {
            show()
            return false
        }
    }

    fun deleteFcmToken() {
        val fcmToken = AppPreferences.getInstance().fcmToken
        // Only tokens of at least 10 characters are logged, and only by their first nine
        // characters; shorter or empty tokens log as empty.
        val tokenPrefix = if (fcmToken.isNotNullAndNotEmpty() && fcmToken?.length?:0 >= 10) {
            fcmToken?.substring(0, 9)
        } else {
            null
        }
        val map = mutableMapOf<String, Any?>()
        if (fcmToken.isNotNullAndNotEmpty() && fcmToken?.length?:0 >= 10) {
            CrashlyticsLogger.info("FCM_TOKEN - old one - $tokenPrefix")
            map["message"] = "Starting the fcm token refresh Old Token - $tokenPrefix"
        } else {
            CrashlyticsLogger.info("FCM_TOKEN - old one is empty")
            map["message"] = "Starting the fcm token refresh Old Token - This is empty"
        }
        Analytics.logEventIfEnabled(
            "fcm_token_refresh_deleting",
            map,
            null,
            "ChatApplication",
            "ChatApplication",
            true
        )
        // Auto-init is turned off before the old token is deleted and turned back on afterwards,
        // so Firebase can create a fresh token. Tasks.await blocks, and it must not run on the
        // main thread. Any failure is recorded and skips the remaining steps, leaving auto-init
        // disabled.
        try {
            FirebaseMessaging.getInstance().isAutoInitEnabled = false
            Thread.sleep(2000)
            val oldFcmToken = FirebaseMessaging.getInstance().token
            CrashlyticsLogger.info("FCM_TOKEN - old instance ID - $oldFcmToken")
            Tasks.await(FirebaseMessaging.getInstance().deleteToken())

            map.clear()
            map["message"] = "Deletion of old instance id is done"
            Analytics.logEventIfEnabled(
                "fcm_token_refresh_deleting_done",
                map,
                null,
                "SplashScreen",
                "SplashScreen",
                true
            )
            CrashlyticsLogger.info("FCM_TOKEN - Attempting deleting of instance ID")
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
        } catch (e: Exception) {
            CrashlyticsLogger.recordThrowable(e)
        }
    }

    fun dismissOnOutsideTouch(view: View, motionEvent: MotionEvent, context: Context, screenCoordinates: IntArray) {
        // screenCoordinates must be the view's on-screen position (x at index 0, y at 1), so that
        // a touch at that point maps to (left, top). Example: left 20, screen x 50 and rawX 40
        // give viewX 10, which is below left, so the keyboard is hidden.
        val viewX = motionEvent.rawX + view.left - screenCoordinates[0]
        val viewY = motionEvent.rawY + view.top - screenCoordinates[1]
        if (viewX < view.left || viewX > view.right || viewY < view.top || viewY > view.bottom) {
            CalteriaUtils.hideKeyboard(context, view)
        }
    }

    private fun shouldResetFcmToken(): Boolean {
        val prefs = AppPreferences.getInstance()
        // The stored version code must be set, or !! throws. At or below the threshold, the check
        // passes and an analytics event is sent before the stored value is rewritten. Above it, a
        // separate event records that nothing was reset. Both events carry the same message text.
        val versionCode = prefs.versionCode!!
        val map = mutableMapOf<String, Any?>()
        val constantVersionCode = 1355
        return if (versionCode <= constantVersionCode) {
            map.clear()
            map["message"] =
                "Passed version check" + "version code in preferences - $versionCode" + "version code check - $constantVersionCode"
            Analytics.logEventIfEnabled(
                "fcm_token_refresh_version_check_passed",
                map,
                null,
                "ChatApplication",
                "ChatApplication",
                true
            )
            CrashlyticsLogger.info("FCM_TOKEN - deleting old token and requesting new one")
            // Storing a version code above the check makes the reset run only once
            prefs.versionCode = 2151
            true
        } else {
            map.clear()
            map["message"] =
                "Passed version check" + "version code in preferences - $versionCode" + "version code check - $constantVersionCode"
            Analytics.logEventIfEnabled(
                "fcm_token_refresh_version_check_failed",
                map,
                null,
                "ChatApplication",
                "ChatApplication",
                true
            )
            CrashlyticsLogger.info("FCM_TOKEN - Not resetting the fcm token")
            false
        }
    }

    fun fetchOrderBlocking(orderRepository: OrderRepository,taskId: String): Single<OrderListing> {
        // runBlocking blocks the calling thread until the fetch finishes. The returned Single is
        // already resolved, so subscribing does not fetch again. On success it also opens the chat
        // for the task before returning.
        return runBlocking {
            val orderResource = orderRepository.fetchAndSaveLatestRemoteOrder(taskId)
            if (orderResource.status == Result.Status.SUCCESS && orderResource.data != null) {
                val task = orderResource.data
                TaskStatusUpdater.openChatForTask(task.taskId, task.partnerConversationId)
                Single.just(task)
            } else {
                Single.error(orderResource.throwable)
            }
        }
    }

    /**
     * Returns at most one intent. An empty list means the task is not stored locally or no active
     * screen matches. A pending merchant confirmation takes precedence over everything else.
     * Otherwise, the checks run in order: track order, then order details, then support, and the
     * first match wins.
     */
    fun buildOrderIntents(context: Context, taskId: String): List<Intent> {
        val activityIntents = ArrayList<Intent>()
        if (!OrderLocalDSImpl.doesTaskExist(context, taskId)) {
            return ArrayList()
        } else {
            val order = OrderLocalDSImpl.getTask(taskId)
            if (order.merchantAwaitingConfirmationPending) {
                val intent = EditOrderConfirmationActivity.getIntent(taskId)
                activityIntents.add(intent)
                return activityIntents
            }
            var intent: Intent? = null
            when {
                order.isActiveScreenTrackOrder() -> {
                    intent = TaskTrackingActivity.getIntent(context, taskId, logTag)
                }
                order.isActiveScreenOrderDetails() -> {
                    intent = OrderDetailsActivity.getIntent(
                        context = context,
                        OrderDetailsScreenData(
                            taskId = taskId
                        )
                    )
                }
                order.isActiveScreenSupport() -> {
                    intent = FreshChatABDecider.getFreshConversationsIntent(context, taskId)
                }
            }
            if (intent != null) {
                activityIntents.add(intent)
            }
        }
        return activityIntents
    }

    /**
     * A null cursor gives an empty list. The list lives outside the try, so an exception partway
     * through returns the rows mapped before it. The result is a read-only copy.
     */
    fun cursorToAddresses(cursor: Cursor?): List<Addresses> {
        val addresses = mutableListOf<Addresses>()
        try {
            cursor?.use {
                if (it.moveToFirst()) {
                    do {
                        addresses.add(SavedAddressUtils.addressFromCursor(it))
                    } while (it.moveToNext())
                    it.close()
                }
            }
        } catch (e: Exception) {
            CrashlyticsLogger.recordError(e)
        }
        return addresses.toList()
    }

    /**
     * Reverses toSkuCartItem. The generated session id and the two trailing values of the item are
     * not carried over.
     */
    fun toCartContext(skuCartItem: SkuCartItem): CartContext {
        return CartContext(
            dzid = skuCartItem.dzid,
            title = skuCartItem.title,
            taskSession = skuCartItem.taskSession,
            skuMetaString = skuCartItem.skuMetaString,
            source = skuCartItem.source,
            discountOptions = skuCartItem.discountOptions,
            metaStringHash = skuCartItem.metaStringHash,
            secondarySubtag = skuCartItem.secondarySubtag,
            storeName = skuCartItem.storeName,
            storeScreenContext = skuCartItem.storeScreenContext
        )
    }

    /**
     * Returns the capacity property as a string, or null when BatteryManager is unavailable. The
     * timing covers both the lookup and the read; over one second it is recorded as a non-fatal
     * error.
     */
    fun getBatteryLevel(): String? {
        val currentTime = System.currentTimeMillis()
        val batteryManager = ChatApplication.appContext.getSystemService(
            Context.BATTERY_SERVICE
        ) as? BatteryManager
        val batteryLevel = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val timeElapsed = System.currentTimeMillis() - currentTime
        if (timeElapsed > 1000L) {
            CrashlyticsLogger.recordError(Throwable("Time elapsed for battery level: $timeElapsed"))
        }
        return batteryLevel?.toString()
    }

    /**
     * Planar distance. Example: (0,0) to (3,4) gives 5. Every call also writes a verbose log line.
     */
    fun euclideanDistance(sX: Double, sY: Double, eX: Double, eY: Double): Double {
        CrashlyticsLogger.verboseTagged(
            "+++Euclidean distance+++",
            "start x = $sX" + "   end x = $eX" + " " + "start y = $sY end y = $eY"
        )

        return sqrt(((eX - sX).pow(2)) + ((eY - sY).pow(2)))
    }


    /**
     * Builds an adapter from the shared Moshi instance on each call. Malformed JSON or a type
     * mismatch throws, which is logged and turned into null; a JSON null literal also gives null.
     * The three parsers below follow the same pattern but report through CrashlyticsLogger
     * instead.
     */
    fun parseCheckoutPageData(jsonString: String): CheckoutPageScreenData? {
        return try {
            val storeDetailsAdapter =
                JsonParserProvider.moshi.adapter(CheckoutPageScreenData::class.java)
            storeDetailsAdapter.fromJson(jsonString)
        } catch (ex: Exception) {
            AppLogger.e(ex)
            null
        }
    }

    fun parseSkuStoreData(jsonString: String): SkuStoreScreenData? {
        return try {
            val storeDetailsAdapter =
                JsonParserProvider.moshi.adapter(SkuStoreScreenData::class.java)
            storeDetailsAdapter.fromJson(jsonString)
        } catch (ex: Exception) {
            CrashlyticsLogger.recordThrowable(ex)
            null
        }
    }

    fun parseStoreScreenData(jsonString: String): StoreScreenData? {
        return try {
            val storeDetailsAdapter =
                JsonParserProvider.moshi.adapter(StoreScreenData::class.java)
            storeDetailsAdapter.fromJson(jsonString)
        } catch (ex: Exception) {
            CrashlyticsLogger.recordThrowable(ex)
            null
        }
    }

    /**
     * A null string makes the parse throw inside the try, so it yields null too.
     */
    fun parseStoreDetails(jsonString: String?): StoreDetailsResponse? {
        return try {
            val storeDetailsAdapter =
                JsonParserProvider.moshi.adapter(StoreDetailsResponse::class.java)
            storeDetailsAdapter.fromJson(jsonString)
        } catch (ex: Exception) {
            CrashlyticsLogger.recordThrowable(ex)
            null
        }
    }


    /**
     * With no default, the receiver is returned as is, possibly null. Otherwise each side is taken
     * from the receiver when non-null and from the default when not, so a null receiver copies the
     * default's sides.
     */
    private fun SpacingStruct?.mergeSpacing(defaultSpacing: SpacingStruct?): SpacingStruct? {
        if (defaultSpacing == null) {
            return this
        }

        return SpacingStruct(
            this?.left ?: defaultSpacing.left,
            this?.right ?: defaultSpacing.right,
            this?.top ?: defaultSpacing.top,
            this?.bottom ?: defaultSpacing.bottom
        )
    }

    /**
     * A null response becomes an empty string. Passing that back to parseStoreDetails throws on
     * empty input and yields null, so a null value round-trips to null.
     */
    fun storeDetailsToJson(response: StoreDetailsResponse?): String {
        response?.let {
            val adapter =
                JsonParserProvider.moshi
                    .adapter(StoreDetailsResponse::class.java)
            return adapter.toJson(response)
        } ?: run {
            return ""
        }
    }

    fun refreshFcmTokenAsync() {
        // Returns at once, and the Future is dropped, so nothing waits on the work. The reset
        // check and the token deletion run in sequence on one pool thread.
        calteriaThreadPoolExecutor.submit {
            fun refreshFcmToken() {
                val map = mutableMapOf<String, Any?>()
                map["message"] = "Refresh token called from Splash Activity"
                Analytics.logEventIfEnabled(
                    "fcm_token_refresh_start_inside_thread",
                    map,
                    null,
                    "SplashScreen",
                    "SplashScreen",
                    true
                )

                if (shouldResetFcmToken()) {
                    CrashlyticsLogger.info("FCM_TOKEN - entered if statement")
                    deleteFcmToken()
                }
            }
            refreshFcmToken()
        }
    }

    fun clearOrdersLocal(context: Context?){
        // context must be non-null, or !! throws inside the coroutine. blockingAwait holds the IO
        // thread until the local orders are cleared.
        CoroutineScope(Dispatchers.IO).launch {
            val dao = CalteriaRoomDatabase.getDatabase(context!!).orderDao()
            val localDataSource = OrderLocalDSImpl(dao)
            localDataSource.clearAll().blockingAwait()
        }
    }

    /**
     * Lowercases with Locale.ROOT, so the result does not depend on the device language, and
     * removes all whitespace. Example: " Home Page " becomes "homepage". Null gives "none", the
     * same result as the input "None".
     */
    fun normalizeKey(s: String?): String =
        s?.lowercase(Locale.ROOT)?.replace("\\s+".toRegex(), "") ?: "none"

}
