/*
 * Carries one recommendation widget, parsed from JSON through the Moshi field names, and lets it
 * travel as a Parcelable. writeToParcel lays the fields out in a fixed order, and
 * DataParcelCreator reads them back in exactly that order, so the two must always change together.
 * Each nullable non-string field is preceded by an int flag, 0 for null and 1 for present, while
 * strings rely on the parcel's own null handling.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class RecommendationData(
    @Json(name = "title")
    val title: String?,
    @Json(name = "url")
    val url: String,
    @Json(name = "mov_based_udf_data")
    val textObject: TextComponent? = null,
    @Json(name = "is_mov_triggered")
    val isMovTriggered: Boolean?,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = "RECOMMENDATIONS_DATA",
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling?,
) : HomeScreenWidget, Parcelable {

    override fun styling(): CustomStyling {
        // Callers always get a non-null styling; when none was set, a CustomStyling built from
        // five nulls is returned instead of the stored null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeString(url)
            // The presence flag comes first; the nested component writes its own fields only after
            // a 1.
            if (textObject == null) {
                writeInt(0)
            } else {
                writeInt(1)
                textObject.writeToParcel(this, flags)
            }
            // A nullable boolean takes two ints when present: true becomes 1,1 and false becomes
            // 1,0, while null is a single 0.
            if (isMovTriggered == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isMovTriggered) 1 else 0)
            }
            if (disabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (disabled) 1 else 0)
            }
            // No presence flag is written here because writeString records a null string itself.
            writeString(viewTypeForBaseAdapter)

            if (eventMeta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The map layout is the presence flag, the entry count, then alternating key and
                // value strings, so {a=1} writes 1, 1, a, 1.
                writeInt(eventMeta.size)
                eventMeta.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }

            if (styling == null) {
                writeInt(0)
            } else {
                writeInt(1)
                styling.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationData> = DataParcelCreator()
    }

    class DataParcelCreator : Parcelable.Creator<RecommendationData> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            RecommendationData(
                title = readString(),
                url = readString()!!,
                textObject = if (readInt() == 0) {
                    null
                } else {
                    TextComponent.CREATOR.createFromParcel(this)
                },
                isMovTriggered = if (readInt() == 0) {
                    null
                } else {
                    readInt() != 0
                },
                disabled = if (readInt() == 0) {
                    null
                } else {
                    readInt() != 0
                },
                viewTypeForBaseAdapter = readString(),
                eventMeta = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    // A LinkedHashMap keeps the entries in the order they were written.
                    LinkedHashMap<String?, String?>(size).apply {
                        repeat(size) {
                            put(readString(), readString())
                        }
                    } as Map<String, String>
                },
                styling = if (readInt() != 0) {
                    CustomStyling.CREATOR.createFromParcel(this)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<RecommendationData?> {
            return arrayOfNulls(size)
        }
    }
}
