/*
 * Effect that holds only an ID name string and has no parcelling.
 */
package `in`.calteria.revampedageverification.viewmodel

data class StartIdInstructionFragmentEffect(
    val idName: String,
) : AgeVerificationEffect
