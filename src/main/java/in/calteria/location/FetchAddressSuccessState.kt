/*
 * An AddressSelectionUiState value wrapping one Addresses object, which equality also compares.
 */
package `in`.calteria.location

import com.calteria.pojo.Addresses

data class FetchAddressSuccessState(
    val addresses: Addresses
) : AddressSelectionUiState()
