/*
 * Base fragment that runs a VanillaMviDelegate on the fragment lifecycle. Saved state is restored
 * in onCreateView and again in onActivityCreated. Each start runs preBind, subscribes the binding
 * and render functions, then runs postBind. onStop clears those subscriptions.
 */
package `in`.calteria.pillion.architecture

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.Observable

abstract class VanillaMviFragment<T: Parcelable> : Fragment() {

    private val mviDelegate by lazy(LazyThreadSafetyMode.NONE) { VanillaMviDelegate<T>() }

    open fun postBind() {}
    open fun preBind() {}
    abstract fun bindingFunction(): () -> Observable<T>
    abstract fun layoutResId(): Int
    abstract fun renderFunction(): (T) -> Unit
    val bindings: Observable<Binding>
        get() = mviDelegate.bindings()
    val states: Observable<T>
        get() = mviDelegate.states()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // State is also restored in onCreateView, so states may receive the saved value twice. The
        // delegate's onCreate is called first, so the first start after recreation reports
        // RESTORED.
        mviDelegate.onCreate(savedInstanceState)
        mviDelegate.onRestoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The saved state reaches states here, before the layout is inflated, so it is already
        // available when the view is created.
        savedInstanceState?.let { mviDelegate.onRestoreInstanceState(it) }
        return inflater.inflate(layoutResId(), container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mviDelegate.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // preBind runs before the delegate subscribes. postBind runs after the NEW or RESTORED
        // signal has been emitted.
        preBind()
        mviDelegate.onStart(bindingFunction(), renderFunction())
        postBind()
    }

    override fun onStop() {
        mviDelegate.onStop()
        super.onStop()
    }
}
