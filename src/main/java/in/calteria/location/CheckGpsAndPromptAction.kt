/*
 * Wraps the fragment's GPS check-and-prompt step as a no-argument action.
 */
package `in`.calteria.location

internal class CheckGpsAndPromptAction(private val fragment: NewLocationSelectionFragment): () -> Unit {
    override fun invoke() {
        fragment.checkGpsAndPrompt()
    }
}
