/*
 * Ties a view's state stream and a map choreographer to the host lifecycle. onStart subscribes to
 * the states, feeding both the retained subject and the render function. It then sets up the
 * choreographer with any saved data and emits whether the binding is new or restored. onStop
 * disposes the streams and keeps the choreographer's teardown data. The save and restore callbacks
 * move the latest state and that data through a Bundle, under "state" and under the
 * choreographer's tag.
 */
package `in`.calteria.pillion.architecture

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MviDelegate<S : State, C : MapChoreographer> {

    /**
     * Holds the latest state, so onSaveInstanceState can read it and late subscribers receive it.
     */
    private val states: BehaviorSubject<S> = BehaviorSubject.create<S>()
    private val bindings: PublishSubject<Binding> = PublishSubject.create<Binding>()

    private var modelStatesDisposable: Disposable? = null

    private var mapChoreographer: C? = null
    private var choreographerData: Parcelable? = null
    private var isChoreographerSetup = false
    /**
     * Becomes false once a saved state is found or live streams are disposed. onStart uses it to
     * choose between NEW and RESTORED.
     */
    private var newBinding = true

    private fun setupChoreographer(mapChoreographer: C) {
        this.mapChoreographer = mapChoreographer
        // Receives the data from the last teardown or restore, which is null on the first setup.
        this.mapChoreographer!!.setup(this.choreographerData)
        isChoreographerSetup = true
    }

    private fun setupStateStreams(
        view: Observable<S>,
        renderFunction: (S) -> Unit
    ): Disposable {
        // share lets both subscribers use one upstream subscription instead of subscribing to the
        // view twice.
        val sharedModelStatesObservable = view.share()
        val disposables = CompositeDisposable()
        disposables.addAll(
            sharedModelStatesObservable.subscribe { this.states.onNext(it) },
            sharedModelStatesObservable.subscribe { renderFunction(it) }
        )
        return disposables
    }

    /**
     * Clears the disposables of the attached map choreographer, if any.
     */
    fun clearDisposables(){
        this.mapChoreographer?.clearDisposables()
    }


    fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val mState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) savedInstanceState.getParcelable(
                "state",
                Parcelable::class.java
            ) else savedInstanceState.getParcelable<Parcelable>("state")
            // Any saved state marks the next binding as restored.
            if (mState != null) {
                (mState as? S)?.let {
                    this.states.onNext(it)
                }
                this.newBinding = false
            }
        }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {

        if (savedInstanceState != null) {

            val mState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) savedInstanceState.getParcelable(
                "state",
                Parcelable::class.java
            ) else savedInstanceState.getParcelable<Parcelable>("state")


            if (mState != null) {

                CrashlyticsLogger.infoTagged(
                    savedInstanceState.javaClass.name,
                    "~~~~~~ onrestore for mvi delegate called"
                )

                (mState as? S)?.let {
                    this.states.onNext(it)
                }
                // The choreographer data is only read here; it is handed to the choreographer in onStart.
                mapChoreographer?.let {
                    val key = it.tag

                    this.choreographerData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) savedInstanceState.getParcelable(
                        key,
                        Parcelable::class.java
                    ) else savedInstanceState.getParcelable<Parcelable>(key)
                }
            }
        }
    }

    fun onSaveInstanceState(outState: Bundle?) {
        // Nothing is saved until a choreographer has been attached.
        this.mapChoreographer?:return
        outState?.let {
            it.putParcelable("state", states.value as Parcelable?)
            // Saves the data from the latest teardown, which onStop refreshes.
            it.putParcelable(this.mapChoreographer!!.tag, this.choreographerData)
        }
    }

    fun onStart(
        statesChoreographerPair: Pair<out Observable<S>, out C>,
        renderFunction: (S) -> Unit
    ) {

        // The streams are subscribed before the choreographer is set up and before the binding is
        // emitted. This means binding subscribers see a state stream that is already running.
        this.modelStatesDisposable =
            setupStateStreams(statesChoreographerPair.first, renderFunction)
        setupChoreographer(statesChoreographerPair.second)
        val binding = if (this.newBinding) Binding.NEW else Binding.RESTORED
        this.bindings.onNext(binding)
    }

    fun onStop() {

        // newBinding is cleared only when live streams were disposed, so a later onStart reports
        // RESTORED.
        this.modelStatesDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                newBinding = false
            }
        }

        if (this.isChoreographerSetup) {
            // The teardown result is kept for the next setup and for onSaveInstanceState.
            this.choreographerData = this.mapChoreographer!!.teardown()
            isChoreographerSetup = false
        }
    }

    /**
     * hide exposes the subjects as plain observables, so callers cannot push values into them.
     */
    fun bindings(): Observable<Binding> = this.bindings.hide()

    fun states(): Observable<S> = this.states.hide()
}
