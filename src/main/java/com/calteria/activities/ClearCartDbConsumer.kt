package com.calteria.activities

import io.reactivex.functions.Consumer

class ClearCartDbConsumer(private val action: ResetCartItemAction) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        // Runs after the reset item is saved and reloads cart items. The Boolean result itself
        // is ignored.
        action.listener.activity.refreshCart(true)
    }

}
