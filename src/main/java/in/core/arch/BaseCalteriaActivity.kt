/*
 * Runs a Mobius loop inside a MobiusLoopViewModel and sends the loop's view effects to the
 * abstract render. Subclasses supply update, init, effectHandler and initialModel to build the
 * loop, along with four lifecycle hooks. onCreate must run before currentModel or postEvent is
 * used, since both read the lateinit viewModel.
 */
package `in`.core.arch

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.spotify.mobius.First
import com.spotify.mobius.Mobius
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.MobiusLoopViewModel
import com.spotify.mobius.functions.Consumer
import com.spotify.mobius.rx2.RxConnectables
import `in`.calteria.extensions.fastLazy
import `in`.calteria.mobius.architecture.DeferredEventSource
import `in`.calteria.store.base.BaseMobiusProvider
import `in`.calteria.store.base.EventDispatcher
import `in`.calteria.store.base.MobiusMethods

abstract class BaseCalteriaActivity<M, E, F, V> : AppCompatActivity(), BaseMobiusProvider<M, E, F, V>, MobiusMethods<M, E, F, V>, EventDispatcher<E> where M : Parcelable {

    lateinit var viewModel: MobiusLoopViewModel<M, E, F, V>

    private var eventSourceDelegate = fastLazy { DeferredEventSource<E>() }

    val currentModel get() =  viewModel.model

    val eventSource get() = eventSourceDelegate.value

    open fun provideViewModelFactory() = null as ViewModelProvider.Factory?

    private fun createLoopFactory(eventConsumer: Consumer<V>): MobiusLoop.Factory<M, E, F> {
        // The effect handler gets the view effect consumer so effects can reach the view.
        return Mobius.loop(update(), RxConnectables.fromTransformer(effectHandler(eventConsumer)))
    }

    /**
     * MobiusLoopViewModel takes this as its init function, which turns the starting model into the
     * first model and effects.
     */
    private fun initFirst(model: M): First<M, F> = init().init(model)

    private fun renderViewEffect(effect: Any?) {
        render(effect)
    }

    /**
     * Gets the effects that were held while the activity was not active, delivered together on
     * resume, and renders them in order.
     */
    private fun renderBackgroundEffects(es: Iterable<*>) {
        es.forEach {
            render(it)
        }
    }

    /**
     * setup runs before super.onCreate, and setupViewBinding and parseExtras run before the
     * ViewModel is fetched, so whatever they set is ready when initialModel runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setup()
        super.onCreate(savedInstanceState)
        setupViewBinding()
        parseExtras()
        // The factory only runs when this activity's store holds no ViewModel yet, so a recreated
        // activity reattaches to the running loop and keeps its model.
        if (!this::viewModel.isInitialized) {
            // Kept by this activity's ViewModelStore, so the loop is disposed when the activity finishes.
            viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = MobiusLoopViewModel.create(
                    { eventConsumer -> createLoopFactory(eventConsumer) },
                    initialModel(),
                    ::initFirst) as T
            }).get(MobiusLoopViewModel::class.java) as MobiusLoopViewModel<M, E, F, V>

        }

        // Both paths go to render, so live effects and held effects are rendered the same way.
        viewModel.viewEffects.setObserver(this, this::renderViewEffect, this::renderBackgroundEffects)
    }

    override fun mobiusViewModel(): MobiusLoopViewModel<M, E, F, V> = viewModel

    abstract fun render(effect: Any?)
    abstract fun setup()
    abstract fun setupViewBinding()
    abstract fun parseExtras()

    override fun postEvent(event: E) {
        viewModel.dispatchEvent(event)
    }

}
