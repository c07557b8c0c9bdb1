/*
 * Fetches an earlier pick-up-and-drop task from the server by its id and, on success, opens
 * PnDActivity prefilled with that task's pickup and drop locations, contacts and categories. The
 * companion entry point creates an instance, whose init block injects the API through Dagger, and
 * then calls getRepeatOrderData. The request runs on the io scheduler, and its outcome reaches
 * handleRepeatOrderResult on the main scheduler as an Either. A successful response is converted
 * with Gson, contact names and phones are copied onto its address objects, and navigation is
 * blocked with a toast when a present pickup or drop address has no id.
 */
package `in`.calteria.pnd.repeat

import android.content.Context
import android.util.Log
import android.widget.Toast
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.calteria.activities.ChatApplication
import com.calteria.pojo.Addresses
import com.calteria.pojo.ContactDetails
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.pnd.PnDActivity
import `in`.calteria.pnd.analytics.TrackingInfo
import `in`.calteria.pnd.config.SharedPrefsPndConfiguration
import `in`.calteria.pnd.data.PnDScreenData
import `in`.calteria.pnd.http.PndContact
import `in`.calteria.pnd.repeat.di.DaggerPnDRepeatOrderComponent
import `in`.calteria.pnd.repeat.di.PnDRepeatOrderModule
import `in`.calteria.pnd.repeat.http.PnDRepeatTaskResponse
import `in`.calteria.pnd.repeat.http.RepeatTaskRequest
import javax.inject.Inject
import logging.AppLogger
import logging.CrashlyticsLogger
import app.scheduler.MainScheduler
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers

class PndRepeatTask(val context: Context) {

    @Inject lateinit var pndRepeatOrderApi: PndRepeatOrderApi

    private val compositeDisposable = CompositeDisposable()

    /**
     * Injection has to finish here, because repeatTask calls getRepeatOrderData right after
     * construction and that method reads the lateinit pndRepeatOrderApi.
     */
    init {
        DaggerPnDRepeatOrderComponent.builder()
                .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
                .pnDRepeatOrderModule(PnDRepeatOrderModule(null))
                .build()
                .inject(this)
    }

    companion object {
        private val TAG = PndRepeatTask::class.java.simpleName

        /**
         * Each call builds a fresh instance and returns at once; the result is handled
         * asynchronously and nothing is returned to the caller.
         */
        fun repeatTask(taskId: String, context: Context, funnelId: String, source: String) {
            PndRepeatTask(context).getRepeatOrderData(taskId, funnelId, source)
        }
    }

    // region Private methods

    private fun addContactDetails(contactDetailsObject: JSONObject, addresses: Addresses?) {
        // A null addresses makes both setters no-ops; getString throws JSONException when a key is
        // absent, and because name is set first, a missing phone leaves the name already applied.
        addresses?.setContact_name(contactDetailsObject.getString("name"))
        addresses?.setPhone_number(contactDetailsObject.getString("phone"))
    }

    /**
     * The response arrives untyped, so it is serialized back to JSON and read into
     * PnDRepeatTaskResponse; the same string is then parsed by org.json for contact details, and a
     * JSONException there is only logged, so the typed response is still returned.
     */
    private fun convertServerResponseToPnDRepeatTaskResponse(response: Any): PnDRepeatTaskResponse {
        val gson = Gson()
        val jsonString = gson.toJson(response)
        val pnDRepeatTaskResponse = gson.fromJson(jsonString, PnDRepeatTaskResponse::class.java)
        CrashlyticsLogger.verboseTagged(TAG, "pnDRepeatTaskResponse $pnDRepeatTaskResponse")
        try {
            parseContactDetails(jsonString, pnDRepeatTaskResponse.pickupDetails, pnDRepeatTaskResponse.dropDetails)
        } catch (e: JSONException) {
            CrashlyticsLogger.debugTagged(TAG, " failed to parse contact details $e")
        }
        return pnDRepeatTaskResponse
    }

