/*
 * Effect carrying one non-null UDFDiscount as a StoreCategoryRevampEffect.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import `in`.calteria.store.udf.UDFDiscount

data class InitializeUDFEffect(
    val udfDiscount: UDFDiscount
) : StoreCategoryRevampEffect
