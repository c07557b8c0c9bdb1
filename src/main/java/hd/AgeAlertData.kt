package hd

/**
 * The age alert: the consent line and its colour, the details title and subtitle, the button
 * text and whether consent was already given.
 */
interface AgeAlertData {
    fun getConsensualText(): String

    fun getConsensualTextColor(): String

    fun buttonText(): String

    fun ageConsentProvided(): Boolean

    fun subtitle(): String

    fun title(): String
}
