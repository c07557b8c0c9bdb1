package com.calteria.orderListing

import `in`.calteria.revampedorderlisting.data.local.OrderLocalDSImpl
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Whether the user has an order in progress, for the dot on the orders tab. refresh() counts the
 * stored active orders again on a background thread; hasActiveOrders() answers from the last
 * count, so right after a refresh it may still give the earlier answer.
 */
object ActiveOrderIndicator {

    @Volatile
    private var hasActive = false

    fun refresh() {
        Completable.fromAction { hasActive = OrderLocalDSImpl.getActiveTasks().isNotEmpty() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it) })
    }

    fun hasActiveOrders(): Boolean = hasActive
}
