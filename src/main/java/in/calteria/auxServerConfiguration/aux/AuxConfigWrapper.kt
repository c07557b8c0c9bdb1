/*
 * Runs the aux config use case in a global coroutine on the main dispatcher, then calls the
 * callback.
 */
package `in`.calteria.auxServerConfiguration.aux

import `in`.calteria.auxServerConfiguration.domain.usecase.AuxConfigUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AuxConfigWrapper(private val auxConfigUseCase: AuxConfigUseCase) {
    fun launchAuxConfigApi(callback: AuxConfigCallback) {
        GlobalScope.launch(Dispatchers.Main) {
            auxConfigUseCase.execute(Unit)
            // Runs only after execute returns; if execute throws, the callback is skipped.
            callback.auxConfigCallCompleted()
        }
    }
}
