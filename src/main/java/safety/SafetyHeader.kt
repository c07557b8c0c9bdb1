package safety

import com.calteria.pojo.SpanText

/**
 * Header of the safety section on the order tracking page.
 */
interface SafetyHeader {
    fun icon(): String

    fun title(): SpanText
}
