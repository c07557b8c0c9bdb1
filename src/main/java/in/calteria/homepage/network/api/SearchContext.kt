/*
 * Packs a search placeholder, its ContextForSearch and an optional landing-page flag into a
 * Parcel, then reads them back in the same order.
 */
package `in`.calteria.homepage.network.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class SearchContext (
        val placeholder: String,
        val context: ContextForSearch,
        val landingPageEnabled: Boolean?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placeholder)
        context.writeToParcel(out, flags)
        // The nullable Boolean takes up to two ints: true is written as 1 then 1, false as 1 then
        // 0, and null as a single 0.
        if (landingPageEnabled == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (landingPageEnabled) 1 else 0)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SearchContext> = object: Parcelable.Creator<SearchContext> {
            override fun createFromParcel(source: Parcel): SearchContext = SearchContext(
                    placeholder = source.readString()!!,
                    context = parcelableCreator<ContextForSearch>().createFromParcel(source),
                    landingPageEnabled = if (source.readInt() == 0) null else source.readInt() != 0
            )
            override  fun newArray(size: Int): Array<SearchContext?> = arrayOfNulls(size)
        }
    }
}
