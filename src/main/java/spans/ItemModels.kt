package spans

/**
 * One styled range of a text: where it starts and ends and how it looks. Any attribute may be
 * absent.
 */
interface ItemModels {

    fun startSpan(): Int?

    fun endSpan(): Int?

    fun spanColor(): String?

    fun fontName(): String?

    fun fontSize(): Double?

    fun underline(): Boolean?

    fun kerning(): Float?
}
