/*
 * Parcels the settings for a SKU listing screen in a fixed order: three strings, then an optional
 * store details response behind a 1/0 presence flag, then the required store screen data inline,
 * then an optional cart context behind its own flag. createFromParcel reads in that same order, so
 * both methods must change together.
 */
package com.calteria.store.fragments

import android.os.Parcel
import android.os.Parcelable
import com.calteria.store.SkuStoreScreenData
import com.calteria.store.http.StoreDetailsResponse
import `in`.calteria.globalCart.skuCart.CartContext

data class SkuListingFragmentScreenData(
    val dzid: String,
    val source: String,
    val storeMetaString: String?,
    val storeDetails: StoreDetailsResponse?,
    val storeScreenData: SkuStoreScreenData,
    val cartContext: CartContext?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(dzid)
            writeString(source)
            writeString(storeMetaString)
            // A present response writes 1 and then its own fields; null writes only 0, which the
            // reader maps back to null.
            storeDetails?.let {
                writeInt(1)
                it.writeToParcel(out,flags)
            } ?: run {
                writeInt(0)
            }
            // No flag precedes this because it is non-null; the reader calls
            // SkuStoreScreenData.CREATOR directly after the store details slot.
            storeScreenData.writeToParcel(out, flags)
            cartContext?.let {
                writeInt(1)
                cartContext.writeToParcel(out, flags)
            } ?: run {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SkuListingFragmentScreenData> {
            override fun createFromParcel(parcel: Parcel): SkuListingFragmentScreenData {
                return parcel.run {
                    SkuListingFragmentScreenData(
                        dzid = readString()!!,
                        source = readString()!!,
                        storeMetaString = readString(),
                        storeDetails = readInt().let { flag ->
                            if (flag != 0) {
                                StoreDetailsResponse.CREATOR.createFromParcel(this)
                            } else {
                                null
                            }
                        },
                        storeScreenData = SkuStoreScreenData.CREATOR.createFromParcel(this),
                        cartContext = readInt().let { flag ->
                            if (flag != 0)
                                // this@run is the Parcel, the same receiver as the plain this used
                                // for storeDetails above.
                                CartContext.CREATOR.createFromParcel(this@run)
                            else
                                null

                        }

                    )
                }
            }
            // Returns an all-null array of the requested size for Parcelable.Creator.
            override fun newArray(size: Int): Array<SkuListingFragmentScreenData?> = arrayOfNulls(size)
        }
    }
}
