/*
 * Turns each package-contents selection into new UI state built from the latest timeline state. In
 * parallel, it saves the same selection onto the stored cart item for the uid. The UI state is
 * returned at once, while the database write runs in a launched coroutine. The two can therefore
 * finish in either order, and a failed write never changes the emitted state.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.pnd.PackageContentsSelectedIntention
import `in`.calteria.pnd.PnDState
import logging.CrashlyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class PackageContentsSelectedUseCase(
    private val timeline: Observable<PnDState>,
    val uid: String,
    private val pndCartItemRepo: PndCartItemRepo?,
    private val coroutineScope: CoroutineScope
) : ObservableTransformer<PackageContentsSelectedIntention, PnDState> {
    val TAG = PackageContentsSelectedUseCase::class.java.simpleName

    override fun apply(
        intentions: Observable<PackageContentsSelectedIntention>
    ): ObservableSource<PnDState> {
        // When the repository is null, only the UI state is updated. Otherwise the write is
        // launched and this lambda returns before it completes.
        return intentions.withLatestFrom(timeline,
            BiFunction { intention, state ->
                pndCartItemRepo?.let { updateSelectedPackageContents(it,intention) }
                return@BiFunction state.selectPackageContents(intention.packageContents)
            })
    }

    /**
     * Reads the stored item, copies it and inserts the copy rather than editing it in place. A
     * failed fetch or a missing item is logged and nothing is written.
     */
    private fun updateSelectedPackageContents(repo: PndCartItemRepo, intention: PackageContentsSelectedIntention) {
        coroutineScope.launch {
            val dbResponse = repo.fetch(uid)
            if (dbResponse.status != DatabaseResponseStatus.SUCCESS || dbResponse.data == null) {
                CrashlyticsLogger.info("$TAG, pndCartItem not found with given uid-$uid")
                return@launch
            }

            // getPackage copies the selected contents into a fresh ArrayList, and every other
            // field comes from the fetched item through copy.
            val pndCartItem = dbResponse.data!!.copy(
                selectedPackageContents = getPackage(
                    intention.packageContents as List<String>
                )
            )
            // The outcome of the insert is only logged and never reaches the UI state.
            val resInsert = repo.insert(pndCartItem)
            if (resInsert.status == DatabaseResponseStatus.SUCCESS) {
                CrashlyticsLogger.info("$TAG, Successfully updated the package contents-${intention.packageContents}")
            } else {
                CrashlyticsLogger.warnWithThrowable(TAG, resInsert.throwable)
            }
        }
    }

    /**
     * Copies the elements in order, so [a, b] becomes a new ArrayList [a, b] and an empty list
     * gives an empty one.
     */
    fun getPackage(list: List<String>): java.util.ArrayList<String> {
        val packageList = java.util.ArrayList<String>()
        list.map { packageList.add(it) }
        return packageList
    }
}
