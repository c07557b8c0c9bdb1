/*
 * Holds the fields of a request to create a buy task and moves them across Android Parcel
 * boundaries. Through UpfrontPaymentRequest it exposes dzid and the city and area ids taken from
 * the drop location. writeToParcel and the private parcel constructor must read and write fields
 * in exactly the same order. Each nullable nested object or list is preceded by an int flag (0 for
 * null, 1 for present), and lists also carry their size. CREATOR is the static field through which
 * Android rebuilds instances.
 */
package `in`.calteria.others.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.payment.http.UpfrontPaymentRequest
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.NonSkuCartItem

/**
 * pickupDetails and isListing are nullable but have no default, so every caller must pass them
 * explicitly; dropDetails is required because cityId and areaId read from it.
 */
data class CreateBuyTaskRequest(
    val taskId: String,
    val userId: String,
    val tag: String,
    val funnelId: String,
    val dzid: String? = null,
    val selectedCategories: List<String>? = null,
    val userInstructions: String? = null,
    val list: List<TaskListItem>? = null,
    val displayAddress: String? = null,
    val pickupDetails: LocationDetailsCap?,
    val dropDetails: LocationDetailsCap,
    val subTag: String? = null,
    val promotionId: String? = null,
    val isListing: Boolean?,
    val metaString: String? = null,
    val storeMetaString: String? = null,
    val samplingImageOrderFormUrl: String? = null,
    val samplingImageUrl: String? = null,
    val prescriptions: Prescriptions? = null,
    val parentTaskId: String? = null,
    val nonCatalogueList: List<NonSkuCartItem>? = null,
    val couponCode: String? = null
) : Parcelable, UpfrontPaymentRequest {

    override fun dzid(): String? {
        return dzid
    }

    override fun cityId(): Int? {
        // Yields null when the drop location is null.
        return dropDetails.location?.cityId
    }

    override fun areaId(): Int? {
        return dropDetails.location?.areaId
    }

    class Creator : Parcelable.Creator<CreateBuyTaskRequest> {
        /**
         * Delegates to the private constructor, which consumes the parcel in the order
         * writeToParcel produced it.
         */
        override fun createFromParcel(source: Parcel) = CreateBuyTaskRequest(
            parcel = source
        )

        override fun newArray(size: Int) = arrayOfNulls<CreateBuyTaskRequest>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateBuyTaskRequest> = Creator()
    }

    override fun describeContents() = 0

    /**
     * Plain strings go through writeString, which also carries nulls, so they need no flag of
     * their own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(taskId)
        writeString(userId)
        writeString(tag)
        writeString(funnelId)
        writeString(dzid)
        writeStringList(selectedCategories)
        writeString(userInstructions)
        // A two-item list writes 1, 2, then each item's own data; a null list writes only 0.
        list?.let {
            writeInt(1)
            writeInt(it.size)
            for (item in it) {
                item.writeToParcel(this, flags)
            }
        } ?: writeInt(0)
        writeString(displayAddress)
        pickupDetails?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        // No presence flag here, since dropDetails cannot be null and the reader reads it
        // unconditionally.
        dropDetails.writeToParcel(this, flags)
        writeString(subTag)
        writeString(promotionId)
        // Null writes 0, true writes 1 then 1, and false writes 1 then 0.
        isListing?.let {
            writeInt(1)
            writeInt(
                if (it) {
                    1
                } else {
                    0
                }
            )
        } ?: writeInt(0)
        writeString(metaString)
        writeString(storeMetaString)
        writeString(samplingImageOrderFormUrl)
        writeString(samplingImageUrl)
        prescriptions?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        writeString(parentTaskId)
        nonCatalogueList?.let {
            writeInt(1)
            writeInt(it.size)
            for (item in it) {
                item.writeToParcel(this, flags)
            }
        } ?: writeInt(0)
        // couponCode is the last value, so a field added in either method must be added at the
        // same position in the other.
        writeString(couponCode)
    }

    // Reads the fields in the same order as writeToParcel writes them.
    private constructor(parcel: Parcel) : this(
        taskId = parcel.readString()!!,
        userId = parcel.readString()!!,
        tag = parcel.readString()!!,
        funnelId = parcel.readString()!!,
        dzid = parcel.readString(),
        selectedCategories = parcel.createStringArrayList(),
        userInstructions = parcel.readString(),
        list = if (parcel.readInt() == 0) {
            null
        } else {
            // A present but empty list arrives as flag 1 and size 0, giving an empty list rather
            // than null.
            val size = parcel.readInt()
            val list = ArrayList<TaskListItem>(size)
            repeat(size) { list.add(TaskListItem.CREATOR.createFromParcel(parcel)) }
            list
        },
        displayAddress = parcel.readString(),
        pickupDetails = if (parcel.readInt() == 0) {
            null
        } else {
            // parcelableCreator looks up the Parcelable.Creator generated for LocationDetailsCap.
            parcelableCreator<LocationDetailsCap>().createFromParcel(parcel)
        },
        dropDetails = parcelableCreator<LocationDetailsCap>().createFromParcel(parcel),
        subTag = parcel.readString(),
        promotionId = parcel.readString(),
        isListing = if (parcel.readInt() == 0) {
            null
        } else {
            // Any nonzero value reads back as true.
            parcel.readInt() != 0
        },
        metaString = parcel.readString(),
        storeMetaString = parcel.readString(),
        samplingImageOrderFormUrl = parcel.readString(),
        samplingImageUrl = parcel.readString(),
        prescriptions = if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Prescriptions>().createFromParcel(parcel)
        },
        parentTaskId = parcel.readString(),
        nonCatalogueList = if (parcel.readInt() == 0) {
            null
        } else {
            // Mirrors the list branch above: flag, then size, then each item in turn.
            val size = parcel.readInt()
            val list = ArrayList<NonSkuCartItem>(size)
            repeat(size) { list.add(NonSkuCartItem.CREATOR.createFromParcel(parcel)) }
            list
        },
        couponCode = parcel.readString()
    )
}
