package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * The whole text in one colour, as a span (a null text gives an empty span).
 */
fun String?.asSpan(@ColorInt color: Int): SpannableString {
    val spannableString = SpannableString(this ?: "")
    spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
