/*
 * Holds a grid of nested home-screen widgets and moves it through Android Parcels. Most interface
 * members call straight through to the HomeScreenWidget defaults. styling() substitutes an
 * all-null CustomStyling when none is set. Each child is written with writeParcelable, which
 * records its concrete class, so the Creator can rebuild mixed widget types with this class's
 * class loader. Nullable map, boolean and styling fields each carry a leading 0/1 presence flag,
 * and writer and reader must keep the same order.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

data class SubCategoryGridWidget(
        val items: List<HomeScreenWidget>,
        override val viewTypeForBaseAdapter: String?,
        override val eventMeta: Map<String, String>?,
        override val disabled: Boolean?,
        override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {

    /**
     * Equality compares all five constructor properties. items compares its children element by
     * element through List equality.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is SubCategoryGridWidget -> when {
            items != other.items -> false
            viewTypeForBaseAdapter != other.viewTypeForBaseAdapter -> false
            eventMeta != other.eventMeta -> false
            disabled != other.disabled -> false
            styling != other.styling -> false
            else -> true
        }
        else -> false
    }

    override fun describeContents(): Int = 0

    /**
     * These overrides only forward to the HomeScreenWidget default implementations and add no
     * behavior of their own.
     */
    override fun enabled(): Boolean = super.enabled()

    override val enabled: Boolean get() = super.enabled

    override val id: String? get() = super.id

    override fun hashKey(): String = super.hashKey()

    /**
     * When styling is null, a new CustomStyling with all five arguments null is returned on each
     * call, so callers never see null.
     */
    override fun styling(): CustomStyling = this.styling
            ?: CustomStyling(null, null, null, null, null)

    override fun type(): ComponentType = super.type()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The child count goes first and then each child. The cast throws a ClassCastException
            // if a child does not implement Parcelable.
            writeInt(items.size)
            for (value in items) {
                writeParcelable(value as Parcelable, flags)
            }
            writeString(viewTypeForBaseAdapter)
            if (eventMeta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(eventMeta.size)
                for ((key, value) in eventMeta) {
                    writeString(key)
                    writeString(value)
                }
            }
            if (disabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // disabled is a val, so the null check above lets it be used directly as a Boolean
                // here.
                writeInt(if (disabled) 1 else 0)
            }
            if (styling == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Styling is written inline without a class name, and the reader matches this
                // through CustomStyling.CREATOR.
                styling.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<SubCategoryGridWidget> {
        override fun createFromParcel(parcel: Parcel) = SubCategoryGridWidget(
                items = mutableListOf<HomeScreenWidget?>().run {
                    val itemsSize = parcel.readInt()
                    (0 until itemsSize).forEach {
                        this.add(parcel.readParcelable<HomeScreenWidget>(SubCategoryGridWidget::class.java.classLoader))
                    }
                    // entries are kept as read, null included
                    this as List<HomeScreenWidget>
                },
                viewTypeForBaseAdapter = parcel.readString(),
                eventMeta = if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableMapOf<String?, String?>().run {
                        (0 until parcel.readInt()).forEach {
                            this[parcel.readString()] = parcel.readString()
                        }
                        this as Map<String, String>
                    }
                },
                disabled = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel)
                else null
        )

        override fun newArray(size: Int): Array<SubCategoryGridWidget?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubCategoryGridWidget> = Creator()

        const val TYPE: String = "SUB_CATEGORY_GRID_LOCAL_WIDGET"
    }

}
