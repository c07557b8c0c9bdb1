/*
 * Base fragment that forwards refresh events matching its identifier and page type into its Mobius
 * loop. It subscribes when the view model is created and disposes the subscription on destroy.
 */
package `in`.core.welvozo.base

import android.os.Parcelable

import com.spotify.mobius.android.MobiusLoopViewModel

import io.reactivex.rxkotlin.subscribeBy

import io.reactivex.disposables.Disposable

import app.tracking.RefreshEventDispatcher
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.store.api.BaseMobiusVVMProviderFragment

abstract class BaseLiveWidgetFragment<M : Parcelable, E, F : Any, V>(private val pageType: PageType) :
    BaseMobiusVVMProviderFragment<M, E, F, V>() {
    private lateinit var disposable: Disposable

    /**
     * This must be ready before createViewModel runs, because the subscription reads it there.
     */
    abstract val identifier: String

    override fun createViewModel(): MobiusLoopViewModel<M, E, F, V> {
        val mobiusLoopViewModel = super.createViewModel()
        // Forward refresh events for this widget into the Mobius loop
        disposable = RefreshEventDispatcher.observeForIdentifier(identifier, pageType).subscribeBy {
            // Because E is erased, this cast is not checked at runtime.
            postEvent(it as E)
        }
        return mobiusLoopViewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // This guards the case where onDestroy runs without createViewModel ever having
        // subscribed.
        if (::disposable.isInitialized) {
            disposable.dispose()
        }
    }
}
