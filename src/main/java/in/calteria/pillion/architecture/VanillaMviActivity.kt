/*
 * Base activity that drives a VanillaMviDelegate from the activity lifecycle. Saved state comes
 * back in onCreate and onRestoreInstanceState. onStart subscribes the subclass's binding and
 * render functions, and onStop clears them, so rendering runs only between start and stop. The
 * bindings and states properties expose the delegate's streams to subclasses.
 */
package `in`.calteria.pillion.architecture

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable

abstract class VanillaMviActivity<T: Parcelable> : AppCompatActivity() {

    private val mviDelegate by lazy(LazyThreadSafetyMode.NONE) { VanillaMviDelegate<T>() }

    open fun postBind() {}
    open fun postCreate() {}
    open fun postResume() {}
    abstract fun bindingFunction(): () -> Observable<T>
    abstract fun renderFunction(): (T) -> Unit
    /**
     * The getters delegate on every read, but they always return views of the same lazily created
     * delegate's subjects.
     */
    val bindings: Observable<Binding>
        get() = mviDelegate.bindings()
    val states: Observable<T>
        get() = mviDelegate.states()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mviDelegate.onCreate(savedInstanceState)
        postCreate()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mviDelegate.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // postBind runs on every resume, after onStart has already subscribed, so it may run
        // several times for one activity instance.
        postBind()
        postResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mviDelegate.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The binding and render functions are fetched again on each start. A start after a stop
        // subscribes afresh and reports RESTORED.
        mviDelegate.onStart(bindingFunction(), renderFunction())
    }

    override fun onStop() {
        mviDelegate.onStop()
        super.onStop()
    }

}
