/*
 * A FetchLocationTimeoutState that holds a required, non-null callback to run.
 */
package `in`.calteria.location

data class FetchLocationTimeoutActionState(
    val action: () -> Unit
) : FetchLocationTimeoutState()
