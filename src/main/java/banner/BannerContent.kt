package banner

import com.calteria.pojo.SpanText

/**
 * A banner's colour, icon and title, and whether it animates when shown.
 */
interface BannerContent {
    fun backgroundColor(): String

    fun iconUrl(): String?

    fun title(): SpanText

    fun showAnimation(): Boolean
}
