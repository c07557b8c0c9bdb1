/*
 * Builds ViewModels by reflection, calling a public constructor that takes exactly a
 * PaymentPageData and a UserSession.
 */
package `in`.calteria.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calteria.utils.UserSession
import `in`.core.checkout.model.PaymentPageData

class PaymentsViewModelFactory(val params: PaymentPageData, val preferences: UserSession) :
    ViewModelProvider.Factory {

    /**
     * A class without that exact constructor makes getConstructor throw NoSuchMethodException.
     * Each call returns a new instance built with the same params and preferences.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(
                PaymentPageData::class.java,
                UserSession::class.java
            )
            .newInstance(params, preferences)
}
