package display

import hd.TncSource

/**
 * A text to display together with its terms and conditions, if any.
 */
interface DisplayableData {
    fun getDisplayTextValue(): String?

    fun getTncInfo(): TncSource?
}
