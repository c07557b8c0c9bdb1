/*
 * Holds one order-listing entry decoded from JSON by Moshi, with each `@Json` name mapping a JSON
 * key to a property, and lets it travel between Android components as a `Parcelable`.
 * `writeToParcel` and `Creator.createFromParcel` share one fixed binary layout, so they must read
 * and write fields in exactly the same order. Nullable fields are preceded by an int presence flag
 * (0 absent, 1 present), and lists and the map are preceded by their element count. The status
 * getters compare `state` and `activeScreen` against fixed values or values from `OrderListing`.
 */
package `in`.calteria.revampedorderlisting.data.remote

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.dataclasses.PillionDisplayState
import com.calteria.pojo.ConvData
import com.squareup.moshi.Json
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import java.util.LinkedHashMap

data class OrderListingRemote(
    @Json(name = "task_reference_id") val taskId: String,
    @Json(name = "icon_url") val iconUrl: String? = null,
    @Json(name = "order_title") val orderTitle: String,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "pickup_location") val pickupLocation: List<ListingLocation>,
    @Json(name = "drop_location") val dropLocation: List<ListingLocation>,
    @Json(name = "tag") val tag: String,
    @Json(name = "sub_tag") val subTag: String,
    @Json(name = "is_pillion_task") val isPillionTask: Boolean?,
    @Json(name = "state") val state: String,
    @Json(name = "active_screen") val activeScreen: String,
    @Json(name = "schedule_info") val scheduleInfo: ScheduleInfoData?,
    @Json(name = "item_list") val itemList: String?,
    @Json(name = "items_count") val itemCount: Int?,
    @Json(name = "payment_invoice") val invoice: PaymentInvoice,
    @Json(name = "partner_conversation") val partnerConversation: ConvData,
    @Json(name = "runner_details") val runnerDetails: RunnerDetails?,
    @Json(name = "merchant_awaiting_confirmation") val merchantAwaitingConfirmation: MerchantAwaitingConfirmation?,
    @Json(name = "can_reorder") val canReorder: Boolean,
    @Json(name = "rating_expiry_time") val ratingExpiryTime: Long?,
    @Json(name = "pillion_display_state") val pillionDisplayState: PillionDisplayState?,
    @Json(name = "event_meta")val eventMeta: Map<String, String>?
) : Parcelable {
    /**
     * True when `state` appears in the collection returned by `OrderListing.getActiveStates()`,
     * and recomputed on every access.
     */
    inline val isActive: Boolean
        get() = OrderListing.getActiveStates().contains(state)

    inline val isCompleted: Boolean
        get() = OrderListing.getCompletedState() == state

    /**
     * Exact, case-sensitive match, so a value such as "track_order" gives false.
     */
    val isPillionTaskCreatedOnBackend: Boolean
        get() = "TRACK_ORDER" == activeScreen
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderListingRemote> = Creator()
    }

    class Creator : Parcelable.Creator<OrderListingRemote> {
        override fun newArray(size: Int): Array<OrderListingRemote?> {
            return arrayOfNulls(size)
        }

        /**
         * Non-null strings are read with `!!`, so a parcel written by anything other than
         * `writeToParcel` with a null there throws here.
         */
        override fun createFromParcel(source: Parcel): OrderListingRemote {
            val taskId = source.readString()!!
            val iconUrl = source.readString()
            val orderTitle = source.readString()!!
            val createdAt = source.readLong()
            // Each list is prefixed only by its size, with no per-element flag: a size of 2 reads
            // exactly two `ListingLocation` records, and 0 yields an empty list.
            val listSize = source.readInt()
            val pickupLocations = ArrayList<ListingLocation>(listSize).apply {
                repeat(listSize) {
                    add(ListingLocation.CREATOR.createFromParcel(source))
                }
            }

            val dropListSize = source.readInt()
            val dropLocations = ArrayList<ListingLocation>(dropListSize).apply {
                repeat(dropListSize){
                    add(ListingLocation.CREATOR.createFromParcel(source))
                }
            }

            // Kotlin evaluates these named arguments in the order written, and that order is what
            // keeps each read aligned with `writeToParcel`. Moving an argument shifts every later
            // read. For `isPillionTask`, a flag of 0 gives null and nothing more is read, while
            // the sequence 1,1 gives true.
            return OrderListingRemote(
                taskId = taskId,
                iconUrl = iconUrl,
                orderTitle = orderTitle,
                createdAt = createdAt,
                pickupLocation = pickupLocations,
                dropLocation = dropLocations,
                tag = source.readString()!!,
                subTag = source.readString()!!,
                isPillionTask = if(source.readInt() == 0) null else source.readInt() != 0,
                state = source.readString()!!,
                activeScreen = source.readString()!!,
                scheduleInfo = if(source.readInt()==0) null else parcelableCreator<ScheduleInfoData>().createFromParcel(source),
                itemList = source.readString(),
                itemCount = if(source.readInt() == 0) null else source.readInt(),
                invoice = parcelableCreator<PaymentInvoice>().createFromParcel(source),
                partnerConversation = source.readSerializable() as ConvData,
                runnerDetails = if(source.readInt()==0) null else parcelableCreator<RunnerDetails>().createFromParcel(source),
                merchantAwaitingConfirmation = if(source.readInt()==0) null else parcelableCreator<MerchantAwaitingConfirmation>().createFromParcel(source),
                canReorder = source.readInt()!=0,
                ratingExpiryTime = if(source.readInt()==0) null else source.readLong(),
                pillionDisplayState = if(source.readInt()==0) null else PillionDisplayState.CREATOR.createFromParcel(source),
                eventMeta = if(source.readInt()==0) null else LinkedHashMap<String, String>().apply {
                    // After its presence flag the map has its own count, followed by alternating
                    // key and value strings. `LinkedHashMap` keeps entries in the order they were
                    // written.
                    val size = source.readInt()
                    repeat(size) {
                        put(source.readString()!!, source.readString()!!)
                    }
                }
            )
        }
    }

    /**
     * Any new field must be written here and read in `createFromParcel` at the matching position,
     * or every later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(taskId)
        writeString(iconUrl)
        writeString(orderTitle)
        writeLong(createdAt)
        writeInt(pickupLocation.size)
        pickupLocation.forEach { loc ->
            loc.writeToParcel(dest, flags)
        }
        writeInt(dropLocation.size)
        dropLocation.forEach { loc ->
            loc.writeToParcel(dest, flags)
        }
        writeString(tag)
        writeString(subTag)
        // A present `Boolean?` costs two ints (flag, then 1 or 0), while null costs one int, 0.
        if(isPillionTask == null){
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if(isPillionTask) 1 else 0)
        }
        writeString(state)
        writeString(activeScreen)
        if(scheduleInfo ==null) {
            writeInt(0)
        } else {
            writeInt(1)
            scheduleInfo.writeToParcel(dest,flags)
        }
        writeString(itemList)
        // For example, an `itemCount` of 5 writes 1 then 5, and null writes only 0.
        if(itemCount == null){
            writeInt(0)
        }else {
            writeInt(1)
            writeInt(itemCount)
        }

        // `invoice` and `partnerConversation` are non-null, so they carry no presence flag.
        // `ConvData` goes through Java serialization and is cast back on read.
        invoice.writeToParcel(dest, flags)
        writeSerializable(partnerConversation)

        if(runnerDetails == null){
            writeInt(0)
        } else {
            writeInt(1)
            runnerDetails.writeToParcel(dest, flags)
        }

        if(merchantAwaitingConfirmation == null){
            writeInt(0)
        } else {
            writeInt(1)
            merchantAwaitingConfirmation.writeToParcel(dest, flags)
        }

        // `canReorder` is stored as an int, 1 for true and 0 for false, matching the `!= 0` check
        // on read.
        writeInt(if(canReorder) 1 else 0)
        if(ratingExpiryTime == null){
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(ratingExpiryTime)
        }

        if(pillionDisplayState == null){
            writeInt(0)
        } else {
            writeInt(1)
            pillionDisplayState.writeToParcel(dest,flags)
        }

        // For example, `{a=b}` writes 1, 1, "a", "b", while null writes only 0.
        if(eventMeta == null){
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(eventMeta.size)
            eventMeta.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
    }

    /**
     * Returns 0 to report that no special objects such as file descriptors are flagged in the
     * contents.
     */
    override fun describeContents(): Int {
        return 0
    }
}
