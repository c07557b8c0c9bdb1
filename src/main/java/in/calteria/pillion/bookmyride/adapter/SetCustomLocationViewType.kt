/*
 * Row for choosing a location by hand. Clicking it emits the location field it was built for, on
 * the subject that the adapter owns and exposes.
 */
package `in`.calteria.pillion.bookmyride.adapter

import android.view.View
import `in`.calteria.pillion.bookmyride.LocationField
import com.calteria.user.R
import io.reactivex.subjects.PublishSubject

class SetCustomLocationViewType(
    private val locationField: LocationField,
    private val pickCustomLocationEvents: PublishSubject<LocationField>
) :SearchViewType(){

    override val layoutId = R.layout.pillion_set_custom_location_item

    override fun bind(itemView: View) {
        // Set on every bind, so a recycled view's listener always emits this row's field.
        itemView.setOnClickListener {
            pickCustomLocationEvents.onNext(locationField)
        }
    }
}
