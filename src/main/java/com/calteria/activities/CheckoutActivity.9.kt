package com.calteria.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.FileProvider
import com.calteria.adapters.checkout.CheckoutItemAdapter
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.pojo.checkout.FinalConfirmationResponse
import com.calteria.responsenetwork.Task
import com.calteria.session.TaskSession
import com.calteria.user.ui.CheckoutBinding
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.home.HomeScreenActivity
import java.io.File

class CheckoutActivity : TaskActivity(), CheckoutCallbacks, AnalyticsInterface {

    var bottomSheetDialog: BottomSheetDialog? = null
    private lateinit var mAdapter: CheckoutItemAdapter
    private lateinit var binding: CheckoutBinding
    var pageId2: String? = null
    private var finalConfirmationResponse: FinalConfirmationResponse? = null
    var screenData: ScreenData? = null
    private var imageFile: File? = null
    private var isLoading: Boolean = false
    var couponCode: String = ""
    var couponApplied: Boolean = false

    companion object {

        fun launchCamera(activity: CheckoutActivity) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Without a camera app, startActivityForResult would throw ActivityNotFoundException,
            // so nothing launches.
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                // The file is kept on the activity so the result for request code 1 can locate the
                // photo. If no file is created, no intent is started.
                activity.imageFile = CalteriaUtils.createImageFile()
                activity.imageFile?.let {
                    val photoURI = FileProvider.getUriForFile(
                        activity,
                        activity.applicationContext.packageName + ".provider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    activity.startActivityForResult(takePictureIntent, 1)
                }
            }
        }

        /**
         * Drops any coupon and rebuilds the list from the last confirmation response. It then
         * scrolls back to the promo code row so the user can enter another code.
         */
        fun resetCheckout(activity: CheckoutActivity) {
            activity.couponCode = ""
            activity.couponApplied = false
            activity.isLoading = false
            val items = activity.buildCheckoutItems(activity.finalConfirmationResponse)
            activity.mAdapter.updateItems(items, activity.finalConfirmationResponse?.savingsBanner)
            activity.scrollToItem(findPromoCodeIndex(items))
        }

        // Deep-copies the list through a JSON round trip.
        fun copyCartItems(cartItems: ArrayList<CartItem>) = Gson().fromJson<ArrayList<CartItem>>(
            Gson().toJson(cartItems),
            object : TypeToken<ArrayList<CartItem>>() {
            }.type
        )

        fun trackItemSelected(activity: CheckoutActivity, nonSkuCartItem: NonSkuCartItem) {
            val productType = if (nonSkuCartItem.freeText) "non-sku" else "sku"
            activity.apply {
                // Throws if screenData was never set.
                val data = screenData!!
                Analytics.trackItemSelection(nonSkuCartItem.product, data.dzid,
                    productType, nonSkuCartItem.id,
                    null,
                    null,
                    data.taskSession.sessionTag,
                    data.taskSession.sessionSubTag,
                    data.taskSession.sessionSource,
                    source,
                    null)
            }
        }

