/*
 * Base fragment that wires an MVI delegate into the fragment lifecycle and a map wrapper. Saved
 * state goes to the delegate in onSaveInstanceState and comes back in onViewStateRestored. Binding
 * happens only through onSetupWhenReCreated, which none of this class's own lifecycle overrides
 * call. That method queues the subclass's bind and render on the root view. The delegate is
 * stopped only when the fragment is being removed.
 */
package `in`.calteria.pillion.architecture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.rxview.clicks
import dagger.android.support.DaggerFragment
import `in`.calteria.extensions.fastLazy
import `in`.calteria.pillion.base.GoogleMapWrapper
import logging.CrashlyticsLogger
import io.reactivex.Observable

abstract class MviFragment<S: State, C: MapChoreographer>(private val TAG: String = "MviFragment") : DaggerFragment() {

    /**
     * The delegate, its bindings stream and its states stream are each created on first access, so
     * the same instances are reused across every bind.
     */
    private val mviDelegate by fastLazy { MviDelegate<S, C>() }
    private val bindings by fastLazy { mviDelegate.bindings() }
    private val states by fastLazy { mviDelegate.states() }
    var googleMapWrapper: GoogleMapWrapper? = null


    abstract fun layoutResId(): Int
    abstract fun bind(bindings: Observable<Binding>, state: Observable<S>): Pair<Observable<S>, C>
    abstract fun render(state: S)
    open fun postBind() {}
    open fun preBind() {}
    open fun postResume() {}

    abstract fun mapPadding(): MapPadding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(layoutResId(), container, false)
    }

    override fun onDestroy() {
        CrashlyticsLogger.infoTagged(javaClass.simpleName, "~~~~~~~~~~ onDestroy state called")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        postResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        CrashlyticsLogger.infoTagged(javaClass.simpleName, "~~~~~~~~~~ onsaved instance state called")
        mviDelegate.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Restores the delegate and binds once the root view has run its posted setup.
     */
    fun onSetupWhenReCreated(view: View, nullableBundle: Bundle?) {
        CrashlyticsLogger.infoTagged(javaClass.simpleName, "~~~~~~~~~~ onSetupWhenReCreated")
        // The delegate gets the bundle before any bind runs, so restored state is in place when
        // bind subscribes.
        mviDelegate.onCreate(nullableBundle)

        // With a null googleMapWrapper nothing is posted, so preBind, bind, render and postBind
        // never run.
        googleMapWrapper?.let { mapWrapper ->
            view.post {
                    mapWrapper.mapPadding = mapPadding()
                    preBind()
                    val shared = bind(bindings, states)
                    mviDelegate.onStart(shared, ::render)
                    postBind()
                }
        }
    }

    override fun onStop() {
        CrashlyticsLogger.infoTagged(javaClass.simpleName, "~~~~~~~~~~ onStop state called")
        // A plain stop, such as going to the background, keeps the delegate's subscriptions alive.
        // Only a fragment that is being removed stops them.
        if (isRemoving) {
            mviDelegate.onStop()
        }
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        CrashlyticsLogger.infoTagged(javaClass.simpleName, "~~~~~~~~~~ onViewStateRestore state called")
        super.onViewStateRestored(savedInstanceState)
        toRestoreViewAfterRecreate(savedInstanceState)
    }

    fun toRestoreViewAfterRecreate(savedInstanceState: Bundle?) {
        mviDelegate.onRestoreInstanceState(savedInstanceState)
    }

    fun clearGhostDisposables() {
        mviDelegate.clearDisposables()
    }

}
