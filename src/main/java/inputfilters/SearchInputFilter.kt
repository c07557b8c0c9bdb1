package inputfilters

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps emoji and other pictographs out of the search field: what is typed or pasted loses its
 * surrogate pairs and symbol characters, and letters, digits, spaces and punctuation stay.
 */
class SearchInputFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder(end - start)
        for (index in start until end) {
            val char = source[index]
            if (!isBlocked(char)) kept.append(char)
        }
        // Null keeps the input as it is, so the field does not lose spans when nothing was dropped.
        return if (kept.length == end - start) null else kept
    }

    private fun isBlocked(char: Char): Boolean {
        val type = Character.getType(char)
        return type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()
    }
}
