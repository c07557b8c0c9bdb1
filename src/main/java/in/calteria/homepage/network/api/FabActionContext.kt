/*
 * Holds optional discount, offer, funnel and tagging context and flattens it into a Parcel by
 * hand. writeToParcel writes the fields in a fixed order and the Creator reads them back in that
 * same order, so both must change together.
 */
package `in`.calteria.homepage.network.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.DiscountOptions

data class FabActionContext(
    @Json(name = "discountOptions") val discountOptions: List<DiscountOptions>?,
    @Json(name = "exclusiveOfferIds") val exclusiveOfferIds: List<String>?,
    @Json(name = "funnelId") val funnelId: String?,
    @Json(name = "landingFrom") val landingFrom: String?,
    @Json(name = "subTag") val subTag: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A non-null list is written as marker 1, then its size, then each entry, so two options
        // give 1, 2, entry, entry. A null list gives only 0.
        discountOptions?.let {
            dest.writeInt(1)
            dest.writeInt(discountOptions.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        dest.writeStringList(exclusiveOfferIds)
        dest.writeString(funnelId)
        dest.writeString(landingFrom)
        dest.writeString(subTag)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<FabActionContext> {
        override fun createFromParcel(source: Parcel): FabActionContext {
            val sourceHitCount = source.readInt()
            return FabActionContext(
                if (sourceHitCount == 0) null else ArrayList<DiscountOptions>().apply {
                    val itemCount = source.readInt()
                    for (i in 0 until itemCount) {
                        // Each entry is rebuilt through the CREATOR that parcelableCreator looks
                        // up for DiscountOptions.
                        this.add(parcelableCreator<DiscountOptions>().createFromParcel(source))
                    }
                },
                source.createStringArrayList(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<FabActionContext?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FabActionContext> = Creator()
    }
}
