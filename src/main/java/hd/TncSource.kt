package hd

/**
 * Terms and conditions: the text shown and the link it opens.
 */
interface TncSource {
    fun link(): String?

    fun text(): String?
}
