/*
 * Reads the CustomPageModel through a receiver cast to CustomPageActivity, fetching it again on
 * every call; a receiver of another type makes the cast throw.
 */
package `in`.calteria.customPage

import `in`.calteria.customPage.mobius.CustomPageModel

private class CustomPageActivityViewModelReference( private val receiver: Any, ) : () -> CustomPageModel {
    override fun invoke(): CustomPageModel {
        return (receiver as CustomPageActivity).viewModel.model
    }
}
