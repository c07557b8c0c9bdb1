/*
 * Carries the settings for a listing screen, flattens them into an Android Parcel field by field,
 * and rebuilds them through CREATOR. A Parcel holds no field names, so writeToParcel and
 * createFromParcel must handle the properties in exactly the same order and encoding. Adding,
 * removing or reordering a property means editing both methods together. Booleans travel as ints,
 * nullable nested values are preceded by a presence flag, and non-null nested objects are written
 * inline by their own writeToParcel.
 */
package com.calteria.store.fragments

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.StoreAddressWidget.StoreDetails
import `in`.calteria.task.TaskSession
import java.io.Serializable

/**
 * Defaults apply only when Kotlin code builds the object directly; parceling writes and reads
 * every property explicitly.
 */
data class ListingFragmentScreenData(
    val dzid: String,
    val category: String,
    val tabTitle: String,
    val showThumbnails: Boolean = false,
    val fssaiLicenseNo: String? = null,
    val taskSession: TaskSession,
    val source: String,
    val pageId: String,
    val storeMetaString: String?,
    val hideHeaders: Boolean = false,
    val listItemClickAnalytics: Boolean = true,
    val noPagination: Boolean = false,
    val skuMetaString: String? = null,
    val fromSearch: Boolean = false,
    val uiType: String = "LIST",
    val backupDzid: String? = null,
    val showVne: Boolean = false,
    val currentStoreName : String,
    val merchantDetails : List<StoreDetails>?,
    val cartContext: CartContext?
) : Parcelable,Serializable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(dzid)
            writeString(category)
            writeString(tabTitle)
            // Booleans become 1 or 0; the reader treats any non-zero int as true.
            writeInt(if (showThumbnails) 1 else 0)
            writeString(fssaiLicenseNo)
            // No presence flag is written because taskSession is non-null; the reader calls
            // TaskSession.CREATOR at this exact position.
            taskSession.writeToParcel(out, flags)
            writeString(source)
            writeString(pageId)
            writeString(storeMetaString)
            writeInt(if (hideHeaders) 1 else 0)
            writeInt(if (listItemClickAnalytics) 1 else 0)
            writeInt(if (noPagination) 1 else 0)
            writeString(skuMetaString)
            writeInt(if (fromSearch) 1 else 0)
            writeString(uiType)
            writeString(backupDzid)
            writeInt(if (showVne) 1 else 0)
            writeString(currentStoreName)
            // A null list writes only a 0 flag, and a list of two stores writes 1, 2 and then two
            // store records. An empty list writes 1, 0 and comes back as an empty list, not as
            // null.
            merchantDetails?.let { merchants ->
                writeInt(1)
                writeInt(merchants.size)
                merchants.forEach { merchant ->
                    merchant.writeToParcel(out, flags)
                }
            } ?: run {
                writeInt(0)
            }
            // Uses the same presence-flag scheme: 1 followed by the cart context, or a lone 0 when
            // it is null.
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
        val CREATOR = object : Parcelable.Creator<ListingFragmentScreenData> {
            override fun createFromParcel(parcel: Parcel): ListingFragmentScreenData {
                return parcel.run {
                    ListingFragmentScreenData(
                        dzid = readString()!!,
                        category = readString()!!,
                        tabTitle = readString()!!,
                        showThumbnails = readInt() != 0,
                        fssaiLicenseNo = readString(),
                        taskSession = TaskSession.CREATOR.createFromParcel(this),
                        source = readString()!!,
                        pageId = readString()!!,
                        storeMetaString = readString(),
                        hideHeaders = readInt() != 0,
                        listItemClickAnalytics = readInt() != 0,
                        noPagination = readInt() != 0,
                        skuMetaString = readString(),
                        fromSearch = readInt() != 0,
                        uiType = readString()!!,
                        backupDzid = readString(),
                        showVne = readInt() != 0,
                        currentStoreName = readString()!!,
                        merchantDetails = readInt().let { flag ->
                            if (flag != 0) {
                                mutableListOf<StoreDetails>().apply {
                                    // The count read here is the size written after the flag, and
                                    // each iteration consumes one whole store record.
                                    repeat(readInt()) {
                                        // Inside apply, this is the list, so this@run names the
                                        // Parcel; parcelableCreator supplies the StoreDetails
                                        // creator that reads one record.
                                        this@apply.add(parcelableCreator<StoreDetails>().createFromParcel(this@run))
                                    }
                                }
                            } else {
                                null
                            }
                        },
                        cartContext = readInt().let { flag ->
                            if (flag != 0)
                                // this@run is the same Parcel being read, positioned just after
                                // the presence flag.
                                CartContext.CREATOR.createFromParcel(this@run)
                             else
                                null

                        }
                    )
                }
            }
            // Returns an all-null array of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<ListingFragmentScreenData?> = arrayOfNulls(size)
        }
    }
}
