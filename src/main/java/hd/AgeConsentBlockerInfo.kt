package hd

/**
 * What the age consent blocker shows: its texts, the warning block and whether consent was
 * already given.
 */
interface AgeConsentBlockerInfo {
    fun buttonText(): String

    fun getWarningDataObj(): ConsentText

    fun isAgeConsentProvided(): Boolean

    fun getConsensualTextField(): String

    fun subtitle(): String

    fun title(): String
}
