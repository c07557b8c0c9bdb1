/*
 * Applied to a view model, sets its app bar title to the held text.
 */
package `in`.calteria.location

class AppBarTitleAction(private val title: String) : (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) {
        viewModel.setAppBarTitle(title)
    }
}
