/*
 * Models a home-screen widget that shows an image URL plus a title and an inline subtitle as
 * SpanText, along with the shared fields eventMeta, disabled and styling. It can travel through an
 * Android Parcel. writeToParcel emits imageUrl, title, subtitle, type, eventMeta, disabled and
 * styling in that order, and CREATOR reads them back in the same order, so the two must change
 * together. Unlike the tracking and unknown widgets, it keeps the data-class equals and hashCode,
 * so equality depends on every constructor property.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

/**
 * The inline_subtitle key is bound through the backing field; the other SpanText and URL
 * properties use their property names as JSON keys.
 */
data class UserInfoItemWidget(
    val imageUrl: String,
    val title: SpanText,
    @field:Json(name = "inline_subtitle") val inlineSubtitle: SpanText,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "MERCHANT_INFO",
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?

) : HomeScreenWidget, Parcelable {

    override fun styling(): CustomStyling {
        // Falls back to a CustomStyling of five nulls, so callers always get an object.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override val enabled get() = super.enabled
    override fun enabled() = super.enabled()
    override fun hashKey() = super.hashKey()
    override val id get() = super.id
    override fun type() = super.type()

    override fun equals() {
        super.equals()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.imageUrl)
        // Title and inlineSubtitle are non-null, so they get no presence flag; each writes itself
        // and is read back with SpanText.CREATOR.
        this.title.writeToParcel(dest, flags)
        this.inlineSubtitle.writeToParcel(dest, flags)
        dest.writeString(this.viewTypeForBaseAdapter)
        val eventName: Map<String, String>? = this.eventMeta
        if (eventName == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(eventName.size)

            eventName.entries.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }

        // Flag then value: null is 0, true is 1, 1 and false is 1, 0.
        if (this.disabled == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (this.disabled as Boolean) 1 else 0)
        }

        val styling = this.styling
        if (styling == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            styling.writeToParcel(dest, flags)
        }
    }

    companion object {
        const val TYPE = "ITEM_INFO"

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoItemWidget> = object : Parcelable.Creator<UserInfoItemWidget> {
            override fun createFromParcel(source: Parcel): UserInfoItemWidget {
                // The non-null assertions make reading throw a NullPointerException if imageUrl,
                // or any map key or value, comes out of the parcel as null.
                val imageUrl: String = source.readString()!!
                val title: SpanText = SpanText.CREATOR.createFromParcel(source)
                val subtitle: SpanText = SpanText.CREATOR.createFromParcel(source)
                val type: String? = source.readString()

                // Entries are read as a count followed by key and value pairs, mirroring
                // writeToParcel; a count of 0 gives an empty map.
                val eventName: MutableMap<String, String>? = if (source.readInt() == 0) null else {
                    val length: Int = source.readInt()
                    val output: MutableMap<String, String> = mutableMapOf()
                    for (i in 0 until length) {
                        val key = source.readString()!!
                        val value = source.readString()!!
                        output[key] = value
                    }
                    output
                }

                // Here disabled is read after eventMeta, while the other widgets read it first.
                val disabled: Boolean? = if (source.readInt() == 0) null else (source.readInt() != 0)

                val styling = if (source.readInt() != 0) {
                    CustomStyling.CREATOR.createFromParcel(source)
                } else null

                return UserInfoItemWidget(imageUrl, title, subtitle, type, eventName, disabled, styling)
            }

            override fun newArray(size: Int): Array<UserInfoItemWidget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
