/*
 * A home-screen widget model with defaults for an enabled "Animator Header" row. It is written as
 * a plain class with hand-written equals, hashCode and toString over its four fields.
 * writeToParcel and ModelCreator.createFromParcel share one field order: disabled,
 * viewTypeForBaseAdapter, eventMeta, styling. Nullable Boolean, map and styling values get a
 * leading presence int.
 */
package `in`.core.model

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

/**
 * With no arguments, an instance is enabled (false) and has view type "Animator Header"; passing
 * null explicitly still differs from false in equals and in the parcel flag.
 */
public class StoreAnimatorModel(
    override val disabled: Boolean? = false,
    override var viewTypeForBaseAdapter: String? = "Animator Header",
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StoreAnimatorModel) {
            return false
        }
        if (disabled != other.disabled) {
            return false
        }
        if (viewTypeForBaseAdapter != other.viewTypeForBaseAdapter) {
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
        // Boolean hashCode is 1231 for true and 1237 for false. So disabled false with the other
        // three fields null gives 1237 times 31 cubed, which is 36851467.
        var result = if (disabled !== null) disabled!!.hashCode() else 0
        result = 31 * result + (if (viewTypeForBaseAdapter !== null) viewTypeForBaseAdapter.hashCode() else 0)
        result = 31 * result + (if (eventMeta !== null) eventMeta!!.hashCode() else 0)
        result = 31 * result + (if (styling !== null) styling!!.hashCode() else 0)
        return result
    }

    public override fun styling(): CustomStyling {
        // Falls back to a fresh CustomStyling of five nulls so callers never receive null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    public override fun toString(): String {
        val builder = java.lang.StringBuilder()
        builder.append("StoreAnimatorModel").append('(')
        builder.append("disabled=").append(disabled).append(", ")
        builder.append("viewTypeForBaseAdapter=").append(viewTypeForBaseAdapter).append(", ")
        builder.append("eventMeta=").append(eventMeta).append(", ")
        builder.append("styling=").append(styling)
        builder.append(')')
        return builder.toString()
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // A null disabled writes a single 0; otherwise it writes 1 and then 1 or 0 for the value.
        if (disabled === null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (disabled!!) 1 else 0))
        }
        // No presence flag is needed here, because Parcel's string encoding carries null itself
        // and readString returns it.
        out.writeString(viewTypeForBaseAdapter)
        if (eventMeta === null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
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
            styling!!.writeToParcel(out, flags)
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    public class ModelCreator : Parcelable.Creator<StoreAnimatorModel> {
        /**
         * Kotlin evaluates these named arguments in the order written, so each read lines up with
         * writeToParcel; reordering them would shift every later read.
         */
        public override fun createFromParcel(parcel: Parcel): StoreAnimatorModel =
            StoreAnimatorModel(
                disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                viewTypeForBaseAdapter = parcel.readString(),
                eventMeta = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // A LinkedHashMap sized to the stored count keeps the pairs in the order they
                    // were written.
                    LinkedHashMap<String, String>(size).apply {
                        (0 until size).forEach {
                            put(parcel.readString(), parcel.readString())
                        }
                    }
                },
                styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
            )

        public override fun newArray(size: Int): Array<out StoreAnimatorModel?> = arrayOfNulls(size)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<StoreAnimatorModel> = ModelCreator()
    }
}
