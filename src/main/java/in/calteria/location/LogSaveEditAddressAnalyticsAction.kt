/*
 * On invoke, copies the location page source into a shared mutable reference. The value is read
 * from the fragment's activity view model, not from the passed argument.
 */
package `in`.calteria.location

import kotlin.jvm.internal.Ref

internal class LogSaveEditAddressAnalyticsAction(
    private val locationPageSource: Ref.ObjectRef<Any?>,
    private val fragment: NewLocationSelectionFragment
): (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) {
        locationPageSource.element =
            fragment.activityLocationViewModel.getLocationPageSource
    }
}
