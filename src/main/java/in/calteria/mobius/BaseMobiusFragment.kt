package `in`.calteria.mobius

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.spotify.mobius.Connectable
import com.spotify.mobius.Connection
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Update
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.extras.Connectables
import com.spotify.mobius.functions.Consumer
import com.spotify.mobius.functions.Function
import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.mobius.architecture.DeferredEventSource
import io.reactivex.ObservableTransformer

/**
 * A fragment driven by a Mobius loop. The view comes from layoutResId; the loop is built once the
 * view exists, so subclasses set up their view binding before calling super.onViewCreated, and
 * setup and the first render run from there. The model is Parcelable so it survives recreation.
 */
abstract class BaseMobiusFragment<M : Parcelable, E, F> :
    Fragment(),
    Connectable<M, E> {

    companion object {
        private const val KEY_MODEL = "fragment_model"
    }

    /**
     * Events the fragment sends into the loop. Built lazily on the main thread, so no lock.
     */
    val eventSource: DeferredEventSource<E> by lazy(LazyThreadSafetyMode.NONE) {
        DeferredEventSource<E>()
    }

    private var controller: MobiusLoop.Controller<M, E>? = null

    /**
     * The loop's current model; before the loop is built, the initial model.
     */
    val currentModel: M
        get() = controller?.model ?: initialModel()

    @LayoutRes
    abstract fun layoutResId(): Int

    abstract fun setup()

    open fun init(): Init<M, F> = Init<M, F> { model -> First.first(model) }

    abstract fun initialModel(): M

    abstract fun effectHandler(): ObservableTransformer<F, E>

    abstract fun update(): Update<M, E, F>

    abstract fun render(model: M)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The last model of an earlier view (back stack) is kept over the saved one.
        val model = controller?.model ?: resolveDefaultModel(savedInstanceState)
        val loop = RxMobius.loop(update(), effectHandler()).init(init()).eventSource(eventSource)
        controller = MobiusAndroid.controller(loop, model).also {
            it.connect(Connectables.contramap(identity(), this))
        }
        setup()
    }

    override fun onResume() {
        super.onResume()
        // Started on every resume and stopped in onPause; the checks keep it from starting or
        // stopping twice.
        controller?.let { if (!it.isRunning) it.start() }
    }

    override fun onPause() {
        controller?.let { if (it.isRunning) it.stop() }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller?.let { outState.putParcelable(KEY_MODEL, it.model) }
    }

    override fun onDestroyView() {
        controller?.let {
            if (it.isRunning) it.stop()
            it.disconnect()
        }
        super.onDestroyView()
    }

    /**
     * Each model from the loop is rendered; events enter through eventSource.
     */
    override fun connect(output: Consumer<E>): Connection<M> = object : Connection<M> {
        override fun accept(value: M) {
            render(value)
        }

        override fun dispose() {
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun resolveDefaultModel(savedInstanceState: Bundle?): M {
        val saved = savedInstanceState?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(KEY_MODEL, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(KEY_MODEL)
            }
        }
        // initialModel runs even when a model was saved, since pages read their arguments there;
        // the saved model, when there is one, is the one used.
        return initialModel().let { saved as? M ?: it }
    }

    private fun identity() = Function<M, M> { it }
}
