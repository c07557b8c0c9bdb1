/*
 * Wraps the page type string as a Parcelable value whose identity rests on that string alone,
 * writing and reading it as a single string entry.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcel
import android.os.Parcelable

data class HomeScreenABContext(val pageType: String) : Parcelable {

    // Two contexts are equal when their page types match
    override fun equals(other: Any?): Boolean {
        if (other !is HomeScreenABContext) {
            return false
        }
        return other.pageType == pageType
    }

    /**
     * Built from pageType alone so it agrees with equals, giving equal contexts the same hash in
     * sets and maps.
     */
    override fun hashCode(): Int {
        return pageType.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HomeScreenABContext> {
        override fun createFromParcel(parcel: Parcel): HomeScreenABContext {
            // The !! throws if the parcel yields null here, since pageType cannot hold null.
            return HomeScreenABContext(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HomeScreenABContext?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeScreenABContext> = Creator()
    }
}
