/*
 * A stateless singleton action that tells the view model to open the phone book.
 */
package `in`.calteria.location

internal object SetOpenPhoneBook : (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) = viewModel.setOpenPhoneBook(true)
}
