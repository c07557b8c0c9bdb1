/*
 * A home-screen widget model with a title, optional labels, a message and optional styling, read
 * from JSON where the "type" key fills viewTypeForBaseAdapter, and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must visit the fields in
 * the same order: eventMeta, disabled, type, title, labels, message, styling. Each nullable field
 * is preceded by an int flag, 0 for null and 1 for present, which tells the reader whether a value
 * follows.
 */
package `in`.calteria.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class ProductImportantInfoWidget(
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String?,
    val title: SpanText,
    val labels: List<ProductInfoLabels>?,
    val message: SpanText,
    override val styling: CustomStyling?
) : Parcelable, HomeScreenWidget {
    companion object {
        const val TYPE = "PRODUCT_IMP_INFO"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductImportantInfoWidget> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = ProductImportantInfoWidget(
                    parcel.run {
                        // A flag of 0 means eventMeta was null; otherwise a count follows, then
                        // that many key and value strings in alternation.
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            val map = LinkedHashMap<String?, String?>(size)
                            repeat(size) { map[readString()] = readString() }
                            // readString returns nullable strings, so the map is built with
                            // nullable types and then cast to the declared non-null map type
                            // without a check.
                            map as Map<String, String>
                        }
                    },
                    parcel.run { if (readInt() == 0) null else readInt() != 0 },
                    parcel.readString(),
                    SpanText.CREATOR.createFromParcel(parcel),
                    parcel.run {
                        // Same layout as eventMeta: flag, count, then each label read in place
                        // from this same parcel by ProductInfoLabels.CREATOR.
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            ArrayList<ProductInfoLabels>(size).also { list ->
                                repeat(size) {
                                    list.add(ProductInfoLabels.CREATOR.createFromParcel(this))
                                }
                            }
                        }
                    },
                    SpanText.CREATOR.createFromParcel(parcel),
                    parcel.run {
                        if (readInt() == 0) {
                            null
                        } else {
                            // Styling is read only when its flag was 1, matching the flag written
                            // before it in writeToParcel.
                            CustomStyling.CREATOR.createFromParcel(parcel)
                        }
                    }
            )

            override fun newArray(size: Int) = arrayOfNulls<ProductImportantInfoWidget>(size)
        }
    }

    /**
     * When no styling was supplied, a CustomStyling with all five arguments null is returned, so
     * callers always get a non-null value.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun writeToParcel(out: Parcel, flags: Int) {
        eventMeta.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for ((key, value) in it) {
                    out.writeString(key)
                    out.writeString(value)
                }
            }
        }

        disabled.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // After the presence flag the boolean goes in as an int; for example, false writes
                // 1 then 0, and the reader turns that second 0 back into false with != 0.
                out.writeInt((if (it) 1 else 0))
            }
        }

        out.writeString(viewTypeForBaseAdapter)
        // Title and message are non-null, so they get no flag, and the reader always parses them
        // at these positions.
        title.writeToParcel(out, flags)

        labels.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The size goes before the items so the reader can size its list and loop exactly
                // that many times.
                out.writeInt(it.size)
                for (label in it) {
                    label.writeToParcel(out, flags)
                }
            }
        }

        message.writeToParcel(out, flags)

        styling.let {
            if (styling == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                styling.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
