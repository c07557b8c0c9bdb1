/*
 * Models an order-details item-list widget whose fields carry JSON key names, and exposes it
 * through the CataloguedListInfo and VersionedWidgetInterface accessors, which swap missing
 * styling and version for defaults. widget() turns the object back into JSON through
 * HomeScreenWidgetsTypeAdapter. Parcelable is written by hand: writeToParcel writes every field in
 * a fixed order and puts an int presence flag before each nullable field except
 * viewTypeForBaseAdapter. CREATOR reads them back in that same order, so a field that is added or
 * moved must change in both places.
 */
package `in`.calteria.revampedorderdetails.widgets

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.revampedorderdetails.interfaces.CataloguedItemInfo
import `in`.calteria.revampedorderdetails.interfaces.CataloguedListInfo

/**
 * Only widgetId carries both a Moshi and a Gson key name; viewTypeForBaseAdapter and eventMeta are
 * renamed for Moshi alone.
 */
data class CataloguedItemList (

    @Json(name = "id")
    @SerializedName("id")
    val widgetId : String,

    val data : CataloguedItemListData,

    override val disabled: Boolean?,

    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,
    override val version: Int?,

    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>?,

    override val styling: CustomStyling?

    ) : Parcelable, CataloguedListInfo, VersionedWidgetInterface{
    override fun widgetId(): String {
        return widgetId
    }

    override fun title(): SpannableString {
        return data.title.text.spannedText(data.title.span)
    }

    override fun items(): List<CataloguedItemInfo> {
        return data.items
    }

    /**
     * A null styling becomes a fresh CustomStyling with all five arguments null, so callers never
     * get null from here.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun version(): Int {
        // An absent version reads as 0.
        return version ?: 0
    }

    /**
     * Builds a new HomeScreenWidgetsTypeAdapter on each call and returns its JSON for this widget.
     */
    override fun widget(): String {
        val type = HomeScreenWidgetsTypeAdapter()
        return type.toJson(this)
    }



    companion object {
        const val TYPE = "ORDER_DETAILS_ITEM_LIST"

        @JvmField
        val CREATOR: Parcelable.Creator<CataloguedItemList> = object : Parcelable.Creator<CataloguedItemList> {
            override fun newArray(size: Int): Array<CataloguedItemList?> {
                return arrayOfNulls(size)
            }

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): CataloguedItemList {
                return CataloguedItemList(source.readString()!!, CataloguedItemListData.CREATOR.createFromParcel(source),
                        source.readInt().let{
                            if (it==0) null else source.readInt()!=0},
                        source.readString(),
                        source.readInt().takeIf { it!=0 }?.let{source.readInt()},
                        source.readInt().takeIf { it!=0 }?.let{
                            val size = source.readInt()
                            (0 until size).fold(LinkedHashMap<String?, String?>(size)) {
                                m, _ ->
                                m[source.readString()] = source.readString()
                                m
                            } as Map<String, String>
                        },
                        source.readInt().takeIf { it!=0 }?.let{CustomStyling.CREATOR.createFromParcel(source)}
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(widgetId)
            data.writeToParcel(this, flags)
            disabled.let{if (it == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }}
            // No flag here, because writeString and readString carry null themselves.
            writeString(viewTypeForBaseAdapter)
            version.let{if (it == null) writeInt(0) else {
                writeInt(1)
                writeInt(it)
            }}
            // For example {a=b} is written as 1, 1, a, b: the flag, the entry count, then key and
            // value for each entry.
            eventMeta.let{if (it == null) writeInt(0) else {
                writeInt(1)
                it.let {
                    writeInt(it.size)
                    for ((key, value) in it) {
                        writeString(key)
                        writeString(value)
                    }
                }

            }}
            styling.let{if (it == null) writeInt(0) else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }}



        }
    }
}
