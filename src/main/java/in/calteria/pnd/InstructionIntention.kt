/*
 * Intention carrying instruction text as a non-null string.
 */
package `in`.calteria.pnd

data class InstructionIntention(
    val instruction: String
) : PnDIntention()
