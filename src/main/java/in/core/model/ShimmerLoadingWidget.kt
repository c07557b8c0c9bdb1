/*
 * A home-screen widget model that carries a layout resource id along with the shared widget
 * fields. It compares by value and can be passed through an Android Parcel. equals and hashCode
 * both use the same five fields. writeToParcel writes those fields in a fixed order, and
 * WidgetCreator.createFromParcel reads them back in that same order. Each nullable Boolean, map
 * and styling value is preceded by a presence int (0 for null, 1 otherwise), so any field that is
 * added or reordered must change on both sides together.
 */
package `in`.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

/**
 * layoutRes and viewTypeForBaseAdapter are var, so changing either one after the object is placed
 * in a hashed collection changes its hashCode.
 */
public data class ShimmerLoadingWidget(
    public var layoutRes: Int,
    override var viewTypeForBaseAdapter: String? = null,
    @Json(name = "disable") override val disabled: Boolean?,
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShimmerLoadingWidget) {
            return false
        }
        if (layoutRes != other.layoutRes) {
            return false
        }
        if (viewTypeForBaseAdapter != other.viewTypeForBaseAdapter) {
            return false
        }
        if (disabled != other.disabled) {
            return false
        }
        if (eventMeta != other.eventMeta) {
            return false
        }
        if (styling != other.styling) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = layoutRes
        // Uses a 31-multiplier fold in which null fields add 0. For example, layoutRes 5 with
        // every other field null gives 155, then 4805, then 148955, and finally 4617605.
        result = 31 * result + (if (viewTypeForBaseAdapter !== null) viewTypeForBaseAdapter.hashCode() else 0)
        result = 31 * result + (if (disabled !== null) disabled!!.hashCode() else 0)
        result = 31 * result + (if (eventMeta !== null) eventMeta!!.hashCode() else 0)
        result = 31 * result + (if (styling !== null) styling!!.hashCode() else 0)
        return result
    }

    public override fun styling(): CustomStyling {
        // Returns a new CustomStyling built from five nulls whenever styling is absent, so callers
        // never receive null, though each such call makes a fresh instance.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    public override fun toString(): String {
        val builder = java.lang.StringBuilder()
        builder.append("ShimmerLoadingWidget")
        builder.append('(')
        builder.append("layoutRes=").append(layoutRes).append(", ")
        builder.append("viewTypeForBaseAdapter=").append(viewTypeForBaseAdapter).append(", ")
        builder.append("disabled=").append(disabled).append(", ")
        builder.append("eventMeta=").append(eventMeta).append(", ")
        builder.append("styling=").append(styling)
        builder.append(')')
        return builder.toString()
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(layoutRes)
        out.writeString(viewTypeForBaseAdapter)
        // disabled takes one int when null (0) or two ints otherwise (1, then 1 for true or 0 for
        // false).
        if (disabled === null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (disabled!!) 1 else 0))
        }
        if (eventMeta === null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The map is written as its size followed by key/value string pairs in iteration
            // order. The reader rebuilds it into a LinkedHashMap, so that order survives.
            out.writeInt(eventMeta!!.size)
            for (_item in eventMeta!!) {
                out.writeString(_item.key)
                out.writeString(_item.value)
            }
        }
        if (styling === null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // styling writes itself inline right after its flag, and the reader hands the parcel
            // at that same position to CustomStyling.CREATOR.
            styling!!.writeToParcel(out, flags)
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    public class WidgetCreator : Parcelable.Creator<ShimmerLoadingWidget> {
        public override fun createFromParcel(parcel: Parcel): ShimmerLoadingWidget {
            val layoutRes = parcel.readInt()
            val viewTypeForBaseAdapter = parcel.readString()
            // The flag is read first and the value only when the flag is non-zero, which mirrors
            // the one-or-two-int layout written above.
            val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val eventMeta = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                LinkedHashMap<String, String>(size).apply {
                    (0 until size).forEach {
                        put(parcel.readString(), parcel.readString())
                    }
                }
            }
            val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)

            return ShimmerLoadingWidget(
                layoutRes = layoutRes,
                viewTypeForBaseAdapter = viewTypeForBaseAdapter,
                disabled = disabled,
                eventMeta = eventMeta,
                styling = styling
            )
        }

        public override fun newArray(size: Int): Array<out ShimmerLoadingWidget?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<ShimmerLoadingWidget> = WidgetCreator()
    }
}
