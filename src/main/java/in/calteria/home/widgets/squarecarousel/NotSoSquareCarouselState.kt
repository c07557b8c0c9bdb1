/*
 * Immutable state of a carousel fetch: a network call state plus the fetched items. Transitions
 * return copies, starting from LOADING (in flight, no items) and moving to SUCCEEDED with new
 * items or to FAILED. Instances can cross a Parcel through writeToParcel and CREATOR.
 */
package `in`.calteria.home.widgets.squarecarousel

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.home.http.NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem

data class NotSoSquareCarouselState(
        val networkCallState: NetworkCallState,
        val squareCarouselWidgetItems: List<NotSoSquareCarouselWidgetItem>
) : Parcelable {

    fun fetchItemsSuccessful(carouselItems: List<NotSoSquareCarouselWidgetItem>):
            NotSoSquareCarouselState {
        return copy(
                networkCallState = NetworkCallState.SUCCEEDED,
                squareCarouselWidgetItems = carouselItems
        )
    }

    /**
     * Keeps the items already held, so a failed refresh after a success still shows the earlier
     * list.
     */
    fun fetchItemsFailed(): NotSoSquareCarouselState = copy(networkCallState = NetworkCallState.FAILED)

    companion object {
        val LOADING: NotSoSquareCarouselState = NotSoSquareCarouselState(
                NetworkCallState.IN_FLIGHT,
                emptyList()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<NotSoSquareCarouselState> =
                object : Parcelable.Creator<NotSoSquareCarouselState> {
                    override fun createFromParcel(parcel: Parcel): NotSoSquareCarouselState {
                        // Fields are read in the same order writeToParcel writes them: call state,
                        // item count, then each item. A count of 0 gives an empty list.
                        val networkCallState: NetworkCallState =
                                parcel.readParcelable(NotSoSquareCarouselState::class.java.classLoader)!!
                        val size: Int = parcel.readInt()
                        val squareCarouselWidgetItems: MutableList<NotSoSquareCarouselWidgetItem> = ArrayList(size)
                        var i: Int = size
                        while (i != 0) {
                            squareCarouselWidgetItems.add(NotSoSquareCarouselWidgetItem.CREATOR.createFromParcel(parcel) as NotSoSquareCarouselWidgetItem)
                            i--
                        }
                        return NotSoSquareCarouselState(networkCallState, squareCarouselWidgetItems)
                    }

                    override fun newArray(size: Int): Array<NotSoSquareCarouselState?> = arrayOfNulls(size)
                }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, type: Int) {
        parcel.writeParcelable(networkCallState, type)
        // The count tells CREATOR how many items follow, because the items are written back to
        // back with no separators.
        parcel.writeInt(squareCarouselWidgetItems.size)
        for (it in squareCarouselWidgetItems) {
            it.writeToParcel(parcel, 0)
        }
    }
}