    private fun getRepeatOrderData(taskId: String, funnelId: String, source: String) {
        // map wraps success as Right and onErrorReturn turns any error into Left after doOnError
        // logs it, so the subscriber always gets a value and never an onError.
        val disposable = pndRepeatOrderApi.repeatPndOrder(RepeatTaskRequest(taskId))
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainSchedulerInstance())
                .map { it.right() as Either<Throwable, Any> }
                .doOnError { AppLogger.e(it, context.getString(R.string.something_went_wrong)) }
                .onErrorReturn { it.left() }
                .toObservable()
                .subscribe { result ->
                    handleRepeatOrderResult(result, funnelId, source)
                }
        compositeDisposable.add(disposable)
    }

    private fun handleRepeatOrderResult(result: Either<Throwable, Any>, funnelId: String, source: String) {
        // Clearing disposes this subscription once its single result arrives, so each instance
        // handles one response.
        compositeDisposable.clear()
        if (result is Either.Right) {
            navigateToPnd(convertServerResponseToPnDRepeatTaskResponse(result.value), funnelId, source)
        } else if (result is Either.Left)
            CalteriaUtils.showToastRes(R.string.something_went_wrong)
    }

    private fun navigateToPnd(pnDRepeatTaskResponse: PnDRepeatTaskResponse, funnelId: String, source: String) {
        // Null details are swapped for an empty Addresses before parsing; the !! throws if the
        // parser returns null.
        val pickupLocation = RedefinedLocation.locationRedefinedParser(pnDRepeatTaskResponse.pickupDetails ?: Addresses())!!
        val pickupContact = pnDRepeatTaskResponse.pickupDetails?.contactDetails?.toPndContact()
        val dropLocation = RedefinedLocation.locationRedefinedParser(pnDRepeatTaskResponse.dropDetails ?: Addresses())!!
        val dropContact = pnDRepeatTaskResponse.dropDetails?.contactDetails?.toPndContact()
        // parentTaskId!! throws when the response lacks it, and the screen gets a newly generated
        // task id rather than the original one.
        val pndScreenData = PnDScreenData.fromRepeat(
                pickupLocation,
                pickupContact,
                dropLocation,
                dropContact,
                SharedPrefsPndConfiguration(context).availablePackageContents,
                pnDRepeatTaskResponse.selectedCategories ?: emptyList(),
                UserSession.getInstance().userId,
                CalteriaUtils.generateTaskId(),
                pnDRepeatTaskResponse.parentTaskId!!
        )

        val trackingInfo = TrackingInfo(
                tag = pnDRepeatTaskResponse.tag ?: "",
                subTag = pnDRepeatTaskResponse.subtag ?: "",
                funnelId = funnelId,
                sourcePage = source,
                globalTag = "Point A to Point B",
                landingPage = null)

        // Only details that are present but have a null id count as errors; null pickup or drop
        // details pass through to navigation. For example, a pickupDetails with id null sets the
        // flag and the toast is shown instead.
        var hasRepeatDataError = false
        if (pnDRepeatTaskResponse.pickupDetails != null && pnDRepeatTaskResponse.pickupDetails?.id == null) {
            CrashlyticsLogger.log(Log.DEBUG, TAG, "address id in repeat PnD in pickup")
            hasRepeatDataError = true
        }

        if (pnDRepeatTaskResponse.dropDetails != null && pnDRepeatTaskResponse.dropDetails?.id == null) {
            CrashlyticsLogger.log(Log.DEBUG, TAG, "address id in repeat PnD in drop")
            hasRepeatDataError = true
        }

        if(!hasRepeatDataError) {
            PnDActivity.start(context, pndScreenData, trackingInfo)
        }else {
            Toast.makeText(ChatApplication.getInstance().applicationContext, R.string.repeat_order_error, Toast.LENGTH_SHORT).show()
        }
    }

    @Throws(JSONException::class)
    private fun parseContactDetails(serverResponse: String, pickupLocation: Addresses?, dropLocation: Addresses?) {
        val json = JSONObject(serverResponse)
        // All four lookups run before either addContactDetails call, so a missing drop_details key
        // leaves the pickup contact unset as well.
        val pickupContactDetails = json.getJSONObject("pickup_details")
        val pickupContactDetailsObject = pickupContactDetails.getJSONObject("contact_details")
        val dropContactDetails = json.getJSONObject("drop_details")
        val dropContactDetailsObject = dropContactDetails.getJSONObject("contact_details")
        addContactDetails(pickupContactDetailsObject, pickupLocation)
        addContactDetails(dropContactDetailsObject, dropLocation)

    }

    /**
     * PndContact takes the phone first, then the name.
     */
    private fun ContactDetails.toPndContact(): PndContact = PndContact(phoneNo, name)
    // endregion
}
