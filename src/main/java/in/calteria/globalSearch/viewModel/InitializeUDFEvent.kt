/*
 * Event carrying the UDF discount to initialize for global search.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.store.udf.UDFDiscount

data class InitializeUDFEvent(val udfDiscount: UDFDiscount) : GlobalSearchEvent
