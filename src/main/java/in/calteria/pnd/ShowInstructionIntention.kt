/*
 * A PnD intention that carries an instruction to show, which may be null.
 */
package `in`.calteria.pnd

data class ShowInstructionIntention(val instruction: String?) : PnDIntention()
