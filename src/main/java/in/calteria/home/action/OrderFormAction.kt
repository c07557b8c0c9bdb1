/*
 * Holds an order-form action built from JSON and carries it through an Android Parcel; the
 * property names serve both Moshi and Gson. writeToParcel writes the fields in constructor order
 * and puts an int flag before each nullable nested value. CREATOR reads them back in exactly that
 * order. Adding, removing or reordering a field on one side without the other makes every later
 * field read from the wrong position.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.AbContext
import `in`.calteria.checkout.pojo.DiscountOptions
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class OrderFormAction(
    @Json(name = "tag") @SerializedName("tag") val tag: String,
    @Json(name = "subTag") @SerializedName("subTag") val subTag: String,
    @Json(name = "funnelId") @SerializedName("funnelId") val funnelId: String,
    val dzid: String,
    val id: Int,
    val imageUrl: String,
    val displayTitle: String?,
    @Json(name = "ab_context") @SerializedName("ab_context") val abContext: AbContext?,
    @Json(name = "discount_options") @SerializedName("discount_options") val discountOptions: ArrayList<DiscountOptions>?,
    val type: String
) : HomeScreenAction() {

    override fun type() = TYPE

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(tag)
            writeString(subTag)
            writeString(funnelId)
            writeString(dzid)
            writeInt(id)
            writeString(imageUrl)
            // displayTitle may be null; writeString accepts null, and the reader keeps it with a
            // plain readString without !!.
            writeString(displayTitle)
            // Presence flag: 1 means an AbContext record follows and 0 means none, so the reader
            // can restore null.
            if (abContext != null) {
                writeInt(1)
                abContext.writeToParcel(out, flags)
            } else {
                writeInt(0)
            }
            // Null and empty lists stay distinct: null writes only 0, while an empty list writes 1
            // and then size 0. Two options write 1, 2 and then two DiscountOptions records.
            if (discountOptions != null) {
                writeInt(1)
                writeInt(discountOptions.size)
                discountOptions.forEach {
                    it.writeToParcel(this, flags)
                }
            } else {
                writeInt(0)
            }
            writeString(type)
        }
    }

    companion object {
        const val TYPE = "ORDER_FORM"

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderFormAction> {
            override fun createFromParcel(parcel: Parcel): OrderFormAction {
                // Arguments are read strictly in the order writeToParcel wrote them; the non-null
                // strings use !! and throw if the parcel holds null there.
                return OrderFormAction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AbContext.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() != 0) ArrayList<DiscountOptions>().apply {
                        // The size written after the flag sets how many records are read, and
                        // parcelableCreator supplies the creator for DiscountOptions.
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<DiscountOptions>().createFromParcel(parcel))
                        }
                    } else null,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OrderFormAction>(size)
        }
    }
}
