package images

import com.calteria.pojo.sku.CalteriaRichText

/**
 * Checks on the rich texts that headers show beside their image.
 */
object RichTextChecks {

    /**
     * True when [richText] has text that is not blank.
     */
    @JvmStatic
    fun hasText(richText: CalteriaRichText?): Boolean = !richText?.text.isNullOrBlank()
}
