/*
 * Defines the decoded home screen payload and copies it through an Android Parcel by hand.
 * writeToParcel writes every constructor field in declaration order, and CREATOR.createFromParcel
 * reads them back in that same order as positional constructor arguments. Most nullable values
 * carry a leading int marker (0 for null, 1 for present), lists and maps carry a size before their
 * items, and strings and Parcelables written with writeParcelable rely on the Parcel's own null
 * handling. The nested ToolTipData and TooltipButton use the same scheme. Any field added, removed
 * or reordered must change both the writer and the reader identically, or every later read is
 * misaligned.
 */
package `in`.calteria.homepage.network.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.Announcement
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount

data class HomeScreenResponse(
    val ttlInMillis: Long,
    val widgets: List<HomeScreenWidget>,
    @Json(name = "stickyWidgets") val stickyWidgets: List<HomeScreenWidget>?,
    val announcement: Announcement?,
    val location: Addresses?,
    val eventMeta: Map<String, String>?,
    @Json(name = "intent_data") val intentResponseData: IntentResponseData?,
    @Json(name = "page_identifier") val pageIdentifier: String,
    @Json(name = "next_page") val containsNextPage: Boolean? = false,
    @Json(name = "abContext") val abContext: HomeScreenABContext?,
    val tabData: List<DisabledTabData>?,
    val ftue: FTUEData?,
    val storeInfo: StoreInfo?,
    val discountOptions: List<DiscountOptions>?,
    @Json(name = "flow_subtag") val flowSubtag: String?,
    @Json(name = "tag") val tag: String?,
    @Json(name = "funnelId") val funnelId: String?,
    @Json(name = "context") val context: StoreScreenContext?,
    val searchContext: SearchContext?,
    val udfOfferInfo: UDFDiscount? = null,
    val showSearchBar: Boolean? = true,
    val headerData: HeaderData? = null,
    @Json(name = "staleCartData") val cartInfoResponseData: CartInfoResponseData?,
    @Json(name = "locationTtlInMillis") val locationExpiryTTLInMillis: Long?,
    @Json(name = "showBxgyBottomSheet") val isShowBxgyBottomSheet: Boolean? = false,
    val spyScrollData: SpyScrollData?,
    @Json(name = "fab_data") val fabData: FabData? = null,
    @Json(name = "fabPosition") val fabPosition: Int?,
    @Json(name = "first_fold_event_meta") val firstFoldEventMeta: Map<String, String>?,
    @Json(name = "snackBarInfo") val revampSnackBarInfo: RevampSnackBarInfo?
) : Parcelable {

    // Returning 0 declares that the flattened form holds no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is a contract with createFromParcel below. For example, a null
    // stickyWidgets writes the single int 0, while a two-item list writes 1, then 2, then the two
    // widgets.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ttlInMillis)
        // widgets is non-null, so it gets no presence marker, only a count. writeParcelable
        // records each item's class name, which is why the reader must pass a class loader.
        parcel.writeInt(widgets.size)
        widgets.forEach {
            parcel.writeParcelable(it, flags)
        }
        if (stickyWidgets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stickyWidgets.size)
            stickyWidgets.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (announcement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            announcement.writeToParcel(parcel, flags)
        }
        // location has no explicit marker because writeParcelable already encodes null, and
        // readParcelable returns null for it on the way back.
        parcel.writeParcelable(location, flags)
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            // Each entry is written as a key followed by its value, so the reader can rebuild the
            // map by pairing consecutive strings.
            eventMeta.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (intentResponseData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            intentResponseData.writeToParcel(parcel, flags)
        }
        // pageIdentifier is non-null and is written bare. The reader applies !! to it, which holds
        // as long as this line never writes null.
        parcel.writeString(pageIdentifier)
        // A nullable Boolean takes two ints. null writes 0; false writes 1 then 0; true writes 1
        // then 1.
        if (containsNextPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (containsNextPage == true) 1 else 0)
        }
        if (abContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            abContext.writeToParcel(parcel, flags)
        }
        if (tabData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tabData.size)
            tabData.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (ftue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ftue.writeToParcel(parcel, flags)
        }
        if (storeInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            storeInfo.writeToParcel(parcel, flags)
        }
        if (discountOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountOptions.size)
            discountOptions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // These three nullable strings need no marker, because writeString stores null and
        // readString returns it.
        parcel.writeString(flowSubtag)
        parcel.writeString(tag)
        parcel.writeString(funnelId)
        if (context == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            context.writeToParcel(parcel, flags)
        }
        if (searchContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            searchContext.writeToParcel(parcel, flags)
        }
        if (udfOfferInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            udfOfferInfo.writeToParcel(parcel, flags)
        }
        if (showSearchBar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showSearchBar == true) 1 else 0)
        }
        if (headerData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            headerData.writeToParcel(parcel, flags)
        }
        if (cartInfoResponseData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cartInfoResponseData.writeToParcel(parcel, flags)
        }
        // A present Long? writes the marker 1 and then an 8-byte long, and the reader consumes the
        // same two values with readInt and readLong.
        if (locationExpiryTTLInMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(locationExpiryTTLInMillis)
        }
        if (isShowBxgyBottomSheet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isShowBxgyBottomSheet == true) 1 else 0)
        }
        if (spyScrollData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            spyScrollData.writeToParcel(parcel, flags)
        }
        if (fabData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fabData.writeToParcel(parcel, flags)
        }
        // fabPosition follows the marker-then-value pattern, so a stored position of 0 stays
        // distinct from null.
        if (fabPosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fabPosition)
        }
        // This second map uses the same size-then-pairs layout as eventMeta, but it is written
        // near the end, matching its place in the constructor.
        if (firstFoldEventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firstFoldEventMeta.size)
            firstFoldEventMeta.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (revampSnackBarInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            revampSnackBarInfo.writeToParcel(parcel, flags)
        }
    }

    // @JvmField exposes CREATOR as a real static field, which is where the Android Parcelable
    // mechanism looks for it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeScreenResponse> =
            object : Parcelable.Creator<HomeScreenResponse> {
                // Kotlin evaluates constructor arguments left to right, so the reads happen in
                // exactly the order written. Each readInt() == 0 test consumes a presence marker
                // before the payload that follows it. For a present Boolean such as
                // containsNextPage, that means one read for the marker and a second read for the
                // value.
                override fun createFromParcel(parcel: Parcel): HomeScreenResponse =
                    HomeScreenResponse(
                        parcel.readLong(),
                        mutableListOf<HomeScreenWidget>().apply {
                            repeat(parcel.readInt()) {
                                // The !! matches the non-null element type of widgets. A null
                                // entry could only come from a parcel that this class's writer did
                                // not produce.
                                add(parcel.readParcelable(HomeScreenResponse::class.java.classLoader)!!)
                            }
                        },
                        if (parcel.readInt() == 0) null
                        else mutableListOf<HomeScreenWidget>().apply {
                            repeat(parcel.readInt()) {
                                add(parcel.readParcelable(HomeScreenResponse::class.java.classLoader)!!)
                            }
                        },
                        if (parcel.readInt() == 0) null else Announcement.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable(HomeScreenResponse::class.java.classLoader),
                        if (parcel.readInt() == 0) null
                        else mutableMapOf<String, String>().apply {
                            repeat(parcel.readInt()) {
                                // Both readString calls run in argument order, so the key is read
                                // before the value, mirroring the writer.
                                put(parcel.readString()!!, parcel.readString()!!)
                            }
                        },
                        if (parcel.readInt() == 0) null else parcelableCreator<IntentResponseData>().createFromParcel(parcel),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else HomeScreenABContext.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null
                        else mutableListOf<DisabledTabData>().apply {
                            repeat(parcel.readInt()) {
                                add(DisabledTabData.CREATOR.createFromParcel(parcel))
                            }
                        },
                        if (parcel.readInt() == 0) null else FTUEData.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else StoreInfo.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null
                        else mutableListOf<DiscountOptions>().apply {
                            repeat(parcel.readInt()) {
                                add(parcelableCreator<DiscountOptions>().createFromParcel(parcel))
                            }
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SearchContext.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else UDFDiscount.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else HeaderData.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<CartInfoResponseData>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else SpyScrollData.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else FabData.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else mutableMapOf<String, String>().apply {
                            repeat(parcel.readInt()) {
                                put(parcel.readString()!!, parcel.readString()!!)
                            }
                        },
                        if (parcel.readInt() == 0) null else RevampSnackBarInfo.CREATOR.createFromParcel(parcel)
                    )

                // newArray only allocates an empty typed array for the framework, with every slot
                // left null.
                override fun newArray(size: Int): Array<HomeScreenResponse?> = arrayOfNulls(size)
            }
    }

    // A tooltip model that is parcelled with the same conventions as the outer response. title,
    // description and button1 are required and are written without markers, while button2 and
    // eventMeta each take a 0/1 presence flag.
    data class ToolTipData(
        val ttlInMillis: Long,
        val title: String,
        val description: String,
        val button1: TooltipButton,
        val button2: TooltipButton?,
        val eventMeta: Map<String, String>?,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here is ttlInMillis, title, description, button1, button2 with its
         * marker, then eventMeta with its marker and size. createFromParcel must read in that same
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(ttlInMillis)
            parcel.writeString(title)
            parcel.writeString(description)
            // button1 is written inline through its own writeToParcel, not writeParcelable, so no
            // class name is stored. The reader therefore calls TooltipButton.CREATOR directly.
            button1.writeToParcel(parcel, flags)
            if (button2 == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                button2.writeToParcel(parcel, flags)
            }
            if (eventMeta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(eventMeta.size)
                eventMeta.forEach { (key: String, value: String) ->
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ToolTipData> =
                object : Parcelable.Creator<ToolTipData> {
                    // The readString()!! calls for title and description assume the writer stored
                    // non-null strings, which the non-null property types guarantee.
                    override fun createFromParcel(parcel: Parcel): ToolTipData =
                        ToolTipData(
                            parcel.readLong(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            TooltipButton.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else TooltipButton.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else mutableMapOf<String, String>().apply {
                                repeat(parcel.readInt()) {
                                    put(parcel.readString()!!, parcel.readString()!!)
                                }
                            }
                        )

                    override fun newArray(size: Int): Array<ToolTipData?> = arrayOfNulls(size)
                }
        }

        /**
         * A tooltip button pairs a label with a HomeScreenAction. The action goes through
         * writeParcelable, so its concrete class name is recorded and the reader can restore
         * whatever Parcelable implementation was stored.
         */
        data class TooltipButton(
            val title: String,
            val action: HomeScreenAction
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeParcelable(action, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TooltipButton> =
                    object : Parcelable.Creator<TooltipButton> {
                        // readParcelable needs a class loader that can see the concrete action
                        // class. The !! matches the non-null action property, which the writer
                        // always supplies.
                        override fun createFromParcel(parcel: Parcel): TooltipButton =
                            TooltipButton(
                                parcel.readString()!!,
                                parcel.readParcelable(TooltipButton::class.java.classLoader)!!
                            )

                        override fun newArray(size: Int): Array<TooltipButton?> = arrayOfNulls(size)
                    }
            }
        }
    }
}
