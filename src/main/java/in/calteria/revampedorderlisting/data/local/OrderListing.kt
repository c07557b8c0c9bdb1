/*
 * OrderListing carries one order for the order listing as a Component of type TASK_DATA and is
 * moved between Android components through its hand-written Parcelable code. writeToParcel writes
 * every constructor property in a fixed order, and Creator.createFromParcel reads them back in
 * that same order, passing them positionally to the constructor. Nullable numbers and objects are
 * preceded by a 0/1 presence int, while nullable strings rely on writeString, which accepts null.
 * Several properties are var and can change in place. The companion holds the state and screen
 * string constants that the is* predicates compare against.
 */
package `in`.calteria.revampedorderlisting.data.local

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.dataclasses.PillionDisplayState
import com.calteria.pojo.ConvData
import `in`.calteria.home.http.Component
import `in`.calteria.home.http.ComponentType
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import `in`.calteria.revampedorderlisting.data.remote.PaymentInvoice
import `in`.calteria.revampedorderlisting.data.remote.ScheduleInfoData

/**
 * Creator passes arguments by position, so reordering these parameters requires matching changes
 * in both writeToParcel and createFromParcel.
 */
data class OrderListing(
    val taskId: String,
    val iconUrl: String? = null,
    val orderTitle: String,
    val createdAt: Long,
    val pickupLocations: List<ListingLocation>,
    val dropLocations: List<ListingLocation>,
    val tag: String,
    val subTag: String,
    val isPillionTask: Boolean,
    var state: String,
    var activeScreen: String,
    val scheduleInfoData: ScheduleInfoData?,
    val itemList: String?,
    val itemCount: Int?,
    var paymentStatus: String,
    val invoice: PaymentInvoice,
    val partnerConversationId: String,
    var unreadCount: Int = 0,
    var lastMessage: String? = null,
    var lastMessageTime: Long? = null,
    val partnerConversation: ConvData,
    val merchantAwaitingConfirmationPending: Boolean,
    val merchantAwaitingConfirmationUrl: String?,
    val ratingExpiryTime: Long?,
    val runnerId: String?,
    val canReorder: Boolean,
    val eventMeta: Map<String, String>?,
    var version: Int,
    var searchString: String,
    var nextPage: String? = null,
    val pillionDisplayState: PillionDisplayState?,
    var loaderShown: Boolean = false,
) : Component, Parcelable {

    override fun type() = ComponentType.TASK_DATA

    /**
     * loaderShown is a primary-constructor property, so changing it also changes equals and
     * hashCode for this data class.
     */
    fun updateLoaderStatus(shown: Boolean) {
        loaderShown = shown
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write sequence is the wire format, and createFromParcel must read fields in exactly this
     * order; a field added here must be read at the same position there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskId)
        dest.writeString(iconUrl)
        dest.writeString(orderTitle)
        dest.writeLong(createdAt)
        // A count goes before the records so the reader knows how many ListingLocation entries
        // follow, e.g. two pickups write 2 and then two records.
        dest.writeInt(pickupLocations.size)
        pickupLocations.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(dropLocations.size)
        dropLocations.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(tag)
        dest.writeString(subTag)
        dest.writeInt(if (isPillionTask) 1 else 0)
        dest.writeString(state)
        dest.writeString(activeScreen)
        // A 0 marks null with no payload; a 1 is followed by the value, e.g. itemCount 3 writes 1
        // then 3.
        if (scheduleInfoData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            scheduleInfoData.writeToParcel(dest, flags)
        }
        // writeString encodes null itself, so nullable strings such as itemList need no presence
        // flag.
        dest.writeString(itemList)
        if (itemCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(itemCount)
        }
        dest.writeString(paymentStatus)
        invoice.writeToParcel(dest, flags)
        dest.writeString(partnerConversationId)
        dest.writeInt(unreadCount)
        dest.writeString(lastMessage)
        if (lastMessageTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // lastMessageTime is a var property, so Kotlin cannot smart-cast it after the null
            // check, hence the !!.
            dest.writeLong(lastMessageTime!!)
        }
        // ConvData goes through Java serialization and is cast back to ConvData when read.
        dest.writeSerializable(partnerConversation)
        dest.writeInt(if (merchantAwaitingConfirmationPending) 1 else 0)
        dest.writeString(merchantAwaitingConfirmationUrl)
        if (ratingExpiryTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(ratingExpiryTime)
        }
        dest.writeString(runnerId)
        dest.writeInt(if (canReorder) 1 else 0)
        if (eventMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The map is written as flag, size, then alternating key and value, e.g. {"a" to "x"}
            // writes 1, 1, "a", "x".
            dest.writeInt(eventMeta.size)
            eventMeta.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        dest.writeInt(version)
        dest.writeString(searchString)
        dest.writeString(nextPage)
        if (pillionDisplayState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pillionDisplayState.writeToParcel(dest, flags)
        }
        dest.writeInt(if (loaderShown) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderListing> = Creator()

        fun getActiveStates() = listOf(STATE_ACTIVE)
        /**
         * Cancelled and completed together form the inactive set, while only completed orders
         * qualify for rating.
         */
        fun getInactiveStates() = listOf(STATE_CANCELLED, STATE_COMPLETED)
        fun getRatingStates() = listOf(STATE_COMPLETED)
        fun getCancelledState() = STATE_CANCELLED
        fun getCompletedState() = STATE_COMPLETED

        const val TABLE_NAME = "orders"

        // Task state
        const val STATE_ACTIVE = "ACTIVE"
        const val STATE_CANCELLED = "CANCELLED"
        const val STATE_COMPLETED = "COMPLETED"

        // Pillion Task Constants
        const val PILLION_AUTO_CANCELLED = "PILLION_AUTO_CANCELLED"

        // Active screen Constants
        const val ACTIVE_SCREEN_SUPPORT = "SUPPORT"
        const val ACTIVE_SCREEN_ORDER_DETAILS = "ORDER_DETAILS"

        const val ACTIVE_SCREEN_TRACK_ORDER = "TRACK_ORDER"

        const val ACTIVE_SCREEN_PRE_TRACK_ORDER_PILLION = "PRE_TRACK_ORDER_PILLION"
    }

    /**
     * Reads must mirror writeToParcel one-for-one; a mismatch shifts every later read and yields
     * wrong values or a failure.
     */
    class Creator : Parcelable.Creator<OrderListing> {
        override fun createFromParcel(parcel: Parcel): OrderListing {
            return OrderListing(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                mutableListOf<ListingLocation>().apply {
                    // The count read here is the one written before the pickup list, and repeat
                    // with a size of 0 leaves the list empty.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(ListingLocation.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<ListingLocation>().apply {
                    // The same count-then-records layout, applied to drop locations.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(ListingLocation.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null
                else parcelableCreator<ScheduleInfoData>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else parcel.readInt(),
                parcel.readString()!!,
                parcelableCreator<PaymentInvoice>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else parcel.readLong(),
                parcel.readSerializable() as ConvData,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null
                else
                    LinkedHashMap<String, String>().apply {
                        // LinkedHashMap keeps entries in the order they were written, and the !!
                        // calls hold because the written map's keys and values are non-null
                        // Strings.
                        val size = parcel.readInt()
                        repeat(times = size) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else PillionDisplayState.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        /**
         * The returned array's slots start as null.
         */
        override fun newArray(size: Int): Array<OrderListing?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * state is mutable, so these checks follow its current value rather than the value at
     * construction time.
     */
    fun isActive() = state == STATE_ACTIVE
    fun isCancelled() = state == STATE_CANCELLED
    fun isCompleted() = state == STATE_COMPLETED
    /**
     * activeScreen is also a var, so each screen check compares against whatever value it holds
     * now.
     */
    fun isActiveScreenSupport() = activeScreen == ACTIVE_SCREEN_SUPPORT
    fun isActiveScreenOrderDetails() = activeScreen == ACTIVE_SCREEN_ORDER_DETAILS

    fun isActiveScreenTrackOrder() = activeScreen == ACTIVE_SCREEN_TRACK_ORDER

    fun isActiveScreenPillion() = activeScreen == ACTIVE_SCREEN_PRE_TRACK_ORDER_PILLION

    /**
     * These payment checks compare against literal strings, not companion constants, and any other
     * status makes both return false.
     */
    fun isPaid() = paymentStatus == "PAID"

    fun isPaymentPending() = paymentStatus == "PENDING"

    /**
     * This simply returns scheduleInfoData, which may be null.
     */
    fun scheduleInfo(): ScheduleInfoData? = scheduleInfoData
}
