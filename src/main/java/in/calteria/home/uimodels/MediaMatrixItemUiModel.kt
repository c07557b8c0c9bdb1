/*
 * Holds one media tile of a home-screen matrix widget as a parcelable UI model, built from a core
 * MediaMatrixItem plus the enclosing widget's name, type, id and styling. The companion's
 * extension maps the core item, while writeToParcel and Creator.createFromParcel form a
 * hand-written pair that must write and read fields in exactly the same order. Each nullable field
 * is preceded by an int flag, 0 for null and 1 for present, so the reader knows whether a value
 * follows.
 */
package `in`.calteria.home.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Media
import `in`.core.model.MediaMatrixItem
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.offerlabels.model.OfferLabel
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

data class MediaMatrixItemUiModel(
    val action: HomeScreenAction,
    val media: Media,
    val widgetName: String?,
    val cornerRadius: Float?,
    val widgetType: String?,
    val widgetId: String?,
    val styling: CustomStyling,
    val offerLabel: OfferLabel?,
    override val viewTypeForBaseAdapter: String? = TYPE,
    override val eventMeta: Map<String, String>?,
) : Parcelable,
    BaseCalteriaWidget {
    companion object {
        const val TYPE = "MEDIA_MATRIX_ITEM"
        const val DEFAULT_VIEW_MARGIN = 16

        @JvmField
        val CREATOR: Parcelable.Creator<MediaMatrixItemUiModel> = Creator()

        /**
         * cornerRadius comes from the widget-level styling argument, so a null argument gives a
         * null cornerRadius, while styling comes from the item's own styling().
         * viewTypeForBaseAdapter is left at its default, TYPE.
         */
        fun MediaMatrixItem.toMediaMatrixItemUiModel(
            styling: CustomStyling?,
            widgetName: String?,
            widgetType: String?,
            widgetId: String?,
        ) = MediaMatrixItemUiModel(
            action = this.action,
            media = this.media,
            widgetName = widgetName,
            cornerRadius = styling?.roundedCorners,
            widgetType = widgetType,
            widgetId = widgetId,
            styling = this.styling(),
            offerLabel = this.offerLabel,
            eventMeta = this.eventMeta,
        )
    }

    override fun enabled(): Boolean = true

    override fun styling(): CustomStyling = styling

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must mirror createFromParcel. A new field has to be added at the same
     * position in both, or every later read gets shifted bytes.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(action, flags)
        // Media and styling are non-null, so they get no presence flag and are read back directly
        // through their CREATORs.
        media.writeToParcel(dest, flags)
        dest.writeString(widgetName)
        // For example, cornerRadius 12f writes the int 1 and then the float 12.0. A null value
        // writes only the int 0.
        if (cornerRadius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(cornerRadius)
        }

        dest.writeString(widgetType)
        dest.writeString(widgetId)
        styling.writeToParcel(dest, flags)

        if (offerLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            offerLabel.writeToParcel(dest, flags)
        }

        dest.writeString(viewTypeForBaseAdapter)
        // The map is written as a flag, then its size, then each key followed by its value. For
        // example, mapOf("a" to "b") writes 1, 1, "a", "b".
        if (eventMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    class Creator : Parcelable.Creator<MediaMatrixItemUiModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MediaMatrixItemUiModel {
            // The !! throws if the parcel yields a null action. The writer passes the non-null
            // action property, so a matching write gives a value.
            val action = parcel.readParcelable<HomeScreenAction>(MediaMatrixItemUiModel::class.java.classLoader)!!
            val media = Media.CREATOR.createFromParcel(parcel)
            val widgetName = parcel.readString()
            val cornerRadius = if (parcel.readInt() == 0) null else parcel.readFloat()
            val widgetType = parcel.readString()
            val widgetId = parcel.readString()
            val styling = CustomStyling.CREATOR.createFromParcel(parcel)
            val offerLabel = if (parcel.readInt() == 0) null else parcelableCreator<OfferLabel>().createFromParcel(parcel)
            val viewTypeForBaseAdapter = parcel.readString()
            // Entries are read into a map with nullable keys and values. The unchecked cast at the
            // constructor call turns it into Map<String, String>, which is why the Suppress
            // annotation is there.
            var eventMeta: MutableMap<String?, String?>? = null
            if (parcel.readInt() != 0) {
                val entriesSize = parcel.readInt()
                // A LinkedHashMap keeps entries in the order they were read, which follows the
                // source map's iteration order at write time.
                val entries = LinkedHashMap<String?, String?>(entriesSize)
                repeat(entriesSize) {
                    // The key is read before the value, matching the write order.
                    entries[parcel.readString()] = parcel.readString()
                }
                eventMeta = entries
            }
            return MediaMatrixItemUiModel(
                action = action,
                media = media,
                widgetName = widgetName,
                cornerRadius = cornerRadius,
                widgetType = widgetType,
                widgetId = widgetId,
                styling = styling,
                offerLabel = offerLabel,
                viewTypeForBaseAdapter = viewTypeForBaseAdapter,
                eventMeta = eventMeta as Map<String, String>?,
            )
        }

        override fun newArray(size: Int): Array<MediaMatrixItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
