package hd

/**
 * A warning line with its text colour and an optional background colour.
 */
interface ConsentText {
    fun getWarning(): String

    fun textColor(): String

    fun backgroundColor(): String?
}
