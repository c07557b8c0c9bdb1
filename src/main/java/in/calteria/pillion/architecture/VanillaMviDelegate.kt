/*
 * Keeps the latest state of a screen and drives its subscriptions between start and stop. A saved
 * state is read back from the bundle into a replaying subject. onStart subscribes the caller's
 * state stream to both that subject and the render function. It then announces whether this
 * binding is new or restored. onSaveInstanceState writes the latest state back under a single key.
 */
package `in`.calteria.pillion.architecture

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable

class VanillaMviDelegate<T: Parcelable> {

    /**
     * Starts true and becomes false once a saved state is read in onCreate or after the first
     * onStop. From then on every start reports RESTORED.
     */
    private var newBinding: Boolean = true
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so only observers subscribed before onStart emits see the
     * NEW or RESTORED signal.
     */
    private val bindings: PublishSubject<Binding> = PublishSubject.create()
    /**
     * A BehaviorSubject replays its latest value, so a late subscriber to states() still receives
     * the current state.
     */
    private val states: BehaviorSubject<T> = BehaviorSubject.create()

    fun bindings(): Observable<Binding> = bindings.hide()

    fun onCreate(nullableBundle: Bundle?) {
        nullableBundle?.let {
            if (!it.containsKey(keyState)) return@let
            // This first read only checks that the stored value is non-null. On API 33 and later
            // the class-typed getParcelable overload is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(keyState, Parcelable::class.java) ?: return@let
            } else {
                it.getParcelable<Parcelable>(keyState) ?: return@let
            }
            val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(keyState, Parcelable::class.java)
            } else {
                it.getParcelable<Parcelable>(keyState)
            }
            state?.let { s ->
                states.onNext(s as T)
                newBinding = false
            }
        }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            if (!it.containsKey(keyState)) return@let
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(keyState, Parcelable::class.java) ?: return@let
            } else {
                it.getParcelable<Parcelable>(keyState) ?: return@let
            }
            val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(keyState, Parcelable::class.java)
            } else {
                it.getParcelable<Parcelable>(keyState)
            }
            // Unlike onCreate, this leaves newBinding unchanged, so restoring alone does not turn
            // the next start into RESTORED.
            state?.let { s -> states.onNext(s as T) }
        }
    }

    fun onStart(bindingFunction: () -> Observable<T>, renderFunction: (T) -> Unit) {
        // share() makes both subscribers use one upstream subscription, so the binding stream's
        // side effects run once per start.
        val shared = bindingFunction().share()
        disposable.addAll(
                shared.subscribe(states::onNext),
                shared.subscribe { renderFunction(it) }
        )
        // Emitted after both subscriptions exist. The first start of a fresh instance gives NEW,
        // and a start after a stop or a restore gives RESTORED.
        bindings.onNext(if (newBinding) Binding.NEW else Binding.RESTORED)
    }

    fun onStop() {
        if (!disposable.isDisposed) {
            // clear() disposes the subscriptions but leaves the container usable, so the next
            // onStart can add new ones.
            disposable.clear()
            newBinding = false
        }
    }

    fun onSaveInstanceState(outState: Bundle?) {
        // If no state was ever emitted, states.value is null. The null is stored, and onCreate's
        // null check then skips it.
        outState?.putParcelable(keyState, states.value)
    }

    fun states(): Observable<T> = states.hide()

    companion object {
        private const val keyState = "state"
    }

}