        fun launchTaskTracking(activity: CheckoutActivity, task: Task) {
            val intent = Intent(activity, HomeScreenActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val trackingIntent = Intent(activity, TaskTrackingActivity::class.java)
            trackingIntent.putExtras(
                TaskTrackingActivity.Arguments.buildArguments(
                    task.id!!, activity.pageId,
                    activity.screenData?.taskSession?.sessionSource
                )
            )
            // The home screen sits beneath tracking, so leaving tracking lands on home instead of
            // checkout. CLEAR_TOP drops anything stacked above an existing home instance.
            activity.startActivities(arrayOf(intent, trackingIntent))
        }

        fun createScreenBundle(
            pickup: Addresses,
            dzid: String,
            title: String?,
            address: String?,
            offerId: String?,
            taskSession: TaskSession,
            isSkuStore: Boolean?,
            isListing: Boolean?,
            storeMeta: String?,
            source: String
        ) = Bundle().also {
            it.putParcelable(
                "screen_data",
                ScreenData(
                    pickup = pickup,
                    dzid = dzid,
                    title = title,
                    address = address,
                    offerId = offerId,
                    taskSession = taskSession,
                    isSkuStore = isSkuStore,
                    isListing = isListing,
                    storeMetaString = storeMeta,
                    source = source
                )
            )
        }

        fun createScreenBundleForDzid(
            dzid: String,
            title: String?,
            address: String?,
            storeImage: String?,
            taskSession: TaskSession,
            promotionId: String?,
            source: String,
            bypassDefaultAddress: Boolean
        ): Bundle {
            val data = ScreenData(
                dzid = dzid,
                title = title,
                address = address,
                imageUrl = storeImage,
                taskSession = taskSession,
                promotionId = promotionId,
                isSampling = true,
                pickup = null,
                isListing = null,
                offerId = null,
                isSkuStore = null,
                selectedCategories = null,
                storeMetaString = null,
                source = source,
                bypassAddressSelection = bypassDefaultAddress
            )
            // Readers must use the same "screen_data" key to get this ScreenData back.
            return Bundle().also { it.putParcelable("screen_data", data) }
        }
    }

    override fun getScreenName(): String {
        return "OCS"
    }

    data class ScreenData(
        val pickup: Addresses?,
        val dzid: String?,
        private val title: String?,
        val address: String?,
        val offerId: String?,
        val taskSession: TaskSession,
        val selectedCategories: List<String>?,
        val isSkuStore: Boolean?,
        val promotionId: String?,
        val isSampling: Boolean,
        val imageUrl: String?,
        val isListing: Boolean?,
        val storeMetaString: String?,
        val source: String,
        val bypassAddressSelection: Boolean
    ) : Parcelable {

        /**
         * Secondary constructor for the non-sampling flow. It leaves selectedCategories,
         * promotionId and imageUrl null, and sets isSampling and bypassAddressSelection to false.
         */
        constructor(
            pickup: Addresses?,
            dzid: String?,
            title: String?,
            address: String?,
            offerId: String?,
            taskSession: TaskSession,
            isSkuStore: Boolean?,
            isListing: Boolean?,
            storeMetaString: String?,
            source: String
        ) : this(
            pickup, dzid, title, address, offerId, taskSession,
            null, isSkuStore, null,
            false, null, isListing, storeMetaString, source, false
        )

        /**
         * The write order here is the wire format, and createFromParcel reads fields back in
         * exactly this sequence. Any field added, removed or moved must change both methods
         * together, or every later field is read from the wrong slot.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeParcelable(pickup, flags)
                writeString(dzid)
                writeString(title)
                writeString(address)
                writeString(offerId)
                // No null marker is written, so the reader always expects a TaskSession here. That
                // is why taskSession is non-null.
                taskSession.writeToParcel(parcel, 0)
                writeStringList(selectedCategories)
                // A nullable Boolean takes one or two ints: 0 for null, or 1 followed by the
                // value. So null writes 0, true writes 1,1 and false writes 1,0.
                isSkuStore?.let {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } ?: run {
                    writeInt(0)
                }
                writeString(promotionId)
                writeInt(if (isSampling) 1 else 0)
                writeString(imageUrl)
                isListing?.let {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } ?: run {
                    writeInt(0)
                }
                writeString(storeMetaString)
                writeString(source)
                writeInt(if (bypassAddressSelection) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = ScreenDataCreator()
        }

        class ScreenDataCreator : Parcelable.Creator<ScreenData> {

            override fun createFromParcel(parcel: Parcel) = parcel.run {
                ScreenData(
                    readParcelable(ScreenData::class.java.classLoader),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    TaskSession.CREATOR.createFromParcel(parcel),
                    createStringArrayList(),
                    readInt().let {
                        if (it != 0) {
                            readInt().let { value -> value != 0 }
                        } else {
                            null
                        }
                    },
                    readString(),
                    readInt() != 0,
                    readString(),
                    readInt().let {
                        if (it != 0) {
                            readInt() != 0
                        } else {
                            null
                        }
                    }, readString(), readString(), readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ScreenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
