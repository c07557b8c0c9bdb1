/*
 * Carries a page of widgets with its page settings and optional header, status bar, event metadata
 * and bottom sheet, and flattens it to and from an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order. Each nullable field is preceded
 * by an int flag: 0 for null, 1 followed by its payload. Nested values go through their own
 * writeToParcel and creators, except widgets, which use writeParcelable and readParcelable.
 */
package `in`.calteria.revampedothers.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.home.http.HomeScreenWidget

data class OthersFormResponse(
    val pageProperties: PageProperties,
    val widgets: List<HomeScreenWidget>,
    val headerConfig: HeaderConfig? = null,
    val statusBarConfig: StatusBarConfig? = null,
    val eventMeta: Map<String, String>? = null,
    val bottomSheetConfig: ServerErrorResponse.ServerError?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The with block ends in Unit so the expression body returns Unit, as the override requires.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        pageProperties.writeToParcel(this, flags)
        // The count comes first so the reader knows how many widgets to read; an empty list writes
        // just 0.
        writeInt(widgets.size)
        // writeParcelable records each widget's class name before its data, so readParcelable can
        // pick the matching creator for whatever HomeScreenWidget type was written.
        widgets.forEach { writeParcelable(it, flags) }
        if (headerConfig == null) {
            writeInt(0)
        } else {
            writeInt(1)
            headerConfig.writeToParcel(this, flags)
        }
        if (statusBarConfig == null) {
            writeInt(0)
        } else {
            writeInt(1)
            statusBarConfig.writeToParcel(this, flags)

        }
        if (eventMeta == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Size, then alternating key and value strings: a two-entry map writes 1, 2, k1, v1,
            // k2, v2.
            writeInt(eventMeta.size)
            for (entry in eventMeta.entries) {
                writeString(entry.key)
                writeString(entry.value)
            }
        }
        if (bottomSheetConfig == null) {
            writeInt(0)
        } else {
            writeInt(1)
            bottomSheetConfig.writeToParcel(this, flags)

        }
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`in`.calteria.revampedothers.http.OthersFormResponse> =
            object : Parcelable.Creator<`in`.calteria.revampedothers.http.OthersFormResponse> {
                // Widgets and meta entries are taken as read, without null checks
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(source: Parcel) = with(source) {
                    // Kotlin evaluates named arguments in the order they are written here, so this
                    // order, not the constructor's, must match the write order.
                    `in`.calteria.revampedothers.http.OthersFormResponse(
                        pageProperties = PageProperties.CREATOR.createFromParcel(this),
                        widgets = MutableList(
                            readInt()
                        ) { readParcelable<HomeScreenWidget>(OthersFormResponse::class.java.classLoader) } as List<HomeScreenWidget>,
                        headerConfig = if(readInt() == 0) null else parcelableCreator<HeaderConfig>().createFromParcel(this),
                        statusBarConfig = if (readInt() == 0) null else StatusBarConfig.CREATOR.createFromParcel(this),
                        eventMeta = if (readInt() == 0) null else (mutableMapOf<String?, String?>().apply {
                            repeat(readInt()) {
                                put(
                                    readString(),
                                    readString()
                                )
                            }
                        } as Map<String, String>),
                        bottomSheetConfig = if ((readInt() == 0)) null else parcelableCreator<ServerErrorResponse.ServerError>().createFromParcel(this)
                    )
                }


                override fun newArray(size: Int): Array<`in`.calteria.revampedothers.http.OthersFormResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
