package `in`.calteria.editOrderConfirmation

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.StrikethroughSpan
import org.xml.sax.XMLReader

/**
 * Handles the tags Html.fromHtml leaves to a tag handler: strike-through text (old prices and
 * changed values) in strike, s or del tags. Other tags are left as plain text.
 */
class MyHtmlTagHandler : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        if (tag.equals("strike", true) || tag.equals("s", true) || tag.equals("del", true)) {
            if (opening) {
                // A zero-length mark keeps the start until the closing tag arrives.
                output.setSpan(StrikeMark(), output.length, output.length, Spannable.SPAN_MARK_MARK)
            } else {
                val mark = output.getSpans(0, output.length, StrikeMark::class.java).lastOrNull() ?: return
                val start = output.getSpanStart(mark)
                output.removeSpan(mark)
                if (start < output.length) {
                    output.setSpan(StrikethroughSpan(), start, output.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    private class StrikeMark
}
