package `in`.calteria.store.udf

import android.os.Parcelable
import `in`.core.ui.CalteriaSpan
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every field, including CalteriaSpan entries, must stay
 * parcelable.
 */
@Parcelize
data class UDFSpan(
    val bgColor: String? = null,
    val text: String?,
    val span: List<CalteriaSpan>?,
) : Parcelable
