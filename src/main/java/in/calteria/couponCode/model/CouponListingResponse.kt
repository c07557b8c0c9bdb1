/*
 * Holds a coupon listing reply with tags, sections, coupons, an optional ftue object and event
 * metadata, and moves it across a Parcel. Lists are written as a count followed by their items,
 * and optional fields are led by 1 if present or 0 if null. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order.
 */
package `in`.calteria.couponCode.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty

data class CouponListingResponse(
    val tags: List<KeyValueMapStruct>,
    val sections: List<KeyValueMapStruct>,
    val coupons: List<SingleCouponItem>,
    val ftue: Ftue?,
    @Json(name = "event_meta")
    @SerializedName("event_meta")
    val eventMeta: Map<String, String>? = null
) : Parcelable {

    /**
     * Uses non-short-circuit and, so all three checks run; the result is true only if each list
     * passes isNotNullAndNotEmpty.
     */
    fun isValid() = coupons.isNotNullAndNotEmpty() and tags.isNotNullAndNotEmpty() and sections.isNotNullAndNotEmpty()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponListingResponse> = object : Parcelable.Creator<CouponListingResponse> {

            override fun newArray(size: Int): Array<CouponListingResponse?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): CouponListingResponse = parcel.run {
                // List(n) calls the creator n times in order, and a count of 0 yields an empty
                // list.
                CouponListingResponse(
                    List(readInt()) { parcelableCreator<KeyValueMapStruct>().createFromParcel(parcel) },
                    List(readInt()) { parcelableCreator<KeyValueMapStruct>().createFromParcel(parcel) },
                    List(readInt()) { SingleCouponItem.CREATOR.createFromParcel(parcel) },
                    if (readInt() == 0) null else parcelableCreator<Ftue>().createFromParcel(parcel),
                    if (readInt() == 0) null else mutableMapOf<String, String>().apply {
                        // The pair count follows the presence flag; each pair is read key first,
                        // then value, as writeToParcel writes them.
                        for (i in 1..readInt()) {
                            put(readString(), readString())
                        }
                    }
                )
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(tags.size)
            tags.forEach { it.writeToParcel(this, flags) }

            writeInt(sections.size)
            sections.forEach { it.writeToParcel(this, flags) }

            writeInt(coupons.size)
            coupons.forEach { it.writeToParcel(this, flags) }

            ftue?.run {
                writeInt(1)
                // The receiver here is ftue, so this writes ftue itself into out.
                writeToParcel(out, flags)
            } ?: writeInt(0)

            eventMeta?.run {
                out.writeInt(1)
                out.writeInt(size)
                keys.forEach { key ->
                    out.writeString(key)
                    out.writeString(get(key))
                }
            } ?: out.writeInt(0)
        }
    }
}
