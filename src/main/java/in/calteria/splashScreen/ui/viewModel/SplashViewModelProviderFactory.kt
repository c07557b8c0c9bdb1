/*
 * Hands ViewModelProvider a SplashViewModel built from the guest-auth use case and the legacy
 * account info given to this factory.
 */
package `in`.calteria.splashScreen.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calteria.useronboarding.useraccount.LegacyUserAccountInfo
import `in`.calteria.deferredregistration.getauth.domain.GuestAuthUseCase

class SplashViewModelProviderFactory(
    private val guestAuthUseCase: GuestAuthUseCase,
    private val mLegacyUserAccountInfo: LegacyUserAccountInfo
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked for the compiler, but the isAssignableFrom test before it makes it
        // hold at run time.
        @Suppress("UNCHECKED_CAST")
        return when {
            // This matches a request for SplashViewModel or any supertype of it; any other class
            // throws ClassNotFoundException.
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                SplashViewModel(
                    guestAuthUseCase,
                    mLegacyUserAccountInfo
                ) as T
            }
            else -> throw ClassNotFoundException("This class is not implemented $modelClass")
        }
    }
}
