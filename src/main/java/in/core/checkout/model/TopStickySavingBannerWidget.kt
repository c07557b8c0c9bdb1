/*
 * Describes a sticky savings banner widget for the home screen widget list. It holds the banner
 * content, disabled state, tap action, event metadata, view type and styling, read from JSON by
 * Moshi and passed between Android components in a Parcel. createFromParcel mirrors writeToParcel
 * field by field, so the two must change together. styling() hands callers the widget's styling
 * through AppHelpers.withDefaultPadding, together with a built-in fallback.
 */
package `in`.core.checkout.model

import com.calteria.user.R
import android.os.Parcel
import android.os.Parcelable
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.SpacingStruct

data class TopStickySavingBannerWidget(
    @Json(name = "data") val data: TopStickySavingBannerWidgetData,
    @Json(name = "disable") override val disabled:Boolean? = false,
    @Json(name = "action") val action: HomeScreenAction?,
    @Json(name="event_meta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "SAVINGS_BANNER",
    override val styling: CustomStyling?,
) : HomeScreenWidget, Parcelable {

    companion object CREATOR : Parcelable.Creator<TopStickySavingBannerWidget> {
        override fun createFromParcel(parcel: Parcel): TopStickySavingBannerWidget {
            // data is non-null, so it is written and read without a presence flag.
            val data =
                TopStickySavingBannerWidgetData.createFromParcel(parcel)
            // Stored as a presence flag followed by a 0/1 value: false gives 1,0, true gives 1,1
            // and null gives only 0. A missing value becomes null here, not the constructor
            // default of false, because null is passed explicitly.
            var disabled: Boolean? = null
            val disabledPresent = parcel.readInt()
            if (disabledPresent != 0) {
                disabled = parcel.readInt() != 0
            }

            val action = parcel.readParcelable<HomeScreenAction>(TopStickySavingBannerWidget::class.java.classLoader)
            val eventMeta: Map<String, String>?
            if (parcel.readInt() != 0) {
                // Entries are kept exactly as read, null keys or values included
                @Suppress("UNCHECKED_CAST")
                eventMeta = mutableMapOf<String?, String?>().apply {
                    // The size comes first, then key and value strings alternate, so a two-entry
                    // map is read as size 2 followed by four strings.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        this[key] = value
                    }
                } as Map<String, String>
            }else{
                eventMeta = null
            }
            // A null read here stays null: the SAVINGS_BANNER default applies only when the
            // argument is left out, not when null is passed.
            val viewTypeForBaseAdapter = parcel.readString()
            val styling: CustomStyling?
            if (parcel.readInt() != 0) {
                styling = CustomStyling.CREATOR.createFromParcel(parcel)
            } else {
                styling = null
            }


            return TopStickySavingBannerWidget(
                data,
                disabled,
                action,
                eventMeta,
                viewTypeForBaseAdapter,
                styling
            )
        }

        override fun newArray(size: Int): Array<TopStickySavingBannerWidget?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Passes the parsed styling, which may be null, along with a fallback. The fallback has
     * spacing 16, 16, 12, 12 and a SOLID background whose colour comes from a string resource, and
     * that resource is looked up on every call.
     */
    override fun styling(): CustomStyling {
        val defaultStyling = styling
        return AppHelpers.withDefaultPadding(
            defaultStyling, CustomStyling(
                SpacingStruct(16, 16, 12, 12),
                null,
                null,
                BackgroundStruct(
                    null,
                    CalteriaUtils.getStringRes(R.string.TopStickyCheckoutBannerBackgroundColor),
                    "SOLID",
                    null
                ),
                null
            )
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled == true) 1 else 0)
        }
        parcel.writeParcelable(action, flags)

        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(viewTypeForBaseAdapter)
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }
}
