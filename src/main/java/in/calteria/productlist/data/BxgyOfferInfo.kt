/*
 * Describes a buy-X-get-Y offer read from JSON, with a hand-written Parcelable. The parcel layout
 * is: enabled as an int, offerId, xType, yType, then the xy count followed by each Xy, then a 0/1
 * flag and the widget data if present. createFromParcel reads the fields back in exactly this
 * order.
 */
package `in`.calteria.productlist.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class BxgyOfferInfo(
    @Json(name = "enabled")
    val enabled : Boolean,
    @Json(name = "offerId")
    val offerId: String?,
    @Json(name = "x_type")
    val xType: String,
    @Json(name = "y_type")
    val yType: String,
    val xy : List<Xy>,
    @Json(name = "widgetData")
    val widgetData: OfferWidgetData?,
    ):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reader treats any nonzero value as true.
        parcel.writeInt(if(enabled) 1 else 0)
        parcel.writeString(offerId)
        parcel.writeString(xType)
        parcel.writeString(yType)
        // The count prefix tells the reader how many Xy entries follow; for example, 2 written
        // here makes the read loop run twice.
        parcel.writeInt(xy.size)
        xy.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The flag marks whether widget data follows, so a null value writes only the 0.
        if(widgetData == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            widgetData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BxgyOfferInfo> {
        override fun createFromParcel(parcel: Parcel): BxgyOfferInfo {
            return BxgyOfferInfo(
                parcel.readInt()!=0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Xy>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size){
                        add(Xy.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcelableCreator<OfferWidgetData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BxgyOfferInfo?> {
            return arrayOfNulls(size)
        }
    }

}
