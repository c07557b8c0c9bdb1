package safety

import com.calteria.pojo.SpanText

/**
 * One card of the safety section; the two colours are optional.
 */
interface SafetyInfoCards {
    fun body(): SpanText

    fun darkColorHex(): String?

    fun iconURl(): String

    fun lightColorHex(): String?

    fun title(): SpanText
}
