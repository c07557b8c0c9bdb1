/*
 * Models the server's final fare and ETA reply, as parsed by Gson: each @SerializedName maps a
 * JSON key onto a Kotlin property with a different name, such as "subTotal" onto total. Fare lines
 * and payment options are nested as lists inside the data object. PaymentDescriptor and
 * BreakdownData are made Parcelable by hand, so they can travel in Android Parcels. Each writes
 * its fields in a fixed order, and its CREATOR must read them back in exactly that order.
 */
package `in`.calteria.pillion.bookmyride.http

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FinalEtaAndPricingResponse(
    val data: FinalEtaAndPricingData
) {

    /**
     * Distance, seconds and actualTotal may be absent in JSON, so they are nullable; the other
     * fields are non-null types.
     */
    data class FinalEtaAndPricingData(
        @SerializedName("subTotal")
        val total: String,
        @SerializedName("actualTotal")
        val actualTotal: String?,
        val fareBreakdown: FareBreakdown,
        @SerializedName("paymentMethods")
        val paymentDescriptors: List<PaymentDescriptor>,
        @SerializedName("distance")
        val distanceInKms: Double?,
        @SerializedName("seconds")
        val etaInSeconds: Long?,
        val etaRefreshTtl: Long,
        @SerializedName("basePath")
        val firebaseBasePath: String
    ) {

        data class PaymentDescriptor(
            @SerializedName("text1")
            val title: String,
            @SerializedName("text2")
            val subtitle: String,
            val type: String,
            val isSelected: Boolean
        ) : Parcelable {

            /**
             * The order of writes must match createFromParcel; isSelected is stored as the int 1
             * or 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(subtitle)
                parcel.writeString(type)
                parcel.writeInt(if (isSelected) 1 else 0)
            }

            override fun describeContents() = 0

            companion object CREATOR : Parcelable.Creator<PaymentDescriptor> {
                /**
                 * Reads follow the write order. Any non-zero int restores isSelected as true.
                 */
                override fun createFromParcel(parcel: Parcel) = PaymentDescriptor(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<PaymentDescriptor>(size)
            }
        }

        /**
         * Only the list entries, not FareBreakdown or Breakdown themselves, are Parcelable.
         */
        data class FareBreakdown(
            val breakdown: Breakdown,
            @SerializedName("TnC")
            val termsAndConditions: String
        ) {

            data class Breakdown(
                val data: List<BreakdownData>
            ) {

                data class BreakdownData(
                    @SerializedName("text1")
                    val title: String,
                    @SerializedName("text2")
                    val price: String,
                    @SerializedName("text3")
                    val actualPrice: String?,
                    val type: String
                ) : Parcelable {

                    /**
                     * actualPrice may be null; writeString accepts null, and readString returns
                     * it.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(title)
                        parcel.writeString(price)
                        parcel.writeString(actualPrice)
                        parcel.writeString(type)
                    }

                    override fun describeContents() = 0

                    companion object CREATOR : Parcelable.Creator<BreakdownData> {
                        /**
                         * The third read has no !! because actualPrice can come back null; the
                         * other three must be non-null.
                         */
                        override fun createFromParcel(parcel: Parcel) = BreakdownData(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString(),
                            parcel.readString()!!
                        )

                        override fun newArray(size: Int) = arrayOfNulls<BreakdownData>(size)
                    }
                }
            }
        }
    }
}
