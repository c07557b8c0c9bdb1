/*
 * Holds the content of an instructions block: an optional icon url, a styled text object and a
 * list of instruction strings. These are exposed through SpecialInstructionData, and the spanned
 * text is rebuilt from the text object on every call.
 */
package `in`.core.checkout.model

import android.os.Parcelable
import android.text.SpannableString
import androidx.annotation.Keep

import com.squareup.moshi.Json

import specialinstructions.SpecialInstructionData

import `in`.calteria.extensions.spannedText
import `in`.core.ui.CalteriaSpan

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class InstructionsData(
    @Json(name = "icon_url")
    val iconUrl: String? = null,

    @Json(name = "text_object")
    val textObj: TextComponent?,

    @Json(name = "instructions")
    val instructions: List<String>?
) : Parcelable, SpecialInstructionData {
    override fun getSpecialInstructions(): List<String>? {
        return instructions
    }

    /**
     * If textObj is null, both the text and the span list passed on are null.
     */
    override fun getSpannedText(): SpannableString {
        return buildSpannedText(textObj?.text, textObj?.span)
    }

    fun buildSpannedText(text: String?, span: List<CalteriaSpan>?): SpannableString {
        return text.spannedText(span)
    }
}
