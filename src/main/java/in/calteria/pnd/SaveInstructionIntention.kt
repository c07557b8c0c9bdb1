/*
 * A PnD intention that carries a non-null instruction string to save.
 */
package `in`.calteria.pnd

data class SaveInstructionIntention(
    val instruction: String
) : PnDIntention()
