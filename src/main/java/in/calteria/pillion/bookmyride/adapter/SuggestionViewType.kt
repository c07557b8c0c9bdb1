/*
 * Renders one address suggestion row. The primary text has the first match of the search term
 * shown bold and black, and the secondary text is plain. A click emits a SelectSuggestionEvent on
 * the subject that the adapter shares with every row. The event carries the place id when one is
 * present; otherwise it carries an address built from the suggestion's location.
 */
package `in`.calteria.pillion.bookmyride.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import `in`.calteria.pillion.base.AddressSuggestion
import `in`.calteria.pillion.bookmyride.LocationField
import com.calteria.user.R
import io.reactivex.subjects.PublishSubject

class SuggestionViewType(
   private val locationField: LocationField,
   private val searchTerm: String?,
   private val addressSuggestion: AddressSuggestion,
   private val selectSuggestionEvents: PublishSubject<SelectSuggestionEvent>
) : SearchViewType() {

    override val layoutId = R.layout.pillion_address_suggestion_item

    /**
     * A place id takes precedence over a location. A suggestion with neither throws inside the
     * click handler, not at bind time.
     */
    private fun dispatchSelectAddressEvent(addressSuggestion: AddressSuggestion) {
        val event = when {
            addressSuggestion.placeId != null ->
                SelectSuggestionEvent(field = locationField, placeId = addressSuggestion.placeId)
            addressSuggestion.location != null ->
                SelectSuggestionEvent(field = locationField, address = addressSuggestion.toNeoAddress())
            else -> throw RuntimeException("Unknown suggestion: $addressSuggestion")
        }
        selectSuggestionEvents.onNext(event)
    }

    override fun bind(itemView: View) {
        // The safe casts leave a text view untouched if the layout lacks that id or the view is
        // not a TextView.
        val primaryTextView = itemView.findViewById<View>(R.id.placeTextView) as? TextView
        val secondaryTextView = itemView.findViewById<View>(R.id.locationTextView) as? TextView
        primaryTextView?.let { highlight(it, addressSuggestion.primaryText,searchTerm) }
        secondaryTextView?.text = addressSuggestion.secondaryText
        // Replaces any listener left from an earlier row when the view is recycled.
        itemView.setOnClickListener { dispatchSelectAddressEvent(addressSuggestion) }
    }

    companion object {
        /**
         * Example: for the text "MG Road" and the term "road", the match found ignoring case is at
         * index 3, so the spans cover characters 3 up to 7.
         */
        private fun highlight(textView: TextView, text: String, searchTerm: String?) {
            // Plain text is set first, so an empty or unmatched term still shows the text without
            // spans left over from a recycled row.
            textView.text = text
            if (searchTerm.isNullOrEmpty()) {
                return
            }
            // Only the first occurrence is highlighted.
            val index = text.indexOf(searchTerm, ignoreCase = true)
            if (index == -1) {
                return
            }
            val spannedText = SpannableStringBuilder(text)
            spannedText.setSpan(
                ForegroundColorSpan(Color.BLACK),
                index,
                index + searchTerm.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannedText.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                index + searchTerm.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            textView.text = spannedText
        }
    }
}
