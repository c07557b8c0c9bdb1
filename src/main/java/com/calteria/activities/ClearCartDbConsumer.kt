package com.calteria.activities

import io.reactivex.functions.Consumer

class ClearCartDbConsumer(private val action: ResetCartItemAction) : Consumer<Int> {
    override fun accept(t: Int) {
        // Runs after the reset item is saved and reloads cart items. The Int result itself is
        // ignored.
        action.listener.activity.refreshCart(true)
    }

}
